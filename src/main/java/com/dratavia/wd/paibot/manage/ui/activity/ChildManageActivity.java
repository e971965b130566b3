/*
 * Detail screen for one child already bound to the account: it renders a BindChild read from the
 * launch extras and lets the user open an edit screen, or, through a popup from the navigation
 * right action, clear history or unbind. Edits come back as a ChildInfo event that is merged into
 * bindChild and redrawn. Unbinding passes through a confirmation dialog to the presenter, whose
 * callbacks dismiss the loading indicator and report the outcome. The screen closes itself after a
 * successful unbind and whenever the companion list refresh event arrives.
 */
package com.dratavia.wd.paibot.manage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.base.SelectDialog;
import com.dratavia.wd.base.SelectPopupWindow;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.paibot.manage.model.bean.BindChild;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.presenter.ChildManagePresenter;
import com.dratavia.wd.paibot.manage.presenter.impl.ChildManagePresenterImpl;
import com.dratavia.wd.paibot.manage.view.ChildManageView;
import com.dratavia.wd.retrofit.api.BaseApi;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.picker.util.DateUtils;

/**
 * 配伴管理页面
 */
public class ChildManageActivity extends PTNavActivity<ChildManagePresenter> implements ChildManageView {
    /**
     * Result code set when unbinding succeeds, so the caller can tell an unbinding apart from a
     * plain close.
     */
    public static final int CANCEL_BIND_RESULT = 9889;

    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.ll_child_info)
    LinearLayout ll_child_info;
    @Bind(R.id.iv_child_icon)
    ImageDraweeView iv_child_icon;
    @Bind(R.id.tv_child_name)
    TextView tv_child_name;
    @Bind(R.id.tv_account)
    TextView tv_account;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_birthday)
    TextView tv_birthday;
    @Bind(R.id.btn_manage)
    Button btn_manage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paibot_child_manage;
    }

    @Override
    protected ChildManagePresenter createPresenter() {
        return new ChildManagePresenterImpl(this);
    }

    private SelectPopupWindow mSelectPopupWindow;
    /**
     * Model for the whole screen: read from extras in onViewCreatedFinish, updated in place by
     * modifyChildInfo, and read again by toChildInfo and showCancelBindDialog.
     */
    private BindChild bindChild;
    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();

        mPresenter.initData(getIntent().getExtras());
        if (getIntent().getExtras() != null) {
            bindChild = (BindChild) getIntent().getExtras().getSerializable("bundle_bind_child");
            if(!StringUtils.isEmpty(bindChild.getChild_info().getAvatar()) && bindChild.getChild_info().getAvatar().contains("content://") && !bindChild.getChild_info().getAvatar().contains("http://")){
                iv_child_icon.setImageURL(bindChild.getChild_info().getAvatar());
            } else {
                iv_child_icon.setImageURL(BaseApi.PT_CLOUD_FILE + bindChild.getChild_info().getAvatar());
            }
            // The nickname wins when set; otherwise the account username appears in both the title
            // and the name label.
            setMainTitle(!StringUtils.isEmpty(bindChild.getNick_name())? bindChild.getNick_name(): bindChild.getChild_info().getUsername());
            tv_child_name.setText(!StringUtils.isEmpty(bindChild.getNick_name())? bindChild.getNick_name(): bindChild.getChild_info().getUsername());
            tv_account.setText(bindChild.getChild_info().getUsername());
            // Gender "1" shows 男 and "0" shows 女; any other value leaves the label as the layout
            // set it.
            if(bindChild.getChild_info().getGender().equals("1")){
                tv_sex.setText("男");
            }else if(bindChild.getChild_info().getGender().equals("0")){
                tv_sex.setText("女");
            }
            // The birthday must be a string of digits, since Long.valueOf throws
            // NumberFormatException otherwise; it is formatted as yyyy-MM-dd, and an empty value
            // leaves the label unchanged.
            if(!StringUtils.isEmpty(bindChild.getChild_info().getBirthday())){
                tv_birthday.setText(DateUtils.long_2_str(Long.valueOf(bindChild.getChild_info().getBirthday()), "yyyy-MM-dd"));
            }

        }

        // The first popup entry clears history through the presenter and closes the screen at once
        // without waiting for a result; the second opens the unbind confirmation.
        mSelectPopupWindow = new SelectPopupWindow(mContext, "清空内容", getResources().getColor(R.color.text_color_6666CC), "解除绑定", getResources().getColor(R.color.text_color_ED5564)) {
            @Override
            public void onFirstClick(View v) {
                //清除观看记录和播放历史
                mPresenter.deleteHistory();
                finish();
            }

            @Override
            public void onSecondClick(View v) {
                showCancelBindDialog();
            }
        };
    }

    @OnClick({R.id.ll_child_info, R.id.btn_manage})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_child_info:
                Bundle bundle = new Bundle();
                // A fresh ChildInfo is built from the current bindChild on each tap, so edits
                // already merged by modifyChildInfo reach the edit screen.
                bundle.putSerializable("bundle_child_info", toChildInfo(bindChild));
                Intent intent = new Intent(this, ModifyChildInfoActivity.class);
                intent.putExtras(bundle);
                // Edits come back through the event_modify_bind_child_info event (the saved
                // ChildInfo) handled in modifyChildInfo.
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_manage:
                finish();
                break;
        }
    }

    @Override
    public void cancelBindSuccess(CommonBindResponse result) {
        loading.dismiss();
        ToastUtils.showToastShort(mContext, "成功解除绑定");
        // The result code is set before finish so it goes back with the result; the refresh event
        // that follows also reaches this activity's own refresh_data handler.
        setResult(CANCEL_BIND_RESULT);
        finish();
        EventBusHelper.post("", "event_refresh_companion");
    }

    @Override
    public void cancelBindFailure(String msg) {
        loading.dismiss();
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showToastShort(mContext, msg);
        } else {
            ToastUtils.showToastShort(mContext, "网络异常");
        }
    }

    private SelectDialog mDialog;

    private void showCancelBindDialog() {
        if (mDialog == null) {
            mDialog = new SelectDialog(this, false) {
                @Override
                public void onLeftClick(View v) {
                    // Confirming starts the unbind; the loading indicator stays until
                    // cancelBindSuccess or cancelBindFailure dismisses it.
                    mDialog.dismiss();
                    loading.show();
                    mPresenter.cancelBind();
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
            // A bind value of "1" picks the manage_cancel_bind_one text; a null bindChild, an
            // empty bind or any other value picks manage_cancel_bind_two. The text is fixed when
            // the dialog is first built and reused after that.
            if(bindChild != null && !StringUtils.isEmpty(bindChild.getBind()) && bindChild.getBind().equals("1")){
                mDialog.tv_des.setText(getString(R.string.manage_cancel_bind_one));
            }else {
                mDialog.tv_des.setText(getString(R.string.manage_cancel_bind_two));
            }
            mDialog.tv_first.setText("确定");
            mDialog.tv_first.setTextColor(getResources().getColor(R.color.text_color_ED5564));
            mDialog.tv_second.setText("取消");
            mDialog.tv_second.setTextColor(getResources().getColor(R.color.color_007AFF));
        }
        mDialog.show();
    }

    @Override
    public void onRightAction() {
        super.onRightAction();
        // ll_main is the anchor view the popup is shown against.
        mSelectPopupWindow.show(ll_main);
    }

    /**
     * 修改绑定孩子信息
     * @param childInfo
     */
    @Subcriber(tag = "event_modify_bind_child_info")
    private void modifyChildInfo(final ChildInfo childInfo){
        // A null payload is ignored. Nickname, gender and birthday are copied into bindChild and
        // redrawn with the same rules as onViewCreatedFinish, so a later tap on the info row sends
        // the edited values.
        if(childInfo != null){
            bindChild.setNick_name(childInfo.getNick_name());
            bindChild.getChild_info().setGender(childInfo.getGender());
            bindChild.getChild_info().setBirthday(childInfo.getBirthday());
            setMainTitle(!StringUtils.isEmpty(bindChild.getNick_name())? bindChild.getNick_name(): bindChild.getChild_info().getUsername());
            tv_child_name.setText(!StringUtils.isEmpty(bindChild.getNick_name())? bindChild.getNick_name(): bindChild.getChild_info().getUsername());
            if(bindChild.getChild_info().getGender().equals("1")){
                tv_sex.setText("男");
            }else if(bindChild.getChild_info().getGender().equals("0")){
                tv_sex.setText("女");
            }
            if(!StringUtils.isEmpty(bindChild.getChild_info().getBirthday())){
                tv_birthday.setText(DateUtils.long_2_str(Long.valueOf(bindChild.getChild_info().getBirthday()), "yyyy-MM-dd"));
            }

            if(!StringUtils.isEmpty(childInfo.getAvatar()) && childInfo.getAvatar().contains("content://") && !childInfo.getAvatar().contains("http://")){
                iv_child_icon.setImageURL(childInfo.getAvatar());
            }

        }
    }

    /**
     * The edit screen reads a ChildInfo: made from bindChild, with this parent's relation to the
     * child taken from the cached child list.
     */
    private ChildInfo toChildInfo(BindChild bindChild) {
        ChildInfo childInfo = new ChildInfo();
        childInfo.setCid(bindChild.getChildid());
        childInfo.setNick_name(bindChild.getNick_name());
        childInfo.setAvatar(BaseApi.PT_CLOUD_FILE + bindChild.getChild_info().getAvatar());
        childInfo.setGender(bindChild.getChild_info().getGender());
        childInfo.setBirthday(bindChild.getChild_info().getBirthday());
        // Without a cached entry for this child id, the relationship id is left unset.
        ChildInfo cached = AccountHelper.getCurrentChildInfo(childInfo.getCid());
        if (cached != null) {
            childInfo.setRelationship_id(cached.getRelationship_id());
        }
        return childInfo;
    }

    /**
     * 配伴列表刷新时关闭页面
     */
    @Subcriber(tag = "event_refresh_companion")
    private void refresh_data(String tag){
        // Closes the screen when event_refresh_companion arrives, including the event this
        // activity posts after a successful unbind.
        finish();
    }
}
