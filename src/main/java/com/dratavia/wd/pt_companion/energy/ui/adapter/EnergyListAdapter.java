/*
 * Shows Energy log entries newest first, grouped under sticky month headers. addAll appends
 * entries, re-sorts the whole list by log time descending, and then calls calculatePosition. That
 * method gives each entry a header id equal to the index of the first entry in its calendar month.
 * getHeaderId passes that id to the sticky-header adapter, and onBindHeaderViewHolder turns an
 * entry's log time into the month label.
 */
package com.dratavia.wd.pt_companion.energy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.pt_companion.energy.model.bean.Energy;
import com.sunnybear.library.util.DateUtils;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.adapter.LoadMoreAdapter;
import com.sunnybear.library.view.recycler.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.text.ParseException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 能量球列表适配器
 */
public class EnergyListAdapter extends LoadMoreAdapter<Energy, EnergyListAdapter.ScheduleViewHolder> implements StickyRecyclerHeadersAdapter<EnergyListAdapter.ScheduleHeaderHolder> {

    /**
     * Set once when the adapter is built. The today and this-month labels compare against it, so
     * they do not move forward while the adapter instance lives on.
     */
    long currentMilli;

    public EnergyListAdapter(Context context, List<Energy> schedules) {
        super(context, schedules);
        currentMilli = System.currentTimeMillis();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_energy_list_item;
    }

    @Override
    public long getHeaderId(int position) {
        // Returns -1 when the list is empty or the position is past its end. Otherwise it returns
        // the id from calculatePosition, so entries with equal ids share one header.
        return mItems.size() > 0 && (position < mItems.size()) ? mItems.get(position).getHeaderId() : -1;
    }

    @Override
    public ScheduleViewHolder getViewHolder(View itemView, int viewType) {
        return new ScheduleViewHolder(itemView);
    }

    private class ScheduleComparator implements Comparator<Energy> {

        @Override
        public int compare(Energy lhs, Energy rhs) {
            long lDtStart = lhs.getLog_time();
            long rDtStart = rhs.getLog_time();
            // Sorts in descending order: a larger log_time comes first. Comparing explicitly
            // avoids the overflow that subtracting two longs into an int result could cause.
            return lDtStart > rDtStart ? -1 : (lDtStart < rDtStart ? 1 : 0);
        }
    }

    @Override
    public void replaceAll(List<Energy> schedules) {
        // When the new list is null or empty, addAll returns early and the adapter is left empty.
        // The notify below still refreshes the view in that case.
        mItems.clear();
        addAll(schedules);
        notifyDataSetChanged();
    }

    @Override
    public void addAll(List<Energy> energies) {
        // This guard also keeps calculatePosition from reading index 0 of an empty list.
        if (energies == null || energies.size() == 0)
            return;

        mItems.addAll(energies);
        // Sorts the whole list, not just the new page, so later pages can land between earlier
        // entries. That is why header ids are recomputed afterwards.
        Collections.sort(mItems, new ScheduleComparator());
        // Must run after the sort, because each id depends on the entry directly before it.
        calculatePosition();
        notifyDataSetChanged();
    }

    /**
     * Header ids are not recomputed here, so the remaining entries keep the ids from the last
     * addAll.
     */
    public void remove(int position) {
        if (position >= 0 && position < mItems.size()) {
            mItems.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public ScheduleHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_schedule_header, parent, false);
        return new ScheduleHeaderHolder(view);
    }

    @Override
    public void onBindItem(ScheduleViewHolder holder, Energy energy, int position) throws ParseException {
        if (energy != null) {
            // Builds a two-line label of month/day over hour:minute, for example "03/15\n14:30".
            // Below, it is replaced by the today label over the time when the entry's yyyy/MM/dd
            // matches currentMilli's.
            String time = DateUtils.millisecondToDate(energy.getLog_time(), "MM/dd") + "\n" + DateUtils.millisecondToDate(energy.getLog_time(), "HH:mm");
            String currentDate = DateUtils.millisecondToDate(currentMilli, "yyyy/MM/dd");
            String timeData = DateUtils.millisecondToDate(energy.getLog_time(), "yyyy/MM/dd");
            if (currentDate.equals(timeData)) {
                time = "今天\n" + DateUtils.millisecondToDate(energy.getLog_time(), "HH:mm");
            }
            holder.tv_time.setText(time);
            holder.iv_icon.setImageURI(energy.getIcon_url());
            holder.tv_content.setText(energy.getDescription());

            // The point arrives as a string. A positive number gets a "+" prefix ("5" becomes
            // "+5") and zero stays "0". A value that fails to parse is logged and shown unchanged.
            String pointS = energy.getPoint();
            try {
                int pointI = Integer.valueOf(pointS);
                if (pointI > 0) {
                    pointS = "+" + pointS;
                } else if (pointI < 0) {
                    // Rebuilding from the absolute value normalises the text, so "-007" becomes
                    // "-7".
                    pointI = Math.abs(pointI);
                    pointS = "-" + pointI;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.tv_num.setText(pointS);
        }

    }

    @Override
    public void onBindHeaderViewHolder(ScheduleHeaderHolder holder, int position) {
        // An out-of-range position or a null entry leaves the header text as it was.
        if (position >= 0 && position < mItems.size()) {
            Energy energy = mItems.get(position);
            if (energy != null) {
                long mills = energy.getLog_time();
                String month = DateUtils.millisecondToDate(mills, "yyyy-MM");
                String currentMonth = DateUtils.millisecondToDate(currentMilli, "yyyy-MM");
                // Same year and same yyyy-MM as currentMilli gives the this-month label. Same year
                // but another month gives the DateUtils month number followed by 月. Any other year
                // puts the year and 年 in front of that month label.
                String header = DateUtils.getMonthInMills(mills) + "月";
                if (DateUtils.getYearInMills(mills) == DateUtils.getYearInMills(currentMilli)) {
                    if (month.equals(currentMonth))
                        header = "本月";
                } else header = DateUtils.getYearInMills(mills) + "年" + header;

                holder.tvHeader.setText(header);
            }
        }
    }

    /**
     * Walks the sorted list once and gives each entry the index of the first entry in its yyyy-MM
     * run. For example, months Mar, Mar, Feb, Feb, Feb get ids 0, 0, 2, 2, 2. The list must be
     * non-empty because index 0 is read unconditionally.
     */
    private void calculatePosition() {
        mItems.get(0).setHeaderId(0);
        for (int i = 1; i < mItems.size(); i++) {
            Energy preEnergy = mItems.get(i - 1);
            Energy currEnergy = mItems.get(i);
            long preDtStart = preEnergy.getLog_time();
            long currDtStart = currEnergy.getLog_time();
            String preMonth = DateUtils.millisecondToDate(preDtStart, "yyyy-MM");
            String currentMonth = DateUtils.millisecondToDate(currDtStart, "yyyy-MM");
            // Only neighbouring entries are compared, so a month stays one group only while the
            // list is sorted.
            if (currentMonth.compareTo(preMonth) != 0) {
                currEnergy.setHeaderId(i);
            } else {
                currEnergy.setHeaderId(preEnergy.getHeaderId());
            }
        }
    }

    public static class ScheduleViewHolder extends BasicViewHolder {

        @Bind(R.id.tv_time)
        TextView tv_time;

        @Bind(R.id.iv_icon)
        ImageDraweeView iv_icon;

        @Bind(R.id.tv_content)
        TextView tv_content;

        @Bind(R.id.tv_num)
        TextView tv_num;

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
}
