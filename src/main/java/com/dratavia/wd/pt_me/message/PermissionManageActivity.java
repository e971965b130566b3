/*
 * Shows one permission-request message and lets the user accept or refuse it. On start it reads
 * the message from the intent, fills the child avatar from the disk cache, and sets the text and
 * which buttons show from the message status. It then asks the presenter for the bound parents,
 * which fill the parent avatar. A button press sends the decision through the presenter; on
 * success an event bus notice goes out and the screen closes.
 */
package com.dratavia.wd.pt_me.message;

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
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.model.MessageDetail;
import com.dratavia.wd.paibot.manage.model.bean.BindParent;
import com.dratavia.wd.pt_me.presenter.impl.PermissionManagePersenterImpl;
import com.dratavia.wd.pt_me.view.PermissionManageView;
import com.dratavia.wd.util.DiscCacheUtils;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.DateUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.image.ImageDraweeView;

import java.util.List;

/**
 * 权限管理消息详情
 */
public class PermissionManageActivity extends PTNavActivity<PermissionManagePersenterImpl> implements PermissionManageView {

    /**
     * Event tags posted in grantPermissionSuccess so other screens can react to the decision; the
     * payload is an empty string.
     */
    public static final String EVENT_PERMISSION_REFUSE = "EVENT_PERMISSION_REFUSE";//拒绝借权
    public static final String EVENT_PERMISSION_ACCEPT = "EVENT_PERMISSION_ACCEPT";//同意借权

    @Bind(R.id.iv_child)
    ImageDraweeView iv_child;//孩子头像
    @Bind(R.id.iv_parent)
    ImageDraweeView iv_parent;//父母头像
    @Bind(R.id.tv_message)
    TextView tv_message;//消息内容
    @Bind(R.id.tv_time_from)
    TextView tv_time_from;//时间和来源
    @Bind(R.id.btn_refuse)
    Button btn_refuse;//拒绝
    @Bind(R.id.btn_agree)
    Button btn_agree;//同意
    @Bind(R.id.btn_operated)
    Button btn_operated;//操作了的

    @Bind(R.id.ll_select_panel)
    LinearLayout ll_select_panel;//bottom,同意，拒绝

    /**
     * Set once in onViewCreatedFinish from the "message" intent extra. onClick and
     * getBindParentListSuccess read it without a null check.
     */
    private MessageDetail currentMessage;

    private String handle_uid;//代操作的绑定父母uid

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_manager;
    }

    @Override
    protected PermissionManagePersenterImpl createPresenter() {
        return new PermissionManagePersenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();

        // The message must arrive as a Serializable extra under "message"; when it is absent both
        // text views are cleared and no request is made.
        currentMessage = (MessageDetail) getIntent().getSerializableExtra("message");
        if (currentMessage != null) {
            // The child avatar comes only from the local cache; if the cache is null or empty the
            // avatar stays unset.
            List<ChildInfo> children = DiscCacheUtils.getCachedChildList();
            if (children != null && children.size() > 0) {
                for (ChildInfo child : children) {
                    // The loop stops at the first child whose cid matches the message.
                    if (currentMessage.cid.equals(child.getCid())) {
                        iv_child.setImageURL(child.getAvatar());
                        break;
                    }
                }
            }
            tv_message.setText(currentMessage.content);
            // Shows relative time, two spaces, then "从" + goods name + "发起". For example, a
            // message from goods "X" gives "<time>  从X发起".
            tv_time_from.setText(DateUtils.timeCalculate(currentMessage.release_time) + "  从" + currentMessage.goods_name + "发起");

            // Status is compared ignoring case. "refuse" or "accept" hides the choice panel and
            // shows the finished button labelled 已拒绝 or 已同意. Any other status, including null,
            // shows the agree and refuse buttons.
            if ("refuse".equalsIgnoreCase(currentMessage.status)) {
                ll_select_panel.setVisibility(View.GONE);
                btn_operated.setVisibility(View.VISIBLE);
                btn_operated.setText("已拒绝");
            } else if ("accept".equalsIgnoreCase(currentMessage.status)) {
                ll_select_panel.setVisibility(View.GONE);
                btn_operated.setVisibility(View.VISIBLE);
                btn_operated.setText("已同意");
            } else {
                ll_select_panel.setVisibility(View.VISIBLE);
                btn_operated.setVisibility(View.GONE);
            }

        } else {
            tv_message.setText("");
            tv_time_from.setText("");
        }

        // The request runs only when a message exists; the result arrives in
        // getBindParentListSuccess.
        if (currentMessage != null) {
            mPresenter.getBindParentList(currentMessage.cid, AccountHelper.getCurrentUid());
        }

    }

    @OnClick({R.id.btn_refuse, R.id.btn_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refuse:
                // The arguments are child id, current user, requesting parent uid and an
                // upper-case decision. grantPermissionSuccess later checks that decision string
                // ignoring case.
                mPresenter.grantManagePermission(
                        currentMessage.cid,
                        AccountHelper.getCurrentUid(),
                        currentMessage.uid, "REFUSE");
                break;
            case R.id.btn_agree:
                mPresenter.grantManagePermission(
                        currentMessage.cid,
                        AccountHelper.getCurrentUid(),
                        currentMessage.uid, "ACCEPT");
                break;
        }
    }

    @Override
    public void getBindParentListSuccess(List<BindParent> data) {
        for (BindParent bindParent : data) {
            if (bindParent == null) continue;
            // Every non-null parent whose id matches the message uid, ignoring case, sets the
            // parent avatar, so the last match wins.
            if (currentMessage.uid.equalsIgnoreCase(bindParent.getParentid())) {
                iv_parent.setImageURL(bindParent.getParent_info().getAvatar());
            }
        }
    }

    @Override
    public void grantPermissionSuccess(String type) {
        // Any type other than REFUSE, compared ignoring case, is posted as an accept event.
        if ("REFUSE".equalsIgnoreCase(type)) {
            EventBusHelper.post("", EVENT_PERMISSION_REFUSE);
        } else {
            EventBusHelper.post("", EVENT_PERMISSION_ACCEPT);
        }

        // The screen closes only after the event is posted, so listeners learn the result first.
        finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToastShort(mContext, msg);
    }

    @Override
    public void showLoading() {
        loading.show();
    }

    @Override
    public void dismissLoading() {
        loading.dismiss();
    }
}
