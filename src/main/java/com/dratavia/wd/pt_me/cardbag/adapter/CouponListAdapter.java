/*
 * Renders each coupon as one list row showing the amount, a type label, the title, a description
 * and a validity strip that depends on the end date and status. Every view type uses the same row
 * layout and CouponInfoViewHolder, and onBindItem fills the holder for one coupon. Coupons that
 * are expired or have status 0 get a gray style with a tag icon. The rest show their date range
 * when more than 7 days remain, or a red day countdown otherwise.
 */
package com.dratavia.wd.pt_me.cardbag.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.pt_me.model.bean.CouponListBean.CouponInfo;
import com.sunnybear.library.util.DateUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.adapter.LoadMoreAdapter;

import java.text.ParseException;
import java.util.List;

/**
 * 【我的卡包】 Adapter.
 */
public class CouponListAdapter extends LoadMoreAdapter<CouponInfo, BasicViewHolder> {


    public CouponListAdapter(Context context, List<CouponInfo> couponInfos) {
        super(context, couponInfos);
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_coupon_item;
    }

    @Override
    public BasicViewHolder getViewHolder(View view, int viewType) {
        return new CouponInfoViewHolder(view);
    }

    @Override
    public void onBindItem(BasicViewHolder holder, CouponInfo couponInfo, final int position) throws ParseException {

        // A null item leaves the recycled row showing whatever it held before.
        if (couponInfo != null) {
            CouponInfoViewHolder couponInfoViewHolder = (CouponInfoViewHolder) holder;

            String mDate = DateUtils.getCurrentDate();
            // Start and end times are seconds, so they are scaled to milliseconds. The 1000L
            // literal keeps the product in long arithmetic.
            String mStart_time = DateUtils.millisecondToDate(couponInfo.getStart_time() * 1000L, "yyyy-MM-dd");
            String mEnd_time = DateUtils.millisecondToDate(couponInfo.getEnd_time() * 1000L, "yyyy-MM-dd");

            // Both day counts compare the end date with today but pass different flags. The sign
            // of mDay decides expiry, and mDay7 is the count that is compared with 7 and shown to
            // the user.
            int mDay = DateUtils.getDaysUnAbs(mEnd_time, mDate, false);
            int mDay7 = DateUtils.getDaysUnAbs(mEnd_time, mDate);
            String mStartTime = DateUtils.millisecondToDate(couponInfo.getStart_time() * 1000L);
            String mEndTime = DateUtils.millisecondToDate(couponInfo.getEnd_time() * 1000L);
            // The yuan sign and deduct amount are shown for both coupon types.
            couponInfoViewHolder.tv_full.setText("￥" + couponInfo.getDeduct());
            // Type 1 is labelled as a discount coupon (折扣券) and every other type as a voucher
            // (抵用券).
            couponInfoViewHolder.tv_type.setText(couponInfo.getType() == 1 ? "折扣券" : "抵用券");
            couponInfoViewHolder.tv_title.setText(StringUtils.isEmpty(couponInfo.getTitle()) ? "" : couponInfo.getTitle());
            // The subtitle from the data goes into tv_desc, because tv_subtitle is used for the
            // date or countdown strip.
            couponInfoViewHolder.tv_desc.setText(StringUtils.isEmpty(couponInfo.getSubtitle()) ? "" : couponInfo.getSubtitle());
            // Gray style: for example, a coupon that ended yesterday gives a negative mDay, and
            // any coupon with status 0 is also grayed whatever its date.
            if (mDay < 0 || couponInfo.getStatus() == 0) {

                couponInfoViewHolder.fl_bg.setBackground(context.getResources().getDrawable(R.drawable.img_wallet_coupon_02));
                couponInfoViewHolder.iv_tag.setVisibility(View.VISIBLE);
                couponInfoViewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                couponInfoViewHolder.tv_type.setTextColor(context.getResources().getColor(R.color.white));
                couponInfoViewHolder.tv_subtitle.setText(mStartTime + "至" + mEndTime);
                couponInfoViewHolder.tv_subtitle.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                couponInfoViewHolder.tv_subtitle.setBackgroundColor(context.getResources().getColor(R.color.color_EBEBEB));
                // icon_50_06 is the default tag and is replaced by icon_50_05 when the status is
                // 0, so the status icon wins for a coupon that is also expired.
                couponInfoViewHolder.iv_tag.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_50_06));
                if (couponInfo.getStatus() == 0) {
                    couponInfoViewHolder.iv_tag.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_50_05));
                }

            } else {
                // Rows are recycled, so this branch restores the background, hides the tag and
                // resets the title color that the gray branch may have set.
                couponInfoViewHolder.fl_bg.setBackground(context.getResources().getDrawable(R.drawable.img_wallet_coupon_01));
                couponInfoViewHolder.iv_tag.setVisibility(View.GONE);
                couponInfoViewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.color_bb000000));
                // With mDay7 = 10 the green date range is shown; with mDay7 = 3 the red text reads
                // "3天后过期" (expires in 3 days).
                if (mDay7 > 7) {
                    couponInfoViewHolder.tv_subtitle.setText(mStartTime + "至" + mEndTime);
                    couponInfoViewHolder.tv_subtitle.setTextColor(context.getResources().getColor(R.color.text_color_88D152));
                    couponInfoViewHolder.tv_subtitle.setBackground(context.getResources().getDrawable(R.drawable.bg_round_e9ffd9));
                } else {
                    couponInfoViewHolder.tv_subtitle.setText(String.valueOf(mDay7) + "天后过期");
                    couponInfoViewHolder.tv_subtitle.setTextColor(context.getResources().getColor(R.color.text_color_ED5564));
                    couponInfoViewHolder.tv_subtitle.setBackground(context.getResources().getDrawable(R.drawable.bg_round_ffe0e3));
                }
            }
        }

    }


    /**
     * 列表数据绑定VH
     */
    public class CouponInfoViewHolder extends BasicViewHolder {

        @Bind(R.id.fl_bg)
        FrameLayout fl_bg;
        @Bind(R.id.tv_full)
        TextView tv_full;
        @Bind(R.id.tv_type)
        TextView tv_type;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_subtitle)
        TextView tv_subtitle;
        @Bind(R.id.tv_desc)
        TextView tv_desc;
        @Bind(R.id.iv_tag)
        ImageView iv_tag;

        public CouponInfoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
