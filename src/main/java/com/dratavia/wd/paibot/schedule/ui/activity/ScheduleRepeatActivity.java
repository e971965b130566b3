/*
 * Shows the schedule repeat-rule choices as six rows, each with a check image, and leaves the
 * chosen rule to a presenter. onClick turns a row click into an index from 0 to 5 and passes it to
 * the presenter. The callbacks resetSelectedView and selectCustomRepeat hide and show check images
 * by that same index. Index 5 is the custom rule, which also asks the presenter to open the custom
 * editor. The editor's result returns through an event bus subscription and goes to the presenter,
 * and finish asks the presenter to post the result before the page closes.
 */
package com.dratavia.wd.paibot.schedule.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.paibot.schedule.model.bean.RepeatType;
import com.dratavia.wd.paibot.schedule.presenter.ScheduleRepeatPresenter;
import com.dratavia.wd.paibot.schedule.presenter.impl.ScheduleRepeatPresenterImpl;
import com.dratavia.wd.paibot.schedule.view.ScheduleRepeatView;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;

/**
 * 日程重复提醒规则
 */
public class ScheduleRepeatActivity extends PTNavActivity<ScheduleRepeatPresenter> implements ScheduleRepeatView, View.OnClickListener {

    /**
     * Shared with ScheduleRepeatCustomActivity, which posts its String array result under this
     * tag.
     */
    public static final String EVENT_CUSTOM_REPEAT_SELECTED = "event_custom_repeat_selected";//自定义重复提醒规则完成
    @Bind(R.id.iv_no_repeat)
    ImageView ivNoRepeat;
    @Bind(R.id.iv_day_repeat)
    ImageView ivDayRepeat;
    @Bind(R.id.iv_week_repeat)
    ImageView ivWeekRepeat;
    @Bind(R.id.iv_month_repeat)
    ImageView ivMonthRepeat;
    @Bind(R.id.iv_year_repeat)
    ImageView ivYearRepeat;
    @Bind(R.id.iv_custom_repeat)
    ImageView ivCustomRepeat;
    @Bind(R.id.tv_custom_content)
    TextView tvCustomContent;
    /**
     * The array order fixes the index mapping: 0 none, 1 day, 2 week, 3 month, 4 year, 5 custom.
     * These are the same positions onClick assigns.
     */
    private ImageView[] ivs;//重复规则标记图片

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_repeat;
    }

    @Override
    protected ScheduleRepeatPresenter createPresenter() {
        return new ScheduleRepeatPresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        // The array must exist before any call to resetSelectedView or selectCustomRepeat, because
        // getImageView reads it and would throw NullPointerException otherwise. That is why it is
        // built before the presenter is initialised.
        ivs = new ImageView[]{ivNoRepeat, ivDayRepeat, ivWeekRepeat, ivMonthRepeat, ivYearRepeat, ivCustomRepeat};
        mPresenter.initData(getIntent().getExtras());
        mPresenter.subscribe();
    }

    /**
     * 重设选中的重复规则
     *
     * @param prePosition 上次选中的重复规则下标
     * @param position    本次选中的重复规则下标
     */
    @Override
    public void resetSelectedView(int prePosition, int position) {
        //同一个重复规则不处理
        if (prePosition == position) return;

        // An index outside 0 to 5 makes getImageView throw ArrayIndexOutOfBoundsException.
        // Example: moving from week (2) to month (3) hides the week mark and shows the month mark.
        getImageView(prePosition).setVisibility(View.GONE);
        getImageView(position).setVisibility(View.VISIBLE);

        //上次选中的是自定义则隐藏该内容
        if (prePosition == 5) tvCustomContent.setVisibility(View.GONE);
    }

    /**
     * 用户返回了自定义选中的重复规则
     *
     * @param prePosition 上次选中的重复规则下标
     */
    @Override
    public void selectCustomRepeat(int prePosition, String content, RepeatType customRepeat) {
        // There is no same-index check here, unlike in resetSelectedView. When prePosition is
        // already 5, the custom mark is hidden and then shown again, so it ends up visible with
        // the new text.
        getImageView(prePosition).setVisibility(View.GONE);
        ivCustomRepeat.setVisibility(View.VISIBLE);
        tvCustomContent.setText(content);
        tvCustomContent.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.rl_no_repeat, R.id.rl_day_repeat, R.id.rl_week_repeat, R.id.rl_month_repeat, R.id.rl_year_repeat, R.id.rl_custom_repeat})
    @Override
    public void onClick(View v) {
        // Starts at 0, so an id not matched below would select no-repeat.
        int position = 0;
        switch (v.getId()) {
            case R.id.rl_no_repeat:
                position = 0;
                break;
            case R.id.rl_day_repeat:
                position = 1;
                break;
            case R.id.rl_week_repeat:
                position = 2;
                break;
            case R.id.rl_month_repeat:
                position = 3;
                break;
            case R.id.rl_year_repeat:
                position = 4;
                break;
            case R.id.rl_custom_repeat:
                position = 5;
                // The custom editor is requested before the position is recorded. The custom
                // summary text only appears later, through selectCustomRepeat.
                mPresenter.startCustom();
                break;
        }

        mPresenter.selectPosition(position);
    }

    /**
     * 跳转到自定义重复提醒规则设置
     *
     * @param interval 重复间隔
     * @param dtEnd    重复结束时间
     * @param dtStart  日程开始时间
     */
    @Override
    public void startCustom(String interval, String dtEnd, String dtStart) {
        Bundle bundle = new Bundle();
        bundle.putString("interval", interval);
        bundle.putString("dtEnd", dtEnd);
        bundle.putString("dtStart", dtStart);
        // These keys reach the custom screen's presenter, because ScheduleRepeatCustomActivity
        // passes its intent extras straight to initData.
        startActivity(ScheduleRepeatCustomActivity.class, bundle);
    }

    /**
     * 选中重复规则完成
     *
     * @param repeatType 选中的重复规则
     */
    @Override
    public void selectedRuleSuccess(RepeatType repeatType) {
        // The rule leaves by event bus tag rather than by activity result, so the receiving screen
        // must be subscribed to this tag to get it.
        EventBusHelper.post(repeatType, "event_repeat_rule_selected");
    }

    /**
     * 用户选择了自定义重复规则
     *
     * @param s 数据0内容，数据1间隔，数据2重复结束时间
     */
    @Subcriber(tag = EVENT_CUSTOM_REPEAT_SELECTED)
    public void eventRepeatSelected(String[] s) {
        // The array comes from ScheduleRepeatCustomActivity. Index 0 is the display text, such as
        // 每3天; index 1 is the raw interval; index 2 is the end date, which may be empty.
        mPresenter.selectPosition(s);
    }

    /**
     * 页面关闭带出结果
     */
    @Override
    public void finish() {
        // Every close posts the current rule first, including a back press, since the default back
        // handling ends in finish.
        mPresenter.postResult();
        super.finish();
    }

    /**
     * 获取图片控件
     *
     * @param position 选中的下标
     * @return 图片控件
     */
    private ImageView getImageView(int position) {
        return ivs[position];
    }
}
