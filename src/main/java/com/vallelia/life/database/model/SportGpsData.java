/*
 * Holds one SPORT_GPS_DATA row: a GPS data string, a time in milliseconds, a user id and an isDown
 * flag. SportGpsDataDao fills and reads these fields. Once that DAO has attached a session, the
 * instance can delete, refresh or update its own row itself.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the SPORT_GPS_DATA table, kept by greenDAO.
 */
public class SportGpsData {

    /**
     * Null until the row is inserted or loaded; the DAO then sets it to the table's _id value.
     */
    private Long id;
    private String gpsData;
    private long timeMillis;
    private long userId;
    private boolean isDown;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SportGpsDataDao myDao;

    public SportGpsData() {
    }

    /**
     * The argument order matches the column order in which the DAO reads a row from a cursor.
     */
    public SportGpsData(Long id, String gpsData, long timeMillis, long userId, boolean isDown) {
        this.id = id;
        this.gpsData = gpsData;
        this.timeMillis = timeMillis;
        this.userId = userId;
        this.isDown = isDown;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGpsData() {
        return this.gpsData;
    }

    public void setGpsData(String gpsData) {
        this.gpsData = gpsData;
    }

    public long getTimeMillis() {
        return this.timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean getIsDown() {
        return this.isDown;
    }

    public void setIsDown(boolean isDown) {
        this.isDown = isDown;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession. An instance created with new that has never passed
        // through a session-bound DAO throws here.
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
        // A null session also clears myDao, which detaches the entity, so delete, refresh and
        // update throw afterwards.
        myDao = daoSession != null ? daoSession.getSportGpsDataDao() : null;
    }
}
