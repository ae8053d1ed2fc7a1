/*
 * Keeps one GreenDao session per database file name, opened from the app's databases folder on the
 * first request and reused afterwards. The synchronized getDaoSession guards the map.
 */
package com.vallelia.life.database;

import android.database.sqlite.SQLiteDatabase;

import com.vallelia.common.IdoApp;
import com.vallelia.life.database.model.DaoMaster;
import com.vallelia.life.database.model.DaoSession;
import com.vallelia.life.database.model.WeatherCityBeanDao;

import org.greenrobot.greendao.database.StandardDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Sessions of the database files that ship with the app, such as the city list, opened by file
 * name from the app's databases folder.
 */
public class DBController {

    /**
     * Filled only by getDaoSession and never emptied, so each file stays open for the life of the
     * process.
     */
    private static final Map<String, DaoSession> SESSIONS = new HashMap<>();

    public static synchronized DaoSession getDaoSession(String dbName) {
        DaoSession session = SESSIONS.get(dbName);
        if (session == null) {
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
                    IdoApp.getAppContext().getDatabasePath(dbName), null);
            StandardDatabase database = new StandardDatabase(db);
            // Every file opened here gets the city table if it lacks one; true means it is created
            // only when missing, so existing rows stay.
            WeatherCityBeanDao.createTable(database, true);
            session = new DaoMaster(database).newSession();
            SESSIONS.put(dbName, session);
        }
        return session;
    }
}
