/*
 * Maps WeatherCityBean objects to and from the WEATHER_CITY_BEAN table for greenDAO's AbstractDao.
 * bindValues writes id, city, country, lat and lng into statement slots 1 to 5 and skips nulls;
 * readEntity reads them back from a cursor, starting at a given offset. After an insert,
 * updateKeyAfterInsert copies the new row id onto the object, and attachEntity gives the row its
 * session so it can delete, refresh and update itself. The column order must stay the same in
 * Properties, createTable, bindValues and readEntity.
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
 * DAO for table "WEATHER_CITY_BEAN".
 */
public class WeatherCityBeanDao extends AbstractDao<WeatherCityBean, Long> {

    public static final String TABLENAME = "WEATHER_CITY_BEAN";

    /**
     * Properties of entity WeatherCityBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal: the cursor offset from the entity's first column and
         * the bind slot minus one. Only Id is marked as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property City = new Property(1, String.class, "city", false, "CITY");
        public final static Property Country = new Property(2, String.class, "country", false, "COUNTRY");
        public final static Property Lat = new Property(3, String.class, "lat", false, "LAT");
        public final static Property Lng = new Property(4, String.class, "lng", false, "LNG");
    }

    /**
     * Null when the one-argument constructor is used; attached rows then stay detached.
     */
    private DaoSession daoSession;


    public WeatherCityBeanDao(DaoConfig config) {
        super(config);
    }
    
    public WeatherCityBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every non-key column is nullable TEXT, so any field may be stored as NULL. AUTOINCREMENT
        // keeps deleted ids from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"WEATHER_CITY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CITY\" TEXT," + // 1: city
                "\"COUNTRY\" TEXT," + // 2: country
                "\"LAT\" TEXT," + // 3: lat
                "\"LNG\" TEXT);"); // 4: lng
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEATHER_CITY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeatherCityBean entity) {
        // The statement is reused across rows and nulls are skipped below. Without clearing, a
        // null city, for example, would keep the previous row's city; cleared slots go in as SQL
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound and goes in as NULL, so SQLite assigns the row id on insert.
            stmt.bindLong(1, id);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(2, city);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(3, country);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(4, lat);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(5, lng);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WeatherCityBean entity) {
        // Binds exactly as the DatabaseStatement overload does, for the platform statement type;
        // keep both in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(2, city);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(3, country);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(4, lat);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(5, lng);
        }
    }

    @Override
    protected final void attachEntity(WeatherCityBean entity) {
        super.attachEntity(entity);
        // Hands the row the session given to the constructor, which it uses to find this DAO for
        // its own delete, refresh and update calls.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WeatherCityBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. With offset 0, id is
        // column 0 and lng column 4; with offset 2, they are columns 2 and 6. Each column is
        // tested with isNull so SQL NULL becomes Java null.
        WeatherCityBean entity = new WeatherCityBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // city
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // country
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lat
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // lng
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WeatherCityBean entity, int offset) {
        // Overwrites every field of an existing object in place, using the same offsets as the
        // method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCity(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountry(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLat(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLng(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WeatherCityBean entity, long rowId) {
        // rowId is the new row's SQLite row id, equal to _id here. For example, an insert that
        // gets row id 7 sets id to 7 and returns 7 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WeatherCityBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WeatherCityBean entity) {
        // Expects a non-null entity; true once an id is set by the caller or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, marking these rows as updatable in place to AbstractDao.
        return true;
    }
    
}
