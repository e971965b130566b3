/*
 * Handles a scanned code that names a child by reading the child id and nickname from the scanned
 * text, then running up to two server checks in a row to pick the next screen. checkYouselfIsBind
 * asks whether the current account is already bound to the child. Only when it is not does
 * checkBindStatus ask whether the child already has a super manager. Each request runs on the IO
 * scheduler, reports on the main thread, and is added to the inherited subscriptions. Loading is
 * shown before each request and hidden in its onNext and onError.
 */
package com.dratavia.wd.qrcode.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.qrcode.model.bean.CheckBindResult;
import com.dratavia.wd.qrcode.model.interactor.Impl.QRInteractorImpl;
import com.dratavia.wd.qrcode.model.interactor.QRInteractor;
import com.dratavia.wd.qrcode.presenter.QRPresenter;
import com.dratavia.wd.qrcode.view.QRView;
import com.dratavia.wd.util.ScanUrlParseUtils;
import com.sunnybear.library.util.StringUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QRChildCodePresenterImpl extends BasePresenterImpl<QRView, QRInteractor> implements QRPresenter {

    public QRChildCodePresenterImpl(QRView view) {
        super(view);
    }

    @Override
    protected QRInteractor createInteractor() {
        return new QRInteractorImpl();
    }

    /**
     * Screen arguments are ignored here; everything this presenter needs comes from the scanned
     * text.
     */
    @Override
    public void initData(Bundle arguments) {

    }

    @Override
    public void processor(String src) {
        String child_uid; //被添加的孩子ID
        // The uid parameter is tried first, and cid is used only when uid comes back empty, so a
        // text carrying only cid=5 yields child id 5.
        child_uid = ScanUrlParseUtils.getSingleParams(src, "uid");
        if (StringUtils.isEmpty(child_uid)){
            child_uid = ScanUrlParseUtils.getSingleParams(src, "cid");
        }

        String nickName = ScanUrlParseUtils.getSingleParams(src, "nick_name");//孩子的姓名
        // The check is made for the account currently signed in; nickName may be empty and is only
        // passed on to the screens opened later.
        checkYouselfIsBind(child_uid, AccountHelper.getCurrentUid(), nickName);
    }

    @Override
    public void subscribe() {

    }

    /**
     * First step: asks whether check_uid is already bound to child_uid, and either opens the
     * companion dialog or chains into checkBindStatus.
     */
    private void checkYouselfIsBind(String child_uid,String check_uid, final String childName) {
        mView.showLoading();
        Subscription s = mInteractor.checkYouselfIsBind(child_uid,check_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckBindResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // A thrown error shows a failure with an empty message, the same as a
                        // server error that carries no text.
                        mView.showFailed("");
                    }

                    @Override
                    public void onNext(CheckBindResult checkBindResult) {
                        mView.hideLoading();
                        int error = checkBindResult.getError_code();
                        if (error == 0) {//请求没错
                            // An is_bind of "1" means the current account already manages this
                            // child, so the companion dialog opens and no second request is made.
                            if (checkBindResult.getIs_bind().equals("1")) {//说明自己就是超级管理员
                                mView.showCompanionDialog( child_uid);
                            }else {//需要判断绑定状态
                                // The second request shows its own loading indicator after this
                                // one has just been hidden.
                                checkBindStatus(child_uid,check_uid,childName);
                            }
                        } else {
                            String msg = checkBindResult.getMsg();
                            if (!StringUtils.isEmpty(msg)){
                                mView.showFailed(msg);
                            }else {
                                mView.showFailed("");
                            }
                        }
                    }
                });
        subscriptions.add(s);
    }


    /**
     * Second step: runs only after checkYouselfIsBind reported the account as not bound, and
     * chooses between asking the existing manager and becoming the super manager.
     */
    private void checkBindStatus(final String child_uid, final String check_uid, final String childName) {
        mView.showLoading();
        Subscription s = mInteractor.checkBindStatus(child_uid, check_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckBindResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showFailed("");
                    }

                    @Override
                    public void onNext(CheckBindResult checkBindResult) {
                        mView.hideLoading();
                        // When is_bind is empty, no screen opens and the server's message is shown.
                        if (!StringUtils.isEmpty(checkBindResult.getIs_bind())){
                            if (checkBindResult.getIs_bind().equals("1")){//信息完整  有超级管理员
                                mView.startRequestManage(null, child_uid,childName);//正常绑定
                            }else {//没有超级管理员
                                mView.startBindSuperManager(null, child_uid,childName);
                            }
                        }else {
                            mView.showFailed(checkBindResult.getMsg());
                        }
                    }
                });
        subscriptions.add(s);
    }
}
