/*
 * Connects the views of a ScheduleAddActivity layout to the activity's fields and click handler,
 * and releases those fields again. bind first lets the parent binder handle the inherited views.
 * It then looks up each view by resource id in the given source, casts it to the field's widget
 * type and stores it on the target. For clickable views it also attaches a listener that forwards
 * the tap to target.onClick, which tells the views apart by id. unbind clears the same fields in
 * the same parent-first order.
 */
package com.dratavia.wd.paibot.schedule.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;
import com.sunnybear.library.view.image.ImageDraweeView;

/**
 * Generic over T so the binder works for ScheduleAddActivity and any subclass of it. It extends
 * the PTNavActivity binder so that views declared in the parent activity are bound by that parent
 * binder.
 */
public class ScheduleAddActivity$$ViewBinder<T extends ScheduleAddActivity> extends PTNavActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the parent activity's views are bound before this class's own views. Without
    // it, those inherited fields would stay null.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails rather than returning null when the id is missing from the layout.
    // The quoted text only names the field and method for that failure message. The single view
    // local is reused for every lookup.
    view = (View) finder.findRequiredView(source, R.id.et_des, "field 'etDes'");
    target.etDes = (EditText) finder.castView(view, R.id.et_des, "field 'etDes'");
    view = (View) finder.findRequiredView(source, R.id.iv_voice_empty, "field 'ivVoiceEmpty' and method 'onClick'");
    target.ivVoiceEmpty = (ImageView) finder.castView(view, R.id.iv_voice_empty, "field 'ivVoiceEmpty'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick once. Every clickable view here forwards to
    // the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_sound_wave, "field 'ivSoundWave'");
    target.ivSoundWave = (ImageView) finder.castView(view, R.id.iv_sound_wave, "field 'ivSoundWave'");
    view = (View) finder.findRequiredView(source, R.id.tv_voice_time, "field 'tvVoiceTime'");
    target.tvVoiceTime = (TextView) finder.castView(view, R.id.tv_voice_time, "field 'tvVoiceTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_voice_uploading, "field 'tvVoiceUploading'");
    target.tvVoiceUploading = (TextView) finder.castView(view, R.id.tv_voice_uploading, "field 'tvVoiceUploading'");
    view = (View) finder.findRequiredView(source, R.id.tv_voice_delete, "field 'tvVoiceDelete' and method 'onClick'");
    target.tvVoiceDelete = (TextView) finder.castView(view, R.id.tv_voice_delete, "field 'tvVoiceDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClick'");
    target.tvRetry = (TextView) finder.castView(view, R.id.tv_retry, "field 'tvRetry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = (View) finder.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onClick'");
    target.ivNotice = (ImageView) finder.castView(view, R.id.iv_notice, "field 'ivNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name differs from the id here: R.id.icon is stored in scheduleIcon, cast to the
    // library's ImageDraweeView.
    view = (View) finder.findRequiredView(source, R.id.icon, "field 'scheduleIcon' and method 'onClick'");
    target.scheduleIcon = (ImageDraweeView) finder.castView(view, R.id.icon, "field 'scheduleIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_repeat, "field 'tvRepeat' and method 'onClick'");
    target.tvRepeat = (TextView) finder.castView(view, R.id.tv_repeat, "field 'tvRepeat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_schedule_delete, "field 'llScheduleDelete' and method 'onClick'");
    target.llScheduleDelete = (LinearLayout) finder.castView(view, R.id.ll_schedule_delete, "field 'llScheduleDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and rl_date below get only a click listener and no field, so unbind has nothing to
    // clear for them.
    view = (View) finder.findRequiredView(source, R.id.iv_repeat_arrow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_date, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops the activity's references to the twelve bound views so they are not held after teardown.
   * Only the fields are cleared; the click listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.etDes = null;
    target.ivVoiceEmpty = null;
    target.ivSoundWave = null;
    target.tvVoiceTime = null;
    target.tvVoiceUploading = null;
    target.tvVoiceDelete = null;
    target.tvRetry = null;
    target.tvDate = null;
    target.ivNotice = null;
    target.scheduleIcon = null;
    target.tvRepeat = null;
    target.llScheduleDelete = null;
  }
}
