/*
 * Edits a custom repeat rule made of a day interval and an optional end date. The presenter
 * receives the intent extras in initData, and the callbacks initInterval, openEndTime and
 * closeEndTime fill in the views. The raw interval is kept as a string in tvRepeat's tag while the
 * row shows a phrase, and the end date is kept as the text of tvDate. Both pickers are built on
 * first use and then reused. finish hands the tag and the date text to the presenter, and
 * customRepeatSelected posts an interval and end date as a String array under
 * ScheduleRepeatActivity's event tag.
 */
package com.dratavia.wd.paibot.schedule.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.paibot.schedule.presenter.impl.ScheduleRepeatCustomPresenter;
import com.dratavia.wd.paibot.schedule.presenter.impl.ScheduleRepeatCustomPresenterIml;
import com.dratavia.wd.paibot.schedule.view.ScheduleRepeatCustomView;
import com.dratavia.wd.util.ColorConstant;
import com.dratavia.wd.widgets.ScheduleCustomDatePicker;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.DateUtils;
import com.sunnybear.library.view.picker.OptionPicker;

/**
 * 日程自定义重复提醒规则
 */
public class ScheduleRepeatCustomActivity extends PTNavActivity<ScheduleRepeatCustomPresenter> implements View.OnClickListener, ScheduleRepeatCustomView {

    @Bind(R.id.tv_repeat)
    TextView tvRepeat;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.rl_date)
    RelativeLayout rlDate;
    @Bind(R.id.iv_notice)
    ImageView ivNotice;
    @Bind(R.id.tv_custom_content)
    TextView tvCustomContent;

    /**
     * Built once in showOptionPicker and reused on later shows.
     */
    private OptionPicker dayRatePicker;//日期重复率
    /**
     * Built once in showDatePicker, so its range stays fixed to the first dtStart it was given.
     */
    private ScheduleCustomDatePicker datePicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_repeat_custom;
    }

    @Override
    protected ScheduleRepeatCustomPresenter createPresenter() {
        return new ScheduleRepeatCustomPresenterIml(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        // When this screen is started from ScheduleRepeatActivity.startCustom, the extras carry
        // interval, dtEnd and dtStart.
        mPresenter.initData(getIntent().getExtras());
    }

    @OnClick({R.id.rl_repeat_rate, R.id.rl_date, R.id.iv_notice})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_repeat_rate://重复率
                showOptionPicker();
                break;
            case R.id.rl_date://日期选择器
                mPresenter.showDatePicker();
                break;
            case R.id.iv_notice://是否有重复结束时间
                mPresenter.toggleEndTime();
                break;
        }
    }

    /**
     * 开启结束时间设定
     *
     * @param endTime 结束时间
     */
    @Override
    public void openEndTime(String endTime) {
        // Showing the row makes the date clickable again, and the summary switches to the
        // stop-date sentence.
        rlDate.setVisibility(View.VISIBLE);
        ivNotice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.companion_open));
        tvDate.setText(endTime);
        tvCustomContent.setText(getEndTimeContent(endTime));
    }

    /**
     * 关闭结束时间设定
     */
    @Override
    public void closeEndTime() {
        rlDate.setVisibility(View.GONE);
        ivNotice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.companion_close));
        // Clears the end date, so finish then sends an empty string as dtEnd.
        tvDate.setText(null);
        tvCustomContent.setText("日程重复提醒不会自动停止");
    }

    /**
     * 初始化自定义间隔
     *
     * @param interval 间隔
     */
    @Override
    public void initInterval(String interval) {
        tvRepeat.setText(intervalToText(interval));
        // The tag holds the raw number, for example "3", while the text shows 每3天. finish and the
        // picker default read the tag, not the text.
        tvRepeat.setTag(interval);
    }

    /**
     * 自定义重复设置完成
     *
     * @param interval 间隔
     * @param dtEnd    重复到期时间
     */
    @Override
    public void customRepeatSelected(String interval, String dtEnd) {
        // The order is fixed: index 0 is the display text, 1 the raw interval, 2 the end date.
        // ScheduleRepeatActivity.eventRepeatSelected forwards the array as it arrives.
        EventBusHelper.post(new String[]{intervalToText(interval), interval, dtEnd}, ScheduleRepeatActivity.EVENT_CUSTOM_REPEAT_SELECTED);
    }

    /**
     * 展示日期重复率选择，如果上一次有设置重复率，将默认选中；如果没有设置，则默认显示1
     */
    private void showOptionPicker() {
        if (dayRatePicker == null) {
            // Index i holds the string of i + 1, giving the options "1" to "99".
            String[] strings = new String[99];
            for (int i = 0; i < strings.length; i++)
                strings[i] = String.valueOf(i + 1);
            dayRatePicker = new OptionPicker(this, strings);
            dayRatePicker.setLabel("天");
            dayRatePicker.setTextColor(ColorConstant.MAIN_COLOR_SEL, ColorConstant.MAIN_COLOR_NOR);
            dayRatePicker.setLineColor(ColorConstant.MAIN_COLOR_NOR);
            dayRatePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(String option) {
                    // The tag is updated with the picked string so that finish sends the new
                    // interval.
                    tvRepeat.setTag(option);
                    tvRepeat.setText(intervalToText(option));
                }
            });

            // Falls back to 1 when the tag is null or not a number, because the cast or
            // Integer.valueOf then throws and the exception is caught. The default is read only
            // when the picker is first built; later shows keep the picker's own state.
            int defaultPosition = 1;
            try {
                defaultPosition = Integer.valueOf((String) tvRepeat.getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            dayRatePicker.setDefault(defaultPosition);
        }
        dayRatePicker.show();
    }

    /**
     * 现实日期选择器，自定义起止时间范围
     *
     * @param dtStart 起始时间
     */
    @Override
    public void showDatePicker(String dtStart) {
        if (datePicker == null) {
            datePicker = new ScheduleCustomDatePicker(this);

            // dtStart is parsed with the pattern yyyy-MM-dd, so it must be in that form.
            long mills = DateUtils.getStringToMills(dtStart, "yyyy-MM-dd");
            int currentYear = DateUtils.getYearInMills(mills);
            int currentMonth = DateUtils.getMonthInMills(mills);
            int currentDay = DateUtils.getDayInMills(mills);
            datePicker.setStartRange(currentYear, currentMonth, currentDay);
            // The range ends two years after the start, on the same month and day. For example, a
            // start in year Y allows picks up to that day in year Y + 2.
            datePicker.setEndRange(currentYear + 2, currentMonth, currentDay);

            datePicker.setTextColor(ColorConstant.MAIN_COLOR_SEL, ColorConstant.MAIN_COLOR_NOR);
            datePicker.setLineColor(ColorConstant.MAIN_COLOR_NOR);
            datePicker.setOnDatePickListener(new ScheduleCustomDatePicker.OnDatePickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    // The parts are joined with hyphens exactly as given. The result is what
                    // finish sends as the end date and what the next show parses back with
                    // yyyy-MM-dd.
                    String dateString = year + "-" + month + "-" + day;
                    tvCustomContent.setText(getEndTimeContent(dateString));
                    tvDate.setText(dateString);
                }
            });
        }

        // Read again on every show, so the picker opens on the currently stored end date,
        // including one set through openEndTime.
        String date = tvDate.getText().toString();
        if (date != null) {
            datePicker.setDefault(DateUtils.getStringToMills(date, "yyyy-MM-dd"));
        }
        datePicker.show();
    }

    /**
     * 存在到期时间的自定义描述
     *
     * @param endTime 到期时间
     */
    private String getEndTimeContent(String endTime) {
        return "日程提醒将在" + endTime + "停止重复提醒";
    }

    /**
     * 自定义描述
     *
     * @param interval 间隔
     */
    private String intervalToText(String interval) {
        // For example, "5" becomes 每5天. The same phrase is used for the row text and for index 0
        // of the posted array.
        return "每" + interval + "天";
    }

    /**
     * 在页面关闭之前返回参数到上一个页面，自定义重复规则
     */
    @Override
    public void finish() {
        // Sends the tag's raw interval, not the displayed phrase, along with tvDate's text, which
        // is empty when the end time is switched off.
        mPresenter.customRepeatSelected((String) tvRepeat.getTag(), tvDate.getText().toString());
        super.finish();
    }
}
