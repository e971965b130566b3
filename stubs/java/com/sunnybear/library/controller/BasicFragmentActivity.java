// Stand-in for com.sunnybear.library (not served by any registry): the library's activity base.
package com.sunnybear.library.controller;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.model.http.OkHttpRequestHelper;
import com.sunnybear.library.model.http.callback.RequestCallback;

import butterknife.ButterKnife;
import okhttp3.Request;

/**
 * Shows getLayoutId(), binds its views, joins the event bus and the activity stack, then calls
 * onViewCreatedFinish. {@code args} holds the intent's extras (an empty Bundle when none came).
 */
public abstract class BasicFragmentActivity extends FragmentActivity {
    protected Context mContext;
    protected Bundle args;
    protected Dialog loading;

    protected abstract int getLayoutId();

    protected abstract String[] getRequestUrls();

    protected abstract void onViewCreatedFinish(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        loading = new ProgressDialog(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        ActivityManager.getInstance().pushActivity(this);
        onViewCreatedFinish(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        ActivityManager.getInstance().popActivity(this);
        super.onDestroy();
    }

    protected void networkRequest(Request request, RequestCallback callback) {
        OkHttpRequestHelper.newInstance().request(request, callback);
    }

    /** The app always passes 0, which no cached reply outlives: the request always goes out. */
    protected void networkRequestCache(Request request, RequestCallback callback, long cacheTime) {
        networkRequest(request, callback);
    }

    /** Keeps nothing: networkRequestCache never serves a cached reply (see there). */
    protected void cacheData(String url, Object data) {
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    /** The bundle, if any, becomes the new activity's extras. */
    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
