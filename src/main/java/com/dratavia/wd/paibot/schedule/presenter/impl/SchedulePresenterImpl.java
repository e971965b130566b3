/*
 * Presenter for the month-based schedule list. The interactor keeps the month list, the selected
 * and default month positions, paging state and the child id. The presenter forwards list and
 * delete results to the view through SimpleBaseCallback overrides. subscribe resets to the default
 * month, sets the navigation title and loads the first page. resetMonth repeats the reset and load
 * for a month the user picks.
 */
package com.dratavia.wd.paibot.schedule.presenter.impl;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.paibot.schedule.model.bean.Schedule;
import com.dratavia.wd.paibot.schedule.model.interactor.ScheduleInteractor;
import com.dratavia.wd.paibot.schedule.model.interactor.impl.ScheduleInteractorImpl;
import com.dratavia.wd.paibot.schedule.presenter.SchedulePresenter;
import com.dratavia.wd.paibot.schedule.view.ScheduleView;

import java.util.List;

public class SchedulePresenterImpl extends BasePresenterImpl<ScheduleView, ScheduleInteractor>
    implements SchedulePresenter {

    public SchedulePresenterImpl(ScheduleView view) {
        super(view);
    }

    @Override public void initData(Bundle bundle) {
        mInteractor.initData(bundle);
    }

    @Override protected ScheduleInteractor createInteractor() {
        return new ScheduleInteractorImpl();
    }

    /**
     * Stops any audio playback before the list is replaced. needScrollToday is captured so
     * complete can pass it to refreshComplete once the request ends.
     */
    @Override public void getSchedules(final boolean needScrollToday) {
        mView.showLoading();
        mView.audioStopPlay();
        mInteractor.getSchedules(new SimpleBaseCallback<List<Schedule>>() {
            @Override public void refreshData(List<Schedule> data) {
                mView.refreshScheduleList(data);
            }

            @Override public void showEmptyView() {
                mView.showEmptyView();
            }

            @Override public void showErrorView() {
                mView.showErrorView();
            }

            @Override public void complete() {
                mView.refreshComplete(needScrollToday);
            }

            @Override public void dataNoMore() {
                mView.noMore();
            }

            @Override public void showErrorToast(String msg) {
                mView.showErrorToast(msg);
            }
        });
    }

    /**
     * Appends a page. Unlike getSchedules it shows no loading indicator and does not override
     * showEmptyView or showErrorView. Results go to loadMoreScheduleList rather than
     * refreshScheduleList.
     */
    @Override public void getMoreSchedules() {
        mView.audioStopPlay();
        mInteractor.getMoreSchedules(new SimpleBaseCallback<List<Schedule>>() {
            @Override public void loadMoreData(List<Schedule> data) {
                mView.loadMoreScheduleList(data);
            }

            @Override public void complete() {
                mView.loadMoreComplete();
            }

            @Override public void dataNoMore() {
                mView.noMore();
            }

            @Override public void showErrorToast(String msg) {
                mView.showErrorToast(msg);
            }
        });
    }

    /**
     * The month is reset to the default position before its title is read and the list is loaded.
     * The first load is asked not to scroll to today.
     */
    @Override public void subscribe() {
        mInteractor.resetMonth(false, mInteractor.getDefaultPosition());
        mView.initNavMainView(mInteractor.getSelectedMonthStr());
        getSchedules(false);
    }

    @Override public void showMonthPopupWindow() {
        mView.showMonthPopupWindow(mInteractor.getSelectedPosition(), mInteractor.getMonthList());
    }

    /**
     * Jumps to the default month position and its label; it does not change the interactor's
     * selection here.
     */
    @Override public void onRightClick() {
        mView.showTodaySchedule(mInteractor.getDefaultPosition(), mInteractor.getCurrentMonthStr());
    }

    /**
     * Event type 1 only shows a toast saying the entry cannot be edited. Type 2 opens the editor
     * with the child id. Any other value does nothing.
     */
    @Override public void onSchedulesItemClick(Schedule schedule) {
        int eventType = schedule.getEvent_type();
        if (eventType == 1) {
            mView.showErrorToast("此条日程来自Paibot \n您不能对其编辑");
        } else if (eventType == 2) {
            mView.editSchedule(schedule, mInteractor.getChildId());
        }
    }

    @Override public void addSchedule() {
        mView.addSchedule(mInteractor.getChildId());
    }

    /**
     * position is captured so the view can remove the matching row on success. scheduleIds goes to
     * the interactor unchanged.
     */
    @Override public void deleteSchedules(final int position, String scheduleIds) {
        mInteractor.deleteSchedule(scheduleIds, new SimpleBaseCallback<JSONArray>() {
            @Override public void showSuccessToast(String msg) {
                mView.deleteSuccess(position, msg);
            }

            @Override public void showErrorToast(String msg) {
                mView.deleteFailed(msg);
            }

            @Override public void complete() {
                mView.hideLoading();
            }
        });
    }

    /**
     * The same needScrollToday flag goes to the interactor and, through getSchedules, to
     * refreshComplete. For example, picking position 3 with true reloads that month and asks the
     * view to scroll to today.
     */
    @Override public void resetMonth(boolean needScrollToday, int checkedPostion) {
        mInteractor.resetMonth(needScrollToday, checkedPostion);
        getSchedules(needScrollToday);
    }
}
