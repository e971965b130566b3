/*
 * Callbacks through which the presenter delivers the loaded link or an error message.
 */
package com.dratavia.wd.guidance.view;

import com.dratavia.mvp.base.IView;

/**
 * 激活
 */

public interface GuidanceActivateView extends IView {
    void showGuidance(String results);

    void showGuidanceFail(String msg);
}
