/*
 * Handles a scanned code used to sign in on the website. It extracts a request URL from the
 * scanned text, sends it to the server through the interactor, and on success passes the same URL
 * to the view to continue the web login. The request runs on the IO scheduler, reports on the main
 * thread, and its subscription is added to the inherited subscriptions. Both a thrown error and a
 * nonzero error code end in showFailed, which gets the server's error text when there is some and
 * an empty string otherwise.
 */
package com.dratavia.wd.qrcode.presenter.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.qrcode.model.interactor.Impl.QRInteractorImpl;
import com.dratavia.wd.qrcode.model.interactor.QRInteractor;
import com.dratavia.wd.qrcode.presenter.QRPresenter;
import com.dratavia.wd.qrcode.view.QRView;
import com.dratavia.wd.util.ScanUrlParseUtils;
import com.sunnybear.library.util.Logger;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 官网扫一扫
 */
public class QROfficialWebsitePresenterImpl extends BasePresenterImpl<QRView, QRInteractor> implements QRPresenter {

    public QROfficialWebsitePresenterImpl(QRView view) {
        super(view);
    }

    @Override
    protected QRInteractor createInteractor() {
        return new QRInteractorImpl();
    }

    /**
     * No screen arguments are needed; the scanned text alone drives this flow.
     */
    @Override
    public void initData(Bundle arguments) {
    }

    @Override
    public void processor(String src) {
        String url = ScanUrlParseUtils.getRequestUrl(src);
        Logger.d("url:" + url);
        scanLogin(url);
    }

    @Override
    public void subscribe() {
    }


    /**
     * url is final so the subscriber can hand the exact URL that was checked on to startWebLogin.
     */
    private void scanLogin(final String url) {
        mView.showLoading();
        Subscription s = mInteractor.scanLogin(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonBindResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showFailed("");
                    }

                    @Override
                    public void onNext(CommonBindResponse result) {
                        mView.hideLoading();
                        int error = result.getError_code();
                        if (error == 0) {//请求没错
                            // The view opens the next login step only when error_code is 0.
                            mView.startWebLogin(url);//下一步操作
                        } else {
                            String msg = result.getError();
                            if (!TextUtils.isEmpty(msg)) {
                                mView.showFailed(msg);
                            } else {
                                mView.showFailed("");
                            }
                        }
                    }
                });
        subscriptions.add(s);
    }
}
