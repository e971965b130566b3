/*
 * Lists the log entries of one ability with a load-more RecyclerView. On creation it wires paging
 * to the presenter, passes the Intent extras through initData, and then starts the first fetch
 * with subscribe. The presenter calls back to replace the list, append a page, end paging, or
 * switch loadState to empty or failed. The nav bar's right action opens a dialog with the
 * ability's description.
 */
package com.dratavia.wd.pt_companion.ability.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.pt_companion.ability.model.bean.AbilityLogs;
import com.dratavia.wd.pt_companion.ability.presenter.AbilityDetailPresenter;
import com.dratavia.wd.pt_companion.ability.presenter.impl.AbilityDetailPresenterImpl;
import com.dratavia.wd.pt_companion.ability.ui.adapter.AbilityDetailAdapter;
import com.dratavia.wd.pt_companion.ability.view.AbilityDetailView;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.recycler.LoadMoreRecyclerView;

/**
 * 能力项详情
 */
public class AbilityDetailActivity extends PTNavActivity<AbilityDetailPresenter> implements AbilityDetailView {
    @Bind(R.id.rv_ability)
    LoadMoreRecyclerView rvAbility;
    /**
     * Holds the log rows; loadSuccess replaces its contents and loadMoreSuccess appends to them.
     */
    private AbilityDetailAdapter adapter;
    /**
     * Built on the first showDesDialog call and reused after that.
     */
    private AlertDialog abilityDesDialog;
    private TextView tvAbilityDes, tvOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ability_detail;
    }

    @Override
    protected AbilityDetailPresenter createPresenter() {
        return new AbilityDetailPresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        // The adapter starts with no items; the first successful fetch fills it through
        // replaceAll.
        adapter = new AbilityDetailAdapter(this, null);
        //加载更多监听
        rvAbility.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMoreData();
            }
        });
        rvAbility.setAdapter(adapter);
        // initData sets the nav title before subscribe starts the first fetch.
        mPresenter.initData(getIntent().getExtras());
        mPresenter.subscribe();
    }

    @Override
    public void onRightAction() {
        mPresenter.onRightClick();
    }

    @Override
    public void initNav(String title) {
        navigation_bar.setMainTitle(title);
    }

    @Override
    public void showDesDialog(String des) {
        // The dialog is inflated only once. The description text is set only at that time, and
        // later calls reuse the dialog as it is.
        if (abilityDesDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_ability_des, null);
            tvAbilityDes = (TextView) view.findViewById(R.id.tv_des);
            tvAbilityDes.setText(des);
            tvOk = (TextView) view.findViewById(R.id.tv_ok);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the field when clicked, and by then the dialog has
                    // already been assigned.
                    abilityDesDialog.dismiss();
                }
            });
            abilityDesDialog = new AlertDialog.Builder(this).setView(view).create();
        }
        abilityDesDialog.show();
    }

    @Override
    public void loadSuccess(AbilityLogs logs) {
        // The first page marks the load state as successful, then passes the total to the adapter
        // and replaces all rows.
        loadState.onLoadSuccess();
        adapter.setSum(logs.getAbility_sum());
        adapter.replaceAll(logs.getLog_list());
    }

    @Override
    public void loadMoreSuccess(AbilityLogs logs) {
        adapter.addAll(logs.getLog_list());
        // Marks this page's load as finished on the list after the rows are appended.
        rvAbility.loadMoreComplete();
    }

    @Override
    public void noMoreData() {
        rvAbility.noMoreLoading();
    }

    @Override
    public void showEmptyView() {
        // The empty state shows a microscope image with a "no ability values yet" message.
        loadState.setEmptyView(R.drawable.img_microscope_large);
        loadState.setEmptyMessage("还未产生相关能力值~");
        loadState.onLoadSuccessEmpty();
    }

    @Override
    public void showErrorToast(String msg) {
        ToastUtils.showToastShort(this, msg);
    }

    @Override
    public void showErrorView() {
        loadState.onLoadFailed();
    }
}
