/*
 * Maps WeeklyReportStatusEntity objects to the WEEKLY_REPORT_STATUS_ENTITY table for greenDAO: an
 * id, a user id, a date string, read and upload flags and an update time. Writes go through
 * bindValues, which places each field at bind index column position plus one. Reads go through
 * readEntity, which takes the fields back from the cursor at the same positions, and the generated
 * _id is copied into the entity after insert. attachEntity gives each entity this DAO's session,
 * so the entity's own delete, refresh and update work only on objects this DAO has loaded or
 * inserted.
 */
package com.vallelia.life.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vallelia.life.data.api.entity.WeeklyReportStatusEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WEEKLY_REPORT_STATUS_ENTITY".
 */
public class WeeklyReportStatusEntityDao extends AbstractDao<WeeklyReportStatusEntity, Long> {

    public static final String TABLENAME = "WEEKLY_REPORT_STATUS_ENTITY";

    /**
     * Properties of entity WeeklyReportStatusEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        /**
         * Date is kept as text and is the only column here that may be NULL.
         */
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property HasRead = new Property(3, boolean.class, "hasRead", false, "HAS_READ");
        public final static Property HasUpload = new Property(4, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
    }

    /**
     * Null when the single-argument constructor is used; attachEntity then passes null on to the
     * entity.
     */
    private DaoSession daoSession;


    public WeeklyReportStatusEntityDao(DaoConfig config) {
        super(config);
    }
    
    public WeeklyReportStatusEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DATE is TEXT without NOT NULL, so entities with a null date can be stored; every other
        // column rejects NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WEEKLY_REPORT_STATUS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DATE\" TEXT," + // 2: date
                "\"HAS_READ\" INTEGER NOT NULL ," + // 3: hasRead
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 4: hasUpload
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 5: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEEKLY_REPORT_STATUS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeeklyReportStatusEntity entity) {
        // clearBindings resets every index, so a null id or date leaves NULL at its index instead
        // of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String date = entity.getDate();
        // When date is null, index 3 stays unbound and SQLite stores NULL; readEntity maps that
        // back to null.
        if (date != null) {
            stmt.bindString(3, date);
        }
        // Flags become 1 or 0 here; on reading, any nonzero value gives true.
        stmt.bindLong(4, entity.getHasRead() ? 1L: 0L);
        stmt.bindLong(5, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(6, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WeeklyReportStatusEntity entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; both must stay
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        stmt.bindLong(4, entity.getHasRead() ? 1L: 0L);
        stmt.bindLong(5, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(6, entity.getUpdateTime());
    }

    @Override
    protected final void attachEntity(WeeklyReportStatusEntity entity) {
        super.attachEntity(entity);
        // After the base bookkeeping, the entity receives the session so that its own update
        // helpers reach this DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key, matching the nullable Long id of the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WeeklyReportStatusEntity readEntity(Cursor cursor, int offset) {
        // Cursor values are passed in the constructor's parameter order: id, userId, date,
        // hasRead, hasUpload, updateTime. With offset 0, updateTime comes from column 5.
        WeeklyReportStatusEntity entity = new WeeklyReportStatusEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.getShort(offset + 3) != 0, // hasRead
            cursor.getShort(offset + 4) != 0, // hasUpload
            cursor.getLong(offset + 5) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WeeklyReportStatusEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        // isNull is checked before getString, so a stored NULL date stays null on the entity.
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHasRead(cursor.getShort(offset + 3) != 0);
        entity.setHasUpload(cursor.getShort(offset + 4) != 0);
        entity.setUpdateTime(cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WeeklyReportStatusEntity entity, long rowId) {
        // The row id SQLite returned becomes the entity's id: an insert returning 7 gives id 7,
        // which later updates and deletes use.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WeeklyReportStatusEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WeeklyReportStatusEntity entity) {
        // No null check, so a null entity throws NullPointerException; a non-null entity without
        // an id has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
