package com.dratavia.wd.db;

import android.content.Context;

import com.dratavia.wd.db.dao.PushMessageDBDao.Properties;
import com.dratavia.wd.db.entity.PushMessageDB;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 推送消息: the push messages kept on the device, keyed by push id. show_location tells where a
 * message is listed (1 report cards, 2 requests and 3 notices of the message screen); status is
 * "unread" until the message has been seen.
 */
public class MessageDBMangaer extends DataBaseManager<PushMessageDB> {

    private static final int PAGE_SIZE = 10;
    private static final String UNREAD = "unread";

    public MessageDBMangaer(Context context) {
        super(session(context).getPushMessageDBDao());
    }

    /**
     * @return false when there was no message with this push id
     */
    public boolean deleteByKey(Long pushId) {
        if (dao.load(pushId) == null) {
            return false;
        }
        dao.deleteByKey(pushId);
        return true;
    }

    /**
     * Unread messages of the message screen: requests and notices.
     */
    public int getAllUnreadMessageCount() {
        return (int) dao.queryBuilder().where(Properties.Status.eq(UNREAD), Properties.Show_location.in(2, 3)).count();
    }

    public int getUnreadMessageCount(int showLocation) {
        return (int) dao.queryBuilder().where(Properties.Status.eq(UNREAD), Properties.Show_location.eq(showLocation)).count();
    }

    /**
     * One page (counted from 0) of the messages listed at showLocation, newest first.
     */
    public List<PushMessageDB> getMessageByPage(int showLocation, int page) {
        return page(dao.queryBuilder().where(Properties.Show_location.eq(showLocation)), page);
    }

    public PushMessageDB getMessageById(long pushId) {
        return dao.load(pushId);
    }

    /**
     * One page (counted from 0) of a child's messages of one data type, newest first.
     */
    public List<PushMessageDB> getMessageByTypeAndCid(int dataType, String cid, int page) {
        return page(dao.queryBuilder().where(Properties.Data_type.eq(dataType), Properties.Cid.eq(cid)), page);
    }

    public void updateList(List<PushMessageDB> messages) {
        dao.updateInTx(messages);
    }

    private List<PushMessageDB> page(QueryBuilder<PushMessageDB> query, int page) {
        return query.orderDesc(Properties.Release_time, Properties.Push_id).offset(page * PAGE_SIZE).limit(PAGE_SIZE).list();
    }
}
