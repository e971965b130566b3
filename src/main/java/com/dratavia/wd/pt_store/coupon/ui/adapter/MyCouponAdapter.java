/*
 * Renders the coupon rows. Position 0 is the no-coupon entry. Every other row is a coupon that is
 * either usable, with a toggle, or not usable yet, with the missing amount shown. clickPosition
 * marks the one row whose toggle is on; the activity sets it and then refreshes the list.
 */
package com.dratavia.wd.pt_store.coupon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.pt_store.coupon.model.bean.MyCoupon;
import com.sunnybear.library.view.SwitchButton;
import com.sunnybear.library.view.picker.util.DateUtils;
import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.adapter.BasicAdapter;

import java.util.List;

public class MyCouponAdapter extends BasicAdapter<MyCoupon,MyCouponAdapter.MyCouponListHolder> {
    /**
     * -1 means no row is selected, since no position can equal it.
     */
    private int clickPosition=-1;

    public MyCouponAdapter(Context context, List<MyCoupon> myCouponList) {
        super(context, myCouponList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.activity_my_coupon_list_item;
    }

    @Override
    public MyCouponListHolder getViewHolder(View itemView, int viewType) {
        return new MyCouponListHolder(itemView);
    }

    @Override
    public void onBindItem(MyCouponListHolder holder, MyCoupon myCoupon, int position) {
        // Chosen by position, not by the item, so the list must keep the no-coupon entry first.
        if(position==0){
            holder.tv_num.setVisibility(View.GONE);
            holder.tv_enough.setVisibility(View.GONE);
            holder.ll_more.setVisibility(View.GONE);
            // The label reads "do not use a coupon".
            holder.tv_content.setText("不使用优惠券");
            holder.btn_no_need.setVisibility(View.GONE);
            // Views are shown or hidden on every bind because holders are reused across rows.
            holder.btn_need.setVisibility(View.VISIBLE);

            if(clickPosition==position){
                holder.btn_need.setState(true);
            }else{
                holder.btn_need.setState(false);
            }
        }else{

            // Only enable 1 gets the toggle here. Any other value, 0 included, gets the unusable
            // marker and the missing-amount text.
            if(myCoupon.getEnable()==1){
                holder.btn_no_need.setVisibility(View.GONE);
                holder.btn_need.setVisibility(View.VISIBLE);
                holder.tv_enough.setVisibility(View.GONE);

                // For example, after a tap on row 3, clickPosition is 3 and only that row's toggle
                // is on after the refresh.
                if(clickPosition==position){
                    holder.btn_need.setState(true);
                }else{
                    holder.btn_need.setState(false);
                }

            }else{
                holder.btn_no_need.setVisibility(View.VISIBLE);
                holder.btn_need.setVisibility(View.GONE);
                holder.tv_enough.setVisibility(View.VISIBLE);
                // Reads "still ¥X yuan short of usable"; a gap of 20 shows 还差¥20元可以使用.
                holder.tv_enough.setText("还差¥"+myCoupon.getGap()+"元可以使用");
            }

            // Shown again because a reused holder may come from row 0, where these views were
            // hidden.
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.ll_more.setVisibility(View.VISIBLE);

            holder.tv_num.setText("¥"+myCoupon.getDeduct());
            holder.tv_content.setText(myCoupon.getTitle());
            // Start and end times are strings parsed as longs, so a non-numeric value throws
            // NumberFormatException. The text reads "valid: yyyy/MM/dd to yyyy/MM/dd".
            holder.tv_time.setText("有效期："+DateUtils.long_2_str(Long.valueOf(myCoupon.getStart_time()),"yyyy/MM/dd")+"至"+DateUtils.long_2_str(Long.valueOf(myCoupon.getEnd_time()),"yyyy/MM/dd"));
            // The prefix means "scope of use".
            holder.tv_range.setText("使用范围："+myCoupon.getSubtitle());
        }

    }


    static class MyCouponListHolder extends BasicViewHolder {

        @Bind(R.id.btn_no_need)
        ImageView btn_no_need;
        @Bind(R.id.btn_need)
        SwitchButton btn_need;
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_enough)
        TextView tv_enough;
        @Bind(R.id.ll_more)
        LinearLayout ll_more;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_range)
        TextView tv_range;

        public MyCouponListHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Only stores the position; the caller must refresh the adapter so the rows redraw.
     */
    public void setClickPosition(int clickPosition){
        this.clickPosition=clickPosition;
    }
}
