package com.vallelia.life.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAMILY_ACCOUNT_INFO".
*/
public class FamilyAccountInfoDao extends AbstractDao<FamilyAccountInfo, Long> {

    /**
     * Table name used by createTable and dropTable; renaming it without a migration leaves
     * existing rows in the old table.
     */
    public static final String TABLENAME = "FAMILY_ACCOUNT_INFO";

    /**
     * Properties of entity FamilyAccountInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals are the cursor column offsets used by readEntity and readKey, and each
         * ordinal plus one is the bind index in bindValues, so reordering any entry here has to be
         * mirrored in all of those methods and in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        /**
         * The column name keeps the spelling PARRENT_USER_ID; correcting it here alone would point
         * queries at a column that createTable never made.
         */
        public final static Property ParrentUserId = new Property(1, long.class, "ParrentUserId", false, "PARRENT_USER_ID");
        public final static Property UserId = new Property(2, long.class, "UserId", false, "USER_ID");
        public final static Property DisplayName = new Property(3, String.class, "DisplayName", false, "DISPLAY_NAME");
        public final static Property AvatarUrl = new Property(4, String.class, "AvatarUrl", false, "AVATAR_URL");
        public final static Property SecureEmail = new Property(5, String.class, "SecureEmail", false, "SECURE_EMAIL");
        public final static Property Gender = new Property(6, int.class, "Gender", false, "GENDER");
        public final static Property BirthDay = new Property(7, String.class, "BirthDay", false, "BIRTH_DAY");
        public final static Property Height = new Property(8, float.class, "Height", false, "HEIGHT");
        public final static Property Weight = new Property(9, float.class, "Weight", false, "WEIGHT");
        public final static Property Country = new Property(10, String.class, "Country", false, "COUNTRY");
        public final static Property City = new Property(11, String.class, "City", false, "CITY");
        public final static Property AreaCode = new Property(12, String.class, "AreaCode", false, "AREA_CODE");
        public final static Property AccountName = new Property(13, String.class, "AccountName", false, "ACCOUNT_NAME");
        public final static Property HeightUnit = new Property(14, int.class, "HeightUnit", false, "HEIGHT_UNIT");
        public final static Property WeightUnit = new Property(15, int.class, "WeightUnit", false, "WEIGHT_UNIT");
        public final static Property TimeStamp = new Property(16, long.class, "TimeStamp", false, "TIME_STAMP");
        public final static Property HasUpload = new Property(17, boolean.class, "HasUpload", false, "HAS_UPLOAD");
        /**
         * This is the only property whose Java name starts in lower case; QueryBuilder goes by the
         * column name CREATE_TIME, so the case difference does not affect SQL.
         */
        public final static Property CreateTime = new Property(18, String.class, "createTime", false, "CREATE_TIME");
        public final static Property AdminToken = new Property(19, String.class, "AdminToken", false, "ADMIN_TOKEN");
        public final static Property ReadToken = new Property(20, String.class, "ReadToken", false, "READ_TOKEN");
        /**
         * Entries 21 to 23 are declared after the others, so their ordinals must stay at the end
         * to match the column order in createTable and the bind indexes 22 to 24.
         */
        public static final Property EmailVerifyType = new Property(21, int.class, "EmailVerifyType", false, "EMAIL_VERIFY_TYPE");
        public static final Property ValidEmail = new Property(22, boolean.class, "ValidEmail", false, "VALID_EMAIL");
        public static final Property Sort = new Property(23, int.class, "Sort", false, "SORT");
    }

    /**
     * Kept so attachEntity can hand the session to each loaded or inserted entity; it stays null
     * when the single-argument constructor is used.
     */
    private DaoSession daoSession;


    public FamilyAccountInfoDao(DaoConfig config) {
        super(config);
    }
    
    public FamilyAccountInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on every open is harmless once the table exists, but
        // an existing table is never altered to add new columns.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by Java primitives are NOT NULL, while String and Long columns allow
        // NULL, matching the null checks in bindValues and the isNull checks in readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"FAMILY_ACCOUNT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"PARRENT_USER_ID\" INTEGER NOT NULL ," + // 1: ParrentUserId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: UserId
                "\"DISPLAY_NAME\" TEXT," + // 3: DisplayName
                "\"AVATAR_URL\" TEXT," + // 4: AvatarUrl
                "\"SECURE_EMAIL\" TEXT," + // 5: SecureEmail
                "\"GENDER\" INTEGER NOT NULL ," + // 6: Gender
                "\"BIRTH_DAY\" TEXT," + // 7: BirthDay
                "\"HEIGHT\" REAL NOT NULL ," + // 8: Height
                "\"WEIGHT\" REAL NOT NULL ," + // 9: Weight
                "\"COUNTRY\" TEXT," + // 10: Country
                "\"CITY\" TEXT," + // 11: City
                "\"AREA_CODE\" TEXT," + // 12: AreaCode
                "\"ACCOUNT_NAME\" TEXT," + // 13: AccountName
                "\"HEIGHT_UNIT\" INTEGER NOT NULL ," + // 14: HeightUnit
                "\"WEIGHT_UNIT\" INTEGER NOT NULL ," + // 15: WeightUnit
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 16: TimeStamp
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 17: HasUpload
                "\"CREATE_TIME\" TEXT," + // 18: createTime
                "\"ADMIN_TOKEN\" TEXT," + // 19: AdminToken
                "\"READ_TOKEN\" TEXT," + // 20: ReadToken
                "\"EMAIL_VERIFY_TYPE\" INTEGER NOT NULL ," + // 21: EmailVerifyType
                "\"VALID_EMAIL\" INTEGER NOT NULL ," + // 22: ValidEmail
                "\"SORT\" INTEGER NOT NULL );"); // 23: Sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Any rows in the table are lost; ifExists false throws if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAMILY_ACCOUNT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FamilyAccountInfo entity) {
        // Clearing first is needed because statements are reused, and a null field skips its bind;
        // without this, a value left from the previous entity would be written in its place.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null id leaves slot 1 as NULL, so SQLite generates the key and updateKeyAfterInsert
        // copies it back.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // Bind indexes are one-based, so each index is the property ordinal plus one, e.g. UserId
        // ordinal 2 binds at 3.
        stmt.bindLong(2, entity.getParrentUserId());
        stmt.bindLong(3, entity.getUserId());
 
        String DisplayName = entity.getDisplayName();
        if (DisplayName != null) {
            stmt.bindString(4, DisplayName);
        }
 
        String AvatarUrl = entity.getAvatarUrl();
        if (AvatarUrl != null) {
            stmt.bindString(5, AvatarUrl);
        }
 
        String SecureEmail = entity.getSecureEmail();
        if (SecureEmail != null) {
            stmt.bindString(6, SecureEmail);
        }
        stmt.bindLong(7, entity.getGender());
 
        String BirthDay = entity.getBirthDay();
        if (BirthDay != null) {
            stmt.bindString(8, BirthDay);
        }
        // Floats are widened to double for binding and read back with getFloat, so the round trip
        // returns the original float.
        stmt.bindDouble(9, entity.getHeight());
        stmt.bindDouble(10, entity.getWeight());
 
        String Country = entity.getCountry();
        if (Country != null) {
            stmt.bindString(11, Country);
        }
 
        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(12, City);
        }
 
        String AreaCode = entity.getAreaCode();
        if (AreaCode != null) {
            stmt.bindString(13, AreaCode);
        }
 
        String AccountName = entity.getAccountName();
        if (AccountName != null) {
            stmt.bindString(14, AccountName);
        }
        stmt.bindLong(15, entity.getHeightUnit());
        stmt.bindLong(16, entity.getWeightUnit());
        stmt.bindLong(17, entity.getTimeStamp());
        // Booleans are stored as 1 or 0; readEntity treats any non-zero value as true.
        stmt.bindLong(18, entity.getHasUpload() ? 1L: 0L);
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(19, createTime);
        }
 
        String AdminToken = entity.getAdminToken();
        if (AdminToken != null) {
            stmt.bindString(20, AdminToken);
        }
 
        String ReadToken = entity.getReadToken();
        if (ReadToken != null) {
            stmt.bindString(21, ReadToken);
        }
        stmt.bindLong(22, entity.getEmailVerifyType());
        stmt.bindLong(23, entity.getValidEmail() ? 1L: 0L);
        stmt.bindLong(24, entity.getSort());
    }

    /**
     * Same bindings as the DatabaseStatement overload for the raw Android statement type; the two
     * must be changed together or inserts through either path will disagree.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FamilyAccountInfo entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getParrentUserId());
        stmt.bindLong(3, entity.getUserId());
 
        String DisplayName = entity.getDisplayName();
        if (DisplayName != null) {
            stmt.bindString(4, DisplayName);
        }
 
        String AvatarUrl = entity.getAvatarUrl();
        if (AvatarUrl != null) {
            stmt.bindString(5, AvatarUrl);
        }
 
        String SecureEmail = entity.getSecureEmail();
        if (SecureEmail != null) {
            stmt.bindString(6, SecureEmail);
        }
        stmt.bindLong(7, entity.getGender());
 
        String BirthDay = entity.getBirthDay();
        if (BirthDay != null) {
            stmt.bindString(8, BirthDay);
        }
        stmt.bindDouble(9, entity.getHeight());
        stmt.bindDouble(10, entity.getWeight());
 
        String Country = entity.getCountry();
        if (Country != null) {
            stmt.bindString(11, Country);
        }
 
        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(12, City);
        }
 
        String AreaCode = entity.getAreaCode();
        if (AreaCode != null) {
            stmt.bindString(13, AreaCode);
        }
 
        String AccountName = entity.getAccountName();
        if (AccountName != null) {
            stmt.bindString(14, AccountName);
        }
        stmt.bindLong(15, entity.getHeightUnit());
        stmt.bindLong(16, entity.getWeightUnit());
        stmt.bindLong(17, entity.getTimeStamp());
        stmt.bindLong(18, entity.getHasUpload() ? 1L: 0L);
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(19, createTime);
        }
 
        String AdminToken = entity.getAdminToken();
        if (AdminToken != null) {
            stmt.bindString(20, AdminToken);
        }
 
        String ReadToken = entity.getReadToken();
        if (ReadToken != null) {
            stmt.bindString(21, ReadToken);
        }
        stmt.bindLong(22, entity.getEmailVerifyType());
        stmt.bindLong(23, entity.getValidEmail() ? 1L: 0L);
        stmt.bindLong(24, entity.getSort());
    }

    /**
     * Gives the entity its session so its delete, refresh and update methods can reach their DAO.
     */
    @Override
    protected final void attachEntity(FamilyAccountInfo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset 0; a NULL id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FamilyAccountInfo readEntity(Cursor cursor, int offset) {
        // Argument order must match the entity constructor and the property ordinals; a NULL value
        // in a primitive column would read as 0, which the NOT NULL constraints keep from
        // happening.
        FamilyAccountInfo entity = new FamilyAccountInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // ParrentUserId
            cursor.getLong(offset + 2), // UserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // DisplayName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // AvatarUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SecureEmail
            cursor.getInt(offset + 6), // Gender
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // BirthDay
            cursor.getFloat(offset + 8), // Height
            cursor.getFloat(offset + 9), // Weight
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Country
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // City
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // AreaCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // AccountName
            cursor.getInt(offset + 14), // HeightUnit
            cursor.getInt(offset + 15), // WeightUnit
            cursor.getLong(offset + 16), // TimeStamp
            cursor.getShort(offset + 17) != 0, // HasUpload
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // createTime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // AdminToken
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // ReadToken
            cursor.getInt(offset + 21), // EmailVerifyType
            cursor.getShort(offset + 22) != 0, // ValidEmail
            cursor.getInt(offset + 23) // Sort
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FamilyAccountInfo entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParrentUserId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setDisplayName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatarUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSecureEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGender(cursor.getInt(offset + 6));
        entity.setBirthDay(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHeight(cursor.getFloat(offset + 8));
        entity.setWeight(cursor.getFloat(offset + 9));
        entity.setCountry(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCity(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAreaCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAccountName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHeightUnit(cursor.getInt(offset + 14));
        entity.setWeightUnit(cursor.getInt(offset + 15));
        entity.setTimeStamp(cursor.getLong(offset + 16));
        entity.setHasUpload(cursor.getShort(offset + 17) != 0);
        entity.setCreateTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAdminToken(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setReadToken(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setEmailVerifyType(cursor.getInt(offset + 21));
        entity.setValidEmail(cursor.getShort(offset + 22) != 0);
        entity.setSort(cursor.getInt(offset + 23));
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FamilyAccountInfo entity, long rowId) {
        // Stores the row id SQLite assigned so later update or delete calls on this entity hit the
        // same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FamilyAccountInfo entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FamilyAccountInfo entity) {
        // Unlike getKey, this dereferences the entity, so null input throws NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update and refresh on rows loaded through this DAO.
        return true;
    }
    
}
