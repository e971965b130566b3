/*
 * Fetches firmware update information using values carried in a Bundle. initData copies a title
 * and three query values into fields. getUpdateData later sends those values as the t, m and s
 * parameters and passes the response on only when its http_code is 200.
 */
package com.dratavia.wd.bracelet.model.iterator.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.bracelet.model.bean.FirmwareUpdateBean;
import com.dratavia.wd.bracelet.model.iterator.FirmwareUpdateInteractor;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.retrofit.RetrofitManager;

import java.util.HashMap;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class FirmwareUpdateInteractorImpl extends BaseInteractorImpl implements FirmwareUpdateInteractor {
    private String mFunction_name;
    private int mParam_type;
    private String mFirmware_version;
    private String mSoftware_version;

    public FirmwareUpdateInteractorImpl() {
    }

    @Override
    public void initData(Bundle bundle) {
        // A null bundle leaves the fields at their defaults: mParam_type stays 0 and the strings
        // stay null. A missing key gives the same result, since getInt defaults to 0 and getString
        // to null.
        if (bundle != null) {
            mFunction_name = bundle.getString("bundle_function_name");
            mParam_type = bundle.getInt("t");
            mFirmware_version = bundle.getString("m");
            mSoftware_version = bundle.getString("s");
        }
    }

    @Override
    public String getTitle() {
        return mFunction_name;
    }

    @Override
    public void getUpdateData(final DataRequestResultListener<FirmwareUpdateBean> listener) {
        HashMap<String, String> mParams = ParamsBuilder
                .start()
                .put("t", mParam_type)
                .put("m", mFirmware_version)
                .put("s", mSoftware_version)
                .build();

        HttpHelper.getInstance().getRxResult(RetrofitManager.getBluetoothAttachToycenterApi().getUpdateInfo(mParams), new Subscriber<FirmwareUpdateBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onNext(FirmwareUpdateBean bean) {
                // Non-200 responses become a failure with a fixed message; errors pass
                // e.getMessage(), which can be null.
                if (bean.getHttp_code() != 200) {
                    listener.onFailure("获取数据失败");
                } else {
                    listener.onSuccessful(bean);
                }
            }
        }, Schedulers.immediate());
    }

}
