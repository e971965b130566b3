/*
 * Lists schedule icons grouped by category, with one row per ScheduleIcons entry holding a title
 * and a nested BasicRecyclerView. Each row's nested list gets its own ScheduleGridIconAdapter,
 * which is created on the first bind and refilled on later binds. All nested lists share one click
 * listener, which posts the chosen ScheduleIcon on the event bus under
 * "event_icons_item_selected".
 */
package com.dratavia.wd.paibot.schedule.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.paibot.schedule.model.bean.ScheduleIcon;
import com.dratavia.wd.paibot.schedule.model.bean.ScheduleIcons;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.view.recycler.BasicRecyclerView;
import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.adapter.BasicAdapter;
import com.sunnybear.library.view.recycler.listener.OnItemClickListener;

import java.text.ParseException;
import java.util.List;

/**
 * 日程图标
 */
public class ScheduleIconsAdapter extends BasicAdapter<ScheduleIcons, ScheduleIconsAdapter.ScheduleIconsViewHolder> {
    public ScheduleIconsAdapter(Context context, List<ScheduleIcons> scheduleIcons) {
        super(context, scheduleIcons);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_schedule_icon;
    }

    @Override
    public ScheduleIconsViewHolder getViewHolder(View view, int viewType) {
        return new ScheduleIconsViewHolder(view);
    }

    @Override
    public void onBindItem(ScheduleIconsViewHolder holder, ScheduleIcons scheduleIcon, int position) throws ParseException {
        if (scheduleIcon != null) {
            holder.tvCategory.setText(scheduleIcon.getCategory());
            // The cast relies on rvIcons receiving adapters only from this method; a null result
            // means this holder has not been bound yet.
            ScheduleGridIconAdapter scheduleGridIconAdapter = (ScheduleGridIconAdapter) holder.rvIcons.getAdapter();
            if (scheduleGridIconAdapter == null) {
                scheduleGridIconAdapter = new ScheduleGridIconAdapter(this.context, null);
                holder.rvIcons.setAdapter(scheduleGridIconAdapter);
            }
            // replaceAll swaps the grid contents in place, so a recycled row shows the new
            // category's icons without building another adapter.
            scheduleGridIconAdapter.replaceAll(scheduleIcon.getIcons());
            holder.rvIcons.setOnItemClickListener(itemClickListener);
        }
    }

    public static class ScheduleIconsViewHolder extends BasicViewHolder {
        @Bind(R.id.tv_category)
        TextView tvCategory;
        @Bind(R.id.rv_icons)
        BasicRecyclerView rvIcons;

        public ScheduleIconsViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Field initializers run during construction, so this shared listener already exists before
     * the first onBindItem hands it to a nested list.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener<ScheduleIcon>() {
        @Override
        public void onItemClick(ScheduleIcon data, int position) {
            EventBusHelper.post(data, "event_icons_item_selected");
        }
    };
}
