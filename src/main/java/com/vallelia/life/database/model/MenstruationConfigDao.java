/*
 * Maps MenstruationConfig objects to the MENSTRUATION_CONFIG table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, and Properties gives each column's index, Java type
 * and name for queries. The bind and read methods move values between an entity and a statement or
 * cursor by position. On write, bindValues fills parameters 1 to 6; after an insert, the new row
 * id is copied into the entity; on load, readEntity rebuilds the entity and attachEntity hands it
 * the session. The column order in Properties, createTable, bindValues and readEntity must stay
 * the same, because each of them works by position alone.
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
 * DAO for table "MENSTRUATION_CONFIG".
 */
public class MenstruationConfigDao extends AbstractDao<MenstruationConfig, Long> {

    public static final String TABLENAME = "MENSTRUATION_CONFIG";

    /**
     * Properties of entity MenstruationConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which is the cursor offset readEntity uses and one
         * less than the bind index; true marks Id as the primary key, kept in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property MensLength = new Property(2, int.class, "mensLength", false, "MENS_LENGTH");
        public final static Property MensCycle = new Property(3, int.class, "mensCycle", false, "MENS_CYCLE");
        public final static Property UpdateTimeStamp = new Property(4, long.class, "updateTimeStamp", false, "UPDATE_TIME_STAMP");
        public final static Property UploadSuccess = new Property(5, boolean.class, "uploadSuccess", false, "UPLOAD_SUCCESS");
    }

    /**
     * Stays null when the one-argument constructor is used, and then attachEntity passes null,
     * leaving loaded entities detached.
     */
    private DaoSession daoSession;


    public MenstruationConfigDao(DaoConfig config) {
        super(config);
    }
    
    public MenstruationConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The boolean is stored in an INTEGER column as 0 or 1. Because of AUTOINCREMENT, SQLite
        // gives each row inserted without an _id a new key that is never reused.
        db.execSQL("CREATE TABLE " + constraint + "\"MENSTRUATION_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"MENS_LENGTH\" INTEGER NOT NULL ," + // 2: mensLength
                "\"MENS_CYCLE\" INTEGER NOT NULL ," + // 3: mensCycle
                "\"UPDATE_TIME_STAMP\" INTEGER NOT NULL ," + // 4: updateTimeStamp
                "\"UPLOAD_SUCCESS\" INTEGER NOT NULL );"); // 5: uploadSuccess
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENSTRUATION_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MenstruationConfig entity) {
        // Statements are reused, so clearing comes first: a parameter skipped below, such as a
        // null id, would otherwise keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite chooses the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getMensLength());
        stmt.bindLong(4, entity.getMensCycle());
        stmt.bindLong(5, entity.getUpdateTimeStamp());
        // true is stored as 1 and false as 0.
        stmt.bindLong(6, entity.getUploadSuccess() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement variant, for Android's own statement type; the two
     * must change together when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MenstruationConfig entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getMensLength());
        stmt.bindLong(4, entity.getMensCycle());
        stmt.bindLong(5, entity.getUpdateTimeStamp());
        stmt.bindLong(6, entity.getUploadSuccess() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(MenstruationConfig entity) {
        super.attachEntity(entity);
        // Runs after the base attach so every entity loaded or inserted through this DAO can call
        // delete, refresh and update on itself.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start; the key is the first of
        // them, and SQL NULL becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MenstruationConfig readEntity(Cursor cursor, int offset) {
        // With offset 0, a row (5, 12, 4, 28, 1000, 1) gives id 5, userId 12, mensLength 4,
        // mensCycle 28, updateTimeStamp 1000 and uploadSuccess true.
        MenstruationConfig entity = new MenstruationConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // mensLength
            cursor.getInt(offset + 3), // mensCycle
            cursor.getLong(offset + 4), // updateTimeStamp
            cursor.getShort(offset + 5) != 0 // uploadSuccess
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MenstruationConfig entity, int offset) {
        // Overwrites every field of an existing object in place, using the same offsets as the
        // constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setMensLength(cursor.getInt(offset + 2));
        entity.setMensCycle(cursor.getInt(offset + 3));
        entity.setUpdateTimeStamp(cursor.getLong(offset + 4));
        entity.setUploadSuccess(cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MenstruationConfig entity, long rowId) {
        // Copies the row id SQLite returned into the entity, so it has a key right after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MenstruationConfig entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MenstruationConfig entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks entities of this table as updatable to the base DAO.
        return true;
    }
    
}
