/*
 * Lets the user edit a bound child's avatar, nickname, sex, birthday, relationship, height and
 * weight, and sends the changes through the presenter. onViewCreatedFinish fills the views from
 * the ChildInfo extra and records their text as baselines. Each picker callback and each nickname
 * edit calls checkChange, which compares the views with those baselines and enables or disables
 * the right-hand save action. A new avatar travels from camera or album through onActivityResult,
 * checkSha1, getUploadToken and uploadFile, and a resulting ext or hash counts as a change. Saving
 * runs checkInfo and then updateChildInfo, and on success the values are written into childInfo,
 * posted on the event bus, and the screen closes.
 */
package com.dratavia.wd.paibot.manage.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.api.UploadApi;
import com.dratavia.wd.api.UserApi;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.base.SelectDialog;
import com.dratavia.wd.base.SelectPopupWindow;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.model.bean.GetChildInfo;
import com.dratavia.wd.paibot.manage.presenter.ModifyChildInfoPresenter;
import com.dratavia.wd.paibot.manage.presenter.impl.ModifyChildInfoPresenterImpl;
import com.dratavia.wd.paibot.manage.view.ModifyChildInfoView;
import com.dratavia.wd.util.ColorConstant;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.model.http.OkHttpRequestHelper;
import com.sunnybear.library.model.http.callback.JSONObjectCallback;
import com.sunnybear.library.model.http.callback.RequestCallback;
import com.sunnybear.library.model.http.callback.SimpleFastJsonCallback;
import com.sunnybear.library.model.http.callback.UploadCallback;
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
import com.sunnybear.library.view.picker.util.DateUtils;

import java.io.File;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 修改孩子信息
 */
public class ModifyChildInfoActivity extends PTNavActivity<ModifyChildInfoPresenter> implements ModifyChildInfoView {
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
    CleanableEditText et_nickname; // 昵称

    @Bind(R.id.tv_sex)
    TextView tv_sex; // 性别

    @Bind(R.id.iv_sex)
    ImageView iv_sex;

    @Bind(R.id.tv_birthday)
    TextView tv_birthday; // 宝宝生日

    @Bind(R.id.iv_birthday)
    ImageView iv_birthday;

    @Bind(R.id.tv_identity)
    TextView tv_identity; // 我与宝贝的关系

    @Bind(R.id.iv_identity)
    ImageView iv_identity;

    @Bind(R.id.tv_height)
    TextView tv_height; // 宝贝的身高

    @Bind(R.id.iv_height)
    ImageView iv_height;

    @Bind(R.id.tv_weight)
    TextView tv_weight; // 宝贝的体重

    @Bind(R.id.iv_weight)
    ImageView iv_weight;

    /**
     * The save-or-discard dialog is created on first use by showSaveDialog and reused after that.
     */
    private SelectDialog mDialog;

    /**
     * This is the child passed in the extras under "bundle_child_info". updateChildInfoSuccess
     * edits this same object and posts it.
     */
    private ChildInfo childInfo;
    /**
     * These are the baselines: display text such as "男", "2015-06-01" or "120cm" that checkChange
     * compares with the views. checkInfo overwrites them with request form, such as "1", epoch
     * seconds or "120", just before updateChildInfo is called.
     */
    private String mSex, mNickname, mBirthday, mIdentity, mHeight, mWeight;

    /**
     * ext and hash describe the avatar as known to the server and are passed to updateChildInfo;
     * either one being non-empty makes checkChange report a change. mSelectedImage holds the
     * album's content URI string, is cleared for camera shots, and becomes childInfo's avatar
     * after a successful save.
     */
    private String hash, ext, mSelectedImage;

    private SelectPopupWindow mSelectPopupWindow;//选择头像来源的弹窗
    private String filePath;//头像图片的保存路径

    private DatePicker mDatePicker;
    private OptionPicker mFamilyPicker, mHeightPicker, mWeightPicker;
    private SexPicker mSexPicker;

    /**
     * These hold state shared along the checkSha1, getUploadToken and uploadFile chain: the file
     * being sent, its SHA-1, the token from the server, and the stored name returned by the
     * server.
     */
    private String sha1;
    private String uploadToken;
    private String filename;
    private File uploadFile;

    /**
     * onActivityResult uses these request codes to tell camera results apart from album picks.
     */
    private final int CAMERA_REQCODE = 1, ALBUM_REQCODE = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paibot_modify_child_info;
    }

    /**
     * The presenter receives this activity as its view and reports back through the
     * getChildUserInfo and updateChildInfo success and failure methods below.
     */
    @Override
    protected ModifyChildInfoPresenter createPresenter() {
        return new ModifyChildInfoPresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();

        // 初始化选项器
        initSexPicker();
        initDatePicker();
        initFamilyPicker();
        initHeightPicker();
        initWeightPicker();
        initSelectPopupWindow();

        // The camera writes here, and both camera and album results are compressed back into this
        // same file before hashing and upload.
        filePath = GlobalApplication.sdCardPath + File.separator + "head_icon.jpg";

        // The presenter receives the raw extras before getChildUserInfo is called at the end of
        // this method.
        mPresenter.initData(getIntent().getExtras());

        if (getIntent().getExtras() != null) {
            // The views below are filled from this ChildInfo before the baselines are read back
            // from them.
            childInfo = (ChildInfo) getIntent().getExtras().getSerializable("bundle_child_info");

            if (!StringUtils.isEmpty(childInfo.getAvatar()) && childInfo.getAvatar().contains("content://") && !childInfo.getAvatar().contains("http://")) {
                iv_bind_list_icon.setImageURL(childInfo.getAvatar());
            } else {
                iv_bind_list_icon.setImageURL(childInfo.getAvatar());
            }
            et_nickname.setText(childInfo.getNick_name());
            tv_identity.setText(AccountHelper.getIdentity(childInfo.getRelationship_id()));
            // Gender code "1" is shown as 男 and "0" as 女. checkInfo and updateChildInfoSuccess map
            // the text back the same way. Any other code leaves tv_sex empty.
            if ("1".equals(childInfo.getGender())) {
                tv_sex.setText("男");
                mSex = "男";
            } else if ("0".equals(childInfo.getGender())) {
                tv_sex.setText("女");
                mSex = "女";
            }

            // Birthday arrives as a numeric string, and long_2_str formats it as yyyy-MM-dd for
            // both the view and the baseline. An empty value leaves the view blank and gives an
            // empty baseline.
            if (!StringUtils.isEmpty(childInfo.getBirthday())) {
                tv_birthday.setText(DateUtils.long_2_str(Long.valueOf(childInfo.getBirthday()), "yyyy-MM-dd"));
                mBirthday = DateUtils.long_2_str(Long.valueOf(childInfo.getBirthday()), "yyyy-MM-dd");
            } else {
                mBirthday = "";
            }
        }

        // The baselines are read back from the views, so "unchanged" in checkChange means exactly
        // the text filled in above. This also replaces the mSex set earlier with the view text, or
        // with "" when no gender code matched.
        mNickname = et_nickname.getText().toString();
        mIdentity = tv_identity.getText().toString();
        mSex = tv_sex.getText().toString();
        // Height and weight start empty. getChildUserInfoSuccess later sets the baseline and the
        // view together, so the two stay equal.
        mHeight = "";
        mWeight = "";

        // With the baselines matching the views, this call leaves the save action greyed out and
        // not clickable.
        checkChange();

        // The watcher is attached only after the nickname has been filled in. Otherwise the
        // setText above would run checkChange before the baselines exist.
        et_nickname.addTextChangedListener(new EditChangedListener());

        // Height and weight are fetched separately. The loading indicator stays up until one of
        // the getChildUserInfo callbacks dismisses it.
        loading.show();
        mPresenter.getChildUserInfo();
    }

    @OnClick({R.id.tv_identity, R.id.tv_sex, R.id.tv_birthday, R.id.rl_bind_list_icon, R.id.tv_height, R.id.tv_weight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_identity:
                if (!StringUtils.isEmpty(tv_identity.getText().toString())) {
                    // AccountHelper.setIdentity turns the shown label into its relationship id
                    // string, which is then used directly as the picker index.
                    mFamilyPicker.setDefault(Integer.valueOf(AccountHelper.setIdentity(tv_identity.getText().toString())));
                }
                mFamilyPicker.show();
                break;

            case R.id.tv_sex:
                if (!StringUtils.isEmpty(tv_sex.getText().toString())) {
                    // The text "男" preselects option 1, and any other non-empty text preselects
                    // option 2.
                    mSexPicker.setDefault(tv_sex.getText().toString().equals("男") ? 1 : 2);
                }

                mSexPicker.show();
                break;

            case R.id.tv_birthday:
                // The birthday view stays disabled until the date picker's dismiss listener
                // re-enables it, so a second tap cannot open the picker again while it is showing.
                tv_birthday.setClickable(false);

                String date = tv_birthday.getText().toString();

                if (!StringUtils.isEmpty(date)) {
                    // The picker only covers the years 1998 to 2037, so a stored date after
                    // 2037-12-31 falls back to today. Dates on or before that day are used as they
                    // are.
                    if (com.sunnybear.library.util.DateUtils.getStringToMills(date, "yyyy-MM-dd") <= com.sunnybear.library.util.DateUtils.getStringToMills("2037-12-31", "yyyy-MM-dd")) {
                        mDatePicker.setDefault(com.sunnybear.library.util.DateUtils.getStringToMills(date, "yyyy-MM-dd"));
                    } else {
                        mDatePicker.setDefault(System.currentTimeMillis());
                    }

                } else {
                    mDatePicker.setDefault(System.currentTimeMillis());
                }

                mDatePicker.show();

                break;

            case R.id.rl_bind_list_icon:
                mSelectPopupWindow.show(ll_main);
                break;

            case R.id.tv_height:

                if (!StringUtils.isEmpty(tv_height.getText().toString()))
                    mHeightPicker.setDefault(Integer.valueOf(tv_height.getText().toString().replace("cm", "")) - 49);
                else
                    mHeightPicker.setDefault(51);

                mHeightPicker.show();
                break;

            case R.id.tv_weight:
                if (!StringUtils.isEmpty(tv_weight.getText().toString()))
                    mWeightPicker.setDefault(Integer.valueOf(tv_weight.getText().toString().replace("kg", "")));
                else
                    mWeightPicker.setDefault(20);

                mWeightPicker.show();
                break;
        }
    }

    /**
     * Returns whether anything differs from what was loaded and, as a side effect, colours and
     * enables or disables the right-hand save action. A new avatar (non-empty ext or hash) counts
     * before any text is looked at. After that, nickname, birthday, sex, identity, height and
     * weight are compared in order, and the first difference decides. For example, baseline
     * "120cm" and view "121cm" give true, a purple title and a clickable action. onLeftAction and
     * onBackPressed use the result to decide whether to ask about saving.
     */
    private boolean checkChange() {

        // 头像已上传，视为已修改
        if ((!StringUtils.isEmpty(ext) || !StringUtils.isEmpty(hash))) {
            setRightTitleColor(getResources().getColor(R.color.text_color_985EC9));
            setRightClickable(true);

            return true;
        }

        if (!mNickname.equals(et_nickname.getText().toString())) {
            setRightTitleColor(getResources().getColor(R.color.text_color_985EC9));
            setRightClickable(true);
            return true;
        } else if (!mBirthday.equals(tv_birthday.getText().toString())) {
            setRightTitleColor(getResources().getColor(R.color.text_color_985EC9));
            setRightClickable(true);
            return true;
        } else if (!mSex.equals(tv_sex.getText().toString())) {
            setRightTitleColor(getResources().getColor(R.color.text_color_985EC9));
            setRightClickable(true);
            return true;
        } else if (!mIdentity.equals(tv_identity.getText().toString())) {
            setRightTitleColor(getResources().getColor(R.color.text_color_985EC9));
            setRightClickable(true);
            return true;
        } else if (!mHeight.equals(tv_height.getText().toString())) {
            setRightTitleColor(getResources().getColor(R.color.text_color_985EC9));
            setRightClickable(true);
            return true;
        } else if (!mWeight.equals(tv_weight.getText().toString())) {
            setRightTitleColor(getResources().getColor(R.color.text_color_985EC9));
            setRightClickable(true);
            return true;
        } else {
            setRightTitleColor(getResources().getColor(R.color.color_C2C2C2));
            setRightClickable(false);
            return false;
        }
    }

    /**
     * Validates the current view text in order: nickname, sex, birthday, identity, then copies it
     * into the baseline fields. Conversion to request form happens only after every check passes.
     * Example: 男 → "1", "120cm" → "120", "20kg" → "20", identity label → id.
     */
    private boolean checkInfo() {

        String nickname = et_nickname.getText().toString().trim();
        String birthday = tv_birthday.getText().toString();
        String sex = tv_sex.getText().toString();
        String identity = tv_identity.getText().toString();

        // nickname is already trimmed here, so a nickname made only of spaces is rejected.
        if (nickname.trim().isEmpty()) {
            ToastUtils.showToastShort(mContext, "昵称不能为空");
            return false;
        }


        // When StringUtils.checkHasSpaceFormat returns true, the nickname is rejected with a
        // message asking for 1 to 12 Chinese characters, English letters or digits.
        if (StringUtils.checkHasSpaceFormat(nickname)) {
            ToastUtils.showToastShort(mContext, "请输入1-12位中英文数字昵称");
            return false;
        }

        if (StringUtils.isEmpty(sex)) {
            ToastUtils.showToastShort(mContext, "请选择性别");
            return false;
        }

        if (StringUtils.isEmpty(birthday)) {
            ToastUtils.showToastShort(mContext, "请选择孩子生日");
            return false;
        }

        if (StringUtils.isEmpty(identity)) {
            ToastUtils.showToastShort(mContext, "请选择您的身份");
            return false;
        }

        // These lines run only once every check has passed. From here on the baselines hold
        // request values, which onRightAction and the dialog pass to updateChildInfo.
        mNickname = nickname;
        mBirthday = birthday;
        mSex = sex;
        mIdentity = identity;
        mHeight = tv_height.getText().toString();
        mWeight = tv_weight.getText().toString();

        if (mSex.equals("男")) {
            mSex = "1";
        } else if (mSex.equals("女")) {
            mSex = "0";
        }

        // Birthday is sent as epoch seconds: the parsed Date's milliseconds are divided by 1000
        // and turned into a string.
        Date date = DateUtils.parseDate(mBirthday, "yyyy-MM-dd");
        mBirthday = date.getTime() / 1000 + "";
        // The identity is converted from the view text; mIdentity holds that same label at this
        // point.
        mIdentity = AccountHelper.setIdentity(tv_identity.getText().toString());
        mHeight = mHeight.replace("cm", "");
        mWeight = mWeight.replace("kg", "");

        return true;
    }

    /**
     * Height and weight strings may carry a fraction, which the int cast drops, so "120.7" becomes
     * 120. Height is shown only for 50 to 200 and weight only for 1 to 100. Outside those ranges
     * both the view and the baseline stay empty.
     */
    @Override
    public void getChildUserInfoSuccess(GetChildInfo result) {

        loading.dismiss();

        if (!StringUtils.isEmpty(result.getHeight())) {
            int height = 0;
            if (result.getHeight().contains(".")) {
                float heightF = Float.valueOf(result.getHeight());
                height = (int) heightF;
            } else {
                height = Integer.valueOf(result.getHeight());
            }

            if (height >= 50 && height <= 200) {
                // Giving mHeight and the view the same text keeps checkChange from treating the
                // server value as a user edit. The weight branch below does the same.
                mHeight = height + "cm";
                tv_height.setText(mHeight);
            }
        }

        if (!StringUtils.isEmpty(result.getWeight())) {
            int weight = 0;
            if (result.getWeight().contains(".")) {
                float weightF = Float.valueOf(result.getWeight());
                weight = (int) weightF;
            } else {
                weight = Integer.valueOf(result.getWeight());
            }

            if (weight > 0 && weight <= 100) {
                mWeight = weight + "kg";
                tv_weight.setText(mWeight);
            }
        }
    }

    @Override
    public void getChildUserInfoFailure(final String msg) {

        // A non-empty server message is shown as it is, otherwise a generic network hint. Height
        // and weight keep their empty baselines and views.
        loading.dismiss();

        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showToastShort(mContext, msg);
        } else {
            ToastUtils.showToastShort(mContext, "您的网络不给力，请稍后重试");
        }
    }

    @Override
    public void updateChildInfoSuccess(CommonBindResponse result) {

        // childInfo is updated from the view text, not from the request-form baselines, so each
        // value is converted again: label to relationship id, yyyy-MM-dd to epoch seconds, and 男
        // or 女 to "1" or "0".
        loading.dismiss();

        ToastUtils.showToastShort(mContext, "孩子信息已更新");

        childInfo.setRelationship_id(AccountHelper.setIdentity(tv_identity.getText().toString()));
        childInfo.setNick_name(et_nickname.getText().toString());

        Date date = DateUtils.parseDate(tv_birthday.getText().toString(), "yyyy-MM-dd");
        childInfo.setBirthday(date.getTime() / 1000 + "");

        if (tv_sex.getText().toString().equals("男")) {
            childInfo.setGender("1");
        } else if (tv_sex.getText().toString().equals("女")) {
            childInfo.setGender("0");
        }

        // Only an album pick replaces the avatar string. A camera photo leaves mSelectedImage null
        // and the old avatar value in place.
        if (!StringUtils.isEmpty(mSelectedImage)) {
            childInfo.setAvatar(mSelectedImage);
        }

        // Subscribers receive the child's cid under the tag "event_modify_child_success", and the
        // saved childInfo under "event_modify_bind_child_info", before this screen closes.
        EventBusHelper.post(childInfo.getCid(), "event_modify_child_success");
        EventBusHelper.post(childInfo, "event_modify_bind_child_info");

        finish();
    }

    @Override
    public void updateChildInfoFailure(final String msg) {

        // The screen stays open with the user's edits, so the save can be tried again.
        loading.dismiss();

        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showToastShort(mContext, msg);
        } else {
            ToastUtils.showToastShort(mContext, "您的网络不给力，请稍后重试");
        }
    }

    /**
     * 初始化性别选择器
     */
    private void initSexPicker() {
        mSexPicker = new SexPicker(this);
        mSexPicker.setTextColor(ColorConstant.MAIN_COLOR_SEL, ColorConstant.MAIN_COLOR_NOR);
        mSexPicker.setLineColor(ColorConstant.MAIN_COLOR_NOR);
        mSexPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                // The chosen text goes into its view and checkChange runs again. The date, family,
                // height and weight pickers follow the same pattern.
                tv_sex.setText(option);
                checkChange();
            }
        });
    }

    /**
     * 初始化日期选择器
     */
    private void initDatePicker() {
        mDatePicker = new DatePicker(this);
        mDatePicker.setTextColor(ColorConstant.MAIN_COLOR_SEL, ColorConstant.MAIN_COLOR_NOR);
        mDatePicker.setLineColor(ColorConstant.MAIN_COLOR_NOR);
        // This 1998 to 2037 span matches the 2037-12-31 cutoff that onClick checks before setting
        // the default.
        mDatePicker.setStartYear(1998);
        mDatePicker.setEndYear(2037);
        mDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The view text is built as year-month-day, and checkInfo and
                // updateChildInfoSuccess parse it with the pattern yyyy-MM-dd.
                tv_birthday.setText(year + "-" + month + "-" + day);
                checkChange();
            }
        });

        mDatePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // This is the counterpart of setClickable(false) in onClick: it re-enables the
                // birthday view once the picker closes.
                tv_birthday.setClickable(true);
            }
        });
    }

    private void initFamilyPicker() {
        // Options come from R.array.family_simple. onClick maps the shown label back to an index
        // through AccountHelper.setIdentity.
        mFamilyPicker = new OptionPicker(this, ResourcesUtils.getStringArray(mContext, R.array.family_simple));
        mFamilyPicker.setTextColor(ColorConstant.MAIN_COLOR_SEL, ColorConstant.MAIN_COLOR_NOR);
        mFamilyPicker.setLineColor(ColorConstant.MAIN_COLOR_NOR);
        mFamilyPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                tv_identity.setText(option);
                checkChange();
            }
        });
    }

    private void initHeightPicker() {
        // Options come from R.array.height. onClick preselects the entry at the number minus 49.
        mHeightPicker = new OptionPicker(this, ResourcesUtils.getStringArray(mContext, R.array.height));
        mHeightPicker.setTextColor(ColorConstant.MAIN_COLOR_SEL, ColorConstant.MAIN_COLOR_NOR);
        mHeightPicker.setLineColor(ColorConstant.MAIN_COLOR_NOR);
        mHeightPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                tv_height.setText(option);
                checkChange();
            }
        });
    }

    private void initWeightPicker() {
        mWeightPicker = new OptionPicker(this, ResourcesUtils.getStringArray(mContext, R.array.weight));
        mWeightPicker.setTextColor(ColorConstant.MAIN_COLOR_SEL, ColorConstant.MAIN_COLOR_NOR);
        mWeightPicker.setLineColor(ColorConstant.MAIN_COLOR_NOR);
        mWeightPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                tv_weight.setText(option);
                checkChange();
            }
        });
    }

    @Override
    public void onLeftAction() {

        // On the back arrow, pending changes bring up the save dialog; otherwise the parent closes
        // the screen.
        if (checkChange()) {
            showSaveDialog();
        } else {
            super.onLeftAction();
        }
    }

    @Override
    public void onRightAction() {
        // The parent's handling runs first, and the values are sent only if checkInfo accepts
        // them. ext and hash are whatever the avatar chain last set, or unset if no new avatar was
        // chosen.
        super.onRightAction();
        if (checkInfo()) {
            loading.show();
            mPresenter.updateChildInfo(mNickname, mBirthday, mIdentity, mSex, ext, hash, mHeight, mWeight);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as onLeftAction.
        if (checkChange()) {
            showSaveDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 显示是否保存修改的对话框
     */
    public void showSaveDialog() {
        // The dialog is built once; later calls only show it again.
        if (mDialog == null) {
            mDialog = new SelectDialog(this, false) {
                @Override
                public void onLeftClick(View v) {
                    // The left button throws away the edits and closes the screen without sending
                    // anything.
                    mDialog.dismiss();
                    finish();
                }

                @Override
                public void onRightClick(View v) {
                    // The dialog closes before validation, so a rejected value leaves the user on
                    // the screen with only the toast.
                    mDialog.dismiss();
                    if (checkInfo()) {
                        loading.show();
                        mPresenter.updateChildInfo(mNickname, mBirthday, mIdentity, mSex, ext, hash, mHeight, mWeight);
                    }
                }

                @Override
                public void onDescClick(View v) {
                }

                @Override
                public void onOkClick(View v) {
                }
            };
            mDialog.tv_des.setText(getString(R.string.manage_modify_save));
            mDialog.tv_first.setText("取消");
            mDialog.tv_first.setTextColor(getResources().getColor(R.color.text_color_ED5564));
            mDialog.tv_second.setText("确定");
            mDialog.tv_second.setTextColor(getResources().getColor(R.color.color_007AFF));
        }
        mDialog.show();
    }

    private void initSelectPopupWindow() {
        // The first popup option takes a photo and the second picks from the gallery; both results
        // come back through onActivityResult.
        mSelectPopupWindow = new SelectPopupWindow(mContext) {
            @Override
            public void onFirstClick(View v) {
                //拍照
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full image to filePath through EXTRA_OUTPUT, which is
                // where onActivityResult reads it.
                Uri uri = Uri.fromFile(new File(filePath));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, CAMERA_REQCODE);
            }

            @Override
            public void onSecondClick(View v) {
                //相册选择
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, ALBUM_REQCODE);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and the loading indicator is not shown for
        // them.
        if (resultCode == RESULT_OK) {
            loading.show();
            switch (requestCode) {
                case CAMERA_REQCODE:// 相机
                    // Clearing the album URI means a camera photo never becomes childInfo's avatar
                    // string after a save.
                    mSelectedImage = null;
                    // The photo is shrunk to 320x320, shown in the avatar view and written back
                    // over filePath, so hashing and upload use the small copy.
                    Bitmap bitmap = ImageUtils.getSmallBitmap(filePath, 320, 320);// 压缩图片
                    iv_bind_list_icon.resize(320, 320).setDefaultImage(bitmap);
                    ImageUtils.bitmapOutSdCard(bitmap, filePath);

                    checkSha1(filePath);
                    break;
                case ALBUM_REQCODE:// 相册
                    Uri selectedImage = data.getData();

                    //获取缓存图片的uri
                    mSelectedImage = selectedImage.toString();

                    String picturePath = ImageUtils.getImageAbsolutePath(this, selectedImage);
                    Logger.d(picturePath);
                    bitmap = ImageUtils.getSmallBitmap(picturePath, 320, 320);// 压缩图片
                    iv_bind_list_icon.resize(320, 320).setDefaultImage(bitmap);
                    // The album image is also written to filePath, so both sources are hashed and
                    // uploaded from the same location.
                    ImageUtils.bitmapOutSdCard(bitmap, filePath);// 保存入sdCard

                    checkSha1(filePath);
                    break;
            }
        }
    }

    /**
     * Asks the server whether this SHA-1 is already known. A returned hash is reused with ext
     * "jpg" and no upload. An empty hash leads to fetching a token and uploading. A failure
     * dismisses loading and shows a network hint, leaving ext and hash as they were.
     */
    private void checkSha1(String uploadFilePath) {
        uploadFile = new File(uploadFilePath);
        sha1 = FileUtils.getSHA1ByFile(uploadFile);

        // This two-argument networkRequest also shows the loading indicator. Every outcome below
        // either dismisses it or hands off to the next request, which dismisses it later.
        networkRequest(UploadApi.checkSha1(sha1), new JSONObjectCallback() {
            @Override
            public void onSuccess(String url, JSONObject result) {
                String getHash = result.getString("hash");
                if (StringUtils.isEmpty(getHash)) {
                    getUploadToken();
                } else {
                    ModifyChildInfoActivity.this.ext = "jpg";
                    // filename also takes the returned hash, matching the fields an upload would
                    // set.
                    ModifyChildInfoActivity.this.filename = getHash;
                    ModifyChildInfoActivity.this.hash = getHash;
                    ModifyChildInfoActivity.this.loading.dismiss();
                    checkChange();
                }
            }

            @Override
            public void onCacheSuccess(String url, JSONObject result) {
            }

            @Override
            public void onFailure(String url, int statusCode, String msg) {
                ModifyChildInfoActivity.this.loading.dismiss();
                ToastUtils.showToastShort(ModifyChildInfoActivity.this, "您的网络不给力，请稍后重试");
            }
        });
    }

    private void getUploadToken() {
        // The result arrives as a JSON string and is parsed here for "uploadToken" before the
        // upload starts. A failure ends the chain with the network hint.
        networkRequest(UserApi.getUploadToken(), new SimpleFastJsonCallback<String>(String.class, null) {

            @Override
            public void onSuccess(String url, String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                uploadToken = jsonObject.getString("uploadToken");

                uploadFile();
            }

            @Override
            public void onFailure(String url, int statusCode, String msg) {
                ModifyChildInfoActivity.this.loading.dismiss();
                ToastUtils.showToastShort(ModifyChildInfoActivity.this, "您的网络不给力，请稍后重试");
            }
        });
    }

    private void uploadFile() {
        // The upload runs on a new thread. On success, ext, filename and hash are assigned from
        // that thread, and then loading is dismissed and checkChange runs on the UI thread. On
        // failure only the UI work is done, so ext and hash keep any earlier values.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UploadApi.uploadFile(uploadToken, sha1, uploadFile, new UploadCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        Logger.d(result.toJSONString());

                        ext = result.getString("ext");
                        filename = result.getString("filename");
                        hash = result.getString("hash");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ModifyChildInfoActivity.this.loading.dismiss();
                                checkChange();
                            }
                        });
                    }

                    @Override
                    public void onFail() {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ModifyChildInfoActivity.this.loading.dismiss();
                                ToastUtils.showToastShort(ModifyChildInfoActivity.this, "您的网络不给力，请稍后重试");
                                checkChange();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * This default overload sends with no cache type (-1) and then shows the loading indicator.
     */
    protected void networkRequest(Request request, RequestCallback callback) {
        networkRequest(request, -1, callback);
        loading.show();
    }

    protected void networkRequest(Request request, int cacheType, RequestCallback callback) {
        // The empty interceptor list makes the full overload skip adding interceptors.
        networkRequest(request, cacheType, callback, new LinkedList<Interceptor>());
    }

    protected void networkRequest(Request request, int cacheType, RequestCallback callback,
                                  List<Interceptor> interceptors) {
        NetworkLogUtil.addLog(request);
        if (request == null) {
            throw new NullPointerException("request为空");
        }
        // Interceptors are added only for a non-empty list, and the cache type is set only when it
        // is not -1. Then the request and callback are handed to the helper.
        OkHttpRequestHelper helper = OkHttpRequestHelper.newInstance();
        if (interceptors != null && interceptors.size() > 0) {
            helper.addInterceptors(interceptors);
        }
        // -1 表示不设置缓存策略
        if (cacheType != -1) {
            helper.cacheType(cacheType);
        }
        helper.request(request, callback);
    }

    /**
     * Every nickname edit runs checkChange again, so the save action follows the text as it is
     * typed. The before and after hooks do nothing.
     */
    class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            checkChange();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
