/*
 * Loads the children list for ChildrenListView. getMyChildren shows loading and calls the
 * interactor supplied by createInteractor. When data arrives, it marks the child whose id matches
 * AccountHelper's current child as selected, moves that child to the front, and passes both the
 * child and the list to the view. complete hides the loading indicator, and an error message
 * becomes a view toast.
 */
package com.dratavia.wd.pt_companion.children.presenter.impl;

import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.pt_companion.children.model.ChildrenListInteractor;
import com.dratavia.wd.pt_companion.children.model.impl.ChildrenListInteractorImpl;
import com.dratavia.wd.pt_companion.children.presenter.ChildrenListPresenter;
import com.dratavia.wd.pt_companion.children.view.ChildrenListView;

import java.util.List;

public class ChildrenListPresenterImpl extends BasePresenterImpl<ChildrenListView, ChildrenListInteractor> implements ChildrenListPresenter {

    public ChildrenListPresenterImpl(ChildrenListView mView) {
        super(mView);
    }

    @Override
    public void subscribe() {

    }

    /**
     * Supplies the model implementation that getMyChildren reaches through mInteractor.
     */
    @Override
    protected ChildrenListInteractor createInteractor() {
        return new ChildrenListInteractorImpl();
    }


    @Override
    public void getMyChildren() {
        // Loading is shown before the request starts. The complete override below is what hides
        // it.
        mView.showLoading();

        mInteractor.getMyChildren(new SimpleBaseCallback<List<ChildInfo>>(){
            @Override
            public void refreshData(List<ChildInfo> data) {

                super.refreshData(data);

                //设置默认中标
                String currentChildeId = AccountHelper.getCurrentChildId();

                //将要被选中的宝宝信息
                ChildInfo sufficientChild = null;

                //遍历寻找，并且选中它
                for (ChildInfo childInfo : data) {
                    // The id comparison ignores case. The loop stops at the first match, so at
                    // most one child is marked selected here even if ids repeat.
                    if (currentChildeId.equalsIgnoreCase(childInfo.getCid())) {
                        childInfo.setSelected(true);
                        sufficientChild = childInfo;
                        break;
                    }
                }

                //删除并且将之放到队列首位
                if (sufficientChild != null) {
                    // Removing the child and inserting it at index 0 moves it to the front. For
                    // ids [a, b, c] with current id b, the list becomes [b, a, c]. remove(Object)
                    // drops the first element equal to the child.
                    data.remove(sufficientChild);
                    data.add(0, sufficientChild);
                }

                // sufficientChild stays null when no id matched, and in that case data keeps the
                // server's order.
                mView.showMyChildren(sufficientChild, data);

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
                // Runs the base completion first, then hides the loading shown at the start of
                // getMyChildren.
                super.complete();
                mView.dismissLoading();
            }

            @Override
            public void showErrorToast(String errorMessage) {
                // The message goes to the base handler and is also shown to the user as a toast.
                super.showErrorToast(errorMessage);
                mView.showToast(errorMessage);
            }
        });
    }
}
