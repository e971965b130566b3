package com.dratavia.wd.base;

import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.sunnybear.library.BasicApplication;
import com.sunnybear.library.util.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Builds an okhttp request carrying the session's parameters (uid, token, appid), the caller's ones
 * and their sign: in the query for GET, as a form for POST. Null values are left out.
 */
public class PTWDRequestHelper {
    public static final int GET = 0;
    public static final int POST = 1;

    private final Map<String, String> params = new HashMap<>();

    private PTWDRequestHelper() {
        params.put("uid", AccountHelper.getCurrentUid());
        params.put("token", AccountHelper.getCurrentToken());
        params.put("appid", BasicApplication.app_id);
    }

    public static PTWDRequestHelper start() {
        return new PTWDRequestHelper();
    }

    public PTWDRequestHelper addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Request build(int method, String url) {
        params.values().removeAll(Collections.singleton(null));
        params.put("sign", StringUtils.generateSign(params, AccountApi.SECRETKEY));
        if (method == POST) {
            FormBody.Builder body = new FormBody.Builder();
            params.forEach(body::add);
            return new Request.Builder().url(url).post(body.build()).build();
        }
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        params.forEach(query::addQueryParameter);
        return new Request.Builder().url(query.build()).build();
    }
}
