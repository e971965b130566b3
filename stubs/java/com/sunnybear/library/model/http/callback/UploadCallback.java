// Stand-in for com.sunnybear.library (not served by any registry): the result of a file upload.
package com.sunnybear.library.model.http.callback;

import com.alibaba.fastjson.JSONObject;

public interface UploadCallback {
    void onSuccess(JSONObject result);

    void onFail();
}
