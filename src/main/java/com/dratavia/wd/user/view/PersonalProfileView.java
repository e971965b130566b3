/*
 * Screen callbacks for showing and hiding a loading state, showing a failure message, and
 * uploading.
 */
package com.dratavia.wd.user.view;

import com.dratavia.mvp.base.IView;

public interface PersonalProfileView extends IView {

    void showLoadingView();

    void hideLoadingView();

    void showFailedToast(String toast);

    void upload();

}
