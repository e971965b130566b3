/*
 * Feeds a list that shows one header row with a total, followed by dated ability log rows. Adapter
 * positions are shifted by one against the data list: getItemCount adds the header, getItem maps
 * position p to data index p-1, and position 0 picks the header layout and holder. When binding a
 * log, onBindItem reads the previous row through getItem and asks isPreDateLog whether this log
 * starts a new date group.
 */
package com.dratavia.wd.pt_companion.ability.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.pt_companion.ability.model.bean.AbilityLog;
import com.sunnybear.library.util.DateUtils;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.adapter.LoadMoreAdapter;

import java.text.ParseException;
import java.util.List;

/**
 * the ability detail adapter.
 */
public class AbilityDetailAdapter extends LoadMoreAdapter<AbilityLog, BasicViewHolder> {
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_ITEM = 2;
    /**
     * Total shown in the header; setSum only stores it, and it is read when position 0 is bound.
     */
    private int sum = 0;

    public AbilityDetailAdapter(Context context, List<AbilityLog> data) {
        super(context, data);
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == TYPE_HEAD ? R.layout.layout_ability_detail_header : R.layout.layout_ability_log_item;
    }

    @Override
    public int getMultiItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: three logs give four rows, positions 0 to 3.
        return super.getItemCount() + 1;
    }

    @Override
    public AbilityLog getItem(int position) {
        // Position 0 is the header and has no log, so callers must handle null; position 3 reads
        // data index 2.
        return position == 0 ? null : super.getItem(position - 1);
    }

    @Override
    public BasicViewHolder getViewHolder(View itemView, int viewType) {
        return viewType == TYPE_HEAD ? new HeaderViewHolder(itemView) : new LogViewHolder(itemView);
    }

    @Override
    public void onBindItem(BasicViewHolder holder, AbilityLog entity, int position) throws ParseException {
        if (position == 0) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.tvSum.setText(String.valueOf(sum));
        } else if (entity != null) {
            LogViewHolder viewHolder = (LogViewHolder) holder;
            //日期转换
            long mills = entity.getLog_time() * 1000L;
            String date = DateUtils.millisecondToDate(mills,"yyyy/MM/dd");
            // The first log always opens a date group: no divider, the date header, and a
            // background rounded on top only.
            if (position == 1) {
                viewHolder.divider.setVisibility(View.GONE);
                viewHolder.tvHeader.setVisibility(View.VISIBLE);
                viewHolder.tvHeader.setText(date);
                viewHolder.llContent.setBackgroundResource(R.drawable.bg_top_round_rect_white);
            } else {
                // Holders are recycled, so each branch sets background, divider and header
                // visibility itself instead of trusting the holder's previous state.
                viewHolder.llContent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                //和前一条日志的日期比较
                AbilityLog preLog = getItem(position - 1);
                // A header is shown when this log's date falls before the previous row's; at
                // position 2 the previous row is data index 0, and the null check covers getItem
                // returning null.
                if (preLog != null && isPreDateLog(mills, preLog.getLog_time() * 1000L)) {
                    viewHolder.divider.setVisibility(View.GONE);
                    viewHolder.tvHeader.setVisibility(View.VISIBLE);
                    viewHolder.tvHeader.setText(date);
                } else {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                    viewHolder.tvHeader.setVisibility(View.GONE);
                }
            }
            //设置数据
            viewHolder.tvNumber.setText(entity.getAbility_log_num());
            viewHolder.tvContent.setText(entity.getLog_des());
            //时间
            int hour = DateUtils.getHourInMills(mills);
            // Pads to two digits, so hour 7 and minute 5 give 07:05.
            String noticeHour = hour > 9 ? String.valueOf(hour) : "0" + hour;
            int minute = DateUtils.getMinuteInMills(mills);
            String noticeMinute = minute > 9 ? String.valueOf(minute) : "0" + minute;
            String time = noticeHour + ":" + noticeMinute;
            viewHolder.tvTime.setText(time);
            viewHolder.ivIcon.setImageURL(entity.getLog_icon());
        }
    }

    /**
     * 判断是否是之前的日期
     *
     * @return true 之前的日期
     */
    private boolean isPreDateLog(long nowLogMills, long preLogMills) {
        // Compares year, then month, then day, returning true as soon as this log's field is
        // smaller than the previous log's; with the same year and month, day 5 against day 6 gives
        // true and day 6 against day 6 gives false.
        int nowYear = DateUtils.getYearInMills(nowLogMills);
        int preYear = DateUtils.getYearInMills(preLogMills);
        if (nowYear < preYear) {
            return true;
        }
        int nowMonth = DateUtils.getMonthInMills(nowLogMills);
        int preMonth = DateUtils.getMonthInMills(preLogMills);
        if (nowMonth < preMonth) {
            return true;
        }
        int nowDay = DateUtils.getDayInMills(nowLogMills);
        int preDay = DateUtils.getDayInMills(preLogMills);
        return nowDay < preDay;
    }

    /**
     * the log holder
     */
    public class LogViewHolder extends BasicViewHolder {
        @Bind(R.id.ll_content)
        LinearLayout llContent;
        @Bind(R.id.divider)
        View divider;
        @Bind(R.id.tv_header)
        TextView tvHeader;
        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_icon)
        ImageDraweeView ivIcon;

        public LogViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * the header holder.
     */
    public class HeaderViewHolder extends BasicViewHolder {
        @Bind(R.id.tv_sum)
        TextView tvSum;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            //设置字体
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AkzidenzGrotesk-LightCond.ttf");
            tvSum.setTypeface(typeface);
        }
    }
}
