/*
 * Two Retrofit instances are built once, at class load, and each getter asks one of them for a
 * service proxy. The instance a getter uses decides which host its requests go to. Because the
 * setup is shared, every service gets the same converter, call adapters and main-thread callbacks.
 */
package com.dratavia.wd.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.dratavia.wd.retrofit.api.AccountAuthorizeApi;
import com.dratavia.wd.retrofit.api.BaseApi;
import com.dratavia.wd.retrofit.api.BindManageApi;
import com.dratavia.wd.retrofit.api.BluetoothAttachToycenterApi;
import com.dratavia.wd.retrofit.api.CalendarApi;
import com.dratavia.wd.retrofit.api.ChildrenApi;
import com.dratavia.wd.retrofit.api.EnergyApi;
import com.dratavia.wd.retrofit.api.PaibandDeviceApi;
import com.dratavia.wd.retrofit.api.QRApi;
import com.dratavia.wd.retrofit.api.ShopApi;
import com.dratavia.wd.retrofit.api.WalletApi;
import com.dratavia.wd.retrofit.api.WeiDuApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The Retrofit services: replies parsed by fastjson, Call callbacks on the main thread, rx
 * Observables for the rest. The band's services go to the toy centre, the others to the main API.
 */
public class RetrofitManager {
    /**
     * These are static finals, so BaseApi's addresses are read once; changing the dratavia.*
     * system properties after this class loads has no effect.
     */
    private static final Retrofit API = create(BaseApi.BASE_URL);
    private static final Retrofit TOY_CENTER = create(BaseApi.TOY_CENTER_URL);

    private static Retrofit create(String baseUrl) {
        // Retrofit runs Call callbacks through callbackExecutor, and posting them to this
        // main-looper Handler is what lets HttpHelper's ApiCallback methods touch views.
        Handler mainThread = new Handler(Looper.getMainLooper());
        // RxJavaCallAdapterFactory.create() makes Observables that run the request on the
        // subscribing thread, which is why HttpHelper.getRxResult subscribes on Schedulers.io().
        // Methods returning Call keep Retrofit's built-in adapter and the executor above.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Each getter calls create again and returns a new proxy object, so two calls do not give the
     * same instance.
     */
    public static WeiDuApi getWeiDuApi() {
        return API.create(WeiDuApi.class);
    }

    public static WalletApi getWalletApi() {
        return API.create(WalletApi.class);
    }

    public static BindManageApi getBindManageApi() {
        return API.create(BindManageApi.class);
    }

    public static CalendarApi getCalendarApi() {
        return API.create(CalendarApi.class);
    }

    public static ChildrenApi getChildrenAccountApi() {
        return API.create(ChildrenApi.class);
    }

    public static AccountAuthorizeApi getAuthorizeApi() {
        return API.create(AccountAuthorizeApi.class);
    }

    public static ShopApi getStoreApi() {
        return API.create(ShopApi.class);
    }

    public static QRApi getQRApi() {
        return API.create(QRApi.class);
    }

    public static EnergyApi getEnergyApi() {
        return API.create(EnergyApi.class);
    }

    public static BluetoothAttachToycenterApi getBluetoothAttachToycenterApi() {
        return TOY_CENTER.create(BluetoothAttachToycenterApi.class);
    }

    public static PaibandDeviceApi getPaibandDeviceApi() {
        return TOY_CENTER.create(PaibandDeviceApi.class);
    }
}
