/*
 * Supplies one row per function entry of a goods item. Each row shows an icon, a name and an empty
 * number text, and a tap on the row becomes an event-bus post whose tag depends on the entry's
 * location type. BasicAdapter builds rows through getLayoutId and getViewHolder, then calls
 * onBindItem with the list element for each position.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsFuncInfoBean;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.adapter.BasicAdapter;

import java.text.ParseException;
import java.util.List;

public class GoodsInfoFunctionAdapter extends BasicAdapter<GoodsFuncInfoBean.FunctionBean, BasicViewHolder> {

    /**
     * Tags posted with a tapped FunctionBean; a subscriber picks its handler by matching one of
     * these tags.
     */
    public static final String EVENT_CLICK_TYPE_H5 = "event_click_type_h5";
    public static final String EVENT_CLICK_TYPE_LOCAL = "event_click_type_local";

    public GoodsInfoFunctionAdapter(Context context, List<GoodsFuncInfoBean.FunctionBean> menuBeen) {
        super(context, menuBeen);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_goods_function;
    }

    @Override
    public BasicViewHolder getViewHolder(View itemView, int viewType) {
        return new FunctionViewHolder(itemView);
    }

    @Override
    public void onBindItem(BasicViewHolder holder, final GoodsFuncInfoBean.FunctionBean menuBean, int position) throws ParseException {
        FunctionViewHolder functionHolder = (FunctionViewHolder) holder;
        // With a null entry the row's views are not updated, so a recycled row keeps the icon and
        // text it last showed.
        if (menuBean != null) {
            functionHolder.ivIcon.setImageURL(menuBean.getIcon());
            functionHolder.tvAbility.setText(menuBean.getName());
            // The number text is cleared rather than filled from the bean.
            functionHolder.tvNumber.setText("");
        }
        // A new listener is set on every bind, so a recycled row posts the entry it is bound to
        // now and not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menuBean == null) {
                    return;
                }
                // Only the location types "h5" and "local" post an event; any other value,
                // including null, makes the tap do nothing. Putting the literal first avoids a
                // null dereference.
                if ("h5".equals(menuBean.getLocation_type())) {
                    EventBusHelper.post(menuBean, EVENT_CLICK_TYPE_H5);
                } else if ("local".equals(menuBean.getLocation_type())) {
                    EventBusHelper.post(menuBean, EVENT_CLICK_TYPE_LOCAL);
                }
            }
        });
    }

    public static class FunctionViewHolder extends BasicViewHolder {

        @Bind(R.id.iv_icon)
        ImageDraweeView ivIcon;
        @Bind(R.id.tv_ability)
        TextView tvAbility;
        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.view)
        View view;

        public FunctionViewHolder(View itemView) {
            super(itemView);
        }
    }

}
