/*
 * List adapter for children that draws each row in one of three looks: an "add child" entry, an
 * entry in edit mode with a delete command, or a normal entry that can be selected and offers a QR
 * code command. Rows are recycled through a tag that holds their view holder. Every tap becomes an
 * event posted on the event bus, with the child as payload and a string tag that names the action.
 * The type passed to the constructor only decides whether tapping a normal child's icon posts a
 * modify event.
 */
package com.dratavia.wd.pt_me.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.RoundingParams;
import com.dratavia.wd.R;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.util.NoDoubleClickListener;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.DensityUtil;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.view.image.ImageDraweeView;

import java.util.List;

public class MyChildrenAdapter extends BaseAdapter {

    /**
     * A null list makes getCount report zero rows.
     */
    private List<ChildInfo> data;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Compared case-insensitively with "type_mychild" in getView. Any other value, including null,
     * leaves a normal child's icon without a click listener.
     */
    private String type;

    public MyChildrenAdapter(List<ChildInfo> data, Context mContext, String type) {
        this.data = data;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.type = type;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses the holder stored in a recycled row's tag. A row with no tag, such as the plain
        // View returned for a null child, is not reused, and a fresh row is inflated instead.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating with a null parent means the root's layout attributes from XML are not
            // applied against the list.
            convertView = mInflater.inflate(R.layout.layout_simple_child_info_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final ChildInfo child = data.get(position);
        // A null entry returns an empty placeholder view with no tag, so the holder prepared above
        // is dropped for this position.
        if (child == null) {
            convertView = new View(mContext);
        } else {
            // Rows are recycled, so each branch sets the visibility, text, color, margins and
            // listeners of the views it shows. Anything a branch leaves unset keeps the value from
            // whichever child last used the row.
            if (child.isAdd()) {
                holder.layoutChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBusHelper.post(child, "event_add_child");
                    }
                });
                holder.ivChildIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBusHelper.post(child, "event_add_child");
                    }
                });
                // The add entry gets a circle with a 1 dp border in the divider color. Its QR area
                // is made invisible rather than gone, so it still takes up space in the row.
                RoundingParams roundingParams = RoundingParams.asCircle();
                roundingParams.setBorder(mContext.getResources().getColor(R.color.divider_color), DensityUtil.dp2px(mContext, 1));
                holder.ivChildIcon.getHierarchy().setRoundingParams(roundingParams);
                holder.ivChildIcon.setImageURI(Uri.parse("res://dratavia/2130837868"));
                holder.ivSelected.setVisibility(View.GONE);
                holder.tvChildName.setText(R.string.add_child);
                holder.tvChildName.setTextColor(mContext.getResources().getColor(R.color.text_color_9B9B9B));
                holder.layoutChildQRCode.setVisibility(View.INVISIBLE);
                holder.line.setVisibility(View.GONE);

                // Here the name has a 25 dp top margin and a 5 dp bottom margin, compared with 15
                // dp and 15 dp for real children. Casting to LinearLayout's params requires the
                // name to sit inside a LinearLayout in the row layout.
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) holder.tvChildName.getLayoutParams();
                p.setMargins(DensityUtil.dp2px(mContext, 10), DensityUtil.dp2px(mContext, 25), DensityUtil.dp2px(mContext, 10), DensityUtil.dp2px(mContext, 5));
                holder.tvChildName.setLayoutParams(p);
            } else {
                // If the child has an avatar URL, the image is loaded through resize(320, 320).
                // Otherwise a local drawable resource is shown.
                if (!StringUtils.isEmpty(child.getAvatar())) {
                    holder.ivChildIcon.resize(320, 320).setImageURL(child.getAvatar());
                } else {
                    holder.ivChildIcon.setImageURI(Uri.parse("res://dratavia/2130837950"));
                }

                holder.tvChildName.setText(child.getNick_name());
                holder.tvChildName.setTextColor(mContext.getResources().getColor(R.color.color_313131));
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) holder.tvChildName.getLayoutParams();
                p.setMargins(DensityUtil.dp2px(mContext, 10), DensityUtil.dp2px(mContext, 15), DensityUtil.dp2px(mContext, 10), DensityUtil.dp2px(mContext, 15));
                holder.tvChildName.setLayoutParams(p);
                holder.layoutChildQRCode.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                // Edit mode turns the QR area into a red delete command that posts
                // "event_delete_child". The icon and the row get empty listeners, which replace
                // any listener left over from a recycled row, so tapping them does nothing.
                if (child.isEdit()) {
                    holder.ivChildIcon.getHierarchy().setRoundingParams(RoundingParams.asCircle());
                    holder.ivSelected.setVisibility(View.GONE);
                    holder.layoutChildQRCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBusHelper.post(child, "event_delete_child");
                        }
                    });

                    holder.ivChildIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    holder.layoutChild.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    holder.ivChildQR.setImageResource(R.drawable.icon_16_61);
                    holder.tvChildCmd.setText(R.string.delete_child);
                    holder.tvChildCmd.setTextColor(mContext.getResources().getColor(R.color.text_color_red));
                } else {
                    RoundingParams roundingParams = RoundingParams.asCircle();
                    // A selected child gets a 2 dp circle border in the theme color and a visible
                    // check mark. An unselected child gets a white border of the same width and no
                    // check mark.
                    if (child.isSelected()) {
                        roundingParams.setBorder(mContext.getResources().getColor(R.color.theme), DensityUtil.dp2px(mContext, 2));
                        holder.ivSelected.setVisibility(View.VISIBLE);
                    } else {
                        roundingParams.setBorder(mContext.getResources().getColor(R.color.white), DensityUtil.dp2px(mContext, 2));
                        holder.ivSelected.setVisibility(View.GONE);
                    }
                    holder.ivChildIcon.getHierarchy().setRoundingParams(roundingParams);
                    holder.ivChildQR.setImageResource(R.drawable.icon_16_63);
                    holder.tvChildCmd.setText(R.string.manage_child_qrcode);
                    holder.tvChildCmd.setTextColor(mContext.getResources().getColor(R.color.light_gray_black));
                    // Only the "type_mychild" list lets the icon post the modify event. Setting a
                    // listener also makes the icon clickable again if a recycled row had disabled
                    // it. In other lists the listener is removed and the icon is made
                    // non-clickable.
                    if ("type_mychild".equalsIgnoreCase(type)) {
                        holder.ivChildIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBusHelper.post(child, "event_modify_child");
                            }
                        });
                    } else {
                        holder.ivChildIcon.setOnClickListener(null);
                        holder.ivChildIcon.setClickable(false);
                    }
                    // In the normal look, tapping anywhere on the row posts a select event for
                    // this child.
                    holder.layoutChild.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBusHelper.post(child, "event_select_child");
                        }
                    });
                    // The QR command posts from onNoDoubleClick of NoDoubleClickListener, while
                    // every other tap here uses a plain click listener.
                    holder.layoutChildQRCode.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            EventBusHelper.post(child, "event_QR_code");
                        }
                    });
                }
            }
        }

        return convertView;
    }

    /**
     * Holds the row's views, which ButterKnife binds in the constructor from the inflated row. The
     * holder is stored in the row's tag so it can be reused when the row is recycled.
     */
    static class ViewHolder {
        @Bind(R.id.iv_child_icon)
        ImageDraweeView ivChildIcon;
        @Bind(R.id.iv_selected)
        ImageView ivSelected;
        @Bind(R.id.tv_child_name)
        TextView tvChildName;
        @Bind(R.id.layout_child)
        LinearLayout layoutChild;
        @Bind(R.id.layout_child_QR_code)
        LinearLayout layoutChildQRCode;
        @Bind(R.id.iv_child_QR)
        ImageView ivChildQR;
        @Bind(R.id.tv_child_cmd)
        TextView tvChildCmd;
        @Bind(R.id.line)
        View line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
