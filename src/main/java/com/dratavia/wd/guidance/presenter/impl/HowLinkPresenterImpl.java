/*
 * Presenter that links a HowLinkView to the HowLinkInteractorImpl supplied by createInteractor.
 * getBindIntroduce forwards the model's results to the view: success hands over the data string,
 * and an error message triggers the view's failure display.
 */
package com.dratavia.wd.guidance.presenter.impl;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.guidance.model.HowLinkInteractor;
import com.dratavia.wd.guidance.model.impl.HowLinkInteractorImpl;
import com.dratavia.wd.guidance.presenter.HowLinkPresenter;
import com.dratavia.wd.guidance.view.HowLinkView;

/**
 * 如何与看看绑定,Presenter接口层实现类
 */
public class HowLinkPresenterImpl extends BasePresenterImpl<HowLinkView, HowLinkInteractor>
        implements HowLinkPresenter {

    public HowLinkPresenterImpl(HowLinkView view) {
        super(view);
    }

    @Override
    protected HowLinkInteractor createInteractor() {
        return new HowLinkInteractorImpl();
    }

    /**
     * Nothing starts on subscribe; the load begins only when getBindIntroduce is called.
     */
    @Override
    public void subscribe() {
    }

    /**
     * 获取绑定介绍数据
     */
    @Override
    public void getBindIntroduce() {
        // Each override calls super first to keep the SimpleBaseCallback behaviour, and only
        // refreshData and showErrorToast go on to reach the view.
        mInteractor.getBindIntroduce(new SimpleBaseCallback<String>(){
            @Override
            public void refreshData(String data) {
                super.refreshData(data);
                mView.showBindIntroduce(data);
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
                // The empty case and showErrorView do nothing beyond super, so the view learns
                // only of success and of this message.
                mView.showBindIntroduceFail(msg);
            }
        });
    }
}
