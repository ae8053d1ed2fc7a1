/*
 * Holds one TIME_SET row: a user id, an int time format, two flags and two long timestamps, all
 * kept by TimeSetDao. After that DAO attaches the object through __setDaoSession, its delete,
 * refresh and update call the DAO; on a detached object, they throw DaoException.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the TIME_SET table, kept by greenDAO.
 */
public class TimeSet {

    /**
     * Stays null until insert, when TimeSetDao writes the new row id back here; a null id is what
     * marks the object as unsaved.
     */
    private Long id;
    private long userId;
    /**
     * Kept as a plain int in the TIME_FORMAT column; no values are checked here.
     */
    private int timeFormat;
    /**
     * The flags are stored as 1 or 0, and any non-zero stored value reads back as true.
     */
    private boolean hasUpload;
    private boolean hasSyncDeviceSuccess;
    private long createTime;
    private long updateTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TimeSetDao myDao;

    public TimeSet() {
    }

    /**
     * The arguments follow columns 0 to 6 in order, matching how TimeSetDao's readEntity builds
     * the object.
     */
    public TimeSet(Long id, long userId, int timeFormat, boolean hasUpload, boolean hasSyncDeviceSuccess, long createTime, long updateTime) {
        this.id = id;
        this.userId = userId;
        this.timeFormat = timeFormat;
        this.hasUpload = hasUpload;
        this.hasSyncDeviceSuccess = hasSyncDeviceSuccess;
        this.createTime = createTime;
        this.updateTime = updateTime;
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

    public int getTimeFormat() {
        return this.timeFormat;
    }

    public void setTimeFormat(int timeFormat) {
        this.timeFormat = timeFormat;
    }

    public boolean getHasUpload() {
        return this.hasUpload;
    }

    /**
     * Returns the same field as getHasUpload.
     */
    public boolean isHasUpload() {
        return this.hasUpload;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public boolean getHasSyncDeviceSuccess() {
        return this.hasSyncDeviceSuccess;
    }

    public boolean isHasSyncDeviceSuccess() {
        return this.hasSyncDeviceSuccess;
    }

    public void setHasSyncDeviceSuccess(boolean hasSyncDeviceSuccess) {
        this.hasSyncDeviceSuccess = hasSyncDeviceSuccess;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Objects created with new keep myDao null until attached, so this check reports the
        // detached state as a DaoException rather than a NullPointerException.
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
        // Overwrites every field with the stored row for this id, losing unsaved changes.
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
        // Writes all columns to the row that matches this id.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao, which detaches the object again.
        myDao = daoSession != null ? daoSession.getTimeSetDao() : null;
    }
}
