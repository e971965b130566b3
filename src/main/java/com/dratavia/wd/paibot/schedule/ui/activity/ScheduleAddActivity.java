/*
 * Screen for creating or editing one schedule entry: a description, a date-time, an icon, a
 * reminder switch, a repeat rule and an optional voice note. Data handling goes through the
 * presenter made in createPresenter. That presenter receives the launch extras in
 * onViewCreatedFinish and reaches the screen through the view methods here, which only update
 * widgets or open other screens. Results from the icon, repeat-rule and recording screens come
 * back as event-bus messages handled by the Subcriber methods. A successful save or delete is
 * announced with an event before the screen finishes. The voice area switches between empty,
 * uploading, failed and uploaded states through four private helpers.
 */
package com.dratavia.wd.paibot.schedule.ui.activity;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.paibot.schedule.model.bean.RepeatType;
import com.dratavia.wd.paibot.schedule.model.bean.Schedule;
import com.dratavia.wd.paibot.schedule.presenter.ScheduleAddPresenter;
import com.dratavia.wd.paibot.schedule.presenter.impl.ScheduleAddPresenterImpl;
import com.dratavia.wd.paibot.schedule.view.ScheduleAddView;
import com.dratavia.wd.util.ColorConstant;
import com.dratavia.wd.util.SimpleAudioPlayer;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.util.DateUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.CleanableEditText;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.picker.DateAndTimePicker;

/**
 * 添加和编辑日程
 */
public class ScheduleAddActivity extends PTNavActivity<ScheduleAddPresenter> implements ScheduleAddView, View.OnClickListener, SimpleAudioPlayer.OnAudioClickedListener {
    /**
     * Event tags shared with other screens. The add and delete success events are posted with an
     * empty string as payload, so subscribers can rely only on the tag.
     */
    public static final String EVENT_ICON_RE_SELECTED = "event_icon_re_selected";//图标重新选择完成
    public static final String EVENT_SCHEDULE_ADD_SUCCESS = "event_schedule_add_success";//日程添加成功
    public static final String EVENT_SCHEDULE_DELETE_SUCCESS = "event_schedule_delete_success";//日程删除成功
    public static final String KEY_IS_EDIT = "is_edit";
    public static final String KEY_SCHEDULE_DATA = "schedule";
    public static final String EVENT_REPEAT_RULE_SELECTED = "event_repeat_rule_selected";//设置重复规则完成
    /**
     * Bundle keys under which showRepeatRule passes the current repeat position and the RepeatType
     * to ScheduleRepeatActivity.
     */
    public static final String KEY_SCHEDULE_REPEAT_POSITION = "key_schedule_repeat_rule";
    public static final String KEY_SCHEDULE_REPEAT_TYPE = "key_schedule_repeat_type";

    @Bind(R.id.et_des) EditText etDes;//日程描述
    @Bind(R.id.iv_voice_empty) ImageView ivVoiceEmpty;//语音输入框
    @Bind(R.id.iv_sound_wave) ImageView ivSoundWave;//语音播放动画
    @Bind(R.id.tv_voice_time) TextView tvVoiceTime;//语音时长
    @Bind(R.id.tv_voice_uploading) TextView tvVoiceUploading;//语音上传状态
    @Bind(R.id.tv_voice_delete) TextView tvVoiceDelete;//删除语音
    @Bind(R.id.tv_retry) TextView tvRetry;//重新上传
    @Bind(R.id.tv_date) TextView tvDate;//日程时间
    @Bind(R.id.iv_notice) ImageView ivNotice;//推送提醒
    @Bind(R.id.icon)ImageDraweeView scheduleIcon;//图标
    @Bind(R.id.tv_repeat) TextView tvRepeat;//重复规则文本显示
    @Bind(R.id.ll_schedule_delete) LinearLayout llScheduleDelete;//删除日程按钮
    /**
     * Created on the first showDatePicker call and then reused, along with its pick listener.
     */
    private DateAndTimePicker datePicker;
    /**
     * Created only by playAudio. It stays null until then, which is why onPause and onDestroy
     * check it first.
     */
    private SimpleAudioPlayer audioPlayer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_add;
    }

    @Override
    protected ScheduleAddPresenter createPresenter() {
        return new ScheduleAddPresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        etDes.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes editor actions that come from an Enter key event, so Enter does not run
                // the default action. Soft-keyboard actions that arrive with a null event fall
                // through to default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) return true;
                return false;
            }
        });
        // setFilters replaces any existing filters, leaving the library's emoji filter as the only
        // input filter on the description.
        etDes.setFilters(new InputFilter[]{new CleanableEditText.EmojiInputFilter()});
        // getExtras returns null when the screen was started without extras, so the presenter has
        // to accept null here.
        mPresenter.init(getIntent().getExtras());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // reset is used rather than destroy, so playAudio can reuse the same player after the
        // screen returns.
        if (audioPlayer != null)
            audioPlayer.reset();
    }

    @Override
    public void onAudioClicked(boolean isPlaying) {
        // While playing, the wave image is swapped for action_simple_audio_player and started; the
        // cast requires that drawable to be an AnimationDrawable. When stopped, a static frame
        // replaces the animation.
        if (isPlaying) {
            ivSoundWave.setImageResource(R.drawable.action_simple_audio_player);
            AnimationDrawable drawable = (AnimationDrawable) ivSoundWave.getDrawable();
            drawable.start();
        } else ivSoundWave.setImageResource(R.drawable.ani_sound_wave_03);
    }


    @Override
    public void onRightAction() {
        // Sends the raw description and the date as the "yyyy-MM-dd HH:mm" text shown in tvDate,
        // not as milliseconds.
        mPresenter.postSchedule(etDes.getText().toString(), tvDate.getText().toString());
    }

    @Override
    public void showAddView(String label_key) {
        navigation_bar.setMainTitle("添加日程");
        ivVoiceEmpty.setVisibility(View.VISIBLE);
        displayIcon(label_key);
        // New entries start at the current time, formatted with the same pattern that
        // showDatePicker parses back.
        tvDate.setText(DateUtils.millisecondToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        // Places the cursor after any existing text.
        etDes.setSelection(etDes.getText().length());
    }

    @Override
    public void showEditView(Schedule schedule) {
        navigation_bar.setMainTitle("编辑日程");
        String description = schedule.getDescription();
        etDes.setText(description);
        etDes.setSelection(etDes.getText().length());
        scheduleIcon.setImageURI(GlobalApplication.scheduleIconsFileDirectory + schedule.getLabel_key() + ".png");
        tvDate.setText(DateUtils.millisecondToDate(schedule.getDtstart(), "yyyy-MM-dd HH:mm"));
        // A minutes value of 1 is handled by toggling through the presenter, so the presenter's
        // state and the icon change together. The toggle flips whatever state the presenter holds
        // at this point.
        if (schedule.getMinutes() == 1) mPresenter.toggleNotice();
        // The voice note counts as present only when both path and duration are non-empty;
        // otherwise the empty state is shown.
        if (!TextUtils.isEmpty(schedule.getVoice_path()) && !TextUtils.isEmpty(schedule.getVoice_time())) {
            setAudioSuccessState(schedule.getVoice_time());
        } else setAudioEmptyState();
        tvRepeat.setText(mPresenter.getRepeatText());
        // Only edit mode makes the delete button visible; showAddView leaves it at its layout
        // visibility.
        llScheduleDelete.setVisibility(View.VISIBLE);
    }

    @Override
    public void openNotice() {
        ivNotice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.companion_open));
    }

    @Override
    public void closeNotice() {
        ivNotice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.companion_close));
    }

    @Override
    public void postScheduleSuccess(String msg) {
        ToastUtils.showToastShort(this, msg);
        // Announces the save to subscribers of this tag before the screen closes.
        EventBusHelper.post("", EVENT_SCHEDULE_ADD_SUCCESS);
        finish();
    }

    @Override
    public void onAudioUploadSuccess(String voiceDuration, String voicePath) {
        setAudioSuccessState(voiceDuration);
    }

    @Override
    public void onAudioUploadFailed(String msg) {
        // The message is not shown. Only the failed state with its delete and retry buttons
        // appears.
        setAudioFailedState();
    }

    @Override
    public void showErrorToast(String msg) {
        ToastUtils.showToastShort(this, msg);
    }

    @Override
    public void playAudio(String localUrl) {
        // Lazy creation: the listener is attached once, so onAudioClicked drives the wave
        // animation for every later playback.
        if (audioPlayer == null) {
            audioPlayer = new SimpleAudioPlayer(this);
            audioPlayer.setOnAudioClickedListener(this);
        }
        audioPlayer.startWithUri(localUrl);
    }

    @Override
    public void showRepeatRule(int currentPosition, RepeatType type, String dtStart, String dtEnd) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SCHEDULE_REPEAT_POSITION, currentPosition);
        bundle.putSerializable(KEY_SCHEDULE_REPEAT_TYPE, type);
        // dtStart and dtEnd use plain string keys rather than constants. dtEnd is left out when
        // empty, so the receiver finds it absent rather than blank.
        bundle.putSerializable("dtStart", dtStart);//日程开始时间
        if (!TextUtils.isEmpty(dtEnd)) bundle.putSerializable("dtEnd", dtEnd);//日程结束时间
        startActivity(ScheduleRepeatActivity.class, bundle);
    }

    @Override
    public void showLoading() {
        loading.show();
    }

    @Override
    public void hideLoading() {
        loading.dismiss();
    }

    @Override
    public void recordAudio() {
        startActivity(AudioRecordActivity.class);
    }

    @Override
    public void deleteSuccess(String msg) {
        ToastUtils.showToastShort(this, msg);
        EventBusHelper.post("", EVENT_SCHEDULE_DELETE_SUCCESS);
        finish();
    }

    @Override
    public void deleteFailed(String msg) {
        ToastUtils.showToastShort(this, msg);
    }

    @Override
    @OnClick({R.id.icon, R.id.tv_retry, R.id.iv_voice_empty, R.id.tv_voice_delete, R.id.rl_date, R.id.iv_repeat_arrow, R.id.iv_notice, R.id.tv_repeat, R.id.ll_schedule_delete})
    public void onClick(View v) {
        // Single handler for every clickable view wired by the binder, dispatched on view id. Ids
        // not listed here fall to the empty default.
        switch (v.getId()) {
            case R.id.icon://日程图标
                startActivity(ScheduleIconActivity.class);
                break;
            case R.id.tv_retry://重新上传
                // The widgets switch to the uploading state right after the upload request. The
                // outcome later reaches onAudioUploadSuccess or onAudioUploadFailed.
                mPresenter.uploadAudio();
                setAudioLoadingState();
                break;
            case R.id.iv_voice_empty://点击语音区域
                // What a tap on the voice area does is left to the presenter; recordAudio and
                // playAudio are the view callbacks available to it.
                mPresenter.onAudioViewClicked();
                break;
            case R.id.tv_voice_delete://删除录制的音频
                mPresenter.deleteAudio();
                setAudioEmptyState();
                break;
            case R.id.rl_date://设置日期
                showDatePicker();
                break;
            case R.id.iv_repeat_arrow://显示设置重复规则的界面
            // The arrow and the text share one action. It passes the displayed date text, which
            // the presenter can forward as dtStart to showRepeatRule.
            case R.id.tv_repeat://显示设置重复规则的界面
                mPresenter.showRepeatRule(tvDate.getText().toString());
                break;
            case R.id.iv_notice:
                mPresenter.toggleNotice();
                break;
            case R.id.ll_schedule_delete://删除日程
                // The schedule is deleted only from the confirm button; cancel just closes the
                // dialog.
                AlertDialog dialog = new AlertDialog
                        .Builder(this)
                        .setMessage("删除日程？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.deleteSchedule();
                                dialog.dismiss();
                            }
                        }).create();
                dialog.show();
                break;
            default:
                break;
        }
    }


    private void showDatePicker() {
        // The picker is built and styled once. Later calls only update its preselected time and
        // show it again.
        if (datePicker == null) {
            datePicker = new DateAndTimePicker(this);
            datePicker.setTextColor(ColorConstant.MAIN_COLOR_SEL,ColorConstant.MAIN_COLOR_NOR);
            datePicker.setLineColor(ColorConstant.MAIN_COLOR_NOR);
            datePicker.setOnDateAndTimePickListener(new DateAndTimePicker.OnDateAndTimePickListener() {
                @Override
                public void onDatePicked(String year, String month, String day, String hour, String minute) {
                    // The picked parts are joined as year-month-day hour:minute, the layout that
                    // the "yyyy-MM-dd HH:mm" parse below expects.
                    String time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                    tvDate.setText(time);
                }
            });
        }
        String time = tvDate.getText().toString();
        // Preselects the picker with the time currently shown, so reopening starts from the last
        // pick or the initial value.
        datePicker.setDefault(DateUtils.getStringToMills(time, "yyyy-MM-dd HH:mm"));
        datePicker.show();
    }

    private void displayIcon(String label_key) {
        // Icon path is the icon directory, then the label key, then ".png"; for example, key
        // "work" loads "work.png" inside that directory.
        scheduleIcon.setImageURI(GlobalApplication.scheduleIconsFileDirectory + label_key + ".png");
    }

    @Subcriber(tag = EVENT_ICON_RE_SELECTED)
    public void onIconSelected(String labelKey) {
        // The presenter records the key chosen on the icon screen, and the icon is redrawn with
        // the same path rule.
        mPresenter.iconSelected(labelKey);
        displayIcon(labelKey);
    }

    @Subcriber(tag = "event_schedule_audio_record_ok")
    public void onAudioRecordOk(final String[] s) {
        // Requires s to hold at least two entries, passed to audioRecordOk in that order. The work
        // runs 200 ms later on a Handler bound to the looper of the thread that delivers the
        // event.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.audioRecordOk(s[0], s[1]);
                mPresenter.uploadAudio();
                setAudioLoadingState();
            }
        },200);
    }

    @Subcriber(tag = EVENT_REPEAT_RULE_SELECTED)
    public void onRepeatRuleSelected(RepeatType repeatType) {
        // The label is updated from the RepeatType before the presenter stores it.
        tvRepeat.setText(repeatType.getText());
        mPresenter.repeatRuleSelected(repeatType);
    }

    //上传音频中的状态
    private void setAudioLoadingState() {
        // Hides every voice action and shows "uploading" text. tvVoiceTime and ivSoundWave keep
        // whatever visibility they had before.
        ivVoiceEmpty.setVisibility(View.GONE);
        tvVoiceDelete.setVisibility(View.GONE);
        tvRetry.setVisibility(View.GONE);
        tvVoiceUploading.setVisibility(View.VISIBLE);
        tvVoiceUploading.setText("上传中...");
    }

    //上传音频失败
    private void setAudioFailedState() {
        // Shows the failure text with the delete and retry buttons, and hides the empty voice
        // icon.
        ivVoiceEmpty.setVisibility(View.GONE);
        tvVoiceUploading.setVisibility(View.VISIBLE);
        tvVoiceUploading.setText("上传失败");
        tvVoiceDelete.setVisibility(View.VISIBLE);
        tvRetry.setVisibility(View.VISIBLE);
    }

    //上传音频后的状态
    private void setAudioSuccessState(String voiceDuration) {
        // Hides the upload-related views and shows the duration, the wave and the full voice icon.
        tvVoiceUploading.setVisibility(View.GONE);
        tvVoiceDelete.setVisibility(View.GONE);
        tvRetry.setVisibility(View.GONE);
        tvVoiceTime.setVisibility(View.VISIBLE);
        // Two apostrophes are appended to the duration; for example, "12" is shown as 12''.
        tvVoiceTime.setText(voiceDuration + "''");
        ivSoundWave.setVisibility(View.VISIBLE);
        ivVoiceEmpty.setVisibility(View.VISIBLE);
        ivVoiceEmpty.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.btn_assistant_voice_full));
        // Long-press deletion is enabled only here; setAudioEmptyState removes it again.
        ivVoiceEmpty.setOnLongClickListener(onAudioLongClickListener);
    }

    private void setAudioEmptyState() {
        tvVoiceUploading.setVisibility(View.GONE);
        tvVoiceDelete.setVisibility(View.GONE);
        tvRetry.setVisibility(View.GONE);
        tvVoiceTime.setVisibility(View.GONE);
        ivSoundWave.setVisibility(View.GONE);
        ivVoiceEmpty.setVisibility(View.VISIBLE);
        ivVoiceEmpty.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.btn_assistant_voice_empty));
        // Clearing the long-press listener means the delete prompt cannot appear while there is no
        // audio.
        ivVoiceEmpty.setOnLongClickListener(null);
    }

    /**
     * Long-press handler installed only in the uploaded state. Confirming deletes the audio
     * through the presenter and resets the voice area to empty.
     */
    private View.OnLongClickListener onAudioLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            AlertDialog dialog = new AlertDialog
                    .Builder(ScheduleAddActivity.this)
                    .setMessage("删除语音？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.deleteAudio();
                            setAudioEmptyState();
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
            // Returning true consumes the long press, so lifting the finger does not also
            // deliver the normal click to onClick.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player only if playAudio ever created it.
        if (audioPlayer != null) audioPlayer.destroy();
    }
}
