/*
 * Opens the contact database and gives greenDAO access to its Contact and Event tables through one
 * process-wide instance. Construction opens the database, builds one DaoMaster and DaoSession and
 * caches both DAOs. Every add, update, query and clear method then uses those cached DAOs.
 */
package com.dratavia.ptalk.imclient.db.dao;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class DBHelper {
    
    private static final String TAG = DBHelper.class.getSimpleName();
    
    private static DBHelper instance;
    
    /**
     * Only the first call builds the instance, so its context is kept and any later context is
     * ignored.
     */
    public static DBHelper getInstance(Context context) {
        if(instance == null) {
            instance = new DBHelper(context);
        }
        return instance;
    }
    
    private  Context mContext;
    private ContactDao mContactDao;
    private EventDao mEventDao;
    
    private DaoSession mDaoSession;
    private DaoMaster mDaoMaster;
    
    public  DaoMaster.OpenHelper mHelper;  
    
    /**
     * Order matters: openDataBase must set mHelper before getDaoSession, whose DaoMaster is built
     * from mHelper's writable database.
     */
    private DBHelper(Context context) {
        mContext = context;
        openDataBase();
        DaoSession daoSession = getDaoSession();
        mContactDao = daoSession.getContactDao();
        mEventDao = daoSession.getEventDao();
    }

    public ContactDao getContactDao() {
        return mContactDao;
    }

    public EventDao getEventDao() {
        return mEventDao;
    }

    private void openDataBase() {  
        mHelper = new DaoMaster.DevOpenHelper(mContext, DBConstants.DATABASE_NAME, null); 
        // Opens or creates the database file at construction rather than on first use; the helper
        // keeps it open, so getDaoMaster's later call reuses it.
        mHelper.getWritableDatabase();  
    }  
    
    private DaoMaster getDaoMaster(){
        if(mDaoMaster == null){
        	mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        }
        return mDaoMaster;
    }
    
    /**
     * Builds the session on the first call and returns that same session on every later call.
     */
    public DaoSession getDaoSession() { 
  
        if (mDaoSession == null) {  
        	if (mDaoMaster == null) {  
        		mDaoMaster = getDaoMaster();  
            }  
        	mDaoSession = mDaoMaster.newSession(); 
        }  
        return mDaoSession;  
    }  
    
    
    //增表
    public void addContact(Contact contact){
        mContactDao.insert(contact);
    }
    //改表
    public void updateContact(Contact contact){
    	// insertOrReplace overwrites any row with the same primary key and inserts otherwise,
    	// whereas addContact's insert fails on a duplicate key.
    	mContactDao.insertOrReplace(contact);
    }
    //增表
    public void addEvent(Event event){
        mEventDao.insert(event);
    }
    //改表
    public void updateEvent(Event event){
    	mEventDao.insertOrReplace(event);
    }

    //修改表
    public  void replaceContact(Contact contact) {
        // Needs at least one contact with this user_id, since get(0) throws when nothing matches;
        // the first match keeps its key, so insertOrReplace overwrites that row.
        QueryBuilder<Contact> queryBuilder = mContactDao.queryBuilder().where(ContactDao.Properties.User_id.eq(contact.getUser_id()));
        List<Contact> dataNode = queryBuilder.list();
        Contact replacecontact = dataNode.get(0);
        replacecontact.setImage_url(contact.getImage_url());
        replacecontact.setSex(contact.getSex());
        replacecontact.setNick_name(contact.getNick_name());
        replacecontact.setUser_id(contact.getUser_id());
        updateContact(replacecontact);
    }

    //查表
    public  Contact queryContact(String url) {
        // Matches the argument against User_id and returns the first row; an empty result makes
        // get(0) throw.
        QueryBuilder<Contact> queryBuilder = mContactDao.queryBuilder().where(ContactDao.Properties.User_id.eq(url));
        List<Contact> dataNode = queryBuilder.list();
        Contact queryContact = dataNode.get(0);
        return queryContact;
    }

    //查表
    public List<Contact> getContactList(){
        QueryBuilder<Contact> queryBuilder = mContactDao.queryBuilder();
        List<Contact> list = queryBuilder.list();
        return list;
    }
    //清除
    public void clearContact(){
       mContactDao.deleteAll();
    }
    
    //查表
    public List<Event> getEventList(){
    	QueryBuilder<Event> queryBuilder = mEventDao.queryBuilder();
        List<Event> list = queryBuilder.list();
        return  list;
    }
    //清除
    public void clearEvent(){
    	mEventDao.deleteAll();
    }

    //数据库表字段
    public static final String[] CONTACT_FIELDS = new String[]{"user_id", "nick_name", "sex","image_url"};  
    public static final String[] EVENT_FIELDS = new String[]{"user_id", "nick_name", "sex","image_url",
    															"start_time","end_time","duration","type"};  
  
    
}
