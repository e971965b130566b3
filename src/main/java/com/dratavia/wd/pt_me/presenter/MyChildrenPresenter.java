/*
 * Presenter contract for listing a user's children and deleting one.
 */
package com.dratavia.wd.pt_me.presenter;

import com.dratavia.mvp.base.IPresenter;

public interface MyChildrenPresenter extends IPresenter {
     void getMyChildren(int type);

     void deleteChild(String child_uid, String parent_uid);
}
