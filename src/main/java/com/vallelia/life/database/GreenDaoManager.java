/*
 * Holds one lazily opened GreenDao session for very_fit.db and reopens it whenever IdoApp hands
 * back a different application context, closing the old database first.
 */
package com.vallelia.life.database;

import android.content.Context;

import com.vallelia.common.IdoApp;
import com.vallelia.life.database.model.DaoMaster;
import com.vallelia.life.database.model.DaoSession;
import com.vallelia.life.util.DatabaseUpgradeUtil;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app's database on first use and hands out its session. A database of an older
 * schema version is brought to the current one by the upgrade chain when it is opened.
 */
public class GreenDaoManager {

    public static final String DB_NAME = "very_fit.db";

    private static volatile GreenDaoManager instance;

    private Context context;
    private Database database;
    private DaoSession daoSession;

    private GreenDaoManager() {
    }

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
                }
            }
        }
        return instance;
    }

    /**
     * The session of the database of the current application context.
     */
    public synchronized DaoSession getDaoSession() {
        Context appContext = IdoApp.getAppContext();
        // Compares the context by identity: a new context object closes and reopens the file, and
        // sessions handed out earlier still point at the closed database.
        if (daoSession == null || appContext != context) {
            if (database != null) {
                database.close();
            }
            context = appContext;
            database = new LifeOpenHelper(appContext, DB_NAME).getWritableDb();
            daoSession = new DaoMaster(database).newSession();
        }
        return daoSession;
    }

    public Database getDatabase() {
        // Called only for its effect, which opens the database if needed, so the field returned is
        // the one behind the current session.
        getDaoSession();
        return database;
    }

    private static class LifeOpenHelper extends DaoMaster.OpenHelper {

        LifeOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every version step is left to DatabaseUpgradeUtil, which gets both ends at once;
            // going from 5 to 7, it receives oldVersion 5 and newVersion 7 in one call.
            DatabaseUpgradeUtil.upgrade(db, oldVersion, newVersion);
        }
    }
}
