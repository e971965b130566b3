/*
 * Shows a two-column grid of goods, titled by a type the presenter supplies, and opens activation
 * guidance or a goods detail screen when an item posts a click event. On creation it hands the
 * intent extras to the presenter, reads back the type, child id and tag, then loads the list if
 * the network is available. The presenter calls back into the view methods for loading, empty,
 * error or list states, and the retry listener repeats the network check and load.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.dratavia.mvp.widgets.ILoadState;
import com.dratavia.wd.R;
import com.dratavia.wd.account.YouMengHelper;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.guidance.ui.GuidanceActivateActivity;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsListBean;
import com.dratavia.wd.pt_companion.goodsmanagement.presenter.GoodsActivationPresenter;
import com.dratavia.wd.pt_companion.goodsmanagement.presenter.impl.GoodsActivationPresenterImpl;
import com.dratavia.wd.pt_companion.goodsmanagement.ui.adapter.GoodsListAdapter;
import com.dratavia.wd.pt_companion.goodsmanagement.view.GoodsActivationView;
import com.dratavia.wd.widgets.sectioned.SectionedSpanSizeLookup;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.util.ListUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品激活
 */

public class GoodsActivationActivity extends PTNavActivity<GoodsActivationPresenter> implements GoodsActivationView {
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.lrv_recycler)
    RecyclerView lrv_recycler;
    /**
     * childId, mType and mTag are filled by presenter callbacks during onViewCreatedFinish and
     * read later by packageData and the click handlers.
     */
    private String childId;
    //类型
    private String mType;
    private List<GoodsListBean> mGoodsList;
    private boolean mTag;
    private GoodsListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_activation;
    }

    @Override
    protected GoodsActivationPresenter createPresenter() {
        return new GoodsActivationPresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        // initData must run first so the presenter has the extras before type, child id and tag
        // are requested. initView must precede refreshView so mType is set before packageData
        // stamps it onto the goods.
        addNavigation();
        initData();
        mPresenter.initView();
        mPresenter.getChildid();
        mPresenter.getTag();
        refreshView();


        loadState.setOnRetryListener(new ILoadState.OnRetryListener() {
            @Override
            public void onRetry(View v) {
                refreshView();
            }
        });

    }

    private void refreshView() {
        // Without a network the request is skipped: the list is hidden, the failed state shown,
        // and a short toast displayed.
        if (onNetworkIsAvailable()) {
            mPresenter.subscribe();
        } else {
            lrv_recycler.setVisibility(View.GONE);
            showNoNetworkView();
            ToastUtils.showToastShort(this, getString(R.string.no_network_tips));
        }
    }

    private void initData() {
        loadState.setVisibility(View.GONE);
        lrv_recycler.setVisibility(View.GONE);
        mPresenter.initData(getIntent().getExtras());
    }

    /**
     * Rebuilds mGoodsList on each load and writes the current mType into every delivered bean in
     * place.
     */
    private void packageData(List<GoodsListBean> goodsList) {
        mGoodsList = new ArrayList<>();
        for (GoodsListBean listBean : goodsList) {
            listBean.setType(mType);
            mGoodsList.add(listBean);
        }
    }

    @Override
    public void getChildid(String cid) {
        childId = cid;
    }

    @Override
    public void getTag(boolean tag) {
        mTag = tag;
    }

    @Override
    public void initView(String type) {
        mType = type;
        // An empty type gives the all-goods title. "active" and "unactivated" get their own
        // titles, and only unactivated hides the right navigation button. Any other value leaves
        // the title unchanged.
        if (StringUtils.isEmpty(type)) {
            setMainTitle(getString(R.string.pi_all_goods));
        } else if ("active".equals(type)) {
            setMainTitle(getString(R.string.pi_activated_goods));
        } else if ("unactivated".equals(type)) {
            setMainTitle(getString(R.string.pi_please_select_a_goods_to_activate));
            navigation_bar.setRightVisibility(false);
        }
    }

    @Override
    public void onRightAction() {
        super.onRightAction();
    }

    @Override
    public void showErrorToast(String msg) {
        ToastUtils.showToastShort(this, msg);
    }

    @Override
    public void getGoodsList(List<GoodsListBean> goodsList) {
        if (ListUtils.isEmpty(goodsList)) {
            loadState.onLoadSuccessEmpty();
            lrv_recycler.setVisibility(View.GONE);
        } else {
            lrv_recycler.setVisibility(View.VISIBLE);
            loadState.onLoadSuccess();
            packageData(goodsList);
            setAdapter();
        }

    }

    /**
     * The adapter is created once and reused, but every call sets a new two-column
     * GridLayoutManager whose span sizes come from SectionedSpanSizeLookup over that adapter.
     */
    private void setAdapter() {
        if (adapter == null)
            adapter = new GoodsListAdapter(this);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        manager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, manager));
        lrv_recycler.setLayoutManager(manager);
        lrv_recycler.setAdapter(adapter);
        adapter.setData(mGoodsList);
    }

    @Override
    public void showEmptyView() {
        loadState.setEmptyView(R.drawable.img_220_01);
        loadState.setEmptyMessage("");
        loadState.onLoadSuccessEmpty();
    }

    @Override
    public void showNoNetworkView() {
        loadState.onLoadFailed();
    }

    @Override
    public void showLoadingView() {
        loading.show();
    }

    @Override
    public void hideLoadingView() {
        loading.hide();
    }

    /**
     * Runs when event_click_activation is posted with a goods bean. It forwards mTag as
     * type_create_child, together with the child id and the bean.
     */
    @Subcriber(tag = "event_click_activation")
    public void eventClickActivation(GoodsListBean.GoodsInfoBean bean) {
        YouMengHelper.onEvent(this, "CompaniontHome_item_wallet_recharge", "产品激活");
        Bundle bundle = new Bundle();
        bundle.putBoolean("type_create_child", mTag);
        bundle.putString("cid", childId);
        bundle.putSerializable("bundle_activation", bean);
        startActivity(GuidanceActivateActivity.class, bundle);
    }

    /**
     * Runs for event_click_item and opens GoodsInfoActivity with the child id and the bean's app
     * id, name and goods id.
     */
    @Subcriber(tag = "event_click_item")
    public void eventClickItem(GoodsListBean.GoodsInfoBean bean) {
        YouMengHelper.onEvent(this, "CompaniontHome_item_wallet_recharge", "产品item");
        Bundle bundle = new Bundle();
        bundle.putString("cid", childId);
        bundle.putString("goods_appid", bean.getAppid());
        bundle.putString("bundle_goods_name", bean.getGoods_name());
        bundle.putString("goods_id", bean.getGoods_id());
        startActivity(GoodsInfoActivity.class, bundle);
    }

}
