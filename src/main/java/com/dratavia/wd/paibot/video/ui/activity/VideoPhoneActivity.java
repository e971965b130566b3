/*
 * Runs one video call screen. onViewCreatedFinish builds the presenter from the launch arguments,
 * registers a receiver for IM call broadcasts, wires the buttons and sets the first state from
 * startMode. inCall is reached either from the answer button or from an accept broadcast, and
 * switches the screen to the in-call layout with a running timer. Any other broadcast, and
 * refusing or hanging up, closes the screen. onDestroy undoes the receiver, timer and presenter
 * set up earlier.
 */
package com.dratavia.wd.paibot.video.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dratavia.ptalk.imclient.Contants;
import com.dratavia.ptalk.imclient.IMAnswerType;
import com.dratavia.wd.R;
import com.dratavia.wd.paibot.video.model.IMCallingInfo;
import com.dratavia.wd.paibot.video.presenter.VideoPhonePresenter;
import com.dratavia.wd.paibot.video.presenter.impl.VideoPhonePresenterImpl;
import com.dratavia.wd.paibot.video.util.TimeCounter;
import com.dratavia.wd.paibot.video.view.VideoPhoneView;
import com.sunnybear.library.controller.BasicFragmentActivity;

/**
 * 视频通话：startMode 1 来电（接听/拒绝），2 去电（挂断）；接通后显示通话时长，IM 的退出广播到达时结束。
 */
public class VideoPhoneActivity extends BasicFragmentActivity implements VideoPhoneView {
    private VideoPhonePresenter mPresenter;
    private TimeCounter mTimeCounter;
    private TextView mState;
    private TextView mTime;

    /**
     * Listens for the two quit actions and the call-answer action; only an answer whose type
     * equals IM_ANSWER_ACCEPT keeps the screen open.
     */
    private final BroadcastReceiver mImReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 对方接听则进入通话，其余应答（拒绝、超时、忙）与退出通话都结束本界面
            if (Contants.VIDEOCALLREQUESTTYPE.equals(intent.getAction())
                    && intent.getIntExtra(Contants.VIDEOCALLLAUNCH_TYPE, -1) == IMAnswerType.IM_ANSWER_ACCEPT) {
                inCall();
            } else {
                finish();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_phone;
    }

    @Override
    protected String[] getRequestUrls() {
        // This screen makes no requests of its own, so it returns an empty array rather than null.
        return new String[0];
    }

    @Override
    protected void onViewCreatedFinish(Bundle savedInstanceState) {
        mState = (TextView) findViewById(R.id.tv_video_phone_state);
        mTime = (TextView) findViewById(R.id.tv_video_phone_time);
        mPresenter = new VideoPhonePresenterImpl(this);
        // The presenter reads the call details here, before makePhoneCall, pickUpCall or
        // hangUpCall can run.
        mPresenter.initBaseInfo(args);
        IntentFilter filter = new IntentFilter(Contants.QUITCALLLAND_ACTION);
        filter.addAction(Contants.QUITCALLLAUNCH_ACTION);
        filter.addAction(Contants.VIDEOCALLREQUESTTYPE);
        // Registered here and unregistered in onDestroy; the two must stay paired, since
        // unregistering a receiver that was never registered throws.
        registerReceiver(mImReceiver, filter);
        findViewById(R.id.btn_video_phone_answer).setOnClickListener(v -> {
            // Tells the presenter first, then switches the screen to the in-call state.
            mPresenter.pickUpCall();
            inCall();
        });
        // Refuse and hang-up share one action: notify the presenter, then close.
        View.OnClickListener hangUp = v -> {
            mPresenter.hangUpCall();
            finish();
        };
        findViewById(R.id.btn_video_phone_refuse).setOnClickListener(hangUp);
        findViewById(R.id.btn_video_phone_hang_up).setOnClickListener(hangUp);
        // args must hold the IMCallingInfo under "im_calling_info"; mode 1 shows answer and
        // refuse, and any other mode dials at once and shows only hang-up.
        if (((IMCallingInfo) args.getSerializable("im_calling_info")).getStartMode() == 1) {
            mState.setText(R.string.video_phone_incoming);
            findViewById(R.id.btn_video_phone_hang_up).setVisibility(View.GONE);
        } else {
            mState.setText(R.string.video_phone_calling);
            findViewById(R.id.btn_video_phone_answer).setVisibility(View.GONE);
            findViewById(R.id.btn_video_phone_refuse).setVisibility(View.GONE);
            mPresenter.makePhoneCall();
        }
    }

    /**
     * Shows only the hang-up button and starts a new TimeCounter.
     */
    private void inCall() {
        mPresenter.phoneCalling();
        mState.setText(R.string.video_phone_in_call);
        findViewById(R.id.btn_video_phone_answer).setVisibility(View.GONE);
        findViewById(R.id.btn_video_phone_refuse).setVisibility(View.GONE);
        findViewById(R.id.btn_video_phone_hang_up).setVisibility(View.VISIBLE);
        mTimeCounter = new TimeCounter();
        // runOnUiThread keeps the text update on the UI thread, whatever thread the counter calls
        // back on.
        mTimeCounter.startCount(time -> runOnUiThread(() -> mTime.setText(time)));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mImReceiver);
        // Still null if the call never connected.
        if (mTimeCounter != null) {
            mTimeCounter.stopCount();
        }
        // Presenter cleanup runs after the receiver is gone, so no broadcast can reach the screen
        // during it.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
