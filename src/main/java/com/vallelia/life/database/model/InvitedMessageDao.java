package com.vallelia.life.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INVITED_MESSAGE".
*/
public class InvitedMessageDao extends AbstractDao<InvitedMessage, Long> {

    public static final String TABLENAME = "INVITED_MESSAGE";

    /**
     * Properties of entity InvitedMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property ordinals double as cursor column offsets in readEntity and, plus one, as bind
         * indexes in bindValues; reordering one list without the others shifts every column.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property InvitedId = new Property(1, long.class, "InvitedId", false, "INVITED_ID");
        public final static Property FromUserId = new Property(2, long.class, "FromUserId", false, "FROM_USER_ID");
        public final static Property FromUserName = new Property(3, String.class, "FromUserName", false, "FROM_USER_NAME");
        public final static Property FromUserImage = new Property(4, String.class, "FromUserImage", false, "FROM_USER_IMAGE");
        public final static Property ToUserId = new Property(5, long.class, "ToUserId", false, "TO_USER_ID");
        public final static Property ToUserName = new Property(6, String.class, "ToUserName", false, "TO_USER_NAME");
        public final static Property ToUserImage = new Property(7, String.class, "ToUserImage", false, "TO_USER_IMAGE");
        public final static Property AccptedTime = new Property(8, String.class, "AccptedTime", false, "ACCPTED_TIME");
        public final static Property Type = new Property(9, int.class, "Type", false, "TYPE");
        public final static Property Accepted = new Property(10, boolean.class, "Accepted", false, "ACCEPTED");
        public final static Property Refused = new Property(11, boolean.class, "Refused", false, "REFUSED");
        public final static Property Readed = new Property(12, boolean.class, "Readed", false, "READED");
        public final static Property CreatedTime = new Property(13, String.class, "CreatedTime", false, "CREATED_TIME");
        public final static Property Account = new Property(14, String.class, "Account", false, "ACCOUNT");
        public final static Property AccountUse = new Property(15, boolean.class, "AccountUse", false, "ACCOUNT_USE");
    }

    private DaoSession daoSession;


    /**
     * Without a session, attached entities receive a null session and their delete(), refresh()
     * and update() throw.
     */
    public InvitedMessageDao(DaoConfig config) {
        super(config);
    }
    
    public InvitedMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table is a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order and NOT NULL flags must stay aligned with Properties and the bind and read
        // code.
        db.execSQL("CREATE TABLE " + constraint + "\"INVITED_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"INVITED_ID\" INTEGER NOT NULL ," + // 1: InvitedId
                "\"FROM_USER_ID\" INTEGER NOT NULL ," + // 2: FromUserId
                "\"FROM_USER_NAME\" TEXT," + // 3: FromUserName
                "\"FROM_USER_IMAGE\" TEXT," + // 4: FromUserImage
                "\"TO_USER_ID\" INTEGER NOT NULL ," + // 5: ToUserId
                "\"TO_USER_NAME\" TEXT," + // 6: ToUserName
                "\"TO_USER_IMAGE\" TEXT," + // 7: ToUserImage
                "\"ACCPTED_TIME\" TEXT," + // 8: AccptedTime
                "\"TYPE\" INTEGER NOT NULL ," + // 9: Type
                "\"ACCEPTED\" INTEGER NOT NULL ," + // 10: Accepted
                "\"REFUSED\" INTEGER NOT NULL ," + // 11: Refused
                "\"READED\" INTEGER NOT NULL ," + // 12: Readed
                "\"CREATED_TIME\" TEXT," + // 13: CreatedTime
                "\"ACCOUNT\" TEXT," + // 14: Account
                "\"ACCOUNT_USE\" INTEGER NOT NULL );"); // 15: AccountUse
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVITED_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InvitedMessage entity) {
        // Cleared first because a reused statement keeps old bindings, and a null field is skipped
        // rather than bound, so without this it would inherit the previous row's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null Id is left unbound so the AUTOINCREMENT key assigns it on insert;
        // updateKeyAfterInsert then writes the row id back.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getInvitedId());
        stmt.bindLong(3, entity.getFromUserId());
 
        String FromUserName = entity.getFromUserName();
        if (FromUserName != null) {
            stmt.bindString(4, FromUserName);
        }
 
        String FromUserImage = entity.getFromUserImage();
        if (FromUserImage != null) {
            stmt.bindString(5, FromUserImage);
        }
        stmt.bindLong(6, entity.getToUserId());
 
        String ToUserName = entity.getToUserName();
        if (ToUserName != null) {
            stmt.bindString(7, ToUserName);
        }
 
        String ToUserImage = entity.getToUserImage();
        if (ToUserImage != null) {
            stmt.bindString(8, ToUserImage);
        }
 
        String AccptedTime = entity.getAccptedTime();
        if (AccptedTime != null) {
            stmt.bindString(9, AccptedTime);
        }
        stmt.bindLong(10, entity.getType());
        // Booleans are stored as 1 or 0 in INTEGER NOT NULL columns; readEntity maps any non-zero
        // value back to true.
        stmt.bindLong(11, entity.getAccepted() ? 1L: 0L);
        stmt.bindLong(12, entity.getRefused() ? 1L: 0L);
        stmt.bindLong(13, entity.getReaded() ? 1L: 0L);
 
        String CreatedTime = entity.getCreatedTime();
        if (CreatedTime != null) {
            stmt.bindString(14, CreatedTime);
        }
 
        String Account = entity.getAccount();
        if (Account != null) {
            stmt.bindString(15, Account);
        }
        stmt.bindLong(16, entity.getAccountUse() ? 1L: 0L);
    }

    /**
     * Mirrors the DatabaseStatement overload index for index; a column change must be made in
     * both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InvitedMessage entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getInvitedId());
        stmt.bindLong(3, entity.getFromUserId());
 
        String FromUserName = entity.getFromUserName();
        if (FromUserName != null) {
            stmt.bindString(4, FromUserName);
        }
 
        String FromUserImage = entity.getFromUserImage();
        if (FromUserImage != null) {
            stmt.bindString(5, FromUserImage);
        }
        stmt.bindLong(6, entity.getToUserId());
 
        String ToUserName = entity.getToUserName();
        if (ToUserName != null) {
            stmt.bindString(7, ToUserName);
        }
 
        String ToUserImage = entity.getToUserImage();
        if (ToUserImage != null) {
            stmt.bindString(8, ToUserImage);
        }
 
        String AccptedTime = entity.getAccptedTime();
        if (AccptedTime != null) {
            stmt.bindString(9, AccptedTime);
        }
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getAccepted() ? 1L: 0L);
        stmt.bindLong(12, entity.getRefused() ? 1L: 0L);
        stmt.bindLong(13, entity.getReaded() ? 1L: 0L);
 
        String CreatedTime = entity.getCreatedTime();
        if (CreatedTime != null) {
            stmt.bindString(14, CreatedTime);
        }
 
        String Account = entity.getAccount();
        if (Account != null) {
            stmt.bindString(15, Account);
        }
        stmt.bindLong(16, entity.getAccountUse() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(InvitedMessage entity) {
        super.attachEntity(entity);
        // Gives the entity its session so its own delete(), refresh() and update() work; otherwise
        // they throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, the same column readEntity reads for Id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InvitedMessage readEntity(Cursor cursor, int offset) {
        // Primitive columns are read without a null check; they are declared NOT NULL in
        // createTable, so a row written by other means with NULL there would read as 0 or false.
        InvitedMessage entity = new InvitedMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // InvitedId
            cursor.getLong(offset + 2), // FromUserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // FromUserName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // FromUserImage
            cursor.getLong(offset + 5), // ToUserId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ToUserName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ToUserImage
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // AccptedTime
            cursor.getInt(offset + 9), // Type
            cursor.getShort(offset + 10) != 0, // Accepted
            cursor.getShort(offset + 11) != 0, // Refused
            cursor.getShort(offset + 12) != 0, // Readed
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // CreatedTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Account
            cursor.getShort(offset + 15) != 0 // AccountUse
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InvitedMessage entity, int offset) {
        // Overwrites every field of an existing instance in place, so the entity keeps its
        // identity and session.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInvitedId(cursor.getLong(offset + 1));
        entity.setFromUserId(cursor.getLong(offset + 2));
        entity.setFromUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFromUserImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToUserId(cursor.getLong(offset + 5));
        entity.setToUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToUserImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAccptedTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setAccepted(cursor.getShort(offset + 10) != 0);
        entity.setRefused(cursor.getShort(offset + 11) != 0);
        entity.setReaded(cursor.getShort(offset + 12) != 0);
        entity.setCreatedTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAccount(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAccountUse(cursor.getShort(offset + 15) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(InvitedMessage entity, long rowId) {
        // Makes the entity carry its new key, so later update() and delete() calls on it target
        // the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InvitedMessage entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(InvitedMessage entity) {
        // An entity with a null Id counts as never inserted, so it cannot be updated or deleted by
        // key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets update() issue UPDATE statements for this table.
        return true;
    }
    
}
