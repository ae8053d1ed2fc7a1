package com.vallelia.life.database.upgrade;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.database.GreenDaoManager;
import com.vallelia.life.database.model.DaoSession;
import com.vallelia.life.util.DatabaseUpgradeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared helpers for each step of a database version upgrade.
 */
public abstract class BaseUpgrateDataBase implements DatabaseUpgradeUtil.UpgrateDataBase {

    /**
     * Empty messages are dropped; others go to the database-upgrade log file.
     */
    protected void printAndSave(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        String logFilePath = LogPathImpl.getInstance().getDataBaseUpgradePath();
        CommonLogUtil.printAndSave(logFilePath, msg);
    }

    protected DaoSession getDaoSession() {
        return GreenDaoManager.getInstance().getDaoSession();
    }

    /**
     * Copies every row of the query into ContentValues keyed by column name; returns null for
     * empty sql, a null database or a null cursor.
     */
    public List<ContentValues> getTableValue(String sql, StandardDatabaseWraper database) {
        if (TextUtils.isEmpty(sql) || database == null) {
            return null;
        }
        Cursor cursor = database.query(sql);
        if (cursor == null) {
            return null;
        }
        List<ContentValues> contentValuesList = new ArrayList<>();
        while (cursor.moveToNext()) {
            // 遍历列
            int columnCount = cursor.getColumnCount();
            // A row with no columns adds no entry, so the result can hold fewer entries than there
            // are rows.
            if (columnCount <= 0) {
                continue;
            }
            ContentValues contentValues = new ContentValues();
            for (int i = 0; i < columnCount; i++) {
                String columnName = cursor.getColumnName(i);
                int type = cursor.getType(i);
                // Null fields match no case and are left out of the row's values.
                switch (type) {
                    case Cursor.FIELD_TYPE_BLOB:
                        byte[] blob = cursor.getBlob(i);
                        contentValues.put(columnName, blob);
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        float floatValue = cursor.getFloat(i);
                        double doubleValue = cursor.getDouble(i);
                        // The float is kept only when it equals the double, so no precision is
                        // lost. For example 0.5 is stored as a float, while 0.1 is stored as a
                        // double.
                        if (floatValue != doubleValue) {
                            contentValues.put(columnName, doubleValue);
                        } else {
                            contentValues.put(columnName, floatValue);
                        }
                        break;
                    case Cursor.FIELD_TYPE_INTEGER:
                        int intValue = cursor.getInt(i);
                        long longValue = cursor.getLong(i);
                        // The int is kept only when it equals the long, so values above
                        // Integer.MAX_VALUE keep their full value as a long.
                        if (intValue != longValue) {
                            contentValues.put(columnName, longValue);
                        } else {
                            contentValues.put(columnName, intValue);
                        }
                        break;
                    case Cursor.FIELD_TYPE_STRING:
                        String stringValue = cursor.getString(i);
                        contentValues.put(columnName, stringValue);
                        break;
                }
            }
            contentValuesList.add(contentValues);
        }
        // The cursor is closed only after every row is read; a failure while closing is printed
        // and the rows are still returned.
        try {
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentValuesList;
    }

    protected void closeCursor(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        try {
            cursor.close();
        } catch (Exception e) {
            // ignore close failures
        }
    }
}
