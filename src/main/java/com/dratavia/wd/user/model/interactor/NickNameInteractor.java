/*
 * Declares the model-side operation that sends a nickname and reports the outcome through a
 * callback.
 */
package com.dratavia.wd.user.model.interactor;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.model.UserInfo;

import java.util.List;

public interface NickNameInteractor extends IInteractor{


    void upload(String nickname,BaseCallback<List<UserInfo>> callback);

}
