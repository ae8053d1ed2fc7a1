/*
 * Maps WeightItemBean objects to the UserWeight table for greenDAO's AbstractDao. The table name
 * is not derived from the class name, so queries and schema code must use TABLENAME. bindValues
 * writes fields at bind index column position plus one, and readEntity reads them back at cursor
 * position offset plus column position. Weights are floats bound as doubles and read back as
 * floats, and booleans are stored as 1 or 0. The id SQLite generates on insert is copied into the
 * bean so that later updates and deletes find the row.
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
 * DAO for table "UserWeight".
 */
public class WeightItemBeanDao extends AbstractDao<WeightItemBean, Long> {

    /**
     * Differs from the entity class name, unlike the other tables here.
     */
    public static final String TABLENAME = "UserWeight";

    /**
     * Properties of entity WeightItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property TimeStamp = new Property(3, long.class, "timeStamp", false, "TIME_STAMP");
        /**
         * Both float properties map to REAL columns.
         */
        public final static Property TotalWeight = new Property(4, float.class, "totalWeight", false, "TOTAL_WEIGHT");
        public final static Property Bmi = new Property(5, float.class, "bmi", false, "BMI");
        public final static Property UploadSuccess = new Property(6, boolean.class, "uploadSuccess", false, "UPLOAD_SUCCESS");
        public final static Property FromPro = new Property(7, boolean.class, "fromPro", false, "FROM_PRO");
    }

    private DaoSession daoSession;


    public WeightItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public WeightItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TOTAL_WEIGHT and BMI are REAL NOT NULL; DATE is the only column that accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"UserWeight\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DATE\" TEXT," + // 2: date
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 3: timeStamp
                "\"TOTAL_WEIGHT\" REAL NOT NULL ," + // 4: totalWeight
                "\"BMI\" REAL NOT NULL ," + // 5: bmi
                "\"UPLOAD_SUCCESS\" INTEGER NOT NULL ," + // 6: uploadSuccess
                "\"FROM_PRO\" INTEGER NOT NULL );"); // 7: fromPro
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UserWeight\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeightItemBean entity) {
        // Clearing first keeps a null id or date from inheriting the previous entity's binding on
        // the reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String date = entity.getDate();
        // A null date leaves index 3 unbound, so NULL is stored and read back as null.
        if (date != null) {
            stmt.bindString(3, date);
        }
        stmt.bindLong(4, entity.getTimeStamp());
        // The float is widened to double for binding: 70.3f is stored as about 70.30000305, and
        // getFloat turns that back into 70.3f.
        stmt.bindDouble(5, entity.getTotalWeight());
        stmt.bindDouble(6, entity.getBmi());
        // Flags become 1 or 0; reading treats any nonzero value as true.
        stmt.bindLong(7, entity.getUploadSuccess() ? 1L: 0L);
        stmt.bindLong(8, entity.getFromPro() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WeightItemBean entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; both must
        // change together.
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
        stmt.bindLong(4, entity.getTimeStamp());
        stmt.bindDouble(5, entity.getTotalWeight());
        stmt.bindDouble(6, entity.getBmi());
        stmt.bindLong(7, entity.getUploadSuccess() ? 1L: 0L);
        stmt.bindLong(8, entity.getFromPro() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(WeightItemBean entity) {
        super.attachEntity(entity);
        // Gives the bean this DAO's session after the base bookkeeping, enabling its own delete,
        // refresh and update.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WeightItemBean readEntity(Cursor cursor, int offset) {
        // With offset 0 the id is column 0 and fromPro is column 7; argument order follows the
        // bean's constructor.
        WeightItemBean entity = new WeightItemBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.getLong(offset + 3), // timeStamp
            cursor.getFloat(offset + 4), // totalWeight
            cursor.getFloat(offset + 5), // bmi
            cursor.getShort(offset + 6) != 0, // uploadSuccess
            cursor.getShort(offset + 7) != 0 // fromPro
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WeightItemBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimeStamp(cursor.getLong(offset + 3));
        // getFloat narrows the stored REAL back to float.
        entity.setTotalWeight(cursor.getFloat(offset + 4));
        entity.setBmi(cursor.getFloat(offset + 5));
        entity.setUploadSuccess(cursor.getShort(offset + 6) != 0);
        entity.setFromPro(cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WeightItemBean entity, long rowId) {
        // An insert returning row id 30 sets the bean's id to 30, and the same value is returned
        // as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WeightItemBean entity) {
        // A null bean yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WeightItemBean entity) {
        // No null check: a null bean throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
