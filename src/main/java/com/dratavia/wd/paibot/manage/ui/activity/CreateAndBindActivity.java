/*
 * Collects an account name, password and an identity chosen from a family list, checks them
 * locally, then asks the server whether the name is taken before moving on. A tap on next runs
 * checkInfo, which stores the trimmed inputs in mAccount, mPassword and mIdentity. Only if that
 * passes does checkUserName send them, with the incoming intent extras, to
 * CreateAndBindFinishActivity. The identity text comes from an option picker built once in
 * onViewCreatedFinish.
 */
package com.dratavia.wd.paibot.manage.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.PTWDActivity;
import com.dratavia.wd.util.ColorConstant;
import com.sunnybear.library.model.http.callback.JSONObjectCallback;
import com.sunnybear.library.util.ResourcesUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.CleanableEditText;
import com.sunnybear.library.view.picker.OptionPicker;

public class CreateAndBindActivity extends PTWDActivity<GlobalApplication> {

    public static final String PAGE_TYPE = "page_type";

    @Bind(R.id.et_account)
    CleanableEditText et_account;
    @Bind(R.id.et_password)
    CleanableEditText et_password;
    @Bind(R.id.tv_identity)
    TextView tv_identity;
    @Bind(R.id.iv_identity)
    ImageView iv_identity;
    @Bind(R.id.btn_next)
    LinearLayout btn_next;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;

    private String mAccount;
    private String mPassword;
    private String mIdentity;
    private OptionPicker mFamilyPicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paibot_create_and_bind;
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        initFamilyPicker();
    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }


    @OnClick({R.id.btn_next, R.id.rl_identity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                if (checkInfo()) checkUserName();
                break;
            case R.id.rl_identity:
                if (!StringUtils.isEmpty(tv_identity.getText().toString())) {
                    // When an identity is already shown, AccountHelper.setIdentity maps that text
                    // to a number string, which Integer.valueOf parses for setDefault so the
                    // picker opens on the current choice.
                    mFamilyPicker.setDefault(Integer.valueOf(AccountHelper.setIdentity(tv_identity.getText().toString())));
                }
                mFamilyPicker.show();
                break;
        }
    }


    private boolean checkInfo() {
        boolean valid = false;
        mAccount = et_account.getText().toString().trim();
        mPassword = et_password.getText().toString().trim();
        mIdentity = tv_identity.getText().toString();
        // The account must pass the Chinese-English-digit format check and be at least two
        // characters after trimming; the code here checks only the lower bound of the 2-24 range
        // in the message.
        if (!StringUtils.checkCnEnNumFormat(mAccount) || et_account.getText().toString().trim().length() < 2) {
            ToastUtils.showToastShort(mContext, "请输入2-24位中英文数字账号");
            return false;
        }
        // Same pattern for the password: the format helper plus a six-character minimum after
        // trimming.
        if (!StringUtils.checkBindPasswordFormat(mPassword) || et_password.getText().toString().trim().length() < 6) {
            ToastUtils.showToastShort(mContext, "请输入6-18位英文数字密码");
            return false;
        }
        // An empty identity means no option has been picked yet, since the picker listener is what
        // fills tv_identity.
        if (StringUtils.isEmpty(mIdentity)) {
            ToastUtils.showToastShort(mContext, "请选择您的身份");
            return false;
        }
        valid = true;
        return valid;
    }

    /**
     * 检测用户是否存在
     */
    private void checkUserName() {
        networkRequest(AccountApi.checkUsername(mAccount), new JSONObjectCallback() {
            @Override
            public void onSuccess(String url, JSONObject result) {
                // The loading dialog is dismissed on every server reply and on failure, before the
                // result is examined.
                loading.dismiss();
                // error_code 0 means the check itself succeeded; any other code falls to the
                // server's msg, or to a generic network message when msg is empty.
                int error_code = result.getInteger("error_code");
                if (error_code == 0) {
                    int is_used = result.getInteger("is_used");
                    if (is_used == 1) {//1为用户名存在 0不存在
                        ToastUtils.showToastShort(mContext, "已存在用户名");
                    } else {
                        // The incoming extras are reused, so whatever the caller passed, plus the
                        // three checked values, reach the finish screen.
                        Bundle bundle = getIntent().getExtras();
                        bundle.putString("mAccount", mAccount);
                        bundle.putString("mPassword", mPassword);
                        bundle.putString("mIdentity", mIdentity);
                        startActivity(CreateAndBindFinishActivity.class, bundle);

                    }
                } else {
                    String msg = result.getString("msg");
                    if (!StringUtils.isEmpty(msg)) {
                        ToastUtils.showToastShort(mContext, msg);
                    } else {
                        ToastUtils.showToastShort(mContext, "您的网络不给力，请稍后重试");
                    }
                }

            }

            // Cached replies are ignored, so only a live response can move the user on.
            @Override
            public void onCacheSuccess(String url, JSONObject result) {
            }

            @Override
            public void onFailure(String url, int statusCode, String msg) {
                loading.dismiss();
                ToastUtils.showToastShort(mContext, "您的网络不给力，请稍后重试");
            }
        });
    }

    /**
     * Built once from the family_simple string array; the picked option text is written to
     * tv_identity, where checkInfo and the rl_identity tap read it back.
     */
    private void initFamilyPicker() {
        mFamilyPicker = new OptionPicker(this, ResourcesUtils.getStringArray(mContext, R.array.family_simple));
        mFamilyPicker.setTextColor(ColorConstant.MAIN_COLOR_SEL, ColorConstant.MAIN_COLOR_NOR);
        mFamilyPicker.setLineColor(ColorConstant.MAIN_COLOR_NOR);
        mFamilyPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                tv_identity.setText(option);
            }
        });
    }
}
