/*
 * Contract for local push messages: paged reads by category, unread counts, and bulk status
 * changes. It extends the presenter interface as well as the interactor interface.
 */
package com.dratavia.wd.pt_me.model.interactor;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.mvp.base.IPresenter;
import com.dratavia.wd.model.MessageDetail;

import java.util.List;

/**
 * Ins--抽象的数据请求层接口
 */
public interface MessageInteractor extends IInteractor, IPresenter {

    /**
     * oldPage is the page index passed to the storage layer for that category.
     */
    List<MessageDetail> getMessage(int catalogType, int oldPage);

    int getUnreadMessageCount(int catalogType);

    //批量更新,把 oldStatus 更新成 newStatus
    void updateMessageStatus(List<MessageDetail> message, String oldStatus, String newStatus);


}
