/*
 * Lets the user ask to become a manager of a child account: it shows the child's name and avatar
 * from the launching intent, lets the user pick a family identity and sends the request through
 * the presenter. onViewCreatedFinish must run first, because it builds the picker that the
 * identity click shows and sets the child_uid used later. A request click validates the identity,
 * shows the loading indicator and calls bindChild; the presenter answers through
 * bindManagerSuccess or bindManagerFailure, and success moves on to IndexActivity. Back and the
 * navigation left action both go through a confirm dialog rather than closing directly.
 */
package com.dratavia.wd.paibot.manage.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.wd.IndexActivity;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.base.SelectDialog;
import com.dratavia.wd.paibot.manage.presenter.RequestManagePresenter;
import com.dratavia.wd.paibot.manage.presenter.impl.RequestManagePresenterImpl;
import com.dratavia.wd.paibot.manage.view.RequestManageView;
import com.dratavia.wd.qrcode.model.bean.SerialNumData;
import com.dratavia.wd.util.ColorConstant;
import com.sunnybear.library.controller.ActivityManager;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.ResourcesUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.picker.OptionPicker;

/**
 * 排小宝――请求管理
 */
public class RequestManageActivity extends PTNavActivity<RequestManagePresenter> implements RequestManageView {
    @Bind(R.id.iv_child_icon)
    ImageDraweeView iv_child_icon;
    @Bind(R.id.tv_child_name)
    TextView tv_child_name;
    @Bind(R.id.tv_identity)
    TextView tv_identity;
    @Bind(R.id.iv_identity)
    ImageView iv_identity;
    @Bind(R.id.ll_tip)
    LinearLayout ll_tip;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.btn_request_manage)
    Button btn_request_manage;

    /**
     * Created on the first back or left action and reused after that.
     */
    private SelectDialog mDialog;

    private OptionPicker mFamilyPicker;

    /**
     * Set by checkInfo to the value returned by AccountHelper.setIdentity, not to the raw picker
     * label.
     */
    private String mIdentity;

    /**
     * Taken from SerialNumData when present, otherwise from the child_uid extra (empty string if
     * absent); stays null when the intent has no extras, and toIndex posts it as it is.
     */
    private String child_uid;

    /**
     * Extra key read in onViewCreatedFinish; only SCAN_PRODUCT reveals the tip row, and a missing
     * value counts as SCAN_CHILD.
     */
    public final static String SCAN_TYPE = "scan_type";
    public final static int SCAN_CHILD = 0x65;
    public final static int SCAN_PRODUCT = 0x66;

    public final static String CHILD_APP_ID = "child_app_id";

    public final static String PAGE_TYPE = "page_type";
    public final static int NORMAL_LAUNCH = 0;
    public final static int BLUETOOTH_LAUNCH = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paibot_request_manage;
    }

    @Override
    protected RequestManagePresenter createPresenter() {
        return new RequestManagePresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();

        initFamilyPicker();

        // The presenter gets the whole extras bundle, which can be null.
        mPresenter.initData(getIntent().getExtras());

        if (getIntent().getExtras() != null) {
            // A serialized SerialNumData takes priority and fills the name, avatar and uid;
            // without it only the name is set and the icon keeps its layout image.
            SerialNumData serialNumData = (SerialNumData) getIntent().getExtras().getSerializable("serialNumData");
            if (serialNumData != null) {
                tv_child_name.setText(serialNumData.getAccount_name());
                iv_child_icon.setImageURL(serialNumData.getAvatar());
                child_uid = serialNumData.getUid();
            } else {
                String child_name = getIntent().getExtras().getString("child_name", "");
                child_uid = getIntent().getExtras().getString("child_uid", "");
                tv_child_name.setText(child_name);
            }

            if (getIntent().getIntExtra(SCAN_TYPE, SCAN_CHILD) == SCAN_PRODUCT) {
                ll_tip.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.tv_identity, R.id.btn_request_manage})
    public void onClick(View v) {
        // tv_identity opens the picker; the request button proceeds only when checkInfo passes,
        // and the loading indicator stays up until a bind callback dismisses it.
        switch (v.getId()) {
            case R.id.tv_identity:
                mFamilyPicker.show();
                break;
            case R.id.btn_request_manage:
                if (checkInfo()) {
                    loading.show();
                    mPresenter.bindChild(mIdentity);
                }
                break;
        }
    }

    /**
     * 检查输入信息
     *
     * @return 是否合格
     */
    private boolean checkInfo() {
        // This first read only serves the empty check; untouched text "" shows the toast and
        // returns false, so the presenter is never called.
        mIdentity = tv_identity.getText().toString();
        if (StringUtils.isEmpty(mIdentity)) {
            ToastUtils.showToastShort(mContext, "请选择您的身份");
            return false;
        }

        // The converted value, not the displayed label, is what bindChild receives.
        mIdentity = AccountHelper.setIdentity(tv_identity.getText().toString());

        return true;
    }

    @Override
    public void bindManagerSuccess() {
        loading.dismiss();
        ToastUtils.showToastShort(mContext, "请求成功，等待第一位管理员审核");
        toIndex();
    }

    @Override
    public void bindManagerFailure(String msg) {
        loading.dismiss();

        // A null or empty message falls back to a generic network error toast.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showToastShort(mContext, msg);
        } else {
            ToastUtils.showToastShort(mContext, "您的网络不给力，请稍后重试");
        }
    }

    /**
     * Called from bindManagerSuccess; the posted child_uid may be empty or null, depending on
     * which extras launched the screen.
     */
    public void toIndex() {
        EventBusHelper.post(child_uid, "event_children_add_child");
        EventBusHelper.post(0, "event_index_set_item");
        startActivity(IndexActivity.class);
        finish();
        ActivityManager.getInstance().popOtherActivity(IndexActivity.class);
    }

    /**
     * 初始化身份选择器
     */
    private void initFamilyPicker() {
        // Options come from the family_simple string array; the picked label is written into
        // tv_identity, which checkInfo reads later.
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

    /**
     * 退出请求管理页面
     */
    private void showCancelBindDialog() {
        // The dialog and its texts are set up only once; later calls just show it again.
        if (mDialog == null) {
            mDialog = new SelectDialog(this, false) {
                @Override
                public void onDescClick(View v) {
                }

                @Override
                public void onOkClick(View v) {
                }

                // The left action confirms leaving by dismissing and then finishing the activity;
                // the right action only dismisses and stays on the screen.
                @Override
                public void onLeftClick(View v) {
                    mDialog.dismiss();
                    finish();
                }

                @Override
                public void onRightClick(View v) {
                    mDialog.dismiss();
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

    /**
     * The navigation left action and the system back key both lead to the confirm dialog, so
     * neither closes the screen directly.
     */
    @Override
    public void onLeftAction() {
        showCancelBindDialog();
    }

    @Override
    public void onBackPressed() {
        showCancelBindDialog();
    }
}
