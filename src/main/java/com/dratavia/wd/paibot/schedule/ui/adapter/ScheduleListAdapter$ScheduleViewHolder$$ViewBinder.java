/*
 * Connects a ScheduleListAdapter row holder to its nine views. bind looks up each view by id,
 * casts it to the field's type and assigns it to the holder. unbind sets all nine fields back to
 * null, so the holder no longer references the row's views.
 */
package com.dratavia.wd.paibot.schedule.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.sunnybear.library.view.image.ImageDraweeView;

public class ScheduleListAdapter$ScheduleViewHolder$$ViewBinder<T extends ScheduleListAdapter.ScheduleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Field and id names differ here: tvDes is found under tv_content. The quoted name is what a
    // missing-view error reports.
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvDes'");
    target.tvDes = (TextView) finder.castView(view, R.id.tv_content, "field 'tvDes'");
    // ivIcon must be an ImageDraweeView, while ivSoundWave below is a plain ImageView; castView
    // throws if the inflated view has another type.
    view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageDraweeView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    // rlVoice and rlRepeat are containers that the adapter shows or hides as a whole, so they are
    // bound as RelativeLayout.
    view = (View) finder.findRequiredView(source, R.id.rl_voice, "field 'rlVoice'");
    target.rlVoice = (RelativeLayout) finder.castView(view, R.id.rl_voice, "field 'rlVoice'");
    view = (View) finder.findRequiredView(source, R.id.iv_sound_wave, "field 'ivSoundWave'");
    target.ivSoundWave = (ImageView) finder.castView(view, R.id.iv_sound_wave, "field 'ivSoundWave'");
    view = (View) finder.findRequiredView(source, R.id.tv_voice_time, "field 'tvVoiceTime'");
    target.tvVoiceTime = (TextView) finder.castView(view, R.id.tv_voice_time, "field 'tvVoiceTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_clock_time, "field 'tvClockTime'");
    target.tvClockTime = (TextView) finder.castView(view, R.id.tv_clock_time, "field 'tvClockTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = (View) finder.findRequiredView(source, R.id.rl_repeat, "field 'rlRepeat'");
    target.rlRepeat = (RelativeLayout) finder.castView(view, R.id.rl_repeat, "field 'rlRepeat'");
    view = (View) finder.findRequiredView(source, R.id.tv_repeat_period, "field 'tvRepeatPeriod'");
    target.tvRepeatPeriod = (TextView) finder.castView(view, R.id.tv_repeat_period, "field 'tvRepeatPeriod'");
  }

  /**
   * Clearing every field lets the detached row views be collected even if the holder object stays
   * referenced.
   */
  @Override public void unbind(T target) {
    target.tvDes = null;
    target.ivIcon = null;
    target.rlVoice = null;
    target.ivSoundWave = null;
    target.tvVoiceTime = null;
    target.tvClockTime = null;
    target.tvDelete = null;
    target.rlRepeat = null;
    target.tvRepeatPeriod = null;
  }
}
