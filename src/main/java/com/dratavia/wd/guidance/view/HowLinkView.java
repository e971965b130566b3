/*
 * View callbacks receiving either a bind-introduction URL or a failure message.
 */
package com.dratavia.wd.guidance.view;

import com.dratavia.mvp.base.IView;

public interface HowLinkView extends IView {
    void showBindIntroduce(String url);
    void showBindIntroduceFail(String errorMsg);
}
