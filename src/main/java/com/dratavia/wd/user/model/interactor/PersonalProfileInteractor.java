/*
 * Declares the model-side operation that sends profile text and reports the outcome through a
 * callback.
 */
package com.dratavia.wd.user.model.interactor;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.model.UserInfo;

import java.util.List;

public interface PersonalProfileInteractor extends IInteractor{


    void upload(String info,BaseCallback<List<UserInfo>> callback);

}
