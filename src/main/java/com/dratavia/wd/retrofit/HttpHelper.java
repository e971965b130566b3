package com.dratavia.wd.retrofit;

import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.Logger;

import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Runs the Retrofit calls and reports to an ApiCallback on the main thread: onSuccess with the
 * reply's data (onSuccessEmpty when it has none), or onFailed with the reply's code and message
 * (HTTP status, or HttpCode.HTTP_DEFAULT_CODE when no reply came); onCompleted in every case.
 * A login-expiry code also posts HttpConstants.EVENT_USER_LOGIN_EXPIRE with the message.
 */
public class HttpHelper {
    private static final String TAG = HttpHelper.class.getSimpleName();
    private static final HttpHelper INSTANCE = new HttpHelper();

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    public <T> void newCall(Call<? extends RetrofitBean<? extends T>> call, ApiCallback<T> callback) {
        newCall(call, callback, null);
    }

    /** The tag comes back in onCompleted. */
    public <T> void newCall(Call<? extends RetrofitBean<? extends T>> call, ApiCallback<T> callback, String tag) {
        enqueue(call, callback, tag, bean -> result(callback,
                bean.getHttp_code() == HttpCode.HTTP_SUCCESS_CODE, bean.getHttp_code(), bean.getMsg(), bean.getData()));
    }

    /** For replies that are a RetrofitAwfulBean themselves; onSuccess gets the whole reply. */
    public <T extends RetrofitAwfulBean> void newCallForAwfulBean(Call<T> call, ApiCallback<T> callback) {
        enqueue(call, callback, null, bean -> result(callback,
                bean.getError_code() == HttpCode.HTTP_NO_ERROR_CODE, bean.getError_code(), bean.getMsg(), bean));
    }

    public <T> void newCallForAwfulList(Call<RetrofitAwfulList<T>> call, ApiCallback<T> callback) {
        enqueue(call, callback, null, bean -> result(callback,
                bean.getError_code() == HttpCode.HTTP_NO_ERROR_CODE, bean.getError_code(), bean.getMsg(), bean.getList()));
    }

    /** Subscribes on an IO thread; results arrive on observeOn, or on the main thread when null. */
    public <T> void getRxResult(Observable<T> observable, Subscriber<? super T> subscriber, Scheduler observeOn) {
        schedule(observable, observeOn).subscribe(subscriber);
    }

    /** As above; a failure is only logged. */
    public <T> void getRxResult(Observable<T> observable, Action1<? super T> onNext, Scheduler observeOn) {
        schedule(observable, observeOn).subscribe(onNext, e -> Logger.e(TAG, e));
    }

    private static <T> Observable<T> schedule(Observable<T> observable, Scheduler observeOn) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(observeOn != null ? observeOn : AndroidSchedulers.mainThread());
    }

    private static <B> void enqueue(Call<B> call, final ApiCallback<?> callback, final String tag, final Consumer<B> onReply) {
        call.enqueue(new Callback<B>() {
            @Override
            public void onResponse(Call<B> call, Response<B> response) {
                if (response.body() == null) {
                    callback.onFailed(response.code(), response.message());
                } else {
                    onReply.accept(response.body());
                }
                callback.onCompleted(false, tag);
            }

            @Override
            public void onFailure(Call<B> call, Throwable t) {
                callback.onFailed(HttpCode.HTTP_DEFAULT_CODE, t.getMessage());
                callback.onCompleted(false, tag);
            }
        });
    }

    private static <T> void result(ApiCallback<T> callback, boolean success, int code, String msg, T data) {
        if (success) {
            if (data == null) {
                callback.onSuccessEmpty();
            } else {
                callback.onSuccess(false, data);
            }
            return;
        }
        if (code == HttpCode.HTTP_LOGIN_EXPIRE_CODE || code == HttpCode.HTTP_LOGIN_KICKED_CODE) {
            EventBusHelper.post(msg, HttpConstants.EVENT_USER_LOGIN_EXPIRE);
        }
        callback.onFailed(code, msg);
    }
}
