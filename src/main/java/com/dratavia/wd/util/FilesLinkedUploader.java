package com.dratavia.wd.util;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.api.UploadApi;
import com.dratavia.wd.api.UserApi;
import com.sunnybear.library.model.http.OkHttpRequestHelper;
import com.sunnybear.library.model.http.callback.JSONObjectCallback;
import com.sunnybear.library.model.http.callback.RequestCallback;
import com.sunnybear.library.model.http.callback.SimpleFastJsonCallback;
import com.sunnybear.library.model.http.callback.UploadCallback;
import com.sunnybear.library.util.FileUtils;
import com.sunnybear.library.util.NetworkLogUtil;
import com.sunnybear.library.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Uploads files one at a time from a queue. The file, sha1 and uploadToken fields hold the current
 * file's state, so one instance runs only one chain at a time. Create a new instance per batch,
 * because uploadedFiles is never cleared.
 */
public class FilesLinkedUploader {

    private File file;

    private String sha1;

    private String uploadToken;

    private LinkedList<File> files = new LinkedList<>();

    private FileLoaderCallback callback;

    private ArrayList<String> uploadedFiles;

    /**
     * The no-argument Handler binds to the creating thread's Looper, so the instance must be built
     * on a Looper thread such as the main thread. Each stored name is appended here, then the next
     * file is started. Names therefore stay in queue order.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String fileName = (String) msg.obj;
            if (uploadedFiles == null) uploadedFiles = new ArrayList<>();
            uploadedFiles.add(fileName);
            if (files.isEmpty()) {
                // onUploadSuccess fires only once the queue is empty after the last success.
                callback.onUploadSuccess(uploadedFiles);
            } else {
                checkSha1();
            }
        }
    };

    public static FilesLinkedUploader newInstance() {
        return new FilesLinkedUploader();
    }

    private FilesLinkedUploader() {

    }

    /**
     * An empty collection makes the first poll return null, so onUploadFailed(null) is called at
     * once.
     */
    public void upload(Collection<File> files, FileLoaderCallback callback) {
        this.files.addAll(files);
        this.callback = callback;
        checkSha1();
    }

    private void checkSha1() {
        file = files.poll();
        // A missing file stops the chain. The files still queued are not attempted.
        if (file == null || !file.exists()) {
            callback.onUploadFailed(file);
            return;
        }
        sha1 = FileUtils.getSHA1ByFile(file);
        networkRequest(UploadApi.checkSha1(sha1), new JSONObjectCallback() {
            @Override
            public void onSuccess(String url, JSONObject result) {
                try {
                    String hash = result.getString("hash");
                    // An empty hash means the server does not yet hold this content, so a token is
                    // fetched and the bytes are sent. Otherwise the existing hash plus extension
                    // is reused without uploading.
                    if (StringUtils.isEmpty(hash)) {
                        getUploadToken();
                    } else {
                        String ext = result.getString("ext");
                        Message message = Message.obtain();
                        // The stored name is hash.ext. For example, an "ab12" hash with a "jpg"
                        // extension gives "ab12.jpg".
                        message.obj = hash + "." + ext;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onUploadFailed(file);
                }
            }

            @Override
            public void onCacheSuccess(String url, JSONObject result) {

            }

            @Override
            public void onFailure(String url, int statusCode, String msg) {
                callback.onUploadFailed(file);
            }

        });
    }

    private void getUploadToken() {
        networkRequest(UserApi.getUploadToken(), new SimpleFastJsonCallback<String>(String.class, null) {
            @Override
            public void onSuccess(String url, String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                uploadToken = jsonObject.getString("uploadToken");
                uploadFile();
            }

            @Override
            public void onFailure(String url, int statusCode, String msg) {
                super.onFailure(url, statusCode, msg);
                callback.onUploadFailed(file);
            }
        });
    }

    /**
     * The upload runs on a new thread. Success is posted back through the handler, but onFail
     * calls onUploadFailed on that worker thread.
     */
    private void uploadFile() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                UploadApi.uploadFile(uploadToken, sha1, file, new UploadCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        String ext = result.getString("ext");
                        String hash = result.getString("hash");
                        Message message = Message.obtain();
                        message.obj = hash + "." + ext;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFail() {
                        callback.onUploadFailed(file);
                    }
                });
            }
        }).start();
    }

    private void networkRequest(Request request, RequestCallback requestCallback) {
        LinkedList<Interceptor> list = new LinkedList<>();
        NetworkLogUtil.addLog(request);
        if (request == null) throw new NullPointerException("request为空");
        OkHttpRequestHelper helper = OkHttpRequestHelper.newInstance();
        if (list != null && list.size() > 0) {
            helper.addInterceptors(list);
        }
        helper.request(request, requestCallback);
    }

    public interface FileLoaderCallback {
        void onUploadSuccess(ArrayList<String> paths);

        void onUploadFailed(File file);
    }
}
