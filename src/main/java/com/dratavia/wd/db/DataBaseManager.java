package com.dratavia.wd.db;

import android.content.Context;

import com.dratavia.wd.db.dao.DaoMaster;
import com.dratavia.wd.db.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;

/**
 * Base of the local database managers: each works on one table through its greenDAO DAO. All of
 * them share one DaoSession over the app's database, opened by the first manager made from the
 * application's Context.
 */
public abstract class DataBaseManager<T> {

    private static final String DATABASE_NAME = "wd.db";

    private static Context openedFor;
    private static DaoSession daoSession;

    protected final AbstractDao<T, Long> dao;

    protected DataBaseManager(AbstractDao<T, Long> dao) {
        this.dao = dao;
    }

    /**
     * The shared session; opened again only for another application instance.
     */
    protected static synchronized DaoSession session(Context context) {
        Context app = context.getApplicationContext();
        if (daoSession == null || openedFor != app) {
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(app, DATABASE_NAME, null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
            openedFor = app;
        }
        return daoSession;
    }

    /**
     * Stores the entity; a row with the same key is replaced.
     */
    public void insert(T entity) {
        dao.insertOrReplace(entity);
    }
}
