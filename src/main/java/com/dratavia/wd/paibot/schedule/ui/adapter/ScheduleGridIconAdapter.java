/*
 * Shows schedule icons as grid cells. The adapter inflates layout_schedule_grid_item for each cell
 * and wraps it in a ScheduleIconsViewHolder, whose fields the matching ViewBinder fills.
 * onBindItem then loads the icon image from the schedule icon directory and shows or hides the
 * name. ScheduleIconsAdapter creates one of these adapters for each category row and refills it on
 * each bind.
 */
package com.dratavia.wd.paibot.schedule.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.paibot.schedule.model.bean.ScheduleIcon;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.adapter.BasicAdapter;

import java.text.ParseException;
import java.util.List;

/**
 * 日程图标
 */
public class ScheduleGridIconAdapter extends BasicAdapter<ScheduleIcon, ScheduleGridIconAdapter.ScheduleIconsViewHolder> {
    public ScheduleGridIconAdapter(Context context, List<ScheduleIcon> scheduleIcons) {
        super(context, scheduleIcons);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_schedule_grid_item;
    }

    @Override
    public ScheduleIconsViewHolder getViewHolder(View view, int viewType) {
        return new ScheduleIconsViewHolder(view);
    }

    @Override
    public void onBindItem(ScheduleIconsViewHolder holder, ScheduleIcon scheduleIcon, int position) throws ParseException {
        // A null item leaves the holder untouched, so a recycled cell keeps whatever it showed
        // before.
        if (scheduleIcon != null) {
            // Icon files are named after the id; for example, id 12 gives
            // scheduleIconsFileDirectory + "12.png".
            holder.icon.setImageURI(GlobalApplication.scheduleIconsFileDirectory + scheduleIcon.getId() + ".png");
            String name = scheduleIcon.getName();
            if (TextUtils.isEmpty(name)) {
                holder.tvName.setVisibility(View.GONE);
            } else {
                holder.tvName.setText(scheduleIcon.getName());
                // VISIBLE is set explicitly because a recycled holder may still be GONE from an
                // earlier item that had no name.
                holder.tvName.setVisibility(View.VISIBLE);
            }
        }
    }

    public static class ScheduleIconsViewHolder extends BasicViewHolder {
        @Bind(R.id.icon)
        ImageDraweeView icon;
        @Bind(R.id.tv_name)
        TextView tvName;

        public ScheduleIconsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
