package com.dratavia.wd.api;

import com.dratavia.wd.base.PTWDRequestHelper;
import com.dratavia.wd.retrofit.api.BaseApi;

import okhttp3.Request;

/**
 * What the app collects from its users; replies {"error_code": 0, "msg": "", "data": []}.
 */
public class CollectionApi {

    /** Feedback text and how to reach its writer (may be empty). */
    public static Request submitAdvice(String content, String contact) {
        return PTWDRequestHelper.start()
                .addParam("content", content)
                .addParam("contact", contact)
                .build(PTWDRequestHelper.POST, BaseApi.BASE_URL + "user/advice");
    }
}
