/*
 * Shows a list of ChildInfo as rows. Each row has a circular avatar, the nickname, a selected
 * mark, and either a pending-review label or a QR code button. getView reuses a row's ViewHolder
 * through the view tag. It then sets each view's content and visibility from the current child, so
 * a recycled row does not keep the previous child's look. Tapping the QR button posts that child
 * on the event bus under the event_child_QR_code tag.
 */
package com.dratavia.wd.pt_companion.children.ui;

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
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.DensityUtil;
import com.sunnybear.library.util.ImageUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.view.image.ImageDraweeView;

import java.util.List;

/**
 * 我的孩子
 */
public class ChildrenAdapter extends BaseAdapter {

    /**
     * Kept as the list that was passed in. getCount reports 0 when it is null, so no rows are
     * requested.
     */
    private List<ChildInfo> data;

    private Context mContext;

    public ChildrenAdapter(List<ChildInfo> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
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
        // A convertView without a tag is not reused, and a fresh row is inflated instead. The bare
        // View returned for a null child is one such view.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_child_info_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final ChildInfo child = data.get(position);

        // A null entry renders as an empty, untagged View, and the holder prepared above is not
        // used.
        if (child == null) {
            convertView = new View(mContext);
            return convertView;
        }

        //头像
        if (!StringUtils.isEmpty(child.getAvatar())) {
            // A non-empty avatar URL is requested at the 120x120 size variant. Otherwise a fixed
            // res URI is shown.
            holder.ivChildIcon.setImageURL(ImageUtils.getImageSizeUrl(child.getAvatar(), ImageUtils.ImageSizeURL.SIZE_120x120));
        } else {
            holder.ivChildIcon.setImageURI(Uri.parse("res://dratavia/2130837950"));
        }
        // A new circular RoundingParams is built on each call, so a recycled row never keeps the
        // previous child's border. The border is 2dp in both cases: the theme color when the child
        // is selected, white otherwise.
        RoundingParams roundingParams = RoundingParams.asCircle();
        if (child.isSelected()) {
            roundingParams.setBorder(mContext.getResources().getColor(R.color.theme), DensityUtil.dp2px(mContext, 2));
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            roundingParams.setBorder(mContext.getResources().getColor(R.color.white), DensityUtil.dp2px(mContext, 2));
            holder.ivSelected.setVisibility(View.GONE);
        }
        holder.ivChildIcon.getHierarchy().setRoundingParams(roundingParams);

        //设置昵称
        if (child.getIs_applying() == 0) {//是否待审核 0通过 1待审核
            holder.tvIsApplying.setVisibility(View.GONE);
            holder.tvChildName.setText(child.getNick_name());

            holder.layoutChildQRCode.setVisibility(View.VISIBLE);
            //设置监听
            holder.layoutChildQRCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusHelper.post(child, "event_child_QR_code");
                }
            });
        } else {
            holder.tvIsApplying.setVisibility(View.VISIBLE);
            holder.tvChildName.setText(child.getNick_name());
            // INVISIBLE hides the button and stops its clicks while keeping its space in the row.
            // The listener from an earlier bind is left in place.
            holder.layoutChildQRCode.setVisibility(View.INVISIBLE);
        }


        return convertView;
    }

    //========================================================================================================================================
    //儿童Item界面封装
    //========================================================================================================================================
    static class ViewHolder {
        /**
         * Each annotated field is filled by ButterKnife.bind in the constructor, using the id in
         * its annotation.
         */
        @Bind(R.id.iv_child_icon)
        ImageDraweeView ivChildIcon;
        @Bind(R.id.iv_selected)
        ImageView ivSelected;
        @Bind(R.id.tv_child_name)
        TextView tvChildName;
        @Bind(R.id.tvIsApplying)
        TextView tvIsApplying;
        @Bind(R.id.layout_child_QR_code)
        LinearLayout layoutChildQRCode;

        /**
         * Binding runs once per inflated row. After that the holder is reached through the row's
         * tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
