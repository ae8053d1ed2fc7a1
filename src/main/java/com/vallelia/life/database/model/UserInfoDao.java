/*
 * Maps UserInfo objects to rows of the USER_INFO SQLite table for greenDAO's AbstractDao.
 * Properties gives each field an ordinal. That ordinal is also the field's column position in
 * createTable, its bind index minus one in both bindValues overloads, and its cursor offset in
 * readEntity. Adding or moving a field therefore means changing all of these in step, along with
 * the UserInfo full constructor. Floats are stored as REAL and booleans as 0 or 1 integers,
 * converted on the way in and on the way out. The session given to the two-argument constructor is
 * passed to each attached entity, which is what lets UserInfo.delete, refresh and update reach
 * this DAO.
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
 * DAO for table "USER_INFO".
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag maps id to "_id"; userId at ordinal 1 is a plain
         * column, not the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property DisplayName = new Property(2, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property AvatarUrl = new Property(3, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property Account = new Property(4, String.class, "account", false, "ACCOUNT");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property Mobile = new Property(6, String.class, "mobile", false, "MOBILE");
        public final static Property Gender = new Property(7, int.class, "gender", false, "GENDER");
        public final static Property Birthday = new Property(8, String.class, "birthday", false, "BIRTHDAY");
        /**
         * Bound with bindDouble and read back with getFloat; widening a float to double is exact,
         * so the value round-trips unchanged.
         */
        public final static Property Height = new Property(9, float.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(10, float.class, "weight", false, "WEIGHT");
        public final static Property HeightUnit = new Property(11, int.class, "heightUnit", false, "HEIGHT_UNIT");
        public final static Property WeightUnit = new Property(12, int.class, "weightUnit", false, "WEIGHT_UNIT");
        public final static Property Country = new Property(13, String.class, "country", false, "COUNTRY");
        public final static Property City = new Property(14, String.class, "city", false, "CITY");
        public final static Property AreaCode = new Property(15, String.class, "areaCode", false, "AREA_CODE");
        public final static Property CreateTime = new Property(16, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(17, long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * Boolean properties map to INTEGER NOT NULL columns that hold 0 or 1.
         */
        public final static Property UploadSuccess = new Property(18, boolean.class, "uploadSuccess", false, "UPLOAD_SUCCESS");
        public final static Property ServerImageUrl = new Property(19, boolean.class, "serverImageUrl", false, "SERVER_IMAGE_URL");
        public final static Property ValidEmail = new Property(20, boolean.class, "validEmail", false, "VALID_EMAIL");
        public final static Property EmailVerifyType = new Property(21, int.class, "emailVerifyType", false, "EMAIL_VERIFY_TYPE");
        public final static Property Token = new Property(22, String.class, "token", false, "TOKEN");
        public final static Property IndexUpdateTimestamp = new Property(23, long.class, "indexUpdateTimestamp", false, "INDEX_UPDATE_TIMESTAMP");
    }

    /**
     * Null when the one-argument constructor is used; entities attached in that case get a null
     * session, and UserInfo.delete, refresh and update throw DaoException.
     */
    private DaoSession daoSession;


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true gives CREATE TABLE IF NOT EXISTS "USER_INFO" (...), which does
        // nothing if the table exists; with false, a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on "_id" makes SQLite assign ids larger than any ever used in this table,
        // so an id freed by a delete is never given to a new row.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DISPLAY_NAME\" TEXT," + // 2: displayName
                "\"AVATAR_URL\" TEXT," + // 3: avatarUrl
                "\"ACCOUNT\" TEXT," + // 4: account
                "\"EMAIL\" TEXT," + // 5: email
                "\"MOBILE\" TEXT," + // 6: mobile
                "\"GENDER\" INTEGER NOT NULL ," + // 7: gender
                "\"BIRTHDAY\" TEXT," + // 8: birthday
                "\"HEIGHT\" REAL NOT NULL ," + // 9: height
                "\"WEIGHT\" REAL NOT NULL ," + // 10: weight
                "\"HEIGHT_UNIT\" INTEGER NOT NULL ," + // 11: heightUnit
                "\"WEIGHT_UNIT\" INTEGER NOT NULL ," + // 12: weightUnit
                "\"COUNTRY\" TEXT," + // 13: country
                "\"CITY\" TEXT," + // 14: city
                "\"AREA_CODE\" TEXT," + // 15: areaCode
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 16: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 17: updateTime
                "\"UPLOAD_SUCCESS\" INTEGER NOT NULL ," + // 18: uploadSuccess
                "\"SERVER_IMAGE_URL\" INTEGER NOT NULL ," + // 19: serverImageUrl
                "\"VALID_EMAIL\" INTEGER NOT NULL ," + // 20: validEmail
                "\"EMAIL_VERIFY_TYPE\" INTEGER NOT NULL ," + // 21: emailVerifyType
                "\"TOKEN\" TEXT," + // 22: token
                "\"INDEX_UPDATE_TIMESTAMP\" INTEGER NOT NULL );"); // 23: indexUpdateTimestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table together with every stored user; with ifExists true, a missing table
        // is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Null strings below are skipped rather than bound, so clearing first is what turns them
        // into NULL; on a reused statement, a skipped slot would otherwise keep the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, letting SQLite assign the key, which
            // updateKeyAfterInsert then stores in the entity.
            stmt.bindLong(1, id);
        }
        // Each parameter index is the Properties ordinal plus one because SQLite numbers
        // parameters from 1; userId has ordinal 1 and binds at 2.
        stmt.bindLong(2, entity.getUserId());
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(3, displayName);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(4, avatarUrl);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(5, account);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
        stmt.bindLong(8, entity.getGender());
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(9, birthday);
        }
        // Widening float to double is exact, so the REAL column receives exactly the entity's
        // value.
        stmt.bindDouble(10, entity.getHeight());
        stmt.bindDouble(11, entity.getWeight());
        stmt.bindLong(12, entity.getHeightUnit());
        stmt.bindLong(13, entity.getWeightUnit());
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(14, country);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(15, city);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(16, areaCode);
        }
        stmt.bindLong(17, entity.getCreateTime());
        stmt.bindLong(18, entity.getUpdateTime());
        // true binds 1 and false binds 0, which matches the getShort(...) != 0 test in readEntity.
        stmt.bindLong(19, entity.getUploadSuccess() ? 1L: 0L);
        stmt.bindLong(20, entity.getServerImageUrl() ? 1L: 0L);
        stmt.bindLong(21, entity.getValidEmail() ? 1L: 0L);
        stmt.bindLong(22, entity.getEmailVerifyType());
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(23, token);
        }
        // Parameter 24 is the last one, and the count must equal the 24 columns created in
        // createTable.
        stmt.bindLong(24, entity.getIndexUpdateTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Binds the same values as the DatabaseStatement overload but on Android's
        // SQLiteStatement; the two must keep identical indexes, null checks and boolean
        // conversion.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(3, displayName);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(4, avatarUrl);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(5, account);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
        stmt.bindLong(8, entity.getGender());
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(9, birthday);
        }
        stmt.bindDouble(10, entity.getHeight());
        stmt.bindDouble(11, entity.getWeight());
        stmt.bindLong(12, entity.getHeightUnit());
        stmt.bindLong(13, entity.getWeightUnit());
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(14, country);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(15, city);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(16, areaCode);
        }
        stmt.bindLong(17, entity.getCreateTime());
        stmt.bindLong(18, entity.getUpdateTime());
        stmt.bindLong(19, entity.getUploadSuccess() ? 1L: 0L);
        stmt.bindLong(20, entity.getServerImageUrl() ? 1L: 0L);
        stmt.bindLong(21, entity.getValidEmail() ? 1L: 0L);
        stmt.bindLong(22, entity.getEmailVerifyType());
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(23, token);
        }
        stmt.bindLong(24, entity.getIndexUpdateTimestamp());
    }

    @Override
    protected final void attachEntity(UserInfo entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session; UserInfo.__setDaoSession then gets its UserInfoDao
        // from that session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is in column offset + 0; a NULL there yields a null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Each value comes from column offset + ordinal, so with offset 2, gender (ordinal 7) is
        // read from column 9. Only the TEXT columns and the key check isNull; the other columns
        // are NOT NULL and go straight into primitives.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // displayName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatarUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // account
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobile
            cursor.getInt(offset + 7), // gender
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // birthday
            cursor.getFloat(offset + 9), // height
            cursor.getFloat(offset + 10), // weight
            cursor.getInt(offset + 11), // heightUnit
            cursor.getInt(offset + 12), // weightUnit
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // country
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // city
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // areaCode
            cursor.getLong(offset + 16), // createTime
            cursor.getLong(offset + 17), // updateTime
            cursor.getShort(offset + 18) != 0, // uploadSuccess
            cursor.getShort(offset + 19) != 0, // serverImageUrl
            cursor.getShort(offset + 20) != 0, // validEmail
            cursor.getInt(offset + 21), // emailVerifyType
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // token
            cursor.getLong(offset + 23) // indexUpdateTimestamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Refills an existing instance from the same offsets as the constructor path, overwriting
        // every field including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDisplayName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatarUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAccount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGender(cursor.getInt(offset + 7));
        entity.setBirthday(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHeight(cursor.getFloat(offset + 9));
        entity.setWeight(cursor.getFloat(offset + 10));
        entity.setHeightUnit(cursor.getInt(offset + 11));
        entity.setWeightUnit(cursor.getInt(offset + 12));
        entity.setCountry(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCity(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAreaCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCreateTime(cursor.getLong(offset + 16));
        entity.setUpdateTime(cursor.getLong(offset + 17));
        // Any non-zero stored value reads as true and zero reads as false.
        entity.setUploadSuccess(cursor.getShort(offset + 18) != 0);
        entity.setServerImageUrl(cursor.getShort(offset + 19) != 0);
        entity.setValidEmail(cursor.getShort(offset + 20) != 0);
        entity.setEmailVerifyType(cursor.getInt(offset + 21));
        entity.setToken(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIndexUpdateTimestamp(cursor.getLong(offset + 23));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Because "_id" is INTEGER PRIMARY KEY, SQLite's rowid for the new row is its _id value,
        // so storing it here makes later update and delete calls target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // Unlike getKey, this needs a non-null entity; a UserInfo that was never inserted has a
        // null id and returns false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because UserInfo has setters, so the three-argument readEntity can refill existing
        // instances in place.
        return true;
    }
    
}
