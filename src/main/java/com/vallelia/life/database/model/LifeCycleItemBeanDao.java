/*
 * Maps LifeCycleItemBean objects to rows of the LifeCycle table for greenDAO's AbstractDao.
 * bindValues fills insert and update statements, readEntity and readKey build objects from query
 * cursors, and updateKeyAfterInsert writes the generated id back. Every column is addressed by
 * position, so the Properties ordinals, the createTable column order, the 1-based bind positions
 * and the 0-based cursor offsets must stay in step. The itemList field is stored as text made by
 * ItemListConverter, and the session given to the constructor is handed to each attached entity.
 */
package com.vallelia.life.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LifeCycle".
 */
public class LifeCycleItemBeanDao extends AbstractDao<LifeCycleItemBean, Long> {

    /**
     * The same name is written literally into the SQL of createTable and dropTable, so a rename
     * has to change all three.
     */
    public static final String TABLENAME = "LifeCycle";

    /**
     * Properties of entity LifeCycleItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which is also the cursor column offset used in
         * readEntity; the last is the SQL column name used by queries.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Month = new Property(2, String.class, "month", false, "MONTH");
        public final static Property MensesDays = new Property(3, int.class, "mensesDays", false, "MENSES_DAYS");
        public final static Property MensesCycle = new Property(4, int.class, "mensesCycle", false, "MENSES_CYCLE");
        public final static Property ItemList = new Property(5, List.class, "itemList", false, "ITEM_LIST");
        public final static Property UploadSuccess = new Property(6, boolean.class, "uploadSuccess", false, "UPLOAD_SUCCESS");
    }

    /**
     * Used by both bindValues overloads and both readEntity methods, and only ever given non-null
     * values, because null lists are bound and read as SQL NULL.
     */
    private final IntegerListListConverter ItemListConverter = new IntegerListListConverter();
    private DaoSession daoSession;


    public LifeCycleItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session for attachEntity; with the one-argument constructor daoSession stays null
     * and attached entities get no session.
     */
    public LifeCycleItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run against a database that already has the table without
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LifeCycle\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"MONTH\" TEXT," + // 2: month
                "\"MENSES_DAYS\" INTEGER NOT NULL ," + // 3: mensesDays
                "\"MENSES_CYCLE\" INTEGER NOT NULL ," + // 4: mensesCycle
                "\"ITEM_LIST\" TEXT," + // 5: itemList
                "\"UPLOAD_SUCCESS\" INTEGER NOT NULL );"); // 6: uploadSuccess
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LifeCycle\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LifeCycleItemBean entity) {
        // Statements are reused between rows, so old bindings are cleared first; any null value
        // skipped below is then bound as NULL instead of a value left from the previous row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id as NULL, so SQLite's AUTOINCREMENT picks the new key, which
        // updateKeyAfterInsert then copies into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(3, month);
        }
        stmt.bindLong(4, entity.getMensesDays());
        stmt.bindLong(5, entity.getMensesCycle());
 
        List<List<Integer>> itemList = entity.getItemList();
        if (itemList != null) {
            stmt.bindString(6, ItemListConverter.convertToDatabaseValue(itemList));
        }
        // The boolean goes into an INTEGER NOT NULL column as 1 or 0.
        stmt.bindLong(7, entity.getUploadSuccess() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LifeCycleItemBean entity) {
        // Binds the same positions, null checks and converter as the DatabaseStatement overload;
        // if the two drift apart, the two statement paths write different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(3, month);
        }
        stmt.bindLong(4, entity.getMensesDays());
        stmt.bindLong(5, entity.getMensesCycle());
 
        List<List<Integer>> itemList = entity.getItemList();
        if (itemList != null) {
            stmt.bindString(6, ItemListConverter.convertToDatabaseValue(itemList));
        }
        stmt.bindLong(7, entity.getUploadSuccess() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(LifeCycleItemBean entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, giving null for a NULL _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LifeCycleItemBean readEntity(Cursor cursor, int offset) {
        // Column values start at offset, so these columns can sit after another table's columns in
        // one cursor row; the argument order must match the LifeCycleItemBean constructor.
        LifeCycleItemBean entity = new LifeCycleItemBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // month
            cursor.getInt(offset + 3), // mensesDays
            cursor.getInt(offset + 4), // mensesCycle
            cursor.isNull(offset + 5) ? null : ItemListConverter.convertToEntityProperty(cursor.getString(offset + 5)), // itemList
            cursor.getShort(offset + 6) != 0 // uploadSuccess
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LifeCycleItemBean entity, int offset) {
        // Overwrites every field of an existing object from the row, which isEntityUpdateable
        // returning true allows.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setMonth(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMensesDays(cursor.getInt(offset + 3));
        entity.setMensesCycle(cursor.getInt(offset + 4));
        entity.setItemList(cursor.isNull(offset + 5) ? null : ItemListConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setUploadSuccess(cursor.getShort(offset + 6) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LifeCycleItemBean entity, long rowId) {
        // For example, an entity inserted with a null id that receives rowId 5 now has id 5, and 5
        // is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LifeCycleItemBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LifeCycleItemBean entity) {
        // Dereferences the entity, so it must not be null, unlike getKey; true once an id is set
        // or written back after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
