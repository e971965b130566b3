/*
 * Keeps the child id, type and create-child flag from the launch Bundle, and sends the first two
 * as parameters when fetching the goods list. Call initData before getGoodsData, or the request is
 * built with null values. The HTTP outcome maps onto BaseCallback calls: refreshData,
 * showEmptyView, or the error view plus a toast, followed by complete.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.model.interactor.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsListBean;
import com.dratavia.wd.pt_companion.goodsmanagement.model.interactor.GoodsActivationInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 商品激活相关
 */
public class GoodsActivationInteractorImpl extends BaseInteractorImpl implements GoodsActivationInteractor {
    private String mChildid;
    private String mType;
    /**
     * Stays false when no Bundle is given or the key is absent, because Bundle.getBoolean defaults
     * to false.
     */
    private boolean mTag = false;

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            mChildid = bundle.getString("cid");
            mType = bundle.getString("type");
            mTag = bundle.getBoolean("type_create_child");
        }
    }

    @Override
    public String initView() {
        // Despite its name, this only returns the stored type value.
        return mType;
    }

    @Override
    public String getChildid() {
        return mChildid;
    }

    @Override
    public boolean getTag() {
        return mTag;
    }

    @Override
    public void getGoodsData(final BaseCallback<List<GoodsListBean>> callback) {
        HashMap<String, String> mParams = ParamsBuilder.start()
                .put("cid", mChildid)
                .put("type", mType)
                .build();

        Call<RetrofitBean<List<GoodsListBean>>> call = RetrofitManager.getWeiDuApi().getGoodsList(mParams);
        HttpHelper.getInstance().newCall(call, new ApiCallback<List<GoodsListBean>>() {
            @Override
            public void onSuccess(boolean isEndCallback, List<GoodsListBean> data) {
                callback.refreshData(data);
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int code, String message) {
                callback.showErrorView();
                callback.showErrorToast(message);
            }

            // complete is forwarded whatever isError says, so the caller can end its loading state
            // in one place.
            @Override
            public void onCompleted(boolean isError, String message) {
                callback.complete();
            }
        });
    }
}
