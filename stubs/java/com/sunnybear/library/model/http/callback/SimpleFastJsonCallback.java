// Stand-in for com.sunnybear.library (not served by any registry): a callback parsing the {error_code, msg, data} reply.
package com.sunnybear.library.model.http.callback;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.sunnybear.library.BasicApplication;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * error_code 0 hands {@code data} to onSuccess as T: the raw JSON text when the class given is
 * String, a list of that class when data is an array (of plain values when it is a Collection),
 * otherwise an object of that class. Any other error_code, or no 2xx reply, goes to onFailure
 * with the message. onFinish follows both and dismisses the loading dialog, if one was given.
 */
public abstract class SimpleFastJsonCallback<T> extends RequestCallback {
    private final Class<?> resultClass;
    private final Dialog loadingDialog;

    public SimpleFastJsonCallback(Class<?> resultClass, Dialog loadingDialog) {
        this.resultClass = resultClass;
        this.loadingDialog = loadingDialog;
    }

    public abstract void onSuccess(String url, T result);

    public void onFailure(String url, int statusCode, String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showToastShort(BasicApplication.getAppContext(), msg);
        }
    }

    public void onFinish(String url, boolean isSuccess, String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void handleBody(String url, String body) {
        JSONObject reply = JSON.parseObject(body);
        int errorCode = reply.getIntValue("error_code");
        String msg = reply.getString("msg") == null ? "" : reply.getString("msg");
        if (errorCode != 0) {
            handleError(url, errorCode, msg);
            return;
        }
        onSuccess(url, parse(reply.get("data")));
        onFinish(url, true, msg);
    }

    @Override
    protected void handleError(String url, int statusCode, String msg) {
        onFailure(url, statusCode, msg);
        onFinish(url, false, msg);
    }

    @SuppressWarnings("unchecked")
    private T parse(Object data) {
        if (data == null || resultClass == String.class) {
            return (T) (data == null || data instanceof String ? data : JSON.toJSONString(data));
        }
        if (data instanceof JSONArray) {
            return (T) (Collection.class.isAssignableFrom(resultClass)
                    ? new ArrayList<>((JSONArray) data) : ((JSONArray) data).toJavaList(resultClass));
        }
        return (T) TypeUtils.castToJavaBean(data, resultClass);
    }
}
