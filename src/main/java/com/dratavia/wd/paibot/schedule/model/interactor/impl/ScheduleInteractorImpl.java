/*
 * Loads a child's schedule entries one month at a time and deletes single entries, reporting each
 * result through a BaseCallback. initData sets the child id and page size, and resetMonth must run
 * before getSchedules or getMoreSchedules so that currentDate is set. getSchedules always loads
 * page 1, and getMoreSchedules loads the page after the last one that succeeded. Shared state
 * links the calls: page records the last loaded page, and limit can be raised for a single
 * refresh. The selectable months form a 13-entry label list built around the current month, and
 * the selected index in that list becomes the date sent to the server.
 */
package com.dratavia.wd.paibot.schedule.model.interactor.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.paibot.schedule.model.bean.Schedule;
import com.dratavia.wd.paibot.schedule.model.interactor.ScheduleInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 日程表逻辑处理实现类
 */
public class ScheduleInteractorImpl extends BaseInteractorImpl implements ScheduleInteractor {

    /**
     * Built by getMonthList. Months in the current year are labelled as month plus 月, and months
     * in another year also carry the year plus 年 in front.
     */
    private List<String> monthList = null;//可选月份列表（13个月）

    /**
     * normalPageSize is the usual page size. resetMonth(true, ...) picks maxPageSize so that the
     * next refresh can fetch up to 1000 entries in one page.
     */
    private final int normalPageSize = 20, maxPageSize = 1000;

    private String childUid;//孩子id

    private String currentDate;//当前选择日期：2016-11

    /**
     * Index into monthList, read by getSelectedMonthStr. Index 6 (getDefaultPosition) is always
     * the current month.
     */
    private int selectedPosition;//当前选中的month

    /**
     * page is the last page loaded successfully, and is set only in onSuccess callbacks.
     */
    private int page = 1, limit;//第几页、每页条数

    private static final String STR_YEAR = "年";

    private static final String STR_MONTH = "月";

    @Override
    public void initData(Bundle bundle) {
        // A null bundle leaves childUid null for every later request.
        if (bundle != null) childUid = bundle.getString("child_uid");
        limit = normalPageSize;//设置正常每页20条
    }

    @Override
    public void getSchedules(final BaseCallback<List<Schedule>> callback) {
        // Always asks for page 1 of currentDate, which resetMonth produces.
        Map<String, String> params = ParamsBuilder.start().put("child_uid", childUid).put("date", currentDate).put("page", 1).put("limit", limit).build();
        Call<RetrofitBean<List<Schedule>>> call = RetrofitManager.getCalendarApi().getSchedules(JSONObject.toJSONString(params));
        HttpHelper.getInstance().newCall(call, new ApiCallback<List<Schedule>>() {
            @Override
            public void onSuccess(boolean cache, List<Schedule> response) {
                // Resetting page here makes the next getMoreSchedules ask for page 2.
                page = 1;//请求第1页数据
                if (response.isEmpty()) callback.showEmptyView();
                else callback.refreshData(response);
                // A result shorter than limit is treated as the last page, for example 15 items
                // with limit 20. An empty list also triggers this, because 0 is below limit.
                if (response.size() < limit) callback.dataNoMore();
            }

            @Override
            public void onSuccessEmpty() {
                callback.dataNoMore();
                callback.showEmptyView();//设置空界面
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // Server code 201 gets a fixed "child not found" message, and any other code shows
                // the server's text.
                if (errorCode == 201) callback.showErrorToast("找不到该孩子！");
                else callback.showErrorToast(errorMsg);
                callback.showErrorView();
            }

            @Override
            public void onCompleted(boolean success, String errorMsg) {
                // Restores the page size after a refresh, so the 1000-item size chosen by
                // resetMonth(true, ...) applies only to one refresh.
                limit = normalPageSize;//恢复默认每页20条
                callback.complete();//完成网络请求
            }
        });
    }

    @Override
    public void deleteSchedule(String id, final BaseCallback<JSONArray> callback) {
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = ParamsBuilder.start().put("child_uid", childUid).build();
        jsonObject.putAll(params);
        // The id must parse as an int, otherwise Integer.valueOf throws before any request is
        // made. It is sent as a one-element ids array.
        jsonObject.put("ids", new int[]{Integer.valueOf(id)});
        Call<RetrofitBean<JSONArray>> call = RetrofitManager.getCalendarApi().deleteSchedule(jsonObject.toJSONString());
        HttpHelper.getInstance().newCall(call, new ApiCallback<JSONArray>() {
            @Override
            public void onSuccess(boolean cache, JSONArray response) {
                callback.showSuccessToast("删除成功");
            }

            @Override
            public void onSuccessEmpty() {
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                callback.showErrorToast(TextUtils.isEmpty(errorMsg) ? "删除失败" : errorMsg);
            }

            @Override
            public void onCompleted(boolean success, String errorMsg) {
                callback.complete();//完成网络请求
            }
        });
    }

    @Override
    public void getMoreSchedules(final BaseCallback<List<Schedule>> callback) {
        // The next page number is captured by the callback and written to page only on success, so
        // a failed load-more repeats the same page.
        final int nextPage = page + 1;
        Map<String, String> params = ParamsBuilder.start().put("child_uid", childUid).put("date", currentDate).put("page", nextPage).put("limit", limit).build();
        Call<RetrofitBean<List<Schedule>>> call = RetrofitManager.getCalendarApi().getSchedules(JSONObject.toJSONString(params));
        HttpHelper.getInstance().newCall(call, new ApiCallback<List<Schedule>>() {
            @Override
            public void onSuccess(boolean cache, List<Schedule> response) {
                page = nextPage;//是下一页数据
                callback.loadMoreData(response);
                if (response.size() < limit) callback.dataNoMore();//已无更多数据
            }

            @Override
            public void onSuccessEmpty() {
                callback.dataNoMore();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                callback.showErrorToast(errorMsg);
            }

            @Override
            public void onCompleted(boolean success, String errorMsg) {
                callback.complete();//完成网络请求
            }
        });
    }

    @Override
    public List<String> getMonthList() {
        // The list is rebuilt when it is missing or when slot 6 no longer matches the current
        // month, for example after the month rolls over while this object is alive.
        if (monthList == null || !monthList.get(getDefaultPosition()).equals(getCurrentMonthStr())) {//如果当前月份变为下一个月则重新生成
            monthList = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            int currYear = calendar.get(Calendar.YEAR);//年份
            int currMonth = calendar.get(Calendar.MONTH) + 1;//月份
            // Worked example: if the current month is 3, tempMonth is -3. Then i=0 gives -3,
            // labelled as last year's 9月. i=3 gives 0, labelled as last year's 12月. i=4..12 give
            // 1月..9月 of this year. If the current month is 10, i=9 gives 13, which becomes next
            // year's 1月.
            int tempMonth = currMonth - 6;
            for (int i = 0; i < 13; i++) {//前6个月、当前月、后6个月
                int month = tempMonth + i;
                String monthStr;
                if (month <= 0) {//上一年
                    monthStr = (currYear - 1) + STR_YEAR + (month + 12) + STR_MONTH;
                } else if (month > 0 && month <= 12) {//今年
                    monthStr = month + STR_MONTH;
                } else {//下一年
                    monthStr = (currYear + 1) + STR_YEAR + (month - 12) + STR_MONTH;
                }
                monthList.add(monthStr);
            }
        }
        return monthList;
    }

    @Override
    public int getCurrentMonth() {
        // Calendar.MONTH is zero-based, hence the +1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    @Override
    public String getCurrentMonthStr() {
        return getCurrentMonth() + STR_MONTH;
    }

    @Override
    public String getSelectedMonthStr() {
        return getMonthList().get(selectedPosition);
    }

    @Override
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getDefaultPosition() {
        return 6;
    }

    /**
     * Turns the selected label into "year-month" without zero padding. For example, "<year>年9月"
     * becomes "<year>-9", and "3月" gets the current year prefixed, giving "<current year>-3".
     */
    @Override
    public void resetMonth(boolean now, int position) {
        this.selectedPosition = position;
        //生成日期
        limit = now ? maxPageSize : normalPageSize;
        // getSelectedMonthStr goes through getMonthList, which may rebuild the list first.
        String newMonthStr = getSelectedMonthStr();
        if (newMonthStr.contains(STR_YEAR)) newMonthStr = newMonthStr.replace(STR_YEAR, "-");
        else newMonthStr = getCurrentYear() + "-" + newMonthStr;
        currentDate = newMonthStr.replace(STR_MONTH, "");
    }

    @Override
    public String getChildId() {
        return childUid;
    }

    /**
     * 获取今年
     */
    private int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
