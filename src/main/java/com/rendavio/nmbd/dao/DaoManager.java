/*
 * Lazily provides one app-wide access point to the "hsbd" greenDAO database, opening it writable
 * on first use through a DaoMaster kept for later calls, and hands out a new DaoSession or
 * BeidouMsgDao from it.
 */
package com.rendavio.nmbd.dao;

import com.rendavio.nmbd.application.App;

public class DaoManager {

    private DaoMaster.DevOpenHelper mOpenHelper;
    private DaoMaster               mDaoMaster;

    public static final String DB_NAME = "hsbd";
    private static DaoManager ourInstance = null;

    public static DaoManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new DaoManager();
        }
        return ourInstance;
    }

    private DaoManager() {
        mOpenHelper = new DaoMaster.DevOpenHelper(App.getInstance(), DB_NAME);
    }


    public DaoSession getDaoSession() {
        if (mDaoMaster == null) {
            mDaoMaster = new DaoMaster(mOpenHelper.getWritableDatabase());
        }
        // Each call returns a new session, so entities loaded through different calls don't share
        // an identity cache.
        return mDaoMaster.newSession();
    }

    public BeidouMsgDao getBeidouMsgDao() {
        if (mDaoMaster == null) {
            mDaoMaster = new DaoMaster(mOpenHelper.getWritableDatabase());
        }
        return mDaoMaster.newSession().getBeidouMsgDao();
    }
}
