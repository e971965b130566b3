/*
 * Presenter contract for paged request and notify message lists, their unread counts and marking
 * messages with a status.
 */
package com.dratavia.wd.pt_me.presenter;

import com.dratavia.mvp.base.IPresenter;
import com.dratavia.wd.model.MessageDetail;

import java.util.List;

public interface MessagePresenter extends IPresenter {
    void getRequestMessage(int page);

    void getNotifyMessage(int page);

    int getUnreadRequestMessageCount();

    int getUnreadNotifyMessageCount();

    void updateMessageStatus(List<MessageDetail> msg, String group_id, String status);
}
