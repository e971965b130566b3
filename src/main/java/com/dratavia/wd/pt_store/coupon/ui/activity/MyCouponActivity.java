/*
 * Shows the coupons valid for an order and lets the user pick one of them or the no-coupon entry.
 * On submit it posts the pick on the event bus and closes. On creation it sets up the adapter and
 * item clicks, reads the preselected id, and asks the presenter for the list, which comes back
 * through getCouponList.
 */
package com.dratavia.wd.pt_store.coupon.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.pt_store.coupon.model.bean.MyCoupon;
import com.dratavia.wd.pt_store.coupon.presenter.MyCouponPresenter;
import com.dratavia.wd.pt_store.coupon.presenter.impl.MyCouponPresenterImpl;
import com.dratavia.wd.pt_store.coupon.ui.adapter.MyCouponAdapter;
import com.dratavia.wd.pt_store.coupon.view.MyCouponView;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.view.recycler.BasicRecyclerView;
import com.sunnybear.library.view.recycler.listener.OnItemClickListener;

import java.util.List;

public class MyCouponActivity extends PTNavActivity<MyCouponPresenter> implements MyCouponView {

    public static final String EVENT_SELECT_COUPON = "event_select_coupon";
    /**
     * Intent extra holding the id of the coupon chosen earlier; it is read as an empty string when
     * absent.
     */
    public static final String SELECT_COUPON_ID = "select_coupon_id";

    @Bind(R.id.rv_coupon)
    BasicRecyclerView rv_coupon;
    @Bind(R.id.tv_sum)
    TextView tv_sum;
    @Bind(R.id.ll_submit)
    LinearLayout ll_submit;

    private MyCouponAdapter adapter;
    /**
     * Set only by a tap. Preselection by id leaves it null, so submitting without a tap posts
     * nothing.
     */
    private MyCoupon selectCoupon;
    private String select_card_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected MyCouponPresenter createPresenter() {
        return new MyCouponPresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        // Starts without data; the list arrives later through replaceAll.
        adapter = new MyCouponAdapter(mContext, null);
        rv_coupon.setAdapter(adapter);
        rv_coupon.setOnItemClickListener(new OnItemClickListener<MyCoupon>() {

            @Override
            public void onItemClick(MyCoupon myCoupon, int position) {
                // Rows with enable 0 ignore taps. The no-coupon entry has enable 2, so it can be
                // picked and shows a deduction of 0.
                if (myCoupon.getEnable() != 0) {
                    selectCoupon = myCoupon;
                    tv_sum.setText(myCoupon.getDeduct());
                    adapter.setClickPosition(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Read before the presenter call so getCouponList can match it against the list.
        select_card_id = getIntent().getExtras().getString(SELECT_COUPON_ID, "");
        mPresenter.initData(getIntent().getExtras());
        mPresenter.getCouponList();
    }

    @Override
    public void getCouponList(List<MyCoupon> myCoupons) {
        // For example, an id of "0" matches the no-coupon entry at index 0, which highlights that
        // row and shows 0 as the sum.
        if (!StringUtils.isEmpty(select_card_id)) {
            for (int i = 0; i < myCoupons.size(); i++) {
                if (myCoupons.get(i).getId().equals(select_card_id)) {
                    adapter.setClickPosition(i);
                    tv_sum.setText(myCoupons.get(i).getDeduct());
                    break;
                }
            }
        }
        // The highlight position is set before replaceAll, so the rows are drawn with it from the
        // start.
        adapter.replaceAll(myCoupons);
    }

    @OnClick({R.id.ll_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_submit:
                if (selectCoupon != null) {
                    EventBusHelper.post(selectCoupon, EVENT_SELECT_COUPON);
                }
                // Closes whether or not a coupon was posted.
                finish();
                break;
        }
    }
}
