/*
 * Keeps one UserInfo in memory, writes it back through AccountHelper after each accepted change
 * and redraws the screen from it. Text edits are a round trip: edit() starts an editor with a
 * request code, and onActivityResult copies the returned value in. The avatar runs as a chain:
 * onActivityResult writes the bitmap to avatarFile and shows loading, and checkSha1 hashes that
 * file. If the server already has the file, saveAvatar runs at once; otherwise uploadAvatar
 * fetches a token and uploads on a worker thread, then calls saveAvatar on the main thread.
 * Loading is dismissed at each failure callback and when saveAvatar's call completes.
 */
package com.dratavia.wd.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.api.UploadApi;
import com.dratavia.wd.api.UserApi;
import com.dratavia.wd.base.PTWDActivity;
import com.dratavia.wd.base.SelectPopupWindow;
import com.dratavia.wd.model.UserInfo;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.dratavia.wd.user.ui.activity.NickNameActivity;
import com.dratavia.wd.user.ui.activity.PersonalProfileActivity;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.model.http.callback.JSONObjectCallback;
import com.sunnybear.library.model.http.callback.SimpleFastJsonCallback;
import com.sunnybear.library.model.http.callback.UploadCallback;
import com.sunnybear.library.util.FileUtils;
import com.sunnybear.library.util.ImageUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.image.ImageDraweeView;

import java.io.File;
import java.util.List;

/**
 * 完善用户信息: the signed-in user's avatar, nick name and profile (as the me tab last loaded them).
 * Nick name and profile are edited in NickNameActivity and PersonalProfileActivity; a new avatar
 * (camera or album) is uploaded (sha1 check, upload token, upload) and saved with user/edit. Each
 * change posts "edit_user_info", so the me tab loads the user again.
 */
public class CompleteActivity extends PTWDActivity<GlobalApplication> {
    /**
     * Request codes that tell onActivityResult which of the four screens is answering, so they
     * must differ from each other.
     */
    private static final int NICK_NAME_REQCODE = 1;
    private static final int PROFILE_REQCODE = 2;
    private static final int CAMERA_REQCODE = 3;
    private static final int ALBUM_REQCODE = 4;

    private ImageDraweeView iv_user_icon;
    private TextView tv_nick_name;
    private TextView tv_profile;
    /**
     * The user shown and edited here; each accepted change is applied to this object before
     * saved() stores it.
     */
    private UserInfo userInfo;
    /** The new avatar, scaled down, as it is hashed and uploaded. */
    private File avatarFile;
    /**
     * Hash of avatarFile from the latest checkSha1, kept so that uploadAvatar can send it with the
     * file.
     */
    private String sha1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete;
    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }

    @Override
    protected void onViewCreatedFinish(Bundle savedInstanceState) {
        addNavigation();
        iv_user_icon = (ImageDraweeView) findViewById(R.id.iv_user_icon);
        tv_nick_name = (TextView) findViewById(R.id.tv_nick_name);
        tv_profile = (TextView) findViewById(R.id.tv_profile);
        // One fixed cache file, so each new avatar overwrites the previous one.
        avatarFile = new File(getCacheDir(), "avatar.jpg");
        userInfo = AccountHelper.getCurrentUserInfo();
        showUserInfo();
        SelectPopupWindow avatarPopup = new SelectPopupWindow(mContext) {
            @Override
            public void onFirstClick(View v) {
                // the camera's own small picture comes back in the result
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQCODE);
            }

            @Override
            public void onSecondClick(View v) {
                // Picking from the image store returns a content URI in data.getData(), which
                // onActivityResult turns into a file path.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), ALBUM_REQCODE);
            }
        };
        findViewById(R.id.rl_avatar).setOnClickListener(avatarPopup::show);
        // userInfo is read at click time, so the editor gets the value left by any earlier edit.
        findViewById(R.id.rl_nick_name).setOnClickListener(v -> edit(NickNameActivity.class, "nick_name", userInfo.getNick_name(), NICK_NAME_REQCODE));
        findViewById(R.id.rl_profile).setOnClickListener(v -> edit(PersonalProfileActivity.class, "user_info", userInfo.getProfile(), PROFILE_REQCODE));
    }

    private void showUserInfo() {
        // An empty head_img shows the bundled default; otherwise the picture is requested at its
        // 120x120 size URL.
        if (StringUtils.isEmpty(userInfo.getHead_img())) {
            iv_user_icon.setDefaultImage(R.drawable.img_head_default_parent);
        } else {
            iv_user_icon.setImageURL(ImageUtils.getImageSizeUrl(userInfo.getHead_img(), ImageUtils.ImageSizeURL.SIZE_120x120));
        }
        tv_nick_name.setText(userInfo.getNick_name());
        tv_profile.setText(userInfo.getProfile());
    }

    /** The editor reads the value from a Bundle kept under the same key in the extras. */
    private void edit(Class<?> editor, String key, String value, int requestCode) {
        Bundle values = new Bundle();
        // A null value is sent as an empty string.
        values.putString(key, value == null ? "" : value);
        startActivityForResult(new Intent(this, editor).putExtra(key, values), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editors answer with result code 1, not RESULT_OK, while the camera and album use
        // RESULT_OK. Any other code leaves userInfo unchanged.
        if (requestCode == NICK_NAME_REQCODE && resultCode == 1) {
            userInfo.setNick_name(data.getStringExtra("nick_name"));
            saved();
        } else if (requestCode == PROFILE_REQCODE && resultCode == 1) {
            userInfo.setProfile(data.getStringExtra("user_info"));
            saved();
        } else if ((requestCode == CAMERA_REQCODE || requestCode == ALBUM_REQCODE) && resultCode == RESULT_OK) {
            // The camera branch takes the bitmap from the "data" extra. The album branch resolves
            // the URI to a file path and decodes it through getSmallBitmap with 320 by 320.
            Bitmap bitmap = requestCode == CAMERA_REQCODE ? (Bitmap) data.getExtras().get("data")
                    : ImageUtils.getSmallBitmap(ImageUtils.getImageAbsolutePath(this, data.getData()), 320, 320);
            // The new picture is shown at once, before the upload starts or finishes.
            iv_user_icon.setDefaultImage(bitmap);
            // Must come before checkSha1, because both the hash and the upload read this file.
            ImageUtils.bitmapOutSdCard(bitmap, avatarFile.getPath());
            // Stays up across the whole chain until a failure callback or saveAvatar's completion
            // dismisses it.
            loading.show();
            checkSha1();
        }
    }

    private void saved() {
        // Stores first, then redraws, then notifies, so anything reacting to "edit_user_info"
        // finds the new values already stored.
        AccountHelper.setUserInfo(userInfo);
        showUserInfo();
        EventBusHelper.post("edit_user_info", "edit_user_info");
    }

    /** A file the server already has is not sent again. */
    private void checkSha1() {
        sha1 = FileUtils.getSHA1ByFile(avatarFile);
        networkRequest(UploadApi.checkSha1(sha1), new JSONObjectCallback() {
            @Override
            public void onSuccess(String url, JSONObject result) {
                // An empty hash means the server lacks the file, so it is uploaded. Otherwise the
                // returned hash is saved directly with extension "jpg", and no upload happens.
                if (StringUtils.isEmpty(result.getString("hash"))) {
                    uploadAvatar();
                } else {
                    saveAvatar("jpg", result.getString("hash"));
                }
            }

            @Override
            public void onCacheSuccess(String url, JSONObject result) {
            }

            @Override
            public void onFailure(String url, int statusCode, String msg) {
                loading.dismiss();
            }
        });
    }

    private void uploadAvatar() {
        // No dialog is handed to this callback, so loading is dismissed here on failure. On
        // success the dialog stays up until saveAvatar completes.
        networkRequest(UserApi.getUploadToken(), new SimpleFastJsonCallback<String>(String.class, null) {
            @Override
            public void onFailure(String url, int statusCode, String msg) {
                super.onFailure(url, statusCode, msg);
                loading.dismiss();
            }

            @Override
            public void onSuccess(String url, String result) {
                // The token is read from the raw JSON text of the reply.
                String uploadToken = JSON.parseObject(result).getString("uploadToken");
                // The upload runs on its own thread. Both outcomes are posted back with
                // runOnUiThread, because they touch the dialog and the views.
                new Thread(() -> UploadApi.uploadFile(uploadToken, sha1, avatarFile, new UploadCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        runOnUiThread(() -> saveAvatar(result.getString("ext"), result.getString("hash")));
                    }

                    @Override
                    public void onFail() {
                        runOnUiThread(() -> loading.dismiss());
                    }
                })).start();
            }
        });
    }

    /** The reply holds the user with the new head_img. */
    private void saveAvatar(String ext, String hash) {
        // Sends the stored file's ext and hash; the first user in the reply supplies the new
        // head_img.
        HttpHelper.getInstance().newCall(RetrofitManager.getWeiDuApi().getUserInfo(ParamsBuilder.start().put("ext", ext).put("hash", hash).build()),
                new ApiCallback<List<UserInfo>>() {
                    @Override
                    public void onSuccess(boolean isFromCache, List<UserInfo> response) {
                        // Only head_img is copied, so the other fields keep their local values.
                        userInfo.setHead_img(response.get(0).getHead_img());
                        saved();
                    }

                    @Override
                    public void onSuccessEmpty() {
                    }

                    @Override
                    public void onFailed(int errorCode, String errorText) {
                        // Shows the server's error text. userInfo keeps its old head_img, while
                        // the view still shows the picture set in onActivityResult.
                        ToastUtils.showToastShort(mContext, errorText);
                    }

                    @Override
                    public void onCompleted(boolean isFromCache, String tag) {
                        loading.dismiss();
                    }
                });
    }
}
