/*
 * Wraps the IM client's blocking login calls in an RxJava Observable that retries on a background
 * thread and reports one Boolean on the main thread. loginConnect starts the client service at
 * once, then on each subscription tries a combined connect-and-login up to four times. A result of
 * 28 switches to a separate login loop of up to four tries. In both loops, 4 ends with true, 0
 * waits 200 ms and retries, and any other code, an interrupt or used-up tries ends with false.
 */
package com.dratavia.wd.paibot.video.util;

import android.content.Context;

import com.dratavia.ptalk.imclient.IMInstance;
import com.dratavia.ptalk.imclient.ImClientService;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.retrofit.api.BaseApi;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IMConnectionUtil {

    /**
     * Created on the first call to get() and returned by every later call.
     */
    private static IMConnectionUtil sInstance;

    public static IMConnectionUtil get() {
        if (sInstance == null) {
            sInstance = new IMConnectionUtil();
        }
        return sInstance;
    }

    /**
     * 4次尝试，登录连接服务器
     */
    public Observable<Boolean> loginConnect(Context context) {

        // Runs when loginConnect is called, not when the returned Observable is subscribed, so the
        // service starts even if nothing subscribes.
        ImClientService.start(context);

        // subscribeOn runs the blocking calls and sleeps on a new thread for each subscription;
        // observeOn delivers the Boolean and the completion on the Android main thread.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                synchronized (this) {
                    // With no logged-in account the body returns without emitting anything, so the
                    // subscriber gets neither a value nor completion.
                    if (!AccountHelper.isLogin()) {
                        return;
                    }
                    int CONNECT_COUNT = 4;
                    int LOGIN_COUNT = 4;
                    for (int i = 0; i < CONNECT_COUNT; i++) {
                        // Called once per pass; for example, results 0, 0, 4 emit true after two
                        // 200 ms sleeps.
                        int loginResult = IMInstance.get().loginConnect(BaseApi.IM_CLIENT_URL);

                        // 4：成功；28：已连接，需再登录；0：稍后重试；其他：失败
                        switch (loginResult) {

                            case 4:

                                subscriber.onNext(true);
                                subscriber.onCompleted();
                                return;

                            // Once code 28 arrives, the login loop always returns, so the outer
                            // connect loop never resumes after it.
                            case 28:
                                for (int j = 0; j < LOGIN_COUNT; j++) {
                                    // The current uid string must parse as an int;
                                    // Integer.parseInt throws NumberFormatException otherwise.
                                    loginResult = IMInstance.get().login(Integer.parseInt(AccountHelper.getCurrentUid()),
                                        BaseApi.IM_CLIENT_URL, AccountHelper.getCurrentToken());
                                    switch (loginResult) {
                                        case 4:
                                            subscriber.onNext(true);
                                            subscriber.onCompleted();
                                            return;
                                        case 0:
                                            break;
                                        default:
                                            subscriber.onNext(false);
                                            subscriber.onCompleted();
                                            return;
                                    }
                                    // Only a 0 login result reaches this pause; an interrupt ends
                                    // the whole attempt with false.
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        subscriber.onNext(false);
                                        subscriber.onCompleted();
                                        return;
                                    }
                                }
                                // Reached when all four login tries returned 0.
                                subscriber.onNext(false);
                                subscriber.onCompleted();
                                return;
                            case 0:
                                break;
                            default:
                                subscriber.onNext(false);
                                subscriber.onCompleted();
                                return;

                        }
                        // Only a 0 connect result reaches this pause; an interrupt ends the whole
                        // attempt with false.
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            subscriber.onNext(false);
                            subscriber.onCompleted();
                            return;
                        }
                    }
                    // Reached when all four connect tries returned 0, after about 800 ms of
                    // sleeping in total.
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                }

            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }


}
