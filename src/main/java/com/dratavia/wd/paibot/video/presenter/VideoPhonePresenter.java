/*
 * Presenter for the combined call screen. The call actions depend on state that initBaseInfo sets
 * up, so it must run first.
 */
package com.dratavia.wd.paibot.video.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;

public interface VideoPhonePresenter extends IPresenter {
    void receivePhoneCall();
    void phoneCalling();

    void initBaseInfo(Bundle bundle);

    void pickUpCall();
    void hangUpCall();
    void makePhoneCall();
}
