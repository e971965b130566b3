/*
 * Shows the user's coupons in a load-more list with two tabs, where tab 0 selects type 1 and tab 1
 * selects type 2. A tab tap stores the type and calls refreshView, which asks the presenter for
 * that type's first page or shows the no-network state. The presenter answers through the view
 * callbacks. Each page is sorted by end time before it reaches the adapter: ascending for type 1
 * and descending otherwise. Item taps open the coupon detail screen only while type 1 is selected.
 */
package com.dratavia.wd.pt_me.cardbag.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.mvp.widgets.ILoadState;
import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.pt_me.cardbag.adapter.CouponListAdapter;
import com.dratavia.wd.pt_me.model.bean.CouponListBean;
import com.dratavia.wd.pt_me.model.bean.CouponListBean.CouponInfo;
import com.dratavia.wd.pt_me.presenter.MyCardBagPresenter;
import com.dratavia.wd.pt_me.presenter.impl.MyCardBagPresenterImpl;
import com.dratavia.wd.pt_me.view.MyCardBagView;
import com.sunnybear.library.util.ListUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.recycler.LoadMoreRecyclerView;
import com.sunnybear.library.view.recycler.listener.OnItemClickListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 【卡包】 页面
 */
public class MyCardBagActivity extends PTNavActivity<MyCardBagPresenter> implements MyCardBagView, View.OnClickListener {

    @Bind(R.id.rv_coupon_list)
    LoadMoreRecyclerView rv_coupon_list;
    @Bind(R.id.tv_tab0)
    TextView tv_tab0;
    @Bind(R.id.tv_tab1)
    TextView tv_tab1;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @Bind(R.id.tv_empty_message)
    TextView tv_empty_message;

    private CouponListAdapter adapter;
    /**
     * Coupon type sent with every presenter request: 1 for the first tab and 2 for the second. It
     * starts at 1 so the first load matches the first tab's highlighted styling.
     */
    private int mType = 1;

    @Override
    protected MyCardBagPresenter createPresenter() {
        return new MyCardBagPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_card_bag;
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstancte) {
        addNavigation();
        // The adapter starts with no list; rows arrive later through replaceAll and addAll.
        adapter = new CouponListAdapter(this, null);
        // The lambda reads mType when it runs, so after a tab switch further pages are requested
        // for the new type.
        rv_coupon_list.setOnLoadMoreListener(() -> mPresenter.loadMoreData(mType));
        rv_coupon_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<CouponInfo>() {
            @Override
            public void onItemClick(CouponInfo item, int position) {
                // Only coupons on the first tab open details; taps on second-tab rows do nothing.
                if (mType == 1) {
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("bundle_coupon_details", item);
                    startActivity(CouponDetailsActivity.class, mBundle);
                }
            }
        });
        // The first load runs after the adapter and its listeners are in place, so the callbacks
        // always find a ready list.
        refreshView();

        //加载状态监听器
        loadState.setOnRetryListener(new ILoadState.OnRetryListener() {
            @Override
            public void onRetry(View v) {
                refreshView();
            }
        });

    }

    /**
     * 刷新数据
     */
    private void refreshView() {
        if (onNetworkIsAvailable()) { //网络是否可用
            mPresenter.getListData(mType);
        } else {
            showNoNetworkView();
        }
    }

    @Override
    public void showErrorToast(String error) {
        ToastUtils.showToastShort(this, error);
    }

    @Override
    public void loadSuccess(CouponListBean couponListBean) {
        loadState.onLoadSuccess();
        rv_coupon_list.setVisibility(View.VISIBLE);
        // Reset runs before the new first page is shown, so the load-more state left over from the
        // previous tab or page starts over.
        rv_coupon_list.reset();
        // When the returned list is empty, the adapter keeps whatever rows it already held.
        if (!ListUtils.isEmpty(couponListBean.getData())) {
            // Sorting applies within this page only; appended pages are sorted on their own and
            // are not merged with earlier rows.
            if (mType == 1) {
                initAscendingSort(couponListBean.getData());
            } else {
                initDescendingSort(couponListBean.getData());
            }
            adapter.replaceAll(couponListBean.getData());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void loadMoreSuccess(CouponListBean couponListBean) {
        if (!ListUtils.isEmpty(couponListBean.getData())) {
            if (mType == 1) {
                initAscendingSort(couponListBean.getData());
            } else {
                initDescendingSort(couponListBean.getData());
            }
            adapter.addAll(couponListBean.getData());
            adapter.notifyDataSetChanged();
            // loadMoreComplete is reached only when the page contains items.
            rv_coupon_list.loadMoreComplete();
        }
    }

    @Override
    public void noMoreData() {
        rv_coupon_list.noMoreLoading();
    }

    @Override
    public void showEmptyView() {
        // Both empty views share the same image and differ only in the message text: cb_no_coupons
        // here and cb_invalid_coupons in showEmptyView0.
        loadState.setEmptyView(R.drawable.img_page_empty);
        loadState.setEmptyMessage(getString(R.string.cb_no_coupons));
        loadState.onLoadSuccessEmpty();
    }

    @Override
    public void showEmptyView0() {
        loadState.setEmptyView(R.drawable.img_page_empty);
        loadState.setEmptyMessage(getString(R.string.cb_invalid_coupons));
        loadState.onLoadSuccessEmpty();
    }

    @Override
    public void showNoNetworkView() {
        // The failed state exposes the retry listener set up in onViewCreatedFinish, which calls
        // refreshView again.
        loadState.onLoadFailed();
        ToastUtils.showToastShort(this, getString(R.string.no_network_tips));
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
    @OnClick({R.id.rl_tab0, R.id.rl_tab1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tab0:
                // mType is set before refreshView so the request uses the newly selected type. The
                // selected label is then shown at 16 in the theme color and the other at 14 in
                // gray.
                mType = 1;
                refreshView();
                tv_tab0.setTextSize(16);
                tv_tab0.setTextColor(getResources().getColor(R.color.theme));
                tv_tab1.setTextSize(14);
                tv_tab1.setTextColor(getResources().getColor(R.color.text_color_gray));
                break;
            case R.id.rl_tab1:
                mType = 2;
                refreshView();
                tv_tab0.setTextSize(14);
                tv_tab0.setTextColor(getResources().getColor(R.color.text_color_gray));
                tv_tab1.setTextSize(16);
                tv_tab1.setTextColor(getResources().getColor(R.color.theme));
                break;
        }

    }

    @Override
    public void initDescendingSort(List<CouponInfo> list) {
        Collections.sort(list, new Comparator<CouponInfo>() {
            @Override
            public int compare(CouponInfo lhs, CouponInfo rhs) {
                long lhsEnd_time = lhs.getEnd_time();
                long rhsEnd_time = rhs.getEnd_time();
                // Returns 1 when lhs ends earlier, so later end times come first. For example, end
                // times 100 and 200 sort as 200, 100.
                return lhsEnd_time < rhsEnd_time ? 1 : lhsEnd_time > rhsEnd_time ? -1 : 0;
            }
        });
    }

    @Override
    public void initAscendingSort(List<CouponInfo> list) {
        Collections.sort(list, new Comparator<CouponInfo>() {
            @Override
            public int compare(CouponInfo lhs, CouponInfo rhs) {
                long lhsEnd_time = lhs.getEnd_time();
                long rhsEnd_time = rhs.getEnd_time();
                // Returns 1 when lhs ends later, so the soonest-expiring coupons come first. For
                // example, end times 200 and 100 sort as 100, 200.
                return lhsEnd_time > rhsEnd_time ? 1 : lhsEnd_time < rhsEnd_time ? -1 : 0;
            }
        });
    }
}
