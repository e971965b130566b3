/*
 * Shows schedules as a time-ordered list with one sticky date header per day. Every addAll or
 * replaceAll sorts mItems by dtstart. calculatePosition then gives each item, as its header id,
 * the index of the first item of its day; getHeaderId hands that id to the sticky header adapter
 * and onBindHeaderViewHolder turns it into a date label. Rows show the description, icon, start
 * time, repeat text and an optional voice clip. Delete and voice taps only post the row position
 * or voice path on the event bus, and resetPlayingState redraws the row whose sound wave is
 * animating.
 */
package com.dratavia.wd.paibot.schedule.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.paibot.schedule.model.bean.RepeatType;
import com.dratavia.wd.paibot.schedule.model.bean.Schedule;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.DateUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.adapter.LoadMoreAdapter;
import com.sunnybear.library.view.recycler.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 日程列表
 */
public class ScheduleListAdapter extends LoadMoreAdapter<Schedule, ScheduleListAdapter.ScheduleViewHolder> implements StickyRecyclerHeadersAdapter<ScheduleListAdapter.ScheduleHeaderHolder> {
    /**
     * Index in mItems of the row whose voice clip was last started, or -1 for none. It is set by
     * audioClickedListener and cleared by addAll, by remove and by a rebind after playback stops.
     */
    private int playingPosition = -1;
    /**
     * True while a clip plays; onBindItem animates the sound wave only when this is set and the
     * row is playingPosition.
     */
    private boolean isPlaying;

    public ScheduleListAdapter(Context context, List<Schedule> scheduleList) {
        super(context, scheduleList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_schedule_list_item;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows share a header when their ids are equal; for example, ids 0, 0, 2 put the first two
        // rows under one header. Positions past the end, including every position on an empty
        // list, get -1.
        if (mItems.size() > 0 && position < mItems.size()) {
            Schedule schedule = mItems.get(position);
            return schedule.getHeaderId();
        } else {
            return -1;
        }
    }

    /**
     * 计算当天开始位置
     */
    public int getCurrentDayPosition() {
        // Returns the first item that starts at or after the start of today.
        // If none, it returns the last index, and -1 for an empty list. Stopping at the first
        // match relies on mItems being sorted.
        int position = mItems.size() - 1;
        // Midnight at the start of today in the default time zone, the bound that each dtstart is
        // compared against.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long curDay = today.getTimeInMillis();
        for (int i = 0; i < mItems.size(); i++) {
            Schedule schedule = mItems.get(i);
            long startDay = schedule.getDtstart();
            if (startDay >= curDay) {
                position = i;
                break;
            } else {
                position = mItems.size() - 1;
            }
        }
        return position;
    }

    /**
     * 重置播放状态
     */
    public void resetPlayingState(boolean isPlaying) {
        // The flag is stored before the refresh so that the rebind of that row sees the new state.
        this.isPlaying = isPlaying;
        // Only the one row is refreshed; with -1 or an index past the end, the call just stores
        // the flag.
        if (playingPosition >= 0 && playingPosition < mItems.size()) {
            notifyItemChanged(playingPosition);
        }
    }

    @Override
    public ScheduleViewHolder getViewHolder(View view, int viewType) {
        return new ScheduleViewHolder(view);
    }

    @Override
    public void replaceAll(List<Schedule> items) {
        // Clearing first and delegating to addAll keeps sorting, header ids and the playing reset
        // in one place.
        mItems.clear();
        addAll(items);
    }

    @Override
    public void addAll(List<Schedule> items) {
        // New items are appended and the whole list is re-sorted, so callers may pass them in any
        // order.
        mItems.addAll(items);
        playingPosition = -1;
        isPlaying = false;
        // Collections.sort is stable, so schedules with equal dtstart keep their insertion order.
        Collections.sort(mItems, new ScheduleComparator());
        // Header ids depend on neighbours being in time order, so this must run after the sort.
        calculatePosition();
        notifyDataSetChanged();
    }

    public void remove(int position) {
        if (position >= 0 && position < mItems.size()) {
            // Later rows shift down by one, so playingPosition no longer names the right row and
            // the position tags on the row views are out of date; the full refresh rebinds every
            // row with new tags.
            mItems.remove(position);
            playingPosition = -1;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // attachToRoot is false, so the header takes its layout params from parent without being
        // added to it here.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_schedule_header, parent, false);
        return new ScheduleHeaderHolder(view);
    }

    @Override
    public void onBindItem(ScheduleViewHolder holder, Schedule scheduleInfo, int position) throws ParseException {
        if (scheduleInfo != null) {
            int eventType = scheduleInfo.getEvent_type();
            String label = scheduleInfo.getDescription();
            // Event type 1 marks schedules that deleteClickListener refuses to remove; these get
            // an icon before their text.
            if (eventType == 1) {
                // Two leading spaces are added: the span below replaces the first with the icon,
                // and the second separates the icon from the text. For example, "Meeting" becomes
                // icon, space, "Meeting".
                label = "  " + label.trim();
                SpannableStringBuilder builder = new SpannableStringBuilder(label);
                // ALIGN_BASELINE puts the bottom of the drawable on the text baseline.
                ImageSpan span = new ImageSpan(context, R.drawable.icon_16_39, ImageSpan.ALIGN_BASELINE);
                builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvDes.setText(builder);
            } else {
                holder.tvDes.setText(label);
            }

            String iconId = scheduleInfo.getLabel_key();
            holder.ivIcon.setImageURI(GlobalApplication.scheduleIconsFileDirectory + iconId + ".png");
            String voiceUrl = scheduleInfo.getVoice_path();
            if (!TextUtils.isEmpty(voiceUrl)) {
                holder.rlVoice.setVisibility(View.VISIBLE);
                // The position tag is how audioClickedListener finds the schedule, since one
                // listener serves every row.
                holder.rlVoice.setTag(position);
                holder.rlVoice.setOnClickListener(audioClickedListener);
                String voiceTime = scheduleInfo.getVoice_time();
                if (!TextUtils.isEmpty(voiceTime)) {
                    // voice_time must be a whole-number string, as Long.valueOf throws
                    // NumberFormatException otherwise; for example, "8" is shown as 8''.
                    long time = Long.valueOf(voiceTime);
                    String time_label = time + "''";
                    holder.tvVoiceTime.setText(time_label);
                } else {
                    // The text is cleared explicitly so a recycled row does not keep the previous
                    // item's duration.
                    holder.tvVoiceTime.setText(null);
                }
            } else {
                holder.rlVoice.setVisibility(View.GONE);
            }
            // Every row sets its sound wave image on each bind, because holders are reused and
            // could otherwise keep another row's animation.
            if (playingPosition == position) {
                if (isPlaying) {
                    holder.ivSoundWave.setImageResource(R.drawable.action_simple_audio_player);
                    // The cast requires action_simple_audio_player to be an animation drawable; it
                    // is set anew and started whenever the playing row is rebound.
                    AnimationDrawable drawable = (AnimationDrawable) holder.ivSoundWave.getDrawable();
                    drawable.start();
                } else {
                    holder.ivSoundWave.setImageResource(R.drawable.ani_sound_wave_03);
                    // A rebind after playback stops shows the still frame and forgets the row, so
                    // the next tap can record a new position.
                    playingPosition = -1;
                }
            } else {
                holder.ivSoundWave.setImageResource(R.drawable.ani_sound_wave_03);
            }
            long startTime = scheduleInfo.getDtstart();
            Calendar startCal = Calendar.getInstance();
            startCal.setTimeInMillis(startTime);
            int hourOfDay = startCal.get(Calendar.HOUR_OF_DAY);
            int mins = startCal.get(Calendar.MINUTE);
            // Hours and minutes are padded to two digits; for example, 9:05 becomes "09:05" and
            // 14:30 stays "14:30".
            String startTimeStr = (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (mins < 10 ? "0" + mins : mins);
            holder.tvClockTime.setText(startTimeStr);

            String repeatPeriod = scheduleInfo.getRrule();
            // The container is hidden first, so a recycled row shows a repeat label only when this
            // schedule's rule yields text.
            holder.rlRepeat.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(repeatPeriod)) {
                repeatPeriod = parseRepeatRule(repeatPeriod);
                if (!TextUtils.isEmpty(repeatPeriod)) {
                    holder.rlRepeat.setVisibility(View.VISIBLE);
                    holder.tvRepeatPeriod.setText(repeatPeriod);
                }
            }
            // Tagged with the position for deleteClickListener, which all rows share.
            holder.tvDelete.setTag(position);
            holder.tvDelete.setOnClickListener(deleteClickListener);
        }
    }

    @Override
    public void onBindHeaderViewHolder(ScheduleHeaderHolder holder, int position) {
        // Any item of a day gives the same label, since calculatePosition groups each day's items
        // under one header.
        if (position >= 0 && position < mItems.size()) {
            Schedule schedule = mItems.get(position);
            if (schedule != null) {
                long timeMills = schedule.getDtstart();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeMills);

                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives
                // an index of 0 to 6 into DateUtils.weeks.
                String str = DateUtils.getDayInMills(timeMills) + "日" + "/" + DateUtils.weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                holder.tvHeader.setText(str);
            }
        }
    }

    /**
     * 计算开始位置
     */
    private void calculatePosition() {
        if (mItems.isEmpty()) {
            return;
        }
        // The first item always opens a group. Each later item either opens a new group with its
        // own index as the id or copies its predecessor's id. For example, starts of Mon 09:00,
        // Mon 18:00, Tue 08:00 and Tue 20:00 give ids 0, 0, 2, 2.
        mItems.get(0).setHeaderId(0);
        for (int i = 1; i < mItems.size(); i++) {
            Schedule preSchedule = mItems.get(i - 1);
            Schedule currentSchedule = mItems.get(i);
            long preDtStart = preSchedule.getDtstart();
            long dtStart = currentSchedule.getDtstart();
            if (!isSameDay(dtStart, preDtStart)) {
                currentSchedule.setHeaderId(i);
            } else {
                currentSchedule.setHeaderId(preSchedule.getHeaderId());
            }
        }
    }

    private boolean isSameDay(long first, long second) {
        // Both times are read in the default time zone, so 23:59 and 00:01 the next morning count
        // as different days, as does the same day of year in different years.
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 重复规则
     */
    private String parseRepeatRule(String rule) {
        String repeatRule = null;
        // Rules are ';'-separated KEY=VALUE parts, for example "FREQ=DAILY;INTERVAL=3".
        String[] rules = rule.split(";");
        // Any rule containing INTERVAL is read as an every-N-days rule from its second part, so
        // the example above gives "每3天". Such a rule needs at least two parts, or rules[1] throws.
        if (rule.contains("INTERVAL")) {
            String iterRule = rules[1].replace("INTERVAL=", "");
            repeatRule = "每" + iterRule + "天";
        } else {
            // looping for repeat type
            String freq_rule = rules[0].replace("FREQ=", "");
            if (freq_rule != null) {
                // Otherwise the FREQ value, for example "WEEKLY" from "FREQ=WEEKLY", is matched
                // against each RepeatType's freq and that type's text is returned. With no match,
                // null comes back and the row shows no repeat label.
                for (RepeatType repeatType : RepeatType.values()) {
                    String freq = repeatType.getFreq();
                    if (freq_rule.equals(freq)) {
                        return repeatType.getText();
                    }
                }
            }
        }
        return repeatRule;
    }

    /**
     * 日程比较器
     */
    private class ScheduleComparator implements Comparator<Schedule> {
        @Override
        public int compare(Schedule lhs, Schedule rhs) {
            long lDtStart = lhs.getDtstart();
            long rDtStart = rhs.getDtstart();
            // Comparing explicitly instead of subtracting the longs avoids overflow and a lossy
            // cast to int; the order is by start time, ascending.
            return lDtStart < rDtStart ? -1 : lDtStart > rDtStart ? 1 : 0;
        }
    }

    public static class ScheduleViewHolder extends BasicViewHolder {
        @Bind(R.id.tv_content)
        TextView tvDes;//描述
        @Bind(R.id.iv_icon)
        ImageDraweeView ivIcon;//图标
        @Bind(R.id.rl_voice)
        RelativeLayout rlVoice;//语音容器
        @Bind(R.id.iv_sound_wave)
        ImageView ivSoundWave;// 音波
        @Bind(R.id.tv_voice_time)
        TextView tvVoiceTime;//声音时长
        @Bind(R.id.tv_clock_time)
        TextView tvClockTime;//时间
        @Bind(R.id.tv_delete)
        TextView tvDelete;//删除
        @Bind(R.id.rl_repeat)
        RelativeLayout rlRepeat;//重复容器
        @Bind(R.id.tv_repeat_period)
        TextView tvRepeatPeriod;//重复周期

        public ScheduleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ScheduleHeaderHolder extends BasicViewHolder {
        @Bind(R.id.tv_schedule_header)
        TextView tvHeader;

        public ScheduleHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 删除点击事件
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the position from the row's last bind; remove keeps tags current by
            // refreshing the whole list.
            int position = (Integer) v.getTag();
            Schedule scheduleInfo = getItem(position);
            if (scheduleInfo != null) {
                int defaultEventType = scheduleInfo.getEvent_type();
                // Event type 1 schedules only get a toast. For any other schedule, removal is left
                // to whatever handles "event_schedule_delete" with this position.
                if (defaultEventType == 1) {
                    ToastUtils.showToastShort(context, "此条日程来自Paibot \n您不能删除");
                } else {
                    EventBusHelper.post(position, "event_schedule_delete");
                }
            }
        }
    };

    /**
     * 语音点击事件
     */
    private View.OnClickListener audioClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            Schedule scheduleInfo = getItem(position);
            if (scheduleInfo != null) {
                String voiceUrl = scheduleInfo.getVoice_path();
                if (!TextUtils.isEmpty(voiceUrl)) {
                    // A new position is recorded only when nothing is playing. A tap on another
                    // row during playback leaves playingPosition on the row already animating,
                    // while the path is still posted.
                    if (!isPlaying) {
                        playingPosition = position;
                    }
                    // Playback happens outside this adapter, in whatever handles
                    // "event_schedule_audio_play".
                    EventBusHelper.post(scheduleInfo.getVoice_path(), "event_schedule_audio_play");
                }
            }
        }
    };
}
