package com.dratavia.wd.pt_discovery.model.interactor;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.pt_discovery.model.bean.ShakeMusic;
import com.dratavia.wd.pt_discovery.model.bean.ShakeResult;

/**
 * 摇一摇
 */
public interface ShakeMusicInteractor extends IInteractor {

    /**
     * 摇一摇
     * ---->>摇动前接口(音乐)
     *
     * @param callback 回调
     */
    void getShakeMusic(BaseCallback<ShakeMusic> callback);

    /**
     * 摇一摇
     * 摇动后接口，得到摇一摇最终结果
     *
     * @param callback 回调
     */
    void getShakeResult(BaseCallback<ShakeResult> callback);

}
