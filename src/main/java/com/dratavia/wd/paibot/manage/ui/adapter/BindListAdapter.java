/*
 * Feeds a list of BindChild entries to a recycled list, using two row kinds. Position 0 is a
 * header and every later position is an item. getItemViewType picks the kind, and getLayoutId and
 * getViewHolder turn it into a layout and a holder. onBindItem then fills item rows with an avatar
 * and a name, and highlights the row whose position was last passed to setClickPosition.
 */
package com.dratavia.wd.paibot.manage.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.paibot.manage.model.bean.BindChild;
import com.dratavia.wd.retrofit.api.BaseApi;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.adapter.BasicAdapter;

import java.util.List;

public class BindListAdapter extends BasicAdapter<BindChild, BasicViewHolder> {

    /**
     * Adapter position of the highlighted row. Positions are never negative, so -1 highlights no
     * row until setClickPosition is called.
     */
    private int clickPosition = -1;

    public BindListAdapter(Context context, List<BindChild> productArticleList) {
        super(context, productArticleList);
    }

    private static final int TYPE_HEAD = 1;
    private static final int TYPE_ITEM = 2;

    @Override
    public int getLayoutId(int viewType) {
        // Any type other than the two constants yields -1. getItemViewType never produces another
        // type.
        int id = -1;
        switch (viewType) {
            case TYPE_HEAD:
                id = R.layout.activity_paibot_bind_list_head;
                break;
            case TYPE_ITEM:
                id = R.layout.activity_paibot_bind_list_item;
                break;
        }
        return id;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, positions 0, 1 and 2 give TYPE_HEAD, TYPE_ITEM and TYPE_ITEM.
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public BasicViewHolder getViewHolder(View view, int viewType) {
        BasicViewHolder holder;
        switch (viewType) {
            case TYPE_HEAD:
                holder = new ParentListHeadHolder(view);
                break;
            case TYPE_ITEM:
                holder = new BindListHolder(view);
                break;
            // An unknown type falls back to the item holder, the same as TYPE_ITEM.
            default:
                holder = new BindListHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindItem(BasicViewHolder holder, BindChild bindChild, int position) {
        if (holder instanceof ParentListHeadHolder) {
            // the header has no data to bind
        } else if (holder instanceof BindListHolder) {
            BindListHolder bindListHolder = (BindListHolder) holder;
            if (!StringUtils.isEmpty(bindChild.getChild_info().getAvatar())) {
                bindListHolder.iv_bind_list_icon.setImageURL(BaseApi.PT_CLOUD_FILE + bindChild.getChild_info().getAvatar());
            } else {
                bindListHolder.iv_bind_list_icon.setImageURL("res://dratavia/2130837950");
            }
            // Shows the nickname when it is non-empty, else the child's username.
            bindListHolder.tv_bind_list_name.setText(!StringUtils.isEmpty(bindChild.getNick_name()) ? bindChild.getNick_name() : bindChild.getChild_info().getUsername());

            // Both branches set both the stroke visibility and the right-side color. Holders are
            // reused, so this keeps a recycled row from keeping an earlier highlight.
            if (clickPosition == position) {
                bindListHolder.ll_stroke_bg.setVisibility(View.VISIBLE);
                bindListHolder.iv_bind_list_bg_right_color.setDefaultImage(R.color.text_main_color_nor);
            } else {
                bindListHolder.ll_stroke_bg.setVisibility(View.GONE);
                bindListHolder.iv_bind_list_bg_right_color.setDefaultImage(R.color.background_F5F5F5);
            }
        }
    }

    /**
     * Only stores the position. Rows that are already bound change only when they are bound again.
     */
    public void setClickPosition(int position) {
        clickPosition = position;
    }

    /**
     * Row holder whose fields are filled by the generated BindListHolder ViewBinder, by matching
     * ids.
     */
    static class BindListHolder extends BasicViewHolder {
        @Bind(R.id.ll_main)
        LinearLayout ll_main;
        @Bind(R.id.iv_bind_list_icon)
        ImageDraweeView iv_bind_list_icon;
        @Bind(R.id.iv_bind_list_bg_left_color)
        ImageDraweeView iv_bind_list_bg_left_color;
        @Bind(R.id.iv_bind_list_bg_right_color)
        ImageDraweeView iv_bind_list_bg_right_color;
        @Bind(R.id.tv_bind_list_name)
        TextView tv_bind_list_name;
        @Bind(R.id.ll_stroke_bg)
        View ll_stroke_bg;

        public BindListHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header holder. onBindItem binds no data to it.
     */
    static class ParentListHeadHolder extends BasicViewHolder {
        @Bind(R.id.rl_main)
        RelativeLayout rl_main;

        public ParentListHeadHolder(View itemView) {
            super(itemView);
        }
    }
}
