package com.vallelia.life.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HEALTH_REPORT".
 */
public class HealthReportDao extends AbstractDao<HealthReport, Long> {

    public static final String TABLENAME = "HEALTH_REPORT";

    /**
     * Properties of entity HealthReport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property MondayDate = new Property(2, String.class, "mondayDate", false, "MONDAY_DATE");
        public final static Property HasRead = new Property(3, boolean.class, "hasRead", false, "HAS_READ");
        public final static Property HasUpload = new Property(4, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
    }

    private DaoSession daoSession;


    public HealthReportDao(DaoConfig config) {
        super(config);
    }
    
    public HealthReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_REPORT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"MONDAY_DATE\" TEXT," + // 2: mondayDate
                "\"HAS_READ\" INTEGER NOT NULL ," + // 3: hasRead
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 4: hasUpload
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 5: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_REPORT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthReport entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String mondayDate = entity.getMondayDate();
        if (mondayDate != null) {
            stmt.bindString(3, mondayDate);
        }
        stmt.bindLong(4, entity.getHasRead() ? 1L: 0L);
        stmt.bindLong(5, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(6, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthReport entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String mondayDate = entity.getMondayDate();
        if (mondayDate != null) {
            stmt.bindString(3, mondayDate);
        }
        stmt.bindLong(4, entity.getHasRead() ? 1L: 0L);
        stmt.bindLong(5, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(6, entity.getUpdateTime());
    }

    @Override
    protected final void attachEntity(HealthReport entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HealthReport readEntity(Cursor cursor, int offset) {
        HealthReport entity = new HealthReport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mondayDate
            cursor.getShort(offset + 3) != 0, // hasRead
            cursor.getShort(offset + 4) != 0, // hasUpload
            cursor.getLong(offset + 5) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthReport entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setMondayDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHasRead(cursor.getShort(offset + 3) != 0);
        entity.setHasUpload(cursor.getShort(offset + 4) != 0);
        entity.setUpdateTime(cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HealthReport entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HealthReport entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthReport entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
