/*
 * Actions an incoming call screen forwards to its presenter: answer or hang up.
 */
package com.dratavia.wd.paibot.video.presenter;

import com.dratavia.mvp.base.IPresenter;

public interface VideoCallInPresenter extends IPresenter{
    void pickUpCall();
    void hangUpCall();
}
