/*
 * Reads, adds and deletes CompanionDB rows through the shared DaoSession, always selecting rows by
 * service_id.
 */
package com.dratavia.wd.db;

import android.content.Context;

import com.dratavia.wd.db.dao.CompanionDBDao.Properties;
import com.dratavia.wd.db.entity.CompanionDB;

import java.util.List;

/**
 * The message lists of a service's automatic replies, kept on the device per service id.
 */
public class CompanionDBManager extends DataBaseManager<CompanionDB> {

    public CompanionDBManager(Context context) {
        super(session(context).getCompanionDBDao());
    }

    /**
     * Returns every row of the service in the DAO's default order, or an empty list when none are
     * kept.
     */
    public List<CompanionDB> getDownloadArticles(String serviceId) {
        return dao.queryBuilder().where(Properties.Service_id.eq(serviceId)).list();
    }

    public void insertFinishDownload(String serviceId, String articleId, String releaseTime, String content, long downloadTime) {
        // A null id lets the database assign a new key, so each call adds a row instead of
        // replacing one; notice is left null.
        insert(new CompanionDB(null, serviceId, articleId, releaseTime, content, null, downloadTime));
    }

    public void removeData(String serviceId) {
        // Loads the service's rows first, then deletes them together in one transaction.
        dao.deleteInTx(getDownloadArticles(serviceId));
    }
}
