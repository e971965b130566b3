/*
 * Final step of creating and binding a child profile: the screen collects a photo, nickname, sex,
 * birthday, height and weight, then asks the presenter to create the record. Picker dialogs write
 * their choice as display text into TextViews, and checkInfo later reads that text back, validates
 * it and converts it into request values. Choosing a photo scales it to 320x320, writes it to one
 * shared file and starts a chain: checkSha1, then getUploadToken and uploadFile when the server
 * lacks the file. That chain fills ext and hash, which checkInfo requires. On success the
 * presenter calls createAndBindSuccess, which broadcasts the new id and returns to IndexActivity.
 */
package com.dratavia.wd.paibot.manage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.IndexActivity;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.api.UploadApi;
import com.dratavia.wd.api.UserApi;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.base.SelectPopupWindow;
import com.dratavia.wd.paibot.manage.model.bean.CreateAndBind;
import com.dratavia.wd.paibot.manage.presenter.CreateAndBindPresenter;
import com.dratavia.wd.paibot.manage.presenter.impl.CreateAndBindPresenterImpl;
import com.dratavia.wd.paibot.manage.view.CreateAndBindView;
import com.dratavia.wd.util.ColorConstant;
import com.sunnybear.library.controller.ActivityManager;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.model.http.OkHttpRequestHelper;
import com.sunnybear.library.model.http.callback.JSONObjectCallback;
import com.sunnybear.library.model.http.callback.RequestCallback;
import com.sunnybear.library.model.http.callback.SimpleFastJsonCallback;
import com.sunnybear.library.model.http.callback.UploadCallback;
import com.sunnybear.library.util.DateUtils;
import com.sunnybear.library.util.FileUtils;
import com.sunnybear.library.util.ImageUtils;
import com.sunnybear.library.util.Logger;
import com.sunnybear.library.util.NetworkLogUtil;
import com.sunnybear.library.util.ResourcesUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.CleanableEditText;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.picker.DatePicker;
import com.sunnybear.library.view.picker.OptionPicker;
import com.sunnybear.library.view.picker.SexPicker;

import java.io.File;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 新建排排Bot3 - 完成
 */
public class CreateAndBindFinishActivity extends PTNavActivity<CreateAndBindPresenter> implements CreateAndBindView {
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.rl_bind_list_icon)
    RelativeLayout rl_bind_list_icon;
    @Bind(R.id.iv_bind_list_icon)
    ImageDraweeView iv_bind_list_icon;
    @Bind(R.id.iv_bind_list_add_icon)
    ImageDraweeView iv_bind_list_add_icon;
    @Bind(R.id.iv_bind_list_camera_icon)
    ImageDraweeView iv_bind_list_camera_icon;
    @Bind(R.id.et_nickname)
    CleanableEditText et_nickname;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_birthday)
    TextView tv_birthday;
    @Bind(R.id.tv_height)
    TextView tv_height;
    @Bind(R.id.tv_weight)
    TextView tv_weight;
    @Bind(R.id.btn_finish)
    LinearLayout btn_finish;


    /**
     * Built once in onViewCreatedFinish and reused; each picker writes its selection as text into
     * the matching TextView.
     */
    private DatePicker mDatePicker;
    private SexPicker mSexPicker;
    private OptionPicker mHeightPicker;
    private OptionPicker mWeightPicker;
    // 头像选择
    private SelectPopupWindow mSelectPopupWindow;

    /**
     * Request values filled by checkInfo; after a passing check they hold converted forms (sex
     * code, birthday in epoch seconds, numbers without units), not the displayed text.
     */
    private String mWeight;
    private String mHeight;
    private String mAccount;
    private String mPassword;
    private String mIdentity;
    private String mNickname;    // 昵称
    private String mBirthday;
    /**
     * One fixed photo file: the camera writes to it, and the scaled copy of any chosen image
     * overwrites it, so the upload always reads this path.
     */
    private String filePath;
    private String mSex;

    /**
     * Upload results: checkSha1 clears ext and hash and the upload chain sets them again;
     * checkInfo refuses to finish while either is empty, so a pending or failed upload blocks
     * submission.
     */
    private String ext;
    private String hash;
    private String filename;
    private String sha1;
    private String uploadToken;
    private File uploadFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paibot_create_and_bind_finish;
    }

    @Override
    protected CreateAndBindPresenter createPresenter() {
        return new CreateAndBindPresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();

        // Pickers and the photo popup must exist before any click reaches onClick.
        initSexPicker();
        initDatePicker();
        initHeightPicker();
        initWeightPicker();
        initSelectPopupWindow();

        // Set before the camera option can be chosen, since onFirstClick builds its output Uri
        // from this path.
        filePath = GlobalApplication.sdCardPath + File.separator + "head_icon.jpg";
        // checkInfo later reads mAccount, mPassword and mIdentity from these same launch extras.
        mPresenter.initData(getIntent().getExtras());
    }

    @OnClick({R.id.rl_bind_list_icon, R.id.rl_sex, R.id.rl_birthday, R.id.rl_height, R.id.rl_weight, R.id.btn_finish})
    public void onClick(View v) {
        // All six click ids wired by the binder arrive here and are told apart by view id.
        switch (v.getId()) {
            case R.id.btn_finish:
                // When the check fails, checkInfo has already shown its own toast, so nothing is
                // sent and the loading dialog stays hidden.
                if (checkInfo()) {
                    loading.show();
                    // The same password value fills two parameters of createAndBind.
                    mPresenter.createAndBind(mNickname, mAccount, mSex, mBirthday, mIdentity, mPassword, mPassword, ext, hash, mHeight, mWeight);
                }
                break;
            case R.id.rl_bind_list_icon:
                mSelectPopupWindow.show(ll_main);
                break;
            case R.id.rl_sex:
                // Preselects the current sex: "男" maps to 1 and any other non-empty text maps to
                // 2; with no text the picker keeps its own default.
                if (!StringUtils.isEmpty(tv_sex.getText().toString()))
                    mSexPicker.setDefault(tv_sex.getText().toString().equals("男") ? 1 : 2);
                mSexPicker.show();
                break;
            case R.id.rl_birthday:
                String date = tv_birthday.getText().toString();
                // Opens on the shown birthday, parsed with the same yyyy-MM-dd form the date
                // listener writes; with no text it opens on today.
                if (!StringUtils.isEmpty(date))
                    mDatePicker.setDefault(DateUtils.getStringToMills(date, "yyyy-MM-dd"));
                else
                    mDatePicker.setDefault(System.currentTimeMillis());
                mDatePicker.show();
                break;
            case R.id.rl_height:
                // Turns the shown height back into a picker index by removing "cm" and subtracting
                // 49: "100cm" gives 100 - 49 = 51, the same index used as the default below.
                if (!StringUtils.isEmpty(tv_height.getText().toString()))
                    mHeightPicker.setDefault(Integer.valueOf(tv_height.getText().toString().replace("cm", "")) - 49);
                else
                    mHeightPicker.setDefault(51);    // 默认设置为100cm
                mHeightPicker.show();
                break;
            case R.id.rl_weight:
                // Weight text becomes an index by stripping "kg" only, with no offset; with no
                // text the picker opens at index 20.
                if (!StringUtils.isEmpty(tv_weight.getText().toString()))
                    mWeightPicker.setDefault(Integer.valueOf(tv_weight.getText().toString().replace("kg", "")));
                else
                    mWeightPicker.setDefault(20);
                mWeightPicker.show();
                break;
        }
    }

    @Override
    public void createAndBindSuccess(CreateAndBind result) {
        // Hides the dialog shown when Finish was pressed, before navigating away.
        loading.dismiss();
        this.toIndex(result.getCid());
    }

    @Override
    public void createAndBindFailure(String msg) {
        loading.dismiss();
        // An empty failure message falls back to a generic network toast.
        if(!StringUtils.isEmpty(msg)) {
            ToastUtils.showToastShort(mContext, msg);
        }else {
            ToastUtils.showToastShort(mContext,"您的网络不给力，请稍后重试");
        }
    }

    /**
     * 回到首页
     */
    public void toIndex(String child_uid) {
        // Sends the new id to listeners of the child-list event, then selects item 0 through a
        // second event, before the index screen is started.
        EventBusHelper.post(child_uid, "event_children_add_child");

        EventBusHelper.post(0, "event_index_set_item"); // 切到首页

        startActivity(IndexActivity.class);
        // Finishes this screen, then passes IndexActivity.class to
        // ActivityManager.popOtherActivity.
        finish();
        ActivityManager.getInstance().popOtherActivity(IndexActivity.class);
    }

    /**
     * 检测信息是否填写完整
     */
    private boolean checkInfo() {
        // Rereads every value on each press, so values converted by an earlier passing check are
        // replaced by fresh text from the views.
        mAccount = getIntent().getExtras().getString("mAccount");
        mPassword = getIntent().getExtras().getString("mPassword");
        mIdentity = getIntent().getExtras().getString("mIdentity");
        mNickname = et_nickname.getText().toString().trim();
        mBirthday = tv_birthday.getText().toString();
        mHeight = tv_height.getText().toString();
        mWeight = tv_weight.getText().toString();
        mSex = tv_sex.getText().toString();

        // Checks run in this order and only the first failure is shown; the photo check comes
        // first, so a missing upload hides every other error.
        if (StringUtils.isEmpty(ext) || StringUtils.isEmpty(hash)) {
            ToastUtils.showToastShort(mContext,"请为孩子添加一张照片");
        }else if (StringUtils.checkHasSpaceFormat(mNickname)) {
            ToastUtils.showToastShort(mContext, "请输入1-12位中英文数字昵称");
        }else if (StringUtils.isEmpty(mSex)) {
            ToastUtils.showToastShort(mContext, "请选择性别");
        }else  if (StringUtils.isEmpty(mBirthday)) {
            ToastUtils.showToastShort(mContext, "请选择孩子生日");
        } else if (StringUtils.isEmpty(mIdentity)) {
            ToastUtils.showToastShort(mContext, "请选择您的身份");
        }  else if (StringUtils.isEmpty(mHeight)) {
            ToastUtils.showToastShort(mContext, "请选择孩子身高");
        } else if (StringUtils.isEmpty(mWeight)) {
            ToastUtils.showToastShort(mContext, "请选择孩子体重");
        } else {
            // Converts the display text to the request code: "男" becomes "1" and "女" becomes "0";
            // any other text passes through unchanged.
            if (mSex.equals("男")) {
                mSex = "1";
            } else if (mSex.equals("女")) {
                mSex = "0";
            }
            // The birthday is sent in whole seconds: 1500000000123 ms divided by 1000 gives
            // "1500000000", dropping the milliseconds.
            Date date = com.sunnybear.library.view.picker.util.DateUtils.parseDate(mBirthday, "yyyy-MM-dd");
            mBirthday = date.getTime()/1000 + "";
            // Identity text from the extras is mapped through AccountHelper.setIdentity before it
            // is sent.
            mIdentity = AccountHelper.setIdentity(mIdentity);

            // Strips the units so "120cm" becomes "120" and "25kg" becomes "25".
            mHeight= mHeight.replace("cm","");
            mWeight=mWeight.replace("kg","");
            return true;
        }
        return false;
    }

    /**
     * 性别选择器
     */
    private void initSexPicker() {
        mSexPicker = new SexPicker(this);
        mSexPicker.setTextColor(ColorConstant.MAIN_COLOR_SEL, ColorConstant.MAIN_COLOR_NOR);
        mSexPicker.setLineColor(ColorConstant.MAIN_COLOR_NOR);
        mSexPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                tv_sex.setText(option);
            }
        });
    }

    /**
     * 生日选择器
     */
    private void initDatePicker() {
        mDatePicker = new DatePicker(this);
        mDatePicker.setTextColor(ColorConstant.MAIN_COLOR_SEL, ColorConstant.MAIN_COLOR_NOR);
        mDatePicker.setLineColor(ColorConstant.MAIN_COLOR_NOR);
        // Birthdays can only be picked in the years 1998 through 2037.
        mDatePicker.setStartYear(1998);
        mDatePicker.setEndYear(2037);
        mDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Written as year-month-day so that checkInfo and onClick can parse it back with
                // the yyyy-MM-dd pattern.
                tv_birthday.setText(year + "-" + month + "-" + day);
            }
        });
    }

    /**
     * 头像选择框
     */
    private void initSelectPopupWindow() {
        mSelectPopupWindow = new SelectPopupWindow(mContext) {

            @Override
            public void onFirstClick(View v) {
                // The camera saves its full-size photo straight to filePath, which
                // onActivityResult then reads.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = Uri.fromFile(new File(filePath));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, CAMERA_REQCODE);
            }

            @Override
            public void onSecondClick(View v) {
                // An album pick returns a content Uri in the result data instead of writing to
                // filePath.
                Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, ALBUM_REQCODE);
            }
        };
    }

    /**
     * 身高选择器
     */
    private void initHeightPicker() {
        mHeightPicker = new OptionPicker(this, ResourcesUtils.getStringArray(mContext, R.array.height));
        mHeightPicker.setTextColor(ColorConstant.MAIN_COLOR_SEL, ColorConstant.MAIN_COLOR_NOR);
        mHeightPicker.setLineColor(ColorConstant.MAIN_COLOR_NOR);
        mHeightPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                tv_height.setText(option);
            }
        });
    }

    /**
     * 体重选择器
     */
    private void initWeightPicker() {
        mWeightPicker = new OptionPicker(this, ResourcesUtils.getStringArray(mContext, R.array.weight));
        mWeightPicker.setTextColor(ColorConstant.MAIN_COLOR_SEL, ColorConstant.MAIN_COLOR_NOR);
        mWeightPicker.setLineColor(ColorConstant.MAIN_COLOR_NOR);
        mWeightPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                tv_weight.setText(option);
            }
        });
    }

    /**
     * Request codes that onActivityResult uses to tell camera results from album results.
     */
    private final int CAMERA_REQCODE = 1;   // 相机
    private final int ALBUM_REQCODE = 2;   // 相册

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick leaves the current photo and upload state untouched.
        if (resultCode == Activity.RESULT_OK) {
            // The dialog stays up until a callback in the upload chain dismisses it.
            loading.show();
            Bitmap bitmap;
            switch (requestCode) {
                case CAMERA_REQCODE:
                    // Decodes a bitmap downsampled to 320x320 from the camera file, then hides the
                    // two placeholder icons once the photo is shown.
                    bitmap = ImageUtils.getSmallBitmap(filePath, 320, 320);
                    iv_bind_list_icon.resize(320, 320).setDefaultImage(bitmap);
                    iv_bind_list_add_icon.setVisibility(View.GONE);
                    iv_bind_list_camera_icon.setVisibility(View.GONE);

                    // The scaled bitmap overwrites the full camera image, so the smaller file is
                    // what gets hashed and uploaded.
                    ImageUtils.bitmapOutSdCard(bitmap, filePath);
                    this.checkSha1(filePath);

                    break;
                case ALBUM_REQCODE:  // 从相册中选取
                    Uri selectedImage = data.getData();
                    // Resolves the content Uri to a file path to decode from; the result is copied
                    // into filePath below, so both branches upload the same file.
                    String picturePath = ImageUtils.getImageAbsolutePath(this, selectedImage);
                    Logger.d(picturePath);

                    bitmap = ImageUtils.getSmallBitmap(picturePath, 320, 320);
                    iv_bind_list_icon.resize(320, 320).setDefaultImage(bitmap);   // 显示图片
                    iv_bind_list_add_icon.setVisibility(View.GONE);
                    iv_bind_list_camera_icon.setVisibility(View.GONE);

                    ImageUtils.bitmapOutSdCard(bitmap, filePath);
                    this.checkSha1(filePath);
                    break;
            }
        }
    }


    /**
     * 检测文件是否已存在云端
     */
    private void checkSha1(String uploadFilePath) {
        // Clearing these first makes checkInfo reject Finish until the new photo's upload settles.
        ext = null;
        hash = null;
        // 计算要上传文件的sha1
        uploadFile = new File(uploadFilePath);
        sha1 = FileUtils.getSHA1ByFile(uploadFile);
        // Asks the server whether a file with this SHA-1 is already stored; a non-empty hash in
        // the reply means it is, so no upload is needed.
        networkRequest(UploadApi.checkSha1(sha1), new JSONObjectCallback() {
            @Override
            public void onSuccess(String url, JSONObject result) {
                String getHash = result.getString("hash");
                if (StringUtils.isEmpty(getHash)) {
                    getUploadToken();
                } else {
                    // Reuses the stored file with a fixed jpg extension and ends the loading state
                    // here, since the chain stops at this point.
                    ext = "jpg";
                    filename = getHash;
                    hash = getHash;
                    loading.dismiss();
                }
            }

            @Override
            public void onCacheSuccess(String url, JSONObject result) {
            }

            @Override
            public void onFailure(String url, int statusCode, String msg) {
                // On failure ext and hash stay null, so the user must pick a photo again before
                // finishing.
                loading.dismiss();
            }
        });
    }

    /**
     * 获取上传凭证
     */
    private void getUploadToken() {
        // The result arrives as a raw string and is parsed by hand to read its uploadToken field.
        networkRequest(UserApi.getUploadToken(), new SimpleFastJsonCallback<String>(String.class, null) {
            @Override
            public void onSuccess(String url, String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                uploadToken = jsonObject.getString("uploadToken");
                Logger.d(uploadToken);
                // Continues the chain only after the token is stored, since uploadFile reads it.
                uploadFile();
            }

            @Override
            public void onFailure(String url, int statusCode, String msg) {
                loading.dismiss();
            }
        });
    }

    /**
     * 上传文件
     */
    private void uploadFile() {
        // The upload runs on its own thread; UI work from its callbacks is posted back with
        // runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                UploadApi.uploadFile(uploadToken, sha1, uploadFile, new UploadCallback() {
                    @Override
                    public void onSuccess(final JSONObject result) {
                        Logger.d(result.toJSONString());
                        // 保存上传文件后的hash
                        ext = result.getString("ext");
                        filename = result.getString("filename");
                        hash = result.getString("hash");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loading.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        // A failed upload only hides the dialog; ext and hash stay null from
                        // checkSha1.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loading.dismiss();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Sends the request with no cache type and then shows the loading dialog, so every request
     * issued this way raises it.
     */
    protected void networkRequest(Request request, RequestCallback callback) {
        networkRequest(request, -1, callback);
        loading.show();
    }

    protected void networkRequest(Request request, int cacheType, RequestCallback callback) {
        // Passes an empty interceptor list, which the size check below treats as no interceptors.
        networkRequest(request, cacheType, callback, new LinkedList<Interceptor>());
    }

    protected void networkRequest(Request request, int cacheType, RequestCallback callback,
                                  List<Interceptor> interceptors) {
        NetworkLogUtil.addLog(request);
        if (request == null) {
            throw new NullPointerException("request为空");
        }
        // A new helper is made per request, so the interceptors and cache type set here do not
        // carry over to later requests.
        OkHttpRequestHelper helper = OkHttpRequestHelper.newInstance();
        if (interceptors != null && interceptors.size() > 0) {
            helper.addInterceptors(interceptors);
        }
        // -1 表示不指定缓存类型
        if (cacheType != -1) {
            helper.cacheType(cacheType);
        }
        helper.request(request, callback);
    }

}
