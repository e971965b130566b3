/*
 * Builds the greenDAO session owning one ContactDao and one EventDao, each with its own copy of
 * the shared DAO config and an identity scope of the requested type.
 */
package com.dratavia.ptalk.imclient.db.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig contactDaoConfig;
    private final DaoConfig eventDaoConfig;

    private final ContactDao contactDao;
    private final EventDao eventDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache separate from other sessions built from the
        // same config map.
        contactDaoConfig = daoConfigMap.get(ContactDao.class).clone();
        contactDaoConfig.initIdentityScope(type);

        eventDaoConfig = daoConfigMap.get(EventDao.class).clone();
        eventDaoConfig.initIdentityScope(type);

        contactDao = new ContactDao(contactDaoConfig, this);
        eventDao = new EventDao(eventDaoConfig, this);

        // Registering by entity class lets the session's generic entity methods find the right
        // DAO.
        registerDao(Contact.class, contactDao);
        registerDao(Event.class, eventDao);
    }
    
    /**
     * Empties both identity caches, so later loads read the database again.
     */
    public void clear() {
        contactDaoConfig.getIdentityScope().clear();
        eventDaoConfig.getIdentityScope().clear();
    }

    public ContactDao getContactDao() {
        return contactDao;
    }

    public EventDao getEventDao() {
        return eventDao;
    }

}
