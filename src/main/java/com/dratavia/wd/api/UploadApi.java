package com.dratavia.wd.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.base.PTWDRequestHelper;
import com.dratavia.wd.retrofit.api.BaseApi;
import com.sunnybear.library.model.http.callback.UploadCallback;
import com.sunnybear.library.util.Logger;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Files kept on the server (e.g. avatars, then shown from BaseApi.PT_CLOUD_FILE + hash).
 */
public class UploadApi {
    private static final String TAG = UploadApi.class.getSimpleName();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Whether the server has a file of that SHA-1. Reply: {"error_code": 0, "hash": "..." or ""}. */
    public static Request checkSha1(String sha1) {
        return PTWDRequestHelper.start()
                .addParam("sha1", sha1)
                .build(PTWDRequestHelper.POST, BaseApi.BASE_URL + "file/check");
    }

    /**
     * Uploads a file with a token from UserApi.getUploadToken, blocking; not on the main thread.
     * The reply {"error_code": 0, "ext": "...", "filename": "...", "hash": "..."} goes to onSuccess.
     */
    public static void uploadFile(String uploadToken, String sha1, File file, UploadCallback callback) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", uploadToken)
                .addFormDataPart("sha1", sha1)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(BaseApi.BASE_URL + "file/upload").post(body).build();
        JSONObject result = null;
        try (Response response = CLIENT.newCall(request).execute()) {
            if (response.isSuccessful()) {
                result = JSON.parseObject(response.body().string());
            }
        } catch (IOException | JSONException e) {
            Logger.e(TAG, e);
        }
        if (result != null && result.getIntValue("error_code") == 0) {
            callback.onSuccess(result);
        } else {
            callback.onFail();
        }
    }
}
