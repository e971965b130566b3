/*
 * Presenter for the custom repeat screen. It edits an interval and an optional end date. initData
 * loads the bundle and fills the view. toggleEndTime switches the end date on or off in the
 * interactor. customRepeatSelected returns the user's choice to the view, with the end date
 * dropped while it is switched off.
 */
package com.dratavia.wd.paibot.schedule.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.paibot.schedule.model.interactor.ScheduleRepeatCustomInteractor;
import com.dratavia.wd.paibot.schedule.model.interactor.impl.ScheduleRepeatCustomInteractorImpl;
import com.dratavia.wd.paibot.schedule.view.ScheduleRepeatCustomView;

public class ScheduleRepeatCustomPresenterIml
    extends BasePresenterImpl<ScheduleRepeatCustomView, ScheduleRepeatCustomInteractor>
    implements ScheduleRepeatCustomPresenter {
    public ScheduleRepeatCustomPresenterIml(ScheduleRepeatCustomView view) {
        super(view);
    }

    @Override protected ScheduleRepeatCustomInteractor createInteractor() {
        return new ScheduleRepeatCustomInteractorImpl();
    }

    /**
     * The interactor's end-date flag decides: when it is off, the view's dtEnd is replaced with
     * null. For example, ("2", "2024-01-01") becomes ("2", null).
     */
    @Override public void customRepeatSelected(String interval, String dtEnd) {
        if (!mInteractor.hasCustomDate()) {
            dtEnd = null;
        }
        mView.customRepeatSelected(interval, dtEnd);
    }

    @Override public void subscribe() {

    }

    /**
     * The interactor must be loaded from the bundle before the interval and end-date state are
     * read. The end-time section is opened only if a custom end date is already set.
     */
    @Override public void initData(Bundle bundle) {
        mInteractor.initData(bundle);
        mView.initInterval(mInteractor.getInterval());
        if (mInteractor.hasCustomDate()) {
            String date = mInteractor.getDefaultDtEnd();
            mView.openEndTime(date);
        }
    }

    /**
     * The interactor flips the flag and returns the new state. Opening fills in the default end
     * date.
     */
    @Override public void toggleEndTime() {
        boolean open = mInteractor.toggleEndTime();
        if (open) {
            mView.openEndTime(mInteractor.getDefaultDtEnd());
        } else {
            mView.closeEndTime();
        }
    }

    /**
     * The picker is started from the interactor's start time.
     */
    @Override public void showDatePicker() {
        mView.showDatePicker(mInteractor.getStartTime());
    }
}
