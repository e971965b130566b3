/*
 * Contract for the user's children: load the list, remove a child-parent binding, and refresh the
 * children, with callbacks or an Observable.
 */
package com.dratavia.wd.pt_me.model.interactor;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;

import java.util.List;

import rx.Observable;

/**
 * Ins--抽象的数据请求层接口
 */
public interface MyChildrenInteractor extends IInteractor{

    void getMyChildren( BaseCallback<List<ChildInfo>> callback);

    /**
     * Returns an Observable instead of taking a callback, so the caller subscribes to start the
     * request.
     */
    Observable<CommonBindResponse> deleteChildren(String child_uid,String parent_uid);

    void refreshChildren(BaseCallback<List<String>> callback);
}
