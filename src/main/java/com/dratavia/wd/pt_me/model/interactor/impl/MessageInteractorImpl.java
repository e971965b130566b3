/*
 * Reads and updates push messages kept in the local database. Each call fetches the message
 * database manager from the application. Rows come back as database entities and are copied into
 * MessageDetail objects for the view. Status updates gather the matching rows and write them in
 * one batch.
 */
package com.dratavia.wd.pt_me.model.interactor.impl;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.db.MessageDBMangaer;
import com.dratavia.wd.db.entity.PushMessageDB;
import com.dratavia.wd.model.MessageDetail;
import com.dratavia.wd.pt_me.model.interactor.MessageInteractor;

import java.util.ArrayList;
import java.util.List;

/**
 * Ins--数据请求层的具体实现类
 */
public class MessageInteractorImpl extends BaseInteractorImpl implements MessageInteractor {

    /**
     * Nothing to subscribe to, since every call works straight against the database.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public List<MessageDetail> getMessage(int catalogType, int oldPage) {
        MessageDBMangaer dbMangaer = GlobalApplication.getDataBaseManager(MessageDBMangaer.class);
        List<PushMessageDB> messageOfDB = dbMangaer.getMessageByPage(catalogType, oldPage);

        List<MessageDetail> messages = new ArrayList<>();
        for (PushMessageDB messageDB : messageOfDB) {
            MessageDetail tem = new MessageDetail();
            tem.copyValueFromPushMessageDB(messageDB);
            messages.add(tem);
        }

        return messages;
    }

    @Override
    public int getUnreadMessageCount(int catalogType) {
        MessageDBMangaer dbMangaer = GlobalApplication.getDataBaseManager(MessageDBMangaer.class);
        return dbMangaer.getUnreadMessageCount(catalogType);
    }

    @Override
    public void updateMessageStatus(List<MessageDetail> messages, String oldStatus, String newStatus) {
        MessageDBMangaer dbMangaer = GlobalApplication.getDataBaseManager(MessageDBMangaer.class);

        List<PushMessageDB> messageForUpdate = new ArrayList<>();
        for (MessageDetail message : messages) {
            // Only messages whose status matches oldStatus, ignoring case, are changed. Each one
            // is reloaded by id and given newStatus in lower case. For example, old "UNREAD"
            // matches "unread", and new "READ" is stored as "read".
            if (oldStatus.equalsIgnoreCase(message.status)) {
                //1.获得数据
                PushMessageDB messageDB = dbMangaer.getMessageById(message.id);
                //2.更新状态
                messageDB.setStatus(newStatus.toLowerCase());
                //3.加到更新列表
                messageForUpdate.add(messageDB);
            }
        }

        // The database write is skipped when no message matched.
        if (messageForUpdate.size() >= 1) {
            //4.更新
            dbMangaer.updateList(messageForUpdate);
        }

    }


    /**
     * Single-message form of the batch method: the same match, reload, lower-case and write steps
     * for one message.
     */
    public void updateMessageStatus(MessageDetail message, String oldStatus, String newStatus) {
        MessageDBMangaer dbMangaer = GlobalApplication.getDataBaseManager(MessageDBMangaer.class);

        List<PushMessageDB> messageForUpdate = new ArrayList<>();
        if (oldStatus.equalsIgnoreCase(message.status)) {
            //1.获得数据
            PushMessageDB messageDB = dbMangaer.getMessageById(message.id);
            //2.更新状态
            messageDB.setStatus(newStatus.toLowerCase());
            //3.加到更新列表
            messageForUpdate.add(messageDB);
        }


        if (messageForUpdate.size() >= 1) {
            //4.更新
            dbMangaer.updateList(messageForUpdate);
        }


    }
}
