/*
 * Presenter actions during a call: hang up and switch the loudspeaker on or off.
 */
package com.dratavia.wd.paibot.video.presenter;

import com.dratavia.mvp.base.IPresenter;

public interface VideoCallingPresenter extends IPresenter{
    void hangUpCall();
    void openLoudSpeaker(boolean isOpen);
}
