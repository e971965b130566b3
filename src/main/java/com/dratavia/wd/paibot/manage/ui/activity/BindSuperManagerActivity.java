/*
 * Screen where the user becomes super administrator of a child: it shows the child's name and
 * avatar, takes a nickname and an identity picked from a list, validates them and asks the
 * presenter to bind. The child data comes from the launch extras, either a SerialNumData from the
 * QR code flow or plain child_name and child_uid strings. The presenter answers through
 * bindSuperManagerSuccess or bindSuperManagerFailure, and success posts events and moves to
 * IndexActivity. Leaving by the back key or the navigation left action goes through one shared
 * confirmation dialog.
 */
package com.dratavia.wd.paibot.manage.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.wd.IndexActivity;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.base.SelectDialog;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.presenter.BindSuperManagerPresenter;
import com.dratavia.wd.paibot.manage.presenter.impl.BindSuperManagerPresenterImpl;
import com.dratavia.wd.paibot.manage.view.BindSuperManagerView;
import com.dratavia.wd.qrcode.model.bean.SerialNumData;
import com.dratavia.wd.util.ColorConstant;
import com.sunnybear.library.controller.ActivityManager;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.ResourcesUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.CleanableEditText;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.picker.OptionPicker;

/**
 * 绑定成为超级管理员页面
 */

public class BindSuperManagerActivity extends PTNavActivity<BindSuperManagerPresenter> implements BindSuperManagerView {
    public static final String CHILD_APP_ID = "child_app_id";
    public static final String PAGE_TYPE = "page_type";
    @Bind(R.id.iv_child_icon)
    ImageDraweeView iv_child_icon;
    @Bind(R.id.tv_child_name)
    TextView tv_child_name;
    @Bind(R.id.et_nickname)
    CleanableEditText et_nickname;
    @Bind(R.id.tv_identity)
    TextView tv_identity;
    @Bind(R.id.iv_identity)
    ImageView iv_identity;
    @Bind(R.id.btn_super_manager)
    Button btn_super_manager;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_paibot_bind_super_manager;
    }

    @Override
    protected BindSuperManagerPresenter createPresenter() {
        return new BindSuperManagerPresenterImpl(this);
    }

    /**
     * Uid of the child being bound, set in onViewCreatedFinish and posted with the add-child event
     * in toIndex; it stays null when the activity starts without extras.
     */
    private String child_uid;
    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        // The picker must exist before the first tap on tv_identity, because onClick calls
        // mFamilyPicker.show() without a null check.
        initFamilyPicker();

        mPresenter.initData(getIntent().getExtras());

        //从二维码识别界面跳转过来需要更新页面
        if (getIntent().getExtras() != null) {
            SerialNumData serialNumData = (SerialNumData) getIntent().getExtras().getSerializable("serialNumData");
            // A scanned serial number supplies name, avatar and uid; otherwise only name and uid
            // are read, each defaulting to an empty string, and the avatar view is left as the
            // layout set it.
            if(serialNumData != null){
                tv_child_name.setText(serialNumData.getAccount_name());
                iv_child_icon.setImageURL(serialNumData.getAvatar());
                child_uid = serialNumData.getUid();
            }else {
                String child_name = getIntent().getExtras().getString("child_name", "");
                tv_child_name.setText(child_name);
                child_uid  = getIntent().getExtras().getString("child_uid", "");
            }
        }

    }

    @OnClick({R.id.tv_identity, R.id.btn_super_manager})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_identity:
                mFamilyPicker.show();
                break;
            case R.id.btn_super_manager:
                // checkInfo fills mNickname and mIdentity as a side effect, so it must run before
                // bindChild reads them; the loading indicator is dismissed in either presenter
                // callback.
                if (checkInfo()) {
                    loading.show();
                    mPresenter.bindChild(mNickname, mIdentity);
                }
                break;
        }
    }


    private SelectDialog mDialog;
    /**
     * Captured by checkInfo at submit time; mIdentity ends up holding the value returned by
     * AccountHelper.setIdentity, not the label shown on screen.
     */
    private String mNickname, mIdentity;
    private OptionPicker mFamilyPicker;
    /**
     * 校验输入的昵称和身份
     */
    private boolean checkInfo() {
        // Checks run in order and stop at the first failure, each with its own toast: a nickname
        // that is empty after trimming (for example three spaces), a nickname rejected by
        // StringUtils.checkHasSpaceFormat, then an identity that is still empty because nothing
        // was picked. Only the emptiness test uses the trimmed text; the untrimmed nickname is
        // what gets format-checked and sent.
        boolean isComplete = false;
        mNickname = et_nickname.getText().toString();
        mIdentity = tv_identity.getText().toString();
        if (StringUtils.isEmpty(mNickname.trim())) {
            ToastUtils.showToastShort(mContext, "昵称不能为空");
        } else if(StringUtils.checkHasSpaceFormat(mNickname)){
            ToastUtils.showToastShort(mContext, "请输入1-12为中英文数字昵称");
        }else if (StringUtils.isEmpty(mIdentity)) {
            ToastUtils.showToastShort(mContext, "请选择您的身份");
        } else {
            mIdentity = AccountHelper.setIdentity(tv_identity.getText().toString());
            isComplete = true;
        }
        return isComplete;
    }

    @Override
    public void bindSuperManagerSuccess(CommonBindResponse result) {
        loading.dismiss();
        ToastUtils.showToastShort(mContext, "您已成为超级管理员");
        toIndex();
    }

    @Override
    public void bindSuperManagerFailure(String msg) {
        loading.dismiss();
        // An empty or missing message from the presenter falls back to a generic network-error
        // toast.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showToastShort(mContext, msg);
        } else {
            ToastUtils.showToastShort(mContext, "您的网络不给力，请稍后重试");
        }
    }

    /**
     * Runs only after a successful bind: the child uid (null when no extras were given) goes out
     * on event_children_add_child and 0 on event_index_set_item before IndexActivity starts, and
     * this screen finishes before the activity stack is trimmed.
     */
    public void toIndex(){
        EventBusHelper.post(child_uid,"event_children_add_child");
        EventBusHelper.post(0,"event_index_set_item");
        startActivity(IndexActivity.class);
        finish();
        ActivityManager.getInstance().popOtherActivity(IndexActivity.class);
    }
    /**
     * 初始化身份选择器
     */
    private void initFamilyPicker() {
        // Options come from the family_simple string array; picking one only sets the label text,
        // which checkInfo later reads and converts.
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

    @Override
    public void onLeftAction() {
        // The dialog is built once and kept in mDialog, which onBackPressed shares, so whichever
        // path runs first creates it and the other reuses it.
        if (mDialog == null) {
            mDialog = new SelectDialog(this, false) {
                @Override
                public void onLeftClick(View v) {
                    // Left click dismisses and then finishes; right click only dismisses, keeping
                    // the user on the screen.
                    mDialog.dismiss();
                    finish();
                }

                @Override
                public void onRightClick(View v) {
                    mDialog.dismiss();
                }

                @Override
                public void onDescClick(View v) {

                }

                @Override
                public void onOkClick(View v) {

                }

            };
            mDialog.tv_des.setText(getString(R.string.manage_to_request));
            mDialog.tv_first.setText("确定");
            mDialog.tv_first.setTextColor(getResources().getColor(R.color.text_color_ED5564));
            mDialog.tv_second.setText("取消");
            mDialog.tv_second.setTextColor(getResources().getColor(R.color.color_007AFF));
        }
        mDialog.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key only shows the same confirmation as
        // onLeftAction and the screen closes only through the dialog's left click.
        if (mDialog == null) {
            mDialog = new SelectDialog(this, false) {
                @Override
                public void onLeftClick(View v) {
                    mDialog.dismiss();
                    finish();
                }

                @Override
                public void onRightClick(View v) {
                    mDialog.dismiss();
                }

                @Override
                public void onDescClick(View v) {

                }

                @Override
                public void onOkClick(View v) {

                }

            };
            mDialog.tv_des.setText(getString(R.string.manage_to_request));
            mDialog.tv_first.setText("确定");
            mDialog.tv_first.setTextColor(getResources().getColor(R.color.text_color_ED5564));
            mDialog.tv_second.setText("取消");
            mDialog.tv_second.setTextColor(getResources().getColor(R.color.color_007AFF));
        }
        mDialog.show();
    }
}
