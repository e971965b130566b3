/*
 * View callbacks extending IView: one receives a loaded ShakeMusic, the other a failure message.
 */
package com.dratavia.wd.pt_discovery.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.pt_discovery.model.bean.ShakeMusic;

public interface ShakeMusicView extends IView{
    void showShakeMusic(ShakeMusic shakeMusic);
    void showGetShakeMusicFailed(String msg);
}
