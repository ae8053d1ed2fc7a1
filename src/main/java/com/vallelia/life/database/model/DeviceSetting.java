/*
 * Holds one setting row: a user id, a device MAC and a breathe-rate on/off flag, keyed by an id
 * that stays null until the row is inserted. When a DeviceSettingDao loads or inserts the object,
 * it hands over its session through __setDaoSession. Only after that can delete, refresh and
 * update act on the row. On an object made with new, they throw DaoException.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the DEVICE_SETTING table, kept by greenDAO.
 */
public class DeviceSetting {

    /**
     * Null means not stored yet; the DAO writes the new row id here after insert.
     */
    private Long id;
    private long userId;
    private String deviceMac;
    private boolean breatheRateOpen;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DeviceSettingDao myDao;

    public DeviceSetting() {
    }

    /**
     * Used by the DAO when it loads a row; the arguments follow the table's column order.
     */
    public DeviceSetting(Long id, long userId, String deviceMac, boolean breatheRateOpen) {
        this.id = id;
        this.userId = userId;
        this.deviceMac = deviceMac;
        this.breatheRateOpen = breatheRateOpen;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDeviceMac() {
        return this.deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    /**
     * Both getters return the same flag; the DAO binds the column through this form.
     */
    public boolean getBreatheRateOpen() {
        return this.breatheRateOpen;
    }

    public boolean isBreatheRateOpen() {
        return this.breatheRateOpen;
    }

    public void setBreatheRateOpen(boolean breatheRateOpen) {
        this.breatheRateOpen = breatheRateOpen;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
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
        // A null session detaches the entity, and the three active calls above throw again.
        myDao = daoSession != null ? daoSession.getDeviceSettingDao() : null;
    }
}
