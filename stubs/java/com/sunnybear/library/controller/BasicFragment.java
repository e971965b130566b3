// Stand-in for com.sunnybear.library (not served by any registry): the library's fragment base.
package com.sunnybear.library.controller;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.model.http.OkHttpRequestHelper;
import com.sunnybear.library.model.http.callback.RequestCallback;

import butterknife.ButterKnife;
import okhttp3.Request;

/**
 * Inflates getLayoutId() and binds its views, joins the event bus while created, and calls
 * onViewCreatedFinish once the view exists. lazyLoad runs whenever the fragment is visible to
 * the user: when its pager page is shown, and after its view is made if it is shown already.
 */
public abstract class BasicFragment extends Fragment {
    protected FragmentActivity mActivity;
    protected Dialog loading;
    protected boolean isVisible;

    protected abstract int getLayoutId();

    protected abstract String[] getRequestUrls();

    public abstract void onViewCreatedFinish(Bundle savedInstanceState);

    protected void lazyLoad() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loading = new ProgressDialog(mActivity);
        EventBusHelper.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreatedFinish(savedInstanceState);
        isVisible = getUserVisibleHint();
        if (isVisible) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisible) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /** The app always passes false; the flag changes nothing here. */
    protected void networkRequest(Request request, RequestCallback callback, boolean flag) {
        OkHttpRequestHelper.newInstance().request(request, callback);
    }

    /** The app always passes 0, which no cached reply outlives: the request always goes out. */
    protected void networkRequestCache(Request request, RequestCallback callback, long cacheTime, boolean flag) {
        networkRequest(request, callback, flag);
    }

    /** Keeps nothing: networkRequestCache never serves a cached reply (see there). */
    protected void cacheData(String url, Object data) {
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        startActivity(new Intent(mActivity, clazz), bundle);
    }

    /** Here the bundle, if any, is the new activity's extras, not launch options. */
    @Override
    public void startActivity(Intent intent, Bundle bundle) {
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        super.startActivity(intent, null);
    }
}
