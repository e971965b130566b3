/*
 * Drives the bind-list screen by forwarding each request to a BindListInteractorImpl and passing
 * outcomes back to BindListView. The four callback-based requests share one pattern: an anonymous
 * SimpleBaseCallback runs the base handling first, then reports refreshData as a view success and
 * showErrorToast as a view failure carrying the message. Row clicks and the first-step check are
 * decided here from the click position, a per-account preference flag and whether
 * GuidanceLinkActivity is in the activity stack. The interactor holds the selected child's id, the
 * QR-code and serial data, and the service data this class reads when navigating.
 */
package com.dratavia.wd.paibot.manage.presenter.impl;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.guidance.ui.GuidanceLinkActivity;
import com.dratavia.wd.paibot.manage.model.bean.BindChild;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.model.interactor.BindListInteractor;
import com.dratavia.wd.paibot.manage.model.interactor.impl.BindListInteractorImpl;
import com.dratavia.wd.paibot.manage.presenter.BindListPresenter;
import com.dratavia.wd.paibot.manage.view.BindListView;
import com.sunnybear.library.controller.ActivityManager;
import com.sunnybear.library.util.PreferenceUtils;

import java.util.List;

/**
 * 绑定列表
 */
public class BindListPresenterImpl extends BasePresenterImpl<BindListView, BindListInteractor> implements BindListPresenter {

    public BindListPresenterImpl(BindListView view) {
        super(view);
    }

    /**
     * Supplies a new interactor implementation for the base presenter.
     */
    @Override
    protected BindListInteractor createInteractor() {
        return new BindListInteractorImpl();
    }

    /**
     * Saved state is handed to the interactor, which owns the screen's data; this class keeps no
     * fields of its own.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mInteractor.initData(savedInstanceState);
    }

    /**
     * Nothing is started on subscribe; each request begins only when its own method is called.
     */
    @Override
    public void subscribe() {

    }

    /**
     * Position 0 opens create-and-bind with the interactor's QR-code and serial data and never
     * reads bindChild. Any other position records the child's id and then selects the row, so
     * bindChild must be non-null there. For example, position 2 calls
     * setChild_uid(bindChild.getChildid()) and then selectBindItem(2).
     */
    @Override
    public void onBindItemClick(BindChild bindChild, int position) {
        if (position == 0) {
            mView.toCreateAndBind(mInteractor.getData_qrcode(), mInteractor.getSerialNumData());
        } else {
            mInteractor.setChild_uid(bindChild.getChildid());
            mView.selectBindItem(position);
        }
    }

    @Override
    public void getBindList() {
        // Only refreshData and showErrorToast reach the view; the empty, error-view and completion
        // cases stop at the base callback, so the view hears nothing from them here.
        mInteractor.getBindList(new SimpleBaseCallback<List<BindChild>>() {

            @Override
            public void refreshData(List<BindChild> dataList) {
                super.refreshData(dataList);
                mView.getBindListSuccess(dataList);
            }

            @Override
            public void showEmptyView() {
                super.showEmptyView();
            }

            @Override
            public void showErrorView() {
                super.showErrorView();
            }

            @Override
            public void complete() {
                super.complete();
            }

            // The base handling runs first, then the same message goes to the view as a failure.
            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                mView.getBindListFailure(msg);
            }
        });
    }

    @Override
    public void helpLogin() {
        // The response object is not passed on; the view is told only that help-login succeeded or
        // failed.
        mInteractor.helpLogin(new SimpleBaseCallback<CommonBindResponse>() {
            @Override
            public void refreshData(CommonBindResponse commonBindResponse) {
                super.refreshData(commonBindResponse);
                mView.helpLoginSuccess();
            }

            @Override
            public void showEmptyView() {
                super.showEmptyView();
            }

            @Override
            public void showErrorView() {
                super.showErrorView();
            }

            @Override
            public void complete() {
                super.complete();
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                mView.helpLoginFailure(msg);
            }
        });
    }

    @Override
    public void getServiceRelation() {
        // The returned JSON is discarded here, so the view learns only of success or of the error
        // message.
        mInteractor.getServiceRelation(new SimpleBaseCallback<JSONObject>() {
            @Override
            public void refreshData(JSONObject jsonObject) {
                super.refreshData(jsonObject);
                mView.getServiceRelationSuccess();
            }

            @Override
            public void showEmptyView() {
                super.showEmptyView();
            }

            @Override
            public void showErrorView() {
                super.showErrorView();
            }

            @Override
            public void complete() {
                super.complete();
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                mView.getServiceRelationFailure(msg);
            }
        });
    }

    @Override
    public void assistLoginNotice() {
        // As in getServiceRelation, the JSON result is dropped and only success or failure reaches
        // the view.
        mInteractor.assistLoginNotice(new SimpleBaseCallback<JSONObject>() {
            @Override
            public void refreshData(JSONObject jsonObject) {
                super.refreshData(jsonObject);
                mView.loginNoticeSuccess();
            }

            @Override
            public void showEmptyView() {
                super.showEmptyView();
            }

            @Override
            public void showErrorView() {
                super.showErrorView();
            }

            @Override
            public void complete() {
                super.complete();
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                mView.loginNoticeFailure(msg);
            }
        });
    }

    /**
     * The flag key is the fixed prefix plus the current uid, so each account has its own flag, and
     * it reads false when unset. If the flag is set, the game detail list opens. If it is unset
     * and GuidanceLinkActivity is in the stack, the flag is set and index opens. Otherwise the
     * detail list opens without setting the flag, so only the guidance path ever records it. For
     * example, uid 42 arriving via guidance saves preference_bind_step1_is_first42 as true and
     * goes to index.
     */
    @Override
    public void isBindStepFirst() {
        //判断是否已记录过绑定步骤一
        if (PreferenceUtils.getValue("preference_bind_step1_is_first" + AccountHelper.getCurrentUid(), false)) {
            mView.toGameDetailList(mInteractor.getWeidu_service_id(), mInteractor.getServiceMessageList());
        } else {
            //判断绑定步骤页面是否有上一个页面
            if (ActivityManager.getInstance().hasActivity(GuidanceLinkActivity.class)) {
                // This is saved before navigating, so the next call for the same uid takes the
                // detail-list branch.
                PreferenceUtils.save("preference_bind_step1_is_first" + AccountHelper.getCurrentUid(), true);
                mView.toIndex();
            } else {
                mView.toGameDetailList(mInteractor.getWeidu_service_id(), mInteractor.getServiceMessageList());
            }
        }
    }
}
