/*
 * Shows a child device's password-recovery request and lets the user agree or refuse it within
 * five minutes of receipt. onViewCreatedFinish fills the child header from the cached child list,
 * the device id from the message JSON and the time from receiverTime. It then either marks the
 * request expired or starts a timer that expires it later. A button click stores the decision in
 * is_accept and calls the presenter's childResetPasswd; childResetPasswdSuccess reads is_accept
 * back to show the result and post an event, while failure only shows a toast. onDestroy cancels
 * the timer.
 */
package com.dratavia.wd.paibot.manage.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.model.MessageDetail;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.presenter.ResetPasswordRequestPresenter;
import com.dratavia.wd.paibot.manage.presenter.impl.ResetPasswordRequestPresenterImpl;
import com.dratavia.wd.paibot.manage.view.ResetPasswordRequestView;
import com.dratavia.wd.util.DiscCacheUtils;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.DateUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.image.ImageDraweeView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 排小宝――密码找回请求
 */

public class ResetPasswordRequestActivity extends PTNavActivity<ResetPasswordRequestPresenter> implements ResetPasswordRequestView {

    @Bind(R.id.iv_child_icon)
    ImageDraweeView iv_child_icon;
    @Bind(R.id.tv_child_name)
    TextView tv_child_name;
    @Bind(R.id.tv_request_device)
    TextView tv_request_device;
    @Bind(R.id.tv_request_time)
    TextView tv_request_time;
    @Bind(R.id.ll_button)
    LinearLayout ll_button;
    @Bind(R.id.btn_agree)
    Button btn_agree;
    @Bind(R.id.btn_refuse)
    TextView btn_refuse;
    @Bind(R.id.tv_result)
    TextView tv_result;

    /**
     * Found by child_uid in onViewCreatedFinish; stays null when nothing matches.
     */
    private ChildInfo childInfo;
    /**
     * Read from the child_device_id key of the message JSON; stays null when the key is absent and
     * is sent as it is with either decision.
     */
    private String child_device_id;
    /**
     * "1" means agree and "0" means refuse; it is set before the request so that the success
     * callback knows which outcome to show.
     */
    private String is_accept;
    /**
     * Epoch milliseconds from the receiverTime extra, or 0 when the extra is missing; both the
     * expiry check and the timer count from it.
     */
    private long receiverTime;
    private Timer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paibot_reset_password_request;
    }

    @Override
    protected ResetPasswordRequestPresenter createPresenter() {
        return new ResetPasswordRequestPresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();

        mPresenter.initData(getIntent().getExtras());

        if (getIntent().getExtras() != null) {
            // The push action sends a "message"; the notification and the report card send its
            // customParams as "jsonObjectStr". Both send child_uid, which is matched against the
            // cached child list, and the first match wins. With no match the name and icon keep
            // their layout defaults.
            MessageDetail currentMessage = (MessageDetail) getIntent().getSerializableExtra("message");
            String child_uid = getIntent().getExtras().getString("child_uid");
            List<ChildInfo> childInfoList = DiscCacheUtils.getCachedChildList();
            if (childInfoList != null && !childInfoList.isEmpty()) {
                for (ChildInfo child : childInfoList) {
                    if (child.getCid().equals(child_uid)) {
                        this.childInfo = child;
                        break;
                    }
                }
            }
            if (childInfo != null) {
                // The nickname is preferred; an empty one falls back to child_user_name.
                tv_child_name.setText(!StringUtils.isEmpty(childInfo.getNick_name()) ? childInfo.getNick_name() : childInfo.getChild_user_name());
                iv_child_icon.setImageURL(childInfo.getAvatar());
            }

            // The message's customParams win over the jsonObjectStr extra whenever a message is
            // present.
            JSONObject jsonObject = JSONObject.parseObject(currentMessage != null ? currentMessage.customParams : getIntent().getStringExtra("jsonObjectStr"));
            if (jsonObject != null && jsonObject.containsKey("child_device_id")) {
                child_device_id = jsonObject.getString("child_device_id");
                tv_request_device.setText(child_device_id);
            }

            // A missing receiverTime gives 0, which formats as the epoch and counts as expired in
            // the check below, because the current time is far past 300000 ms.
            long request_time_l = getIntent().getExtras().getLong("receiverTime", 0);
            receiverTime = request_time_l;
            String request_time = DateUtils.millisecondToDate(request_time_l, "yyyy/MM/dd HH:mm");
            tv_request_time.setText(request_time);

            if (System.currentTimeMillis() - request_time_l > 300000) {//当前时长-接收时间>300000,表示超时5分钟
                ll_button.setVisibility(View.GONE);
                tv_result.setText("已过期");
                tv_result.setVisibility(View.VISIBLE);
            } else {
                // Status comes only from a pushed message; with no message, or with any other
                // value, the buttons stay visible. Case is ignored, so "ACCEPT" also matches.
                String status = currentMessage != null ? currentMessage.status : null;
                if ("refuse".equalsIgnoreCase(status)) {
                    ll_button.setVisibility(View.GONE);
                    tv_result.setText("已拒绝");
                    tv_result.setVisibility(View.VISIBLE);
                } else if ("accept".equalsIgnoreCase(status)) {
                    ll_button.setVisibility(View.GONE);
                    tv_result.setText("已同意");
                    tv_result.setVisibility(View.VISIBLE);
                }
                // The timer counts 300000 ms from receiverTime. A request received 4 minutes
                // earlier stays actionable for about 1 more minute.
                startTimer();
            }
        }
    }

    /**
     * Restarting cancels any earlier timer so only one expiry task is pending. The task runs on
     * the Timer thread and switches to the UI thread before touching views; it does nothing if the
     * buttons are already hidden, for example after a decision or a status from the message.
     */
    public void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ll_button.getVisibility() != View.VISIBLE) {
                            return;
                        }
                        ll_button.setVisibility(View.GONE);
                        tv_result.setText("已过期");
                        tv_result.setVisibility(View.VISIBLE);
                    }
                });
            }
        };
        // The delay is what remains of the 300000 ms window: a request received 90000 ms ago gives
        // 210000. Math.max keeps it at 0 if the window ran out between the check in
        // onViewCreatedFinish and this call, since Timer rejects negative delays.
        timer.schedule(task, Math.max(0, 300000 - (System.currentTimeMillis() - receiverTime)));
    }

    @OnClick({R.id.btn_refuse, R.id.btn_agree})
    public void onClick(View v) {
        // The two branches differ only in is_accept, and loading stays up until a presenter
        // callback dismisses it.
        switch (v.getId()) {
            case R.id.btn_refuse:
                is_accept = "0";
                loading.show();
                mPresenter.childResetPasswd(child_device_id, is_accept);
                break;
            case R.id.btn_agree:
                is_accept = "1";
                loading.show();
                mPresenter.childResetPasswd(child_device_id, is_accept);
                break;
        }
    }

    @Override
    public void childResetPasswdSuccess(CommonBindResponse result) {
        loading.dismiss();
        // The outcome text and the EVENT_PERMISSION_ACCEPT or EVENT_PERMISSION_REFUSE post follow
        // the decision stored by onClick; any other value changes nothing.
        if (is_accept.equals("1")) {
            ll_button.setVisibility(View.GONE);
            tv_result.setText("已同意");
            tv_result.setVisibility(View.VISIBLE);
            EventBusHelper.post("", "EVENT_PERMISSION_ACCEPT");
        } else if (is_accept.equals("0")) {
            ll_button.setVisibility(View.GONE);
            tv_result.setText("已拒绝");
            tv_result.setVisibility(View.VISIBLE);
            EventBusHelper.post("", "EVENT_PERMISSION_REFUSE");
        }
    }

    @Override
    public void childResetPasswdFailure(String msg) {
        loading.dismiss();
        // A null or empty message falls back to a generic network error, and the buttons are left
        // as they were.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showToastShort(mContext, msg);
        } else {
            ToastUtils.showToastShort(mContext, "您的网络不给力，请稍后重试");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the pending expiry task from firing after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
