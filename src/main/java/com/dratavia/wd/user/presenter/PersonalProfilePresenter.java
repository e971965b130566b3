/*
 * Presenter-side entry point that starts a profile text upload.
 */
package com.dratavia.wd.user.presenter;

import com.dratavia.mvp.base.IPresenter;

public interface PersonalProfilePresenter extends IPresenter{

    void uploadData(String info);

}
