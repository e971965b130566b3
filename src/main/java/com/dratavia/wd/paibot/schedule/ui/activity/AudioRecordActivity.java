/*
 * Records a spoken note for a schedule while a button is held, writing AAC audio in an MPEG-4
 * file. Touches go to the presenter, and the presenter calls back into this screen: startRecord
 * opens the recorder and starts a countdown whose ticks and end go back to the presenter. The
 * presenter then updates the time and progress, and ends with either stopAudioRecorder (too short)
 * or finishRecording, which leads through saveRecord to recordSuccess. initRecord must run before
 * startRecord, because startRecord writes to the path that initRecord builds. The recorder and
 * timer fields are shared by every stop path.
 */
package com.dratavia.wd.paibot.schedule.ui.activity;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.paibot.schedule.presenter.AudioRecordPresenter;
import com.dratavia.wd.paibot.schedule.presenter.impl.AudioRecordPresenterImpl;
import com.dratavia.wd.paibot.schedule.view.AudioRecordView;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * 录制日程语音：按住按钮录音，松开或到达最长时间后结束，把{秒数, 文件路径}带回添加日程页面
 */
public class AudioRecordActivity extends PTNavActivity<AudioRecordPresenter> implements AudioRecordView {
    private TextView tvRemainTime;
    private ProgressBar pbRecord;
    /**
     * Built by initRecord from a directory and a file name; null until then.
     */
    private String filePath;
    /**
     * Non-null only while a recording is prepared and running; null means it is already stopped,
     * which finishRecording and releaseRecorder both check.
     */
    private MediaRecorder recorder;
    /**
     * Counts down the maximum duration; releaseRecorder cancels it so no late tick or finish
     * reaches the presenter.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_record;
    }

    @Override
    protected AudioRecordPresenter createPresenter() {
        return new AudioRecordPresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        tvRemainTime = (TextView) findViewById(R.id.tv_remain_time);
        pbRecord = (ProgressBar) findViewById(R.id.pb_record);
        // Returning true claims the whole gesture, so UP and CANCEL reach this listener; CANCEL
        // counts as a release, so a gesture taken by a parent view still stops the recording.
        findViewById(R.id.tv_record).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) mPresenter.startRecord();
            else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                mPresenter.onTouchReleased();
            return true;
        });
        mPresenter.subscribe();
    }

    @Override
    public void initRecord(String path, String fileName) {
        // mkdirs returns false when the directory already exists, and the result is ignored either
        // way.
        new File(path).mkdirs();
        // Plain concatenation, so path must end with a separator: "/a/b/" plus "x.m4a" gives
        // "/a/b/x.m4a".
        filePath = path + fileName;
    }

    @Override
    public void startRecord(long maxDuration) {
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, format, encoder, output file, then prepare and
        // start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(filePath);
        try {
            recorder.prepare();
        } catch (IOException e) {
            // On failure the recorder is freed and set to null and no timer starts, so a later
            // finishRecording returns at once and nothing is saved.
            recorder.release();
            recorder = null;
            ToastUtils.showToastShort(this, "无法录音");
            return;
        }
        recorder.start();
        // Ticks every 100 ms with the time left; for example, a maxDuration of 60000 gives about
        // 600 ticks before onFinish.
        timer = new CountDownTimer(maxDuration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                mPresenter.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mPresenter.onTimerFinish();
            }
        }.start();
    }

    @Override
    public void stopAudioRecorder() {
        // Discards a recording that is too short: the recorder is freed, the bar goes back to 0
        // and the message replaces the time left.
        releaseRecorder();
        pbRecord.setProgress(0);
        tvRemainTime.setText("录音时间太短");
    }

    @Override
    public void finishRecording() {
        // the timer's end and the finger's release may both come: the first one saves
        if (recorder == null) return;
        releaseRecorder();
        mPresenter.saveRecord();
    }

    @Override
    public void showRemainTime(String time) {
        tvRemainTime.setText(time);
    }

    @Override
    public void onProgressChange(int progress) {
        pbRecord.setProgress(progress);
    }

    @Override
    public void recordSuccess(String seconds, String path) {
        // Subscribers to this tag get a two-element array, seconds first and path second.
        EventBusHelper.post(new String[]{seconds, path}, "event_schedule_audio_record_ok");
        finish();
    }

    private void releaseRecorder() {
        // The timer is cancelled before the null check, so it stops even when prepare failed or
        // the recorder is already gone.
        if (timer != null) timer.cancel();
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing was recorded yet (released at once)
        }
        // Setting the field to null afterwards marks the recording as stopped for every later
        // call.
        recorder.release();
        recorder = null;
    }

    @Override
    protected void onDestroy() {
        // Frees the microphone and the timer if the screen closes mid-recording.
        releaseRecorder();
        super.onDestroy();
    }
}
