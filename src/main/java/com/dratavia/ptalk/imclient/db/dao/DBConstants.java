/*
 * Names the SQLite database that DBHelper opens through its open helper.
 */
package com.dratavia.ptalk.imclient.db.dao;

public class DBConstants {
    public  static final String DATABASE_NAME = "contact"; //数据库名字 
}
