/*
 * Drives a "my children" screen. getMyChildren fetches all children, marks the one whose cid
 * matches AccountHelper's current child id, filters the list by type, and passes the list and the
 * selected child to the view. deleteChild sends an RxJava delete request, and on an error code of
 * 0 it chains into refreshChildren. Only when that refresh succeeds does the view hear about the
 * deletion. Every path shows a loading indicator and dismisses it in its completion or error
 * handler.
 */
package com.dratavia.wd.pt_me.presenter.impl;

import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.pt_me.model.interactor.MyChildrenInteractor;
import com.dratavia.wd.pt_me.model.interactor.impl.MyChildrenInteractorImpl;
import com.dratavia.wd.pt_me.presenter.MyChildrenPresenter;
import com.dratavia.wd.pt_me.view.MyChildrenView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class MyChildrenPresenterImpl extends BasePresenterImpl<MyChildrenView, MyChildrenInteractor> implements MyChildrenPresenter {
    public MyChildrenPresenterImpl(MyChildrenView myChildrenView) {
        super(myChildrenView);
    }

    @Override
    protected MyChildrenInteractor createInteractor() {
        return new MyChildrenInteractorImpl();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void getMyChildren(final int type) {
        mView.showLoading();
        mInteractor.getMyChildren(new SimpleBaseCallback<List<ChildInfo>>() {
            @Override
            public void refreshData(List<ChildInfo> entityList) {
                // super is called first so the base callback keeps its default handling.
                super.refreshData(entityList);
                String childId = AccountHelper.getCurrentChildId();
                ChildInfo selected = null;

                // The comparison ignores case, and only the first child that matches is marked,
                // because the loop breaks on it. If no child matches, selected stays null and is
                // passed to the view as null.
                for (ChildInfo bean : entityList) {

                    if (childId.equalsIgnoreCase(bean.getCid())) {
                        bean.setSelected(true);
                        selected = bean;
                        break;
                    }
                }

                // types 0 and 1 filter by applying state, larger types show all children
                if (type <= 1) {
                    List<ChildInfo> selectedList = new ArrayList<>();
                    for (ChildInfo info : entityList) {
                        // For example, type 0 keeps only children whose is_applying is 0, and type
                        // 1 keeps only those with 1. A negative type would keep only children with
                        // that same negative value.
                        if (info.getIs_applying() == type) {
                            selectedList.add(info);
                        }
                    }
                    mView.showMyChildren(selected, selectedList);
                } else {
                    // The full list goes to the view without filtering, but it still carries the
                    // selected flag set above.
                    mView.showMyChildren(selected, entityList);
                }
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
                mView.dismissLoading();
            }


            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                mView.showToast(msg);
            }
        });
    }

    @Override
    public void deleteChild(String child_uid, String parent_uid) {
        mView.showLoading();
        // The subscription is stored in subscriptions so that the base presenter can manage it
        // along with its other subscriptions.
        Subscription subscription = mInteractor.deleteChildren(child_uid, parent_uid).subscribe(new Subscriber<CommonBindResponse>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.showToast("请检查网络后重试");
                mView.dismissLoading();
            }

            @Override
            public void onNext(CommonBindResponse commonBindResponse) {
                // The server's result is taken from error_code in the response, not from the Rx
                // error path: 0 means the child was deleted, and any other value shows the
                // server's msg.
                if (commonBindResponse.getError_code() == 0) {
                    // Success is reported only after the child list is refreshed, so the view's
                    // deleteChildSuccess sees state that has been updated.
                    refreshChildren();

                } else {
                    mView.showToast(commonBindResponse.getMsg());
                }
            }
        });

        subscriptions.add(subscription);
    }

    /**
     * The success toast and deleteChildSuccess fire only in refreshData. If the refresh fails, the
     * user sees the error toast and not the deletion message, even though the delete itself
     * succeeded.
     */
    private void refreshChildren() {
        mInteractor.refreshChildren(new SimpleBaseCallback<List<String>>() {
            @Override
            public void refreshData(List<String> stringList) {
                super.refreshData(stringList);
                mView.showToast("删除成功！");
                mView.deleteChildSuccess();
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                mView.showToast(msg);
            }

            @Override
            public void complete() {
                super.complete();
                // This dismisses loading a second time, after deleteChild's onCompleted has
                // already done so.
                mView.dismissLoading();
            }
        });
    }


}
