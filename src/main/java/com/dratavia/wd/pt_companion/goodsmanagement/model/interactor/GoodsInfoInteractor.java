/*
 * Contract for the goods detail screen. initData stores Bundle arguments for the getters, the
 * bracelet methods trigger device actions, and the request methods report through a BaseCallback
 * or the nested DataRequestResultListener.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.model.interactor;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.bracelet.model.bean.FirmwareUpdateBean;
import com.dratavia.wd.bracelet.model.bean.PaibandInstructionsBean;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsFuncInfoBean;

/**
 * 商品相关
 */
public interface GoodsInfoInteractor extends IInteractor {
    void initData(Bundle bundle);

    String getChildid();

    String getTitle();

    String getGoodsAppid();

    void getElectricityAndVersion();

    void startPaibandSearchAndSync();

    void startPaibandSync();

    void getGoodsInfoData(BaseCallback<GoodsFuncInfoBean> callback);

    void removeBindingData(final DataRequestResultListener<JSONObject> listener);

    void getUpdateData(int type, int model, int version, final DataRequestResultListener<FirmwareUpdateBean> listener);

    void getFAQData(int id, final DataRequestResultListener<PaibandInstructionsBean> listener);

    /**
     * 内部回调
     */
    interface DataRequestResultListener<T> {
        void onSuccess(T info);

        /**
         * Called for a success reply without usable payload. An implementation may also call it
         * right before onSuccess.
         */
        void onSuccessEmpty();

        void onFailure(String msg);
    }
}
