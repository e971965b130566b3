/*
 * List adapter that shows one month string per row. The row at selectedPosition gets the accent
 * color and every other row is gray. Every row uses the same layout and holder, and the holder's
 * tvMonth field is filled through the @Bind annotation.
 */
package com.dratavia.wd.paibot.schedule.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.adapter.BasicAdapter;

import java.text.ParseException;
import java.util.List;

/**
 * 月份列表适配器
 */
public class ScheduleMonthAdapter extends BasicAdapter<String, ScheduleMonthAdapter.MothViewHolder> {

    //当前选中位置
    private int selectedPosition = 6;

    /**
     * Only stores the index, so rows already bound keep their color until they are bound again.
     * Until this is called, position 6 (the seventh row) is the highlighted one.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public ScheduleMonthAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.layout_schedule_month_item;
    }

    @Override
    public MothViewHolder getViewHolder(View view, int i) {
        return new MothViewHolder(view);
    }

    @Override
    public void onBindItem(MothViewHolder holder, String monthText, int position) throws ParseException {
        // A position outside the list, such as -1, leaves every row gray.
        if (selectedPosition != position) {
            holder.tvMonth.setTextColor(context.getResources().getColor(R.color.text_color_gray));
        } else {
            holder.tvMonth.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
        holder.tvMonth.setText(monthText);
    }

    public static class MothViewHolder extends BasicViewHolder {

        @Bind(R.id.tv_month)
        TextView tvMonth;

        public MothViewHolder(View itemView) {
            super(itemView);
        }
    }
}
