/*
 * Runs the greenDAO schema migration. upgrade walks every version after the old one up to the new
 * one, applies the step that getStep gives where one exists, and logs each result. It then has
 * greenDAO create any table still absent, compares each DAO's properties with its table's actual
 * columns, and adds what is missing. A failed step is only logged and stops neither later steps
 * nor the final repair.
 */
package com.vallelia.life.util;

import android.database.Cursor;

import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.database.model.DaoMaster;
import com.vallelia.life.database.upgrade.*;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

import java.util.HashSet;
import java.util.Set;

/**
 * Brings a database of an older schema version to the current one: each version's step runs in
 * order, then tables and columns of the current schema that no step made are added, so existing
 * rows stay.
 */
public class DatabaseUpgradeUtil {

    /**
     * One version's schema step; false when a statement it needs failed.
     */
    public interface UpgrateDataBase {
        boolean processUpgrade(StandardDatabaseWraper standardDatabaseWraper);
    }

    public static void upgrade(Database db, int oldVersion, int newVersion) {
        StandardDatabaseWraper wraper = new StandardDatabaseWraper(db);
        // The old version itself is skipped: going from 72 to 75 runs steps 73, 74 and 75. A
        // version without a step, such as 70, passes silently.
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            UpgrateDataBase step = getStep(version);
            if (step != null) {
                boolean success = step.processUpgrade(wraper);
                log("upgrade to " + version + (success ? " done" : " failed"));
            }
        }
        // With ifNotExists true, only absent tables are created. This runs before the column pass,
        // so new tables already hold every column and need no ALTER.
        DaoMaster.createAllTables(db, true);
        addMissingColumns(db);
    }

    private static UpgrateDataBase getStep(int version) {
        // Each call builds a new step object; a version with no case returns null, and upgrade
        // skips it.
        switch (version) {
            case 69: return new UpgradeDataBaseTo69();
            case 73: return new UpgradeDataBaseTo73();
            case 74: return new UpgradeDataBaseTo74();
            case 75: return new UpgradeDataBaseTo75();
            case 76: return new UpgradeDataBaseTo76();
            case 77: return new UpgradeDataBaseTo77();
            case 80: return new UpgradeDataBaseTo80();
            case 81: return new UpgradeDataBaseTo81();
            case 83: return new UpgradeDataBaseTo83();
            case 84: return new UpgradeDataBaseTo84();
            case 85: return new UpgradeDataBaseTo85();
            case 87: return new UpgradeDataBaseTo87();
            case 91: return new UpgradeDataBaseTo91();
            case 95: return new UpgradeDataBaseTo95();
            case 96: return new UpgradeDataBaseTo96();
            case 97: return new UpgradeDataBaseTo97();
            case 98: return new UpgradeDataBaseTo98();
            case 99: return new UpgradeDataBaseTo99();
            case 100: return new UpgradeDataBaseTo100();
            case 101: return new UpgradeDataBaseTo101();
            case 102: return new UpgradeDataBaseTo102();
            case 103: return new UpgradeDataBaseTo103();
            case 104: return new UpgradeDataBaseTo104();
            case 105: return new UpgradeDataBaseTo105();
            case 106: return new UpgradeDataBaseTo106();
            case 107: return new UpgradeDataBaseTo107();
            case 108: return new UpgradeDataBaseTo108();
            case 109: return new UpgradeDataBaseTo109();
            case 110: return new UpgradeDataBaseTo110();
            case 111: return new UpgradeDataBaseTo111();
            case 112: return new UpgradeDataBaseTo112();
            case 113: return new UpgradeDataBaseTo113();
            case 114: return new UpgradeDataBaseTo114();
            case 115: return new UpgradeDataBaseTo115();
            case 116: return new UpgradeDataBaseTo116();
            case 117: return new UpgradeDataBaseTo117();
            case 118: return new UpgradeDataBaseTo118();
            case 119: return new UpgradeDataBaseTo119();
            default: return null;
        }
    }

    /**
     * Columns of the current schema that an old table lacks are added; a number column gets 0 on
     * the rows already there.
     */
    private static void addMissingColumns(Database db) {
        // A fresh session lists every DAO of the current schema, so each of their tables is
        // checked.
        for (AbstractDao<?, ?> dao : new DaoMaster(db).newSession().getAllDaos()) {
            Set<String> existing = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + dao.getTablename() + "\")", null);
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndex("name")));
            }
            cursor.close();
            for (Property property : dao.getProperties()) {
                if (!existing.contains(property.columnName)) {
                    // SQLite adds one column per ALTER statement and appends it after the existing
                    // columns, so existing rows stay.
                    db.execSQL("ALTER TABLE \"" + dao.getTablename() + "\" ADD COLUMN \"" + property.columnName
                            + "\" " + columnType(property.type));
                    log("added column " + dao.getTablename() + "." + property.columnName);
                }
            }
        }
    }

    /**
     * SQLite adds a NOT NULL column only when it has a non-null default, so primitive fields get
     * DEFAULT 0. Boxed types stay nullable, and old rows read NULL. Every other type, String
     * included, becomes TEXT.
     */
    private static String columnType(Class<?> type) {
        if (type == long.class || type == int.class || type == boolean.class || type == short.class) {
            return "INTEGER NOT NULL DEFAULT 0";
        }
        if (type == float.class || type == double.class) {
            return "REAL NOT NULL DEFAULT 0";
        }
        if (type == Long.class || type == Integer.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == Float.class || type == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static void log(String msg) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDataBaseUpgradePath(), msg);
    }
}
