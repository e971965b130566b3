/*
 * Callbacks a presenter drives after a shake: a music result, a generic result, a failure message,
 * or nothing found.
 */
package com.dratavia.wd.pt_discovery.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.pt_discovery.model.bean.ShakeMusic;
import com.dratavia.wd.pt_discovery.model.bean.ShakeResult;

/**
 * 摇一摇
 */
public interface ShakeView extends IView {
    void showShakeMusic(ShakeMusic data);

    void showShakeResult(ShakeResult data);

    void showGetShakeFailed(String msg);

    void showShakeEmpty();
}
