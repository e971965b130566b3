/*
 * Presenter for the icon picker. initData loads the bundle into the interactor, and subscribe
 * shows the interactor's icon list. When an icon is selected, only its id goes to the view,
 * through a different view method depending on whether the interactor reports the initial
 * selection.
 */
package com.dratavia.wd.paibot.schedule.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.paibot.schedule.model.bean.ScheduleIcon;
import com.dratavia.wd.paibot.schedule.model.interactor.ScheduleIconInteractor;
import com.dratavia.wd.paibot.schedule.model.interactor.impl.ScheduleIconInteractorImpl;
import com.dratavia.wd.paibot.schedule.presenter.ScheduleIconPresenter;
import com.dratavia.wd.paibot.schedule.view.ScheduleIconView;

public class ScheduleIconPresenterImpl extends BasePresenterImpl<ScheduleIconView, ScheduleIconInteractor>
    implements ScheduleIconPresenter {
    public ScheduleIconPresenterImpl(ScheduleIconView view) {
        super(view);
    }

    @Override protected ScheduleIconInteractor createInteractor() {
        return new ScheduleIconInteractorImpl();
    }

    @Override public void initData(Bundle bundle) {
        mInteractor.initData(bundle);
    }

    /**
     * Only the icon's id is passed on. isInit picks iconInitSelected for the initial pick and
     * iconReselected for any other.
     */
    @Override public void iconSelected(ScheduleIcon scheduleIcon) {
        String icon = scheduleIcon.getId();
        if (mInteractor.isInit()) {
            mView.iconInitSelected(icon);
        } else {
            mView.iconReselected(icon);
        }
    }

    @Override public void subscribe() {
        mView.displayIcons(mInteractor.getIcons());
    }
}
