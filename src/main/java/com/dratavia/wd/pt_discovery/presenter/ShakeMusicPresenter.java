package com.dratavia.wd.pt_discovery.presenter;

import com.dratavia.mvp.base.IPresenter;

/**
 * 摇一摇
 */
public interface ShakeMusicPresenter extends IPresenter {


    /**
     * 摇一摇前的提示语音
     */
    void getShakeMusic();

    /**
     * 摇一摇后获取结果
     */
    void getShakeResult();

}
