/*
 * Lets the user pick a schedule icon from grouped icons shown in a recycler list. A tap in the
 * list arrives on the event bus as onIconSelected and is passed to the presenter. The presenter
 * reads the launch arguments in initData and then answers with one of two callbacks.
 * iconReselected hands the name back by event and closes. iconInitSelected opens
 * ScheduleAddActivity with the same arguments plus the icon name, then closes this screen.
 */
package com.dratavia.wd.paibot.schedule.ui.activity;

import android.os.Bundle;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.paibot.schedule.model.bean.ScheduleIcon;
import com.dratavia.wd.paibot.schedule.model.bean.ScheduleIcons;
import com.dratavia.wd.paibot.schedule.presenter.ScheduleIconPresenter;
import com.dratavia.wd.paibot.schedule.presenter.impl.ScheduleIconPresenterImpl;
import com.dratavia.wd.paibot.schedule.ui.adapter.ScheduleIconsAdapter;
import com.dratavia.wd.paibot.schedule.view.ScheduleIconView;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.view.recycler.BasicRecyclerView;

import java.util.List;

/**
 * 选择日程图标：新建日程时（init）选中后进入添加页面，编辑时选中后带回添加页面
 */
public class ScheduleIconActivity extends PTNavActivity<ScheduleIconPresenter> implements ScheduleIconView {
    private ScheduleIconsAdapter iconsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_icon;
    }

    @Override
    protected ScheduleIconPresenter createPresenter() {
        return new ScheduleIconPresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        // Starts with no data; displayIcons later fills it through replaceAll.
        iconsAdapter = new ScheduleIconsAdapter(this, null);
        ((BasicRecyclerView) findViewById(R.id.rv_schedule_icons)).setAdapter(iconsAdapter);
        // initData gets the launch arguments before subscribe, so the presenter knows how it was
        // opened before any data arrives.
        mPresenter.initData(args);
        mPresenter.subscribe();
    }

    @Override
    public void displayIcons(List<ScheduleIcons> scheduleIcons) {
        iconsAdapter.replaceAll(scheduleIcons);
    }

    @Override
    public void iconReselected(String iconName) {
        EventBusHelper.post(iconName, ScheduleAddActivity.EVENT_ICON_RE_SELECTED);
        finish();
    }

    @Override
    public void iconInitSelected(String iconName) {
        // Copies the launch arguments so the add page gets all of them, plus the chosen name under
        // "icon".
        Bundle bundle = new Bundle(args);
        bundle.putString("icon", iconName);
        startActivity(ScheduleAddActivity.class, bundle);
        finish();
    }

    /**
     * Receives ScheduleIcon objects posted under this tag and lets the presenter choose which
     * callback follows.
     */
    @Subcriber(tag = "event_icons_item_selected")
    public void onIconSelected(ScheduleIcon icon) {
        mPresenter.iconSelected(icon);
    }
}
