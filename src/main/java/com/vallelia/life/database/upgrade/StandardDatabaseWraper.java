/*
 * Wraps a greenDAO Database for upgrade code so that each operation catches its exception and
 * writes the statement and error to the database-upgrade log through CommonLogUtil. It then
 * returns false, null or -1 instead of throwing. Callers check the result and can carry on with
 * later statements.
 */
package com.vallelia.life.database.upgrade;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;

import org.greenrobot.greendao.database.Database;

/**
 * The database an upgrade step works on. Each call reports failure by its result (false, null or
 * -1) and writes the error to the database-upgrade log, so one failed statement does not stop the
 * statements after it.
 */
public class StandardDatabaseWraper {

    private final Database database;

    public StandardDatabaseWraper(Database database) {
        this.database = database;
    }

    public Database getDatabase() {
        return database;
    }

    public boolean execSql(String sql) {
        try {
            database.execSQL(sql);
            return true;
        } catch (Exception e) {
            log("execSql failed: " + sql + " error=" + e.getMessage());
            return false;
        }
    }

    public boolean dropTable(String tableName, boolean ifExists) {
        // The name is wrapped in double quotes, so it is taken as an identifier even if it matches
        // an SQL keyword.
        return execSql("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + tableName + "\"");
    }

    /**
     * All rows of a table when given a table name, or the rows of a select statement.
     */
    public Cursor query(String tableOrSql) {
        // Any space after trimming marks a statement: "UserWeight" becomes SELECT * FROM
        // "UserWeight", while "SELECT _id FROM UserWeight" runs as given. A table name containing
        // a space is therefore run as SQL.
        String sql = tableOrSql.trim().contains(" ") ? tableOrSql : "SELECT * FROM \"" + tableOrSql + "\"";
        try {
            // The caller owns the returned cursor and must close it; null means the query threw.
            return database.rawQuery(sql, null);
        } catch (Exception e) {
            log("query failed: " + sql + " error=" + e.getMessage());
            return null;
        }
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        try {
            // insertOrThrow returns the new row id and throws on a failed insert. That exception,
            // like a failed cast of the raw database to SQLiteDatabase, is caught and turned into
            // -1.
            return ((SQLiteDatabase) database.getRawDatabase()).insertOrThrow(table, nullColumnHack, values);
        } catch (Exception e) {
            log("insert into " + table + " failed: " + e.getMessage());
            return -1;
        }
    }

    private void log(String msg) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDataBaseUpgradePath(), msg);
    }
}
