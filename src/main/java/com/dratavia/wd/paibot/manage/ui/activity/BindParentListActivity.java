/*
 * Screen listing the parents bound to a device, where parents can be removed and join requests
 * accepted or refused. The list is loaded at start and again after each successful change. A
 * failed load shows the load-failed state, whose retry reloads the list. Remove and answer actions
 * arrive as event-bus events and act on the adapter's selectBindParent. Removing and accepting
 * each go through a confirm dialog first, while refusing does not. The right navigation action
 * opens a share popup.
 */
package com.dratavia.wd.paibot.manage.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.dratavia.mvp.widgets.ILoadState;
import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.base.SelectDialog;
import com.dratavia.wd.paibot.manage.model.bean.BindParent;
import com.dratavia.wd.paibot.manage.presenter.BindParentListPresenter;
import com.dratavia.wd.paibot.manage.presenter.impl.BindParentListPresenterImpl;
import com.dratavia.wd.paibot.manage.ui.adapter.BindParentListAdapter;
import com.dratavia.wd.paibot.manage.view.BindParentListView;
import com.dratavia.wd.share.SharePopupWindow;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.util.NetworkUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.recycler.BasicRecyclerView;

import java.util.List;

/**
 * 绑定的家长列表
 */

public class BindParentListActivity extends PTNavActivity<BindParentListPresenter> implements BindParentListView {

    /**
     * These answer values are passed to handleAuthorize and are also the payload expected with
     * EVENT_REQUEST_ANSWER.
     */
    public static final String REQUEST_ACCEPT = "ACCEPT";// 接受申请
    public static final String REQUEST_REFUSE = "REFUSE";// 拒绝申请

    public static final String EVENT_CANCEL_BIND = "event_cancel_bind";// 绑定列表，删除,解除 事件
    public static final String EVENT_REQUEST_ANSWER = "event_request_answer";// 接收标题，接受/拒绝申请事件
    /**
     * This action string is sent through bindHandle when a removal is confirmed.
     */
    public static final String DELETE_BIND = "DELETE_BIND";// 解除
    @Bind(R.id.rv_parent)
    BasicRecyclerView rv_parent;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    private BindParentListAdapter parentAdapter;
    private SharePopupWindow mSharePopupWindow;
    /**
     * Each dialog is built on its first use and reused after that.
     */
    private SelectDialog delDialog, reqDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paibot_bind_parent_list;
    }

    @Override
    protected BindParentListPresenter createPresenter() {
        return new BindParentListPresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        parentAdapter = new BindParentListAdapter(mContext, null);
        rv_parent.setAdapter(parentAdapter);
        mSharePopupWindow = new SharePopupWindow(mContext);
        // The intent extras reach the presenter before the share listener is attached and before
        // the first list request.
        mPresenter.initData(getIntent().getExtras());
        mPresenter.addShareListener(mSharePopupWindow, BindParentListActivity.this);
        mSharePopupWindow.setTitle("分享给好友");
        /** 重试 */
        loadState.setOnRetryListener(new ILoadState.OnRetryListener() {

            @Override
            public void onRetry(View v) {
                // Retry shows the spinner again and repeats the same request as the first load.
                loading.show();
                mPresenter.getBindParentList();
            }
        });
        loading.show();
        mPresenter.getBindParentList();
    }

    @Override
    public void setIsSuperManager(boolean result) {
        parentAdapter.setIsSuper(result);
    }

    @Override
    public void getBindParentList(List<BindParent> result) {
        loading.dismiss();
        // The manager role is checked again on every successful load. setIsSuperManager is how
        // that result gets to the adapter.
        mPresenter.checkIsSuperManager();
        // An empty result hides the list but still counts as a successful load, so the retry state
        // is not shown.
        if (result.size() > 0) {
            parentAdapter.replaceAll(result);
            rv_parent.setVisibility(View.VISIBLE);
        } else {
            rv_parent.setVisibility(View.GONE);
        }
        loadState.onLoadSuccess();
    }

    @Override
    public void getBindParentListFailure(String msg) {
        loading.dismiss();
        ToastUtils.showToastShort(BindParentListActivity.this, TextUtils.isEmpty(msg) ? "您的网络不给力，请稍后重试" : msg);
        // Switching to the failed state exposes the retry listener set up in onViewCreatedFinish.
        showNoNetworkView();
        rv_parent.setVisibility(View.GONE);
    }

    public void showNoNetworkView() {
        loadState.onLoadFailed();
    }

    @Override
    public void cancelBindSuccess() {
        // The spinner is left showing here because the reload dismisses it in its own callbacks.
        parentAdapter.resetTitle();
        mPresenter.getBindParentList();
    }

    @Override
    public void cancelBindFailure(String msg) {
        loading.dismiss();
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showToastShort(mContext, msg);
        } else {
            ToastUtils.showToastShort(mContext, "您的网络不给力，请稍后重试");
        }
    }

    @Override
    public void handleAuthorizeSuccess() {
        parentAdapter.resetTitle();
        mPresenter.getBindParentList();
    }

    @Override
    public void handleAuthorizeFailure(String msg) {
        loading.dismiss();
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showToastShort(mContext, msg);
        } else {
            ToastUtils.showToastShort(mContext, "您的网络不给力，请稍后重试");
        }
    }

    public void showDeleteDialog() {
        if (delDialog == null) {
            // onLeftClick performs the removal and onRightClick only closes the dialog.
            delDialog = new SelectDialog(this, false) {

                @Override
                public void onOkClick(View v) {

                }

                @Override
                public void onLeftClick(View v) {
                    delDialog.dismiss();
                    loading.show();
                    // The parent used is the adapter's selection at the moment of the click.
                    // eventDelete only opens this dialog when that selection is not null.
                    mPresenter.bindHandle(parentAdapter.selectBindParent.getParentid(), DELETE_BIND);
                }

                @Override
                public void onRightClick(View v) {
                    delDialog.dismiss();
                }

                @Override
                public void onDescClick(View v) {

                }
            };
            // The texts and colours are set once, when the dialog is first built.
            delDialog.tv_des.setText(getString(R.string.manage_del_parent));
            delDialog.tv_first.setText("确定移除");
            delDialog.tv_first.setTextColor(getResources().getColor(R.color.text_color_ED5564));
            delDialog.tv_second.setText("不移除");
            delDialog.tv_second.setTextColor(getResources().getColor(R.color.color_007AFF));
        }
        delDialog.show();
    }

    public void showRequstDialog() {
        if (reqDialog == null) {
            reqDialog = new SelectDialog(this, false) {

                @Override
                public void onOkClick(View v) {

                }

                @Override
                public void onLeftClick(View v) {
                    reqDialog.dismiss();
                    loading.show();
                    // Accepting needs this confirmation, while refusing is sent straight from
                    // eventRequest.
                    mPresenter.handleAuthorize(parentAdapter.selectBindParent.getParentid(), REQUEST_ACCEPT);
                }

                @Override
                public void onRightClick(View v) {
                    reqDialog.dismiss();
                }

                @Override
                public void onDescClick(View v) {

                }
            };
            reqDialog.tv_des.setText(getString(R.string.manage_req_parent));
            reqDialog.tv_first.setText("确定");
            reqDialog.tv_first.setTextColor(getResources().getColor(R.color.text_color_ED5564));
            reqDialog.tv_second.setText("取消");
            reqDialog.tv_second.setTextColor(getResources().getColor(R.color.color_007AFF));
        }
        reqDialog.show();
    }

    @Subcriber(tag = EVENT_CANCEL_BIND)
    public void eventDelete(BindParent bindParent) {
        // The event payload is ignored, and the adapter's current selection decides whether the
        // dialog opens.
        if (parentAdapter.selectBindParent != null)
            showDeleteDialog();
    }

    @Subcriber(tag = EVENT_REQUEST_ANSWER)
    public void eventRequest(String type) {
        // Nothing happens when the type is empty or no parent is selected, and a type other than
        // ACCEPT or REFUSE is also ignored.
        if (StringUtils.isEmpty(type)) return;
        BindParent bindParent = parentAdapter.selectBindParent;
        if (bindParent == null) return;
        if (type.equals(REQUEST_ACCEPT)) {
            /** 接受申请 */
            showRequstDialog();
        } else if (type.equals(REQUEST_REFUSE)) {
            /** 拒绝申请 */
            loading.show();
            mPresenter.handleAuthorize(bindParent.getParentid(), REQUEST_REFUSE);
        }
    }

    @Override
    public void onLeftAction() {
        super.onLeftAction();
    }

    @Override
    public void onRightAction() {
        super.onRightAction();
        // Without a reachable network only a toast is shown. Otherwise the share popup is shown
        // anchored to the navigation bar.
        if (!NetworkUtils.isNetworkReachable(this)) {
            ToastUtils.showToastShort(mContext, "您的网络不给力");
            return;
        }
        mSharePopupWindow.show(navigation_bar);
    }
}
