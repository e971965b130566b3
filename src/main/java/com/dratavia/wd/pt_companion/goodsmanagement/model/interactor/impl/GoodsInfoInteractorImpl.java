/*
 * Backs the goods detail screen by mixing REST requests with bracelet control routed through
 * PaibandDataHandler. getGoodsInfoData queries by goods_id when one was passed and falls back to
 * goods_appid. removeBindingData sends the child id to the unbinding endpoint through an Rx
 * Subscriber. The firmware-update and FAQ requests check the http_code inside the returned bean.
 * initData must run first so the ids and name are set.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.model.interactor.impl;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.bracelet.model.bean.FirmwareUpdateBean;
import com.dratavia.wd.bracelet.model.bean.PaibandInstructionsBean;
import com.dratavia.wd.bracelet.util.PaibandDataHandler;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsFuncInfoBean;
import com.dratavia.wd.pt_companion.goodsmanagement.model.interactor.GoodsInfoInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpCode;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.sunnybear.library.util.StringUtils;

import java.util.HashMap;

import retrofit2.Call;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * 商品相关
 */
public class GoodsInfoInteractorImpl extends BaseInteractorImpl implements GoodsInfoInteractor {
    /**
     * All of these stay null until initData receives a non-null Bundle.
     */
    private String mChild_id, mGoods_id, mGoods_appid;
    private String mGoods_name;

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            mChild_id = bundle.getString("cid");
            mGoods_id = bundle.getString("goods_id");
            mGoods_appid = bundle.getString("goods_appid");
            mGoods_name = bundle.getString("bundle_goods_name");
        }
    }

    @Override
    public String getChildid() {
        return mChild_id;
    }

    @Override
    public String getTitle() {
        return mGoods_name;
    }

    @Override
    public String getGoodsAppid() {
        return mGoods_appid;
    }

    @Override
    public void getElectricityAndVersion() {
        // Only fires the request for voltage and firmware version. Nothing is returned to the
        // caller here.
        PaibandDataHandler.requestPaibandVoltageAndFirmwareVersion();
    }

    @Override
    public void startPaibandSearchAndSync() {
        // Starts a search followed by a sync only when the status is 0. Any other status does
        // nothing and gives no feedback.
        int status = PaibandDataHandler.getPaibandStatus();
        if (status == 0) {
            PaibandDataHandler.searchAndSyncPaiband();
        }
    }

    @Override
    public void startPaibandSync() {
        int status = PaibandDataHandler.getPaibandStatus();
        // Syncs only when the status is 2. Other states are ignored silently.
        if (status == 2) {
            PaibandDataHandler.syncPaiband();
        }
    }

    /**
     * 获取商品功能信息
     */
    @Override
    public void getGoodsInfoData(final BaseCallback<GoodsFuncInfoBean> callback) {
        HashMap<String, String> paramsByGoodsId = ParamsBuilder.start()
                .put("cid", mChild_id)
                .put("goods_id", mGoods_id)
                .build();

        HashMap<String, String> paramsByAppid = ParamsBuilder.start()
                .put("cid", mChild_id)
                .put("goods_appid", mGoods_appid)
                .build();

        // Both maps are built but only one is sent. An empty goods_id selects the appid map, so a
        // null goods_id with a set goods_appid sends just cid and goods_appid.
        HashMap<String, String> map = StringUtils.isEmpty(mGoods_id) ? paramsByAppid : paramsByGoodsId;

        Call<RetrofitBean<GoodsFuncInfoBean>> call = RetrofitManager.getWeiDuApi().getGoodsInfo(map);
        HttpHelper.getInstance().newCall(call, new ApiCallback<GoodsFuncInfoBean>() {
            @Override
            public void onSuccess(boolean isEndCallback, GoodsFuncInfoBean data) {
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

            @Override
            public void onCompleted(boolean isError, String message) {
                callback.complete();
            }
        });
    }

    @Override
    public void removeBindingData(final DataRequestResultListener<JSONObject> listener) {
        HashMap<String, String> mParams = ParamsBuilder.start()
                .put("cid", mChild_id)
                .build();

        HttpHelper.getInstance().getRxResult(RetrofitManager.getBluetoothAttachToycenterApi().paibandUnbundling(mParams), new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Transport errors pass on the exception's message, which Throwable allows to be
                // null.
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onNext(JSONObject bean) {
                Integer http_code = bean.getInteger("http_code");
                // On success the listener gets onSuccessEmpty first and then onSuccess with the
                // raw JSON, so implementations must handle both calls in turn.
                if (http_code == HttpCode.HTTP_SUCCESS_CODE) {
                    listener.onSuccessEmpty();
                    listener.onSuccess(bean);
                } else {
                    // Any other http_code reports a fixed message instead of the server's.
                    listener.onFailure("网络请求失败");
                }
            }
        }, null);
    }

    @Override
    public void getUpdateData(int type, int model, int version, final DataRequestResultListener<FirmwareUpdateBean> listener) {
        PaibandDataHandler.requestOtaUpdateInfo(type, model, version, new Action1<FirmwareUpdateBean>() {
            @Override
            public void call(FirmwareUpdateBean firmwareUpdateBean) {
                // A success code with data goes to onSuccess, and a success code without data goes
                // to onSuccessEmpty. Any other code reports the fixed failure message. The bean is
                // dereferenced directly, so it must not be null.
                if (firmwareUpdateBean.getHttp_code() == HttpCode.HTTP_SUCCESS_CODE) {
                    if (firmwareUpdateBean.getData() != null) {
                        listener.onSuccess(firmwareUpdateBean);
                    } else {
                        listener.onSuccessEmpty();
                    }
                } else {
                    listener.onFailure("请求失败");
                }
            }
        });
    }

    @Override
    public void getFAQData(int id, final DataRequestResultListener<PaibandInstructionsBean> listener) {
        PaibandDataHandler.requestFAQInfo(id, new Action1<PaibandInstructionsBean>() {
            @Override
            public void call(PaibandInstructionsBean bean) {

                // Uses the same three-way split as the firmware request: success with data,
                // success without data, or failure.
                if (bean.getHttp_code() == HttpCode.HTTP_SUCCESS_CODE) {
                    if (bean.getData() != null) {
                        listener.onSuccess(bean);
                    } else {
                        listener.onSuccessEmpty();
                    }
                } else {
                    listener.onFailure("请求失败");
                }
            }
        });
    }
}
