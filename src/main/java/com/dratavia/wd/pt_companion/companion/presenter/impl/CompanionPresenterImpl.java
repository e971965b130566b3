/*
 * Connects the companion screen to its interactor. List and index loads go through
 * SimpleBaseCallback callbacks, while the resend, bind and give-up requests run as RxJava
 * subscriptions that hide the view's loading indicator when they end. The interactor holds the
 * current child selection: loadChildList and giveUpApply can change it, and every navigation
 * method reads it to tell the view which child to open. After a child list load, a bound current
 * child leads the view to request the index; an unbound one gets the waiting-permission view.
 */
package com.dratavia.wd.pt_companion.companion.presenter.impl;

import android.text.TextUtils;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.pt_companion.companion.model.bean.ChildIndex;
import com.dratavia.wd.pt_companion.companion.model.interactor.CompanionInteractor;
import com.dratavia.wd.pt_companion.companion.model.interactor.impl.CompanionInteractorImpl;
import com.dratavia.wd.pt_companion.companion.presenter.CompanionPresenter;
import com.dratavia.wd.pt_companion.companion.view.CompanionView;
import com.dratavia.wd.qrcode.model.bean.CheckBindResult;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class CompanionPresenterImpl extends BasePresenterImpl<CompanionView, CompanionInteractor> implements CompanionPresenter {

    public CompanionPresenterImpl(CompanionView view) {
        super(view);
    }

    /**
     * Left empty, so nothing loads here; loading starts only when the view calls one of the
     * methods below.
     */
    @Override
    public void subscribe() {

    }

    /**
     * Returns a new CompanionInteractorImpl on each call; this is the type of interactor used
     * through mInteractor.
     */
    @Override
    protected CompanionInteractor createInteractor() {
        return new CompanionInteractorImpl();
    }

    /**
     * With a null cid the reset step is skipped, so the interactor's existing current child stays
     * selected.
     */
    @Override
    public void loadChildList() {
        loadChildList(null);
    }

    /**
     * The selection happens after the list arrives and before the bound check. Example: with cid
     * "42", the interactor makes child 42 current; if it is bound, the view draws it and loads its
     * index, otherwise the waiting view shows child 42 with the admin relationship.
     */
    @Override
    public void loadChildList(final String cid) {
        mInteractor.loadChildList(new SimpleBaseCallback<ArrayList<ChildInfo>>() {
            @Override
            public void refreshData(ArrayList<ChildInfo> result) {
                // TextUtils.isEmpty treats both null and "" as empty, so neither one resets the
                // selection.
                if (!TextUtils.isEmpty(cid)) {
                    mInteractor.resetCurrentChildById(cid);
                }
                // Only a bound child triggers an index load; an unbound child shows the
                // waiting-for-permission view and no index is requested.
                if (mInteractor.currentChildIsBind()) {
                    mView.refreshBindChildView(mInteractor.getCurrentChildInfo());
                    mView.loadChildIndex();
                } else {
                    mView.refreshWaitingPermissionView(mInteractor.getCurrentChildInfo(), mInteractor.getAdminRelationShip());
                }
            }

            // Shows the no-child state instead of a bound or waiting view.
            @Override
            public void showEmptyView() {
                mView.noChildYet();
            }


            @Override
            public void complete() {
                super.complete();
            }

            // A failed list load has its own view callback, separate from the index failure in
            // loadChildIndexData.
            @Override
            public void showErrorView() {
                mView.onChildListLoadFailed();
            }
        });
    }

    /**
     * Refetches the list but never changes the selection. The bound view is redrawn only if cid is
     * the current child, and the index is not reloaded. Empty and error cases are not overridden
     * here.
     */
    @Override
    public void refreshChildList(final String cid) {
        mInteractor.loadChildList(new SimpleBaseCallback<ArrayList<ChildInfo>>() {
            @Override
            public void refreshData(ArrayList<ChildInfo> result) {
                if (mInteractor.isCurrentChild(cid)) {
                    mView.refreshBindChildView(mInteractor.getCurrentChildInfo());
                }
            }
        });
    }

    @Override
    public void refreshChildIndex() {
        // Same request as loadChildIndexData, but it passes false as the first flag and does not
        // override showErrorView, so onChildIndexLoadFailed is not called from here.
        mInteractor.loadIndexData(new SimpleBaseCallback<ChildIndex>() {
            @Override
            public void refreshData(ChildIndex result) {
                List<ChildIndex.ChartBean> cards = result.getChart();
                List<ChildIndex.ActiveGoodsBean> hot_items = result.getActive_goods();
                mView.refreshChildIndexSuccess(false, cards, hot_items);
            }
        });
    }

    @Override
    public void loadChildIndexData() {
        // Passes true as the first flag, unlike the false passed by refreshChildIndex. Both the
        // chart cards and the active goods come from the same ChildIndex.
        mInteractor.loadIndexData(new SimpleBaseCallback<ChildIndex>() {
            @Override
            public void refreshData(ChildIndex result) {
                List<ChildIndex.ChartBean> cards = result.getChart();
                List<ChildIndex.ActiveGoodsBean> hot_items = result.getActive_goods();
                mView.refreshChildIndexSuccess(true, cards, hot_items);
            }

            @Override
            public void showErrorView() {
                mView.onChildIndexLoadFailed("");
            }
        });
    }

    @Override
    public void resendApplyNotice() {
        // The bind status is checked first, and the apply notice is sent only when is_bind is "1".
        // Any other value prompts the view to bind a super manager instead. Example: is_bind "0"
        // leads to showBindSuperManager, onNext receives null and does nothing, and onCompleted
        // hides loading.
        Subscription subscribe = mInteractor.checkBindStatus().flatMap(new Func1<CheckBindResult, Observable<RetrofitAwfulBean>>() {
            @Override
            public Observable<RetrofitAwfulBean> call(CheckBindResult checkBindResult) {
                String isBind = checkBindResult.getIs_bind();
                // Putting the constant first means a null is_bind falls to the else branch rather
                // than throwing.
                if ("1".equals(isBind)) {
                    return mInteractor.sendApplyNotice();
                } else {
                    mView.showBindSuperManager();
                }
                // Observable.just(null) emits one null item and completes, so the chain still
                // finishes; onNext skips the item through its null check.
                return Observable.just(null);
            }
        }).subscribe(new Subscriber<RetrofitAwfulBean>() {

            // Loading is hidden on both completion and error, so the indicator clears however the
            // chain ends.
            @Override
            public void onCompleted() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                mView.requestFailedOfNetWork();
            }

            @Override
            public void onNext(RetrofitAwfulBean retrofitAwfulBean) {
                if (retrofitAwfulBean != null) {
                    // An error_code of 0 counts as success, with a fixed confirmation text; any
                    // other code passes the response's msg to the failure callback.
                    if (retrofitAwfulBean.getError_code() == 0) {
                        mView.resendApplySuccess("请求已发送,请耐心等待");
                    } else {
                        mView.resendApplyFailed(retrofitAwfulBean.getMsg());
                    }
                }
            }
        });
        // Added to subscriptions, the collection inherited from BasePresenterImpl, instead of
        // being left untracked.
        subscriptions.add(subscribe);
    }

    @Override
    public void bindSuperManager() {
        // A single request with no bind-status check first; error_code 0 reports success, any
        // other code reports the response msg.
        Subscription subscribe = mInteractor.bindSuperManager().
                subscribe(new Subscriber<CommonBindResponse>() {


                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.requestFailedOfNetWork();
                    }

                    @Override
                    public void onNext(CommonBindResponse commonBindResponse) {
                        if (commonBindResponse.getError_code() == 0) {
                            mView.bindSuperManagerSuccess();
                        } else {
                            mView.bindSuperManagerFailed(commonBindResponse.getMsg());
                        }
                    }
                });
        subscriptions.add(subscribe);
    }


    @Override
    public void giveUpApply() {
        // When error_code is 0, the current child is cleared before the view reloads the list, so
        // the reload starts without the abandoned child as the stored selection.
        Subscription subscribe = mInteractor.giveUpApply()
                .subscribe(new Subscriber<CommonBindResponse>() {


                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.hideLoading();
                        mView.requestFailedOfNetWork();
                    }

                    @Override
                    public void onNext(CommonBindResponse commonBindResponse) {
                        if (commonBindResponse.getError_code() == 0) {
                            mInteractor.clearCurrentChildInfo();
                            mView.reloadChildList();
                        } else {
                            mView.giveUpFailed(commonBindResponse.getMsg());
                        }
                    }
                });
        subscriptions.add(subscribe);
    }

    @Override
    public void changeSelectedChild(String cid) {
        // Acts only when the interactor reports that a reload is needed for cid. It then updates
        // the new-report dot before asking the view to reload; otherwise nothing happens.
        if (mInteractor.checkIfNeedReloadChildList(cid)) {
            checkReportStatus();
            mView.reloadChildList();
        }
    }

    @Override
    public void scanChildCode() {
        // These navigation methods pass the interactor's current child, as info or id, so the
        // screen that opens works on the selected child.
        mView.startScanChildCode(mInteractor.getCurrentChildInfo());
    }

    @Override
    public void qrCodeAny() {
        mView.startQrCodeAny(mInteractor.getCurrentChildId());
    }

    @Override
    public void gotoProductDetail(String goods_id, String goods_appid, String goodName) {
        mView.startProductDetail(goods_id, goods_appid, goodName, mInteractor.getCurrentChildId());
    }

    @Override
    public void lookUpReportCard() {
        mView.startReportCard(mInteractor.getCurrentChildId());
    }

    @Override
    public void gotoParentCenter() {
        mView.startParentCenter(mInteractor.getCurrentChildInfo());
    }

    @Override
    public void onPermissionApplyResult(String cid) {
        // For the current child, the view reloads the whole list. For any other child,
        // refreshChildList refetches the list and redraws only if that child has become current by
        // the time the list arrives.
        if (mInteractor.isCurrentChild(cid)) {
            mView.reloadChildList();
        } else {
            refreshChildList(cid);
        }
    }

    @Override
    public void onPaiBandRelease() {
        // Only the index is reloaded; the child list and the selection stay as they are.
        mView.loadChildIndex();
    }

    @Override
    public void checkReportStatus() {
        // Uses the interactor's boolean directly, so the dot is shown or hidden within this call.
        if (mInteractor.checkIfHasNewReport()) {
            mView.showNewReportDot();
        } else {
            mView.hideNewReportDot();
        }
    }

    @Override
    public void activeProduct() {
        mView.startActiveProduct(mInteractor.getCurrentChildId());
    }
}
