/*
 * Presenter actions for an outgoing call: hang up or dial again.
 */
package com.dratavia.wd.paibot.video.presenter;

import com.dratavia.mvp.base.IPresenter;

public interface VideoCallOutPresenter extends IPresenter{
    void hangUp();
    void redial();
}
