/*
 * Holds one DEVICE_BRAND_INFO row: a nullable id, a device id string, an enabled flag and an org
 * string, plus a link to the session that owns it. DeviceBrandInfoDao fills instances through the
 * full constructor or the setters when it reads a cursor, and reads them back through the getters
 * when it binds statements. Once the DAO attaches an instance, delete, refresh and update forward
 * to that DAO. Before that, they throw.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the DEVICE_BRAND_INFO table, kept by greenDAO.
 */
public class DeviceBrandInfo {

    /**
     * Null until the row is inserted. The DAO's hasKey tests this field, and updateKeyAfterInsert
     * sets it from the new row id.
     */
    private Long id;
    private String deviceId;
    private boolean enabled;
    private String org;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DeviceBrandInfoDao myDao;

    public DeviceBrandInfo() {
    }

    /**
     * Argument order mirrors the column order the DAO reads from a cursor. deviceId and org are
     * both String, so swapping them still compiles but stores each value in the other column.
     */
    public DeviceBrandInfo(Long id, String deviceId, boolean enabled, String org) {
        this.id = id;
        this.deviceId = deviceId;
        this.enabled = enabled;
        this.org = org;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The DAO binds and reads through getEnabled; isEnabled returns the same field.
     */
    public boolean getEnabled() {
        return this.enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getOrg() {
        return this.org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao stays null until __setDaoSession receives a non-null session, so a freshly
        // constructed instance fails here rather than touching the database.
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
        // Passing null also clears myDao, which detaches the entity; delete, refresh and update
        // then throw again.
        myDao = daoSession != null ? daoSession.getDeviceBrandInfoDao() : null;
    }
}
