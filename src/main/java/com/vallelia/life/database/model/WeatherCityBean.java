/*
 * Holds one row of the city table: a generated id plus city, country and coordinates, all kept as
 * strings. WeatherCityBeanDao calls __setDaoSession when it attaches a row, and from then on
 * delete, refresh and update go through that DAO; before that they throw DaoException. The DAO
 * uses the all-fields constructor when reading a cursor.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the WEATHER_CITY_BEAN table, kept by greenDAO.
 */
public class WeatherCityBean {

    /**
     * Null until inserted; the DAO then writes the new row id here, and hasKey reports false while
     * it is null.
     */
    private Long id;
    private String city;
    private String country;
    /**
     * Coordinates are kept as text and returned unparsed, so any numeric format is up to the
     * callers.
     */
    private String lat;
    private String lng;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WeatherCityBeanDao myDao;

    public WeatherCityBean() {
    }

    /**
     * Argument order matches columns 0 to 4 as read by WeatherCityBeanDao.readEntity. The four
     * strings share a type, so a swap still compiles but silently mixes up city, country and
     * coordinates.
     */
    public WeatherCityBean(Long id, String city, String country, String lat, String lng) {
        this.id = id;
        this.city = city;
        this.country = country;
        this.lat = lat;
        this.lng = lng;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLat() {
        return this.lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return this.lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao stays null for an object made with new that was never inserted or loaded through a
        // session-bound DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads every column from the database over the current field values.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the row, so later delete, refresh or update calls throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getWeatherCityBeanDao() : null;
    }
}
