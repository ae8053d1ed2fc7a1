/*
 * Maps NewMedalInfo objects to the NEW_MEDAL_INFO table for greenDAO's AbstractDao. bindValues
 * writes the thirteen fields into statement parameters 1 to 13, readEntity builds or refreshes an
 * entity from cursor columns starting at an offset, and updateKeyAfterInsert stores the generated
 * id. Properties, createTable, the binders and the readers share one column order, so a change
 * must be made to all of them together. attachEntity passes this DAO's session to each entity,
 * which is what gives NewMedalInfo's delete, refresh and update a DAO to call.
 */
package com.vallelia.life.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEW_MEDAL_INFO".
 */
public class NewMedalInfoDao extends AbstractDao<NewMedalInfo, Long> {

    public static final String TABLENAME = "NEW_MEDAL_INFO";

    /**
     * Properties of entity NewMedalInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 12 and are one less than the bind parameter index, so
         * NeedUploadReadState at ordinal 12 is parameter 13.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property CategoryId = new Property(2, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property MedalId = new Property(3, int.class, "medalId", false, "MEDAL_ID");
        public final static Property Date = new Property(4, String.class, "date", false, "DATE");
        public final static Property Progress = new Property(5, int.class, "progress", false, "PROGRESS");
        public final static Property ScheduleId = new Property(6, long.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property GetTimeStamp = new Property(7, long.class, "getTimeStamp", false, "GET_TIME_STAMP");
        public final static Property ReadTimeStamp = new Property(8, long.class, "readTimeStamp", false, "READ_TIME_STAMP");
        public final static Property WeekStart = new Property(9, int.class, "weekStart", false, "WEEK_START");
        /**
         * The three boolean properties map to INTEGER columns holding 1 or 0, since SQLite has no
         * separate boolean type.
         */
        public final static Property NeedUpload = new Property(10, boolean.class, "needUpload", false, "NEED_UPLOAD");
        public final static Property NeedShowDialog = new Property(11, boolean.class, "needShowDialog", false, "NEED_SHOW_DIALOG");
        public final static Property NeedUploadReadState = new Property(12, boolean.class, "needUploadReadState", false, "NEED_UPLOAD_READ_STATE");
    }

    /**
     * Null when built with the config-only constructor; attached entities then get a null session,
     * and their delete, refresh and update throw DaoException.
     */
    private DaoSession daoSession;


    public NewMedalInfoDao(DaoConfig config) {
        super(config);
    }
    
    public NewMedalInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the row with
        // the highest id is deleted. DATE is the only nullable column besides the id, matching
        // date being the only reference-type field.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_MEDAL_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 2: categoryId
                "\"MEDAL_ID\" INTEGER NOT NULL ," + // 3: medalId
                "\"DATE\" TEXT," + // 4: date
                "\"PROGRESS\" INTEGER NOT NULL ," + // 5: progress
                "\"SCHEDULE_ID\" INTEGER NOT NULL ," + // 6: scheduleId
                "\"GET_TIME_STAMP\" INTEGER NOT NULL ," + // 7: getTimeStamp
                "\"READ_TIME_STAMP\" INTEGER NOT NULL ," + // 8: readTimeStamp
                "\"WEEK_START\" INTEGER NOT NULL ," + // 9: weekStart
                "\"NEED_UPLOAD\" INTEGER NOT NULL ," + // 10: needUpload
                "\"NEED_SHOW_DIALOG\" INTEGER NOT NULL ," + // 11: needShowDialog
                "\"NEED_UPLOAD_READ_STATE\" INTEGER NOT NULL );"); // 12: needUploadReadState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_MEDAL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewMedalInfo entity) {
        // Clears parameters left from the statement's previous use, so a null id or date is stored
        // as NULL. Without this, an insert could reuse the last entity's id or date.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With a null id, parameter 1 stays NULL and SQLite generates the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getCategoryId());
        stmt.bindLong(4, entity.getMedalId());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
        stmt.bindLong(6, entity.getProgress());
        stmt.bindLong(7, entity.getScheduleId());
        stmt.bindLong(8, entity.getGetTimeStamp());
        stmt.bindLong(9, entity.getReadTimeStamp());
        stmt.bindLong(10, entity.getWeekStart());
        // Booleans are bound as 1L or 0L, and readEntity reverses this with a non-zero test.
        stmt.bindLong(11, entity.getNeedUpload() ? 1L: 0L);
        stmt.bindLong(12, entity.getNeedShowDialog() ? 1L: 0L);
        stmt.bindLong(13, entity.getNeedUploadReadState() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewMedalInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getCategoryId());
        stmt.bindLong(4, entity.getMedalId());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
        stmt.bindLong(6, entity.getProgress());
        stmt.bindLong(7, entity.getScheduleId());
        stmt.bindLong(8, entity.getGetTimeStamp());
        stmt.bindLong(9, entity.getReadTimeStamp());
        stmt.bindLong(10, entity.getWeekStart());
        stmt.bindLong(11, entity.getNeedUpload() ? 1L: 0L);
        stmt.bindLong(12, entity.getNeedShowDialog() ? 1L: 0L);
        stmt.bindLong(13, entity.getNeedUploadReadState() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(NewMedalInfo entity) {
        super.attachEntity(entity);
        // NewMedalInfo.__setDaoSession looks up its DAO from this session. With a null session,
        // the entity cannot delete, refresh or update itself.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NewMedalInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments come by position from columns offset to offset+12. Only id and
        // date are null-checked, and the rest rely on NOT NULL. Booleans are read as getShort !=
        // 0, so a stored 1 gives true and 0 gives false.
        NewMedalInfo entity = new NewMedalInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // categoryId
            cursor.getInt(offset + 3), // medalId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // date
            cursor.getInt(offset + 5), // progress
            cursor.getLong(offset + 6), // scheduleId
            cursor.getLong(offset + 7), // getTimeStamp
            cursor.getLong(offset + 8), // readTimeStamp
            cursor.getInt(offset + 9), // weekStart
            cursor.getShort(offset + 10) != 0, // needUpload
            cursor.getShort(offset + 11) != 0, // needShowDialog
            cursor.getShort(offset + 12) != 0 // needUploadReadState
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NewMedalInfo entity, int offset) {
        // Uses the same mapping as the constructing readEntity but writes into an existing
        // instance, which is how NewMedalInfo.refresh reloads itself.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setCategoryId(cursor.getInt(offset + 2));
        entity.setMedalId(cursor.getInt(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProgress(cursor.getInt(offset + 5));
        entity.setScheduleId(cursor.getLong(offset + 6));
        entity.setGetTimeStamp(cursor.getLong(offset + 7));
        entity.setReadTimeStamp(cursor.getLong(offset + 8));
        entity.setWeekStart(cursor.getInt(offset + 9));
        entity.setNeedUpload(cursor.getShort(offset + 10) != 0);
        entity.setNeedShowDialog(cursor.getShort(offset + 11) != 0);
        entity.setNeedUploadReadState(cursor.getShort(offset + 12) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NewMedalInfo entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so aliases the rowid, which makes rowId the id just
        // generated. For example, the first insert into a new table gets rowId 1, and id becomes
        // 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NewMedalInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewMedalInfo entity) {
        // Unlike getKey, this dereferences entity, so it must not be passed null; a null id reads
        // as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that entities of this type can be modified after creation, for example by
        // updateKeyAfterInsert setting the generated key.
        return true;
    }
    
}
