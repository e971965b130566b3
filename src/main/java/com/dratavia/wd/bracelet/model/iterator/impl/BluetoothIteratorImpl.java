/*
 * Sends the band-binding requests through HttpHelper and turns each response into a single
 * listener call. Rx-based calls get a Subscriber whose onError forwards the throwable's message
 * and whose onNext checks a status field (http_code or error_code) before calling onSuccessful or
 * onFailure. requestChildrenList instead uses a signed parameter map with an ApiCallback. The
 * class keeps no state, so calls are independent of each other and of their order.
 */
package com.dratavia.wd.bracelet.model.iterator.impl;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.bracelet.model.bean.AuthorizeResultBean;
import com.dratavia.wd.bracelet.model.bean.Child2DeviceRelationCallbackBean;
import com.dratavia.wd.bracelet.model.bean.ChildVarifyBean;
import com.dratavia.wd.bracelet.model.bean.ServiceRelationBean;
import com.dratavia.wd.bracelet.model.iterator.BluetoothIterator;
import com.dratavia.wd.paibot.manage.model.bean.BindChild;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.RetrofitAwfulList;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.sunnybear.library.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BluetoothIteratorImpl implements BluetoothIterator {
    public BluetoothIteratorImpl() {
    }

    @Override
    public void checkChildBindDevice(String cid, String sign, final DataRequestResultListener<String> listener) {
        // cid must be a decimal integer string; null or non-numeric input makes Integer.parseInt
        // throw NumberFormatException before any request is sent, and the listener is not called.
        int resultCid = Integer.parseInt(cid);

        HttpHelper.getInstance().getRxResult(RetrofitManager
                        .getBluetoothAttachToycenterApi()
                        .checkChildAttachDevice(resultCid, sign), new Subscriber<Child2DeviceRelationCallbackBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Transport and parsing errors reach the listener only as the throwable's message,
                // which can be null.
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onNext(Child2DeviceRelationCallbackBean childVarify) {
                // A delivered response is still checked: any http_code other than 200 becomes a
                // failure with a fixed message, dropping the server's text. On 200, the data's
                // bind value is passed on as the result string.
                if (childVarify.getHttp_code()!=200){
                    listener.onFailure("网络请求失败");
                }else{
                    listener.onSuccessful(childVarify.getData().getBind());
                }
            }
        }, Schedulers.immediate());

    }

    @Override
    public void authorizeDevice(String appid, String parent_uid, String device_sn, String is_create_child, String nick_name, String account_name,
                                String gender, String bithday, String relation_ship, String passwd_once, String passwd_twice, String child_appid, String token,
                                String child_uid, final DataRequestResultListener<AuthorizeResultBean> listener) {
        // The request is sent only when is_create_child is exactly "false"; for any other value no
        // request is made and the listener is never called. A null is_create_child throws
        // NullPointerException.
        if(is_create_child.equals("false")){
            // The API call receives appid, parent_uid, device_sn, is_create_child, token,
            // child_uid and relation_ship, in that order.
            HttpHelper.getInstance().getRxResult(RetrofitManager.getAuthorizeApi()
                    .authorizeBluetoothCreateAccount(
                            appid,
                            parent_uid,
                            device_sn,
                            is_create_child,

                            token,
                            child_uid,
                            relation_ship
                            ),
                    new Subscriber<AuthorizeResultBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            listener.onFailure(e.getMessage());
                        }

                        @Override
                        public void onNext(AuthorizeResultBean authorizeResult) {
                            // Success is judged by error_code == 0 rather than an HTTP code, and
                            // the whole bean is forwarded so the caller can read its code.
                            if (authorizeResult.getError_code() == 0){
                                listener.onSuccessful(authorizeResult);
                            }else {
                                listener.onFailure("请求失败");
                            }
                        }
                    }, null);
        }


    }

    @Override
    public void bindDevice2Child(String cid, String uid, String token, String device_id, final DataRequestResultListener<Integer> listener) {
        // Both cid and uid must parse as int; a non-numeric value throws NumberFormatException
        // before the request is built.
        int intCid = Integer.parseInt(cid);
        int intUid = Integer.parseInt(uid);

        HttpHelper.getInstance().getRxResult(RetrofitManager
                        .getBluetoothAttachToycenterApi()
                        .bindChild2Device(intCid, intUid, token, device_id), new Subscriber<ChildVarifyBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onNext(ChildVarifyBean childVarify) {
                // Non-200 responses fail with a fixed message; on 200 the data's bind value
                // becomes the Integer result.
                if (childVarify.getHttp_code()!= 200){
                    listener.onFailure("绑定失败");
                }else{
                    listener.onSuccessful(childVarify.getData().getBind());
                }
            }
        }, null);

    }

    @Override
    public void requestChildrenList(String parent_uid, final DataRequestResultListener<List<BindChild>> listener) {
        // The signature is generated from these three entries before sign is put into the map, so
        // sign is not part of its own signed input.
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("parent_uid", parent_uid);

        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);
        Call<RetrofitAwfulList<List<BindChild>>> call = RetrofitManager.getBindManageApi().bindList(mParams);
        HttpHelper.getInstance().newCallForAwfulList(call, new ApiCallback<List<BindChild>>() {
            @Override
            public void onSuccess(boolean intermediate, List<BindChild> response) {
                listener.onSuccessful(response);
            }

            @Override
            public void onSuccessEmpty() {
                // An empty server result becomes an empty list, so the caller gets a list instead
                // of a missing result.
                listener.onSuccessful(new ArrayList<BindChild>());
            }

            @Override
            public void onFailed(int code, String msg) {
                // Only the message text is forwarded; the numeric failure code is dropped.
                listener.onFailure(msg);
            }

            @Override
            public void onCompleted(boolean success, String msg) {

            }
        });
    }

    @Override
    public void createServiceRelation(String token, String uid, String service_id, String deviceid, String appid, String code, final DataRequestResultListener<ServiceRelationBean> listener) {
        // This is the only request in this class that passes AndroidSchedulers.mainThread() to
        // getRxResult; the others pass Schedulers.immediate() or null.
        HttpHelper.getInstance().getRxResult(RetrofitManager
                .getWeiDuApi()
                .createServiceRelation(token, uid, service_id, deviceid, appid, code), new Subscriber<ServiceRelationBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onNext(ServiceRelationBean relationCallbackBean) {
                // Failure here forwards the server's own msg, unlike checkChildBindDevice,
                // authorizeDevice and bindDevice2Child, which substitute fixed text.
                if (relationCallbackBean.getHttp_code() != 200
                        && relationCallbackBean.getHttp_code() != 631) {//631也按成功处理
                    listener.onFailure(relationCallbackBean.getMsg());
                } else {
                    listener.onSuccessful(relationCallbackBean);
                }
            }
        },AndroidSchedulers.mainThread());
    }

    /**
     * This class stores no subscriptions, so these lifecycle hooks have nothing to cancel.
     */
    @Override
    public void unSubscribe() {

    }

    @Override
    public void onDestroy() {

    }
}
