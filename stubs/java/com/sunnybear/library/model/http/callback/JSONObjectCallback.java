// Stand-in for com.sunnybear.library (not served by any registry): a callback taking the whole JSON body.
package com.sunnybear.library.model.http.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** onSuccess gets the whole body, whatever its error_code; onFailure means no 2xx reply. */
public abstract class JSONObjectCallback extends RequestCallback {

    public abstract void onSuccess(String url, JSONObject result);

    public abstract void onCacheSuccess(String url, JSONObject result);

    public abstract void onFailure(String url, int statusCode, String msg);

    @Override
    protected void handleBody(String url, String body) {
        onSuccess(url, JSON.parseObject(body));
    }

    @Override
    protected void handleError(String url, int statusCode, String msg) {
        onFailure(url, statusCode, msg);
    }
}
