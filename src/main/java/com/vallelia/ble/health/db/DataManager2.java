/*
 * Keeps one process-wide DaoSession on the SDK's health database. getInstance returns the single
 * DataManager2, and getDaoSession opens the database with SdkContextHolder's context only when no
 * session is held yet. Both are synchronized, so concurrent first calls make one instance and one
 * session, and close() clears the session so the next getDaoSession opens it again.
 */
package com.vallelia.ble.health.db;

import android.content.Context;

import com.vallelia.ble.SdkContextHolder;
import com.vallelia.ble.data.manage.database.DaoMaster;
import com.vallelia.ble.data.manage.database.DaoSession;

/**
 * Opens the SDK's health database (greenDAO, file "ble_health.db") on first use.
 */
public class DataManager2 {

    private static DataManager2 instance;
    private DaoSession daoSession;

    public static synchronized DataManager2 getInstance() {
        if (instance == null) {
            instance = new DataManager2();
        }
        return instance;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            Context context = SdkContextHolder.getContext();
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "ble_health.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * Drops the open session, so the next use opens the database again (a test's new context).
     */
    public synchronized void close() {
        daoSession = null;
    }
}
