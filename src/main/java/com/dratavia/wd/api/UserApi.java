package com.dratavia.wd.api;

import com.dratavia.wd.base.PTWDRequestHelper;
import com.dratavia.wd.retrofit.api.BaseApi;

import okhttp3.Request;

/**
 * The signed-in user's requests; replies {"error_code": 0, "msg": "", "data": ...}.
 */
public class UserApi {

    /** data: UserInfo. */
    public static Request getUserInfo() {
        return PTWDRequestHelper.start().build(PTWDRequestHelper.POST, BaseApi.BASE_URL + "user/info");
    }

    /** data: {"uploadToken": "..."}, for UploadApi.uploadFile. */
    public static Request getUploadToken() {
        return PTWDRequestHelper.start().build(PTWDRequestHelper.POST, BaseApi.BASE_URL + "user/upload_token");
    }
}
