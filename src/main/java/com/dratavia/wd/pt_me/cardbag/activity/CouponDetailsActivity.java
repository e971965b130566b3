/*
 * Shows a single coupon's details in a presenter/view setup. The activity builds
 * CouponDetailsPresenterImpl with itself as the view. Once the layout is ready, it passes the
 * intent extras to initData and then calls initView. initView(CouponInfo) fills the texts and
 * picks an active or greyed style. The choice depends on the coupon's status and on how the end
 * date compares with today. loadSuccess and onClick are empty.
 */
package com.dratavia.wd.pt_me.cardbag.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.pt_me.model.bean.CouponDetailsBean;
import com.dratavia.wd.pt_me.model.bean.CouponListBean;
import com.dratavia.wd.pt_me.presenter.CouponDetailsPresenter;
import com.dratavia.wd.pt_me.presenter.impl.CouponDetailsPresenterImpl;
import com.dratavia.wd.pt_me.view.CouponDetailsView;
import com.sunnybear.library.util.DateUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;

/**
 * DESC：优惠券详情
 */
public class CouponDetailsActivity extends PTNavActivity<CouponDetailsPresenter> implements CouponDetailsView, View.OnClickListener {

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
    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.tv_use_rule)
    TextView tv_rule;
    @Bind(R.id.tv_direction_for_use)
    TextView tv_direction;

    @Override
    protected CouponDetailsPresenter createPresenter() {
        // The presenter receives this activity as its CouponDetailsView.
        return new CouponDetailsPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_details;
    }

    @Override
    protected void onViewCreatedFinish(Bundle savedInstanceState) {
        addNavigation();
        // The intent extras go to the presenter before its initView is requested.
        mPresenter.initData(getIntent().getExtras());
        mPresenter.initView();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void hideLoadingView() {
        loading.hide();
    }

    @Override
    public void showLoadingView() {
        loading.show();
    }

    @Override
    public void loadSuccess(CouponDetailsBean detailsBean) {

    }

    @Override
    public void initView(CouponListBean.CouponInfo couponInfo) {
        String currentDate = DateUtils.getCurrentDate();
        // Times are in seconds and become milliseconds. The 1000L keeps the multiply in long:
        // 1700000000 × 1000 is far above the int maximum of about 2.1 billion.
        String start = DateUtils.millisecondToDate(couponInfo.getStart_time() * 1000L, "yyyy-MM-dd");
        String end = DateUtils.millisecondToDate(couponInfo.getEnd_time() * 1000L, "yyyy-MM-dd");
        // A signed day difference between the end date and today, in yyyy-MM-dd form. Only its
        // sign is checked, to pick the active style.
        int dateForHasNow = DateUtils.getDaysUnAbs(end, currentDate, false);
        // Counted between the end date and today; used for the "N天后过期" text.
        int validDays = DateUtils.getDaysUnAbs(end, currentDate);
        // Formatted without a pattern, for display only. The day counts above use the yyyy-MM-dd
        // strings.
        String startTime = DateUtils.millisecondToDate(couponInfo.getStart_time() * 1000L);
        String endTime = DateUtils.millisecondToDate(couponInfo.getEnd_time() * 1000L);

        // Shows empty text whenever StringUtils.isEmpty reports the rule empty. The same fallback
        // applies to note, title and subtitle below.
        tv_rule.setText(StringUtils.isEmpty(couponInfo.getRule()) ? "" : couponInfo.getRule());
        tv_direction.setText(StringUtils.isEmpty(couponInfo.getNote()) ? "" : couponInfo.getNote());

        tv_full.setText("￥" + couponInfo.getDeduct());
        // Only type 1 is a discount coupon (折扣券). Every other value shows as a voucher (抵用券).
        tv_type.setText(couponInfo.getType() == 1 ? "折扣券" : "抵用券");
        tv_title.setText(StringUtils.isEmpty(couponInfo.getTitle()) ? "" :couponInfo.getTitle());
        tv_desc.setText(StringUtils.isEmpty(couponInfo.getSubtitle()) ? "" :couponInfo.getSubtitle());
        // Active style needs both a non-negative day difference and a non-zero status. A status of
        // 0 always falls into the greyed branch.
        if (dateForHasNow >= 0 && couponInfo.getStatus() != 0) {
            fl_bg.setBackground(getResources().getDrawable(R.drawable.img_wallet_coupon_01));
            iv_tag.setVisibility(View.GONE);
            tv_title.setTextColor(getResources().getColor(R.color.color_bb000000));
            // More than 7 days shows the green date range. For example, 10 shows the range, while
            // 7 or 3 shows "7天后过期" or "3天后过期" in red.
            if (validDays > 7) {
                tv_subtitle.setText(startTime + "至" + endTime);
                tv_subtitle.setTextColor(getResources().getColor(R.color.text_color_88D152));
                tv_subtitle.setBackground(getResources().getDrawable(R.drawable.bg_round_e9ffd9));
            } else {
                tv_subtitle.setText(String.valueOf(validDays) + "天后过期");
                tv_subtitle.setTextColor(getResources().getColor(R.color.text_color_ED5564));
                tv_subtitle.setBackground(getResources().getDrawable(R.drawable.bg_round_ffe0e3));
            }

        } else {
            // Greyed style: the tag image is shown and the subtitle always shows the full date
            // range.
            fl_bg.setBackground(getResources().getDrawable(R.drawable.img_wallet_coupon_02));
            iv_tag.setVisibility(View.VISIBLE);
            tv_title.setTextColor(getResources().getColor(R.color.text_color_gray));
            tv_type.setTextColor(getResources().getColor(R.color.white));
            tv_subtitle.setText(startTime + "至" + endTime);
            tv_subtitle.setTextColor(getResources().getColor(R.color.text_color_gray));
            tv_subtitle.setBackgroundColor(getResources().getColor(R.color.color_EBEBEB));
            // icon_50_06 is the default tag. It is replaced by icon_50_05 only when status is 0.
            iv_tag.setImageDrawable(getResources().getDrawable(R.drawable.icon_50_06));

            if (couponInfo.getStatus() == 0) {
                iv_tag.setImageDrawable(getResources().getDrawable(R.drawable.icon_50_05));
            }
        }

    }


    @Override
    public void showErrorToast(String errMsg) {
        // Error text from the presenter is shown as a short toast.
        ToastUtils.showToastShort(this, errMsg);
    }
}
