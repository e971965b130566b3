/*
 * Page for one child's abilities: a square header holds a WebView that shows the ability picture
 * URL, and a list below shows each ability with a notice count. On creation it sizes the header,
 * sends item clicks to the presenter, passes the Intent extras to it and calls loadData.
 * loadSuccess fills both the web view and the list. Tapping an ability zeroes its count and opens
 * AbilityDetailActivity with a Bundle. A "grown_ability_notice" event makes the presenter recount
 * the adapter's current items.
 */
package com.dratavia.wd.pt_companion.ability.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.model.ChildAbilities;
import com.dratavia.wd.model.ChildAbility;
import com.dratavia.wd.pt_companion.ability.presenter.ChildAbilityPresenter;
import com.dratavia.wd.pt_companion.ability.presenter.impl.ChildAbilityPresenterImpl;
import com.dratavia.wd.pt_companion.ability.ui.adapter.ChildAbilitiesAdapter;
import com.dratavia.wd.pt_companion.ability.view.ChildAbilityView;
import com.dratavia.wd.util.UrlUtil;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.util.DensityUtil;
import com.sunnybear.library.util.NetworkUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.recycler.BasicRecyclerView;
import com.sunnybear.library.view.recycler.listener.OnItemClickListener;

/**
 * 能力条页面
 */
public class ChildAbilityActivity extends PTNavActivity<ChildAbilityPresenter> implements ChildAbilityView {
    public static final String EVENT_CHILD_RESELECTED = "event_child_reselected";
    public static final String KEY_GROWN_SEL_CHILD_ID = "grown_sel_child_id";
    @Bind(R.id.rl_header)
    RelativeLayout rlHeader;
    @Bind(R.id.wv_content)
    WebView webView;
    @Bind(R.id.rv_abilities)
    BasicRecyclerView rvAbilities;
    private ChildAbilitiesAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_ability;
    }

    @Override
    protected ChildAbilityPresenterImpl createPresenter() {
        return new ChildAbilityPresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        //设置正方形
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlHeader.getLayoutParams();
        int screenWidth = DensityUtil.getScreenW(this);
        lp.height = screenWidth;
        rlHeader.setLayoutParams(lp);
        //init adapter
        adapter = new ChildAbilitiesAdapter(this, null);
        rvAbilities.setAdapter(adapter);
        rvAbilities.setOnItemClickListener(new OnItemClickListener<ChildAbility>() {
            @Override
            public void onItemClick(ChildAbility ability, int position) {
                mPresenter.onItemClicked(ability, position);
            }
        });
        // Extras are passed in before loadData starts the request.
        mPresenter.initData(getIntent().getExtras());
        mPresenter.loadData();
    }

    @Override
    public void loadSuccess(ChildAbilities childAbilities) {
        //如果网络没有连接
        if (!NetworkUtils.isNetworkReachable(this)) {
            ToastUtils.showToastShort(this, "您的网络不给力,请稍后重试");
        }
        //不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(UrlUtil.newBuilder(childAbilities.getAbility_pic()).build());
        // Color 0 is fully transparent, so the header behind the web view shows through.
        webView.setBackgroundColor(0);
        adapter.replaceAll(childAbilities.getAbility_list());
    }

    @Override
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(String childId, ChildAbility ability, int position) {
        // The count is zeroed locally and only that row is redrawn, so the badge clears without a
        // full refresh.
        ability.setNoticeCount(0);
        adapter.notifyItemChanged(position);
        Bundle bundle = new Bundle();
        // The Bundle carries the child id, the ability id, the ability name as title, and its
        // introduction to AbilityDetailActivity.
        bundle.putString("childId", childId);
        bundle.putString("abilityId", ability.getId());
        bundle.putString("title", ability.getAbility());
        bundle.putString("intro", ability.getIntroduction());
        startActivity(AbilityDetailActivity.class, bundle);
    }

    @Override
    public void loadFailed(String msg) {
        ToastUtils.showToastShort(this, msg);
    }

    /**
     * The handler receives events posted under this tag with a child id. It passes the adapter's
     * current items so the presenter can recount them in place when the id matches.
     */
    @Subcriber(tag = "grown_ability_notice")
    public void eventNewNotice(String childId) {
        mPresenter.onNewNoticeArrived(childId, adapter.getItems());
    }
}
