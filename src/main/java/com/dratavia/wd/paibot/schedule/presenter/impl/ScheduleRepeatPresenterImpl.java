/*
 * Presenter for the repeat-rule picker. The interactor tracks the previous and current positions,
 * the repeat type and any custom content. Selection events update the interactor first, then the
 * view is redrawn from the updated previous and current positions. Position 5 is shown as a custom
 * rule rather than a plain preset.
 */
package com.dratavia.wd.paibot.schedule.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.paibot.schedule.model.bean.RepeatType;
import com.dratavia.wd.paibot.schedule.model.interactor.ScheduleRepeatInteractor;
import com.dratavia.wd.paibot.schedule.model.interactor.impl.ScheduleRepeatInteractorImpl;
import com.dratavia.wd.paibot.schedule.presenter.ScheduleRepeatPresenter;
import com.dratavia.wd.paibot.schedule.view.ScheduleRepeatView;

public class ScheduleRepeatPresenterImpl extends BasePresenterImpl<ScheduleRepeatView, ScheduleRepeatInteractor>
    implements ScheduleRepeatPresenter {
    public ScheduleRepeatPresenterImpl(ScheduleRepeatView view) {
        super(view);
    }

    @Override protected ScheduleRepeatInteractor createInteractor() {
        return new ScheduleRepeatInteractorImpl();
    }

    @Override public void initData(Bundle bundle) {
        mInteractor.initData(bundle);
    }

    /**
     * Position 5 is treated as the custom-rule case, because its branch calls selectCustomRepeat
     * with the custom content and repeat type. Every other position is drawn as a plain preset.
     */
    @Override public void subscribe() {
        int selectedPosition = mInteractor.getSelectedPosition();
        if (selectedPosition != 5) {
            mView.resetSelectedView(mInteractor.getPrePosition(), selectedPosition);
        } else {
            mView.selectCustomRepeat(mInteractor.getPrePosition(), mInteractor.getCustomContent(),
                mInteractor.getRepeatType());
        }
    }

    /**
     * reSelectPosition runs before the positions are read, so the view gets the old and new
     * positions from after the change.
     */
    @Override public void selectPosition(int position) {
        mInteractor.reSelectPosition(position);
        mView.resetSelectedView(mInteractor.getPrePosition(), mInteractor.getSelectedPosition());
    }

    /**
     * A custom selection is given as an array of values. The view is then redrawn in its
     * custom-repeat form.
     */
    @Override public void selectPosition(String[] selected) {
        mInteractor.reSelectPosition(selected);
        mView.selectCustomRepeat(mInteractor.getPrePosition(), mInteractor.getCustomContent(),
            mInteractor.getRepeatType());
    }

    @Override public void postResult() {
        mView.selectedRuleSuccess(mInteractor.getRepeatType());
    }

    /**
     * The custom screen starts from the current repeat type's interval and the interactor's end
     * and start times.
     */
    @Override public void startCustom() {
        RepeatType repeatType = mInteractor.getRepeatType();
        mView.startCustom(repeatType.getInterval(), mInteractor.getEndTime(), mInteractor.getStartTime());
    }
}
