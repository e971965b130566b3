/*
 * Loads request and notify messages for a message screen. Each list is fetched by asking the
 * interactor for a message type (2 for request, 3 for notify) and a page. The fetch runs on an
 * RxJava io thread and the result is passed back on the Android main thread to the view's setData,
 * tagged with the same type. Unread counts and status updates call the interactor directly on the
 * caller's thread. subscribe() loads nothing, so the view has to call the get methods itself.
 */
package com.dratavia.wd.pt_me.presenter.impl;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.model.MessageDetail;
import com.dratavia.wd.pt_me.model.interactor.MessageInteractor;
import com.dratavia.wd.pt_me.model.interactor.impl.MessageInteractorImpl;
import com.dratavia.wd.pt_me.presenter.MessagePresenter;
import com.dratavia.wd.pt_me.view.MessageView;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessagePresenterImpl extends BasePresenterImpl<MessageView, MessageInteractor> implements MessagePresenter {
    public MessagePresenterImpl(MessageView messageView) {
        super(messageView);
    }

    @Override
    protected MessageInteractor createInteractor() {
        return new MessageInteractorImpl();
    }

    /**
     * Left empty: no data is fetched when the presenter subscribes.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void getRequestMessage(final int page) {
        // Only onNext is emitted here, so the subscriber's onCompleted is not reached from this
        // source.
        Observable.create(new Observable.OnSubscribe<List<MessageDetail>>() {
            @Override
            public void call(Subscriber<? super List<MessageDetail>> subscriber) {
                // message type 2: request messages
                subscriber.onNext(mInteractor.getMessage(2, page));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MessageDetail>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<MessageDetail> messageDetails) {
                        // The view receives 2 as well as the list, so it can tell which list the
                        // data belongs to.
                        mView.setData(2, messageDetails);
                    }
                });
    }

    @Override
    public void getNotifyMessage(final int page) {
        Observable.create(new Observable.OnSubscribe<List<MessageDetail>>() {
            @Override
            public void call(Subscriber<? super List<MessageDetail>> subscriber) {
                // message type 3: notify messages
                subscriber.onNext(mInteractor.getMessage(3, page));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MessageDetail>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<MessageDetail> messageDetails) {
                        // The notify list is tagged with 3, which is the same type that was
                        // requested above.
                        mView.setData(3, messageDetails);
                    }
                });
    }

    @Override
    public int getUnreadRequestMessageCount() {
        // This runs synchronously, so a slow interactor blocks the calling thread.
        return mInteractor.getUnreadMessageCount(2);
    }

    @Override
    public int getUnreadNotifyMessageCount() {
        return mInteractor.getUnreadMessageCount(3);
    }

    @Override
    public void updateMessageStatus(List<MessageDetail> msg, String group_id, String status) {
        // Passed straight through; the presenter does not change the list or refresh the view
        // afterwards.
        mInteractor.updateMessageStatus(msg, group_id, status);
    }

}
