/*
 * Holds one COMMON_PARAMS row: a user id, a pressure threshold with its timestamp, and a flag
 * saying whether the threshold still needs uploading. Once a DAO built by a session attaches the
 * object, __setDaoSession stores the session and this type's DAO, and delete, refresh and update
 * forward to that DAO. On an object that was never attached, those three methods throw
 * DaoException instead.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the COMMON_PARAMS table, kept by greenDAO.
 */
public class CommonParams {

    /**
     * Null until the first insert, when CommonParamsDao.updateKeyAfterInsert stores the new rowid
     * here; leaving it null is what lets that insert choose the key.
     */
    private Long id;
    private long userId;
    private int pressureThreshold;
    private long pressureThresholdTimeStamp;
    private boolean needUploadThreshold;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CommonParamsDao myDao;

    public CommonParams() {
    }

    /**
     * Argument order is the table's column order, which CommonParamsDao.readEntity relies on when
     * it passes cursor values positionally.
     */
    public CommonParams(Long id, long userId, int pressureThreshold, long pressureThresholdTimeStamp, boolean needUploadThreshold) {
        this.id = id;
        this.userId = userId;
        this.pressureThreshold = pressureThreshold;
        this.pressureThresholdTimeStamp = pressureThresholdTimeStamp;
        this.needUploadThreshold = needUploadThreshold;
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

    public int getPressureThreshold() {
        return this.pressureThreshold;
    }

    public void setPressureThreshold(int pressureThreshold) {
        this.pressureThreshold = pressureThreshold;
    }

    public long getPressureThresholdTimeStamp() {
        return this.pressureThresholdTimeStamp;
    }

    public void setPressureThresholdTimeStamp(long pressureThresholdTimeStamp) {
        this.pressureThresholdTimeStamp = pressureThresholdTimeStamp;
    }

    /**
     * Returns the same field as isNeedUploadThreshold; CommonParamsDao binds and reads through
     * this getter and the setter.
     */
    public boolean getNeedUploadThreshold() {
        return this.needUploadThreshold;
    }

    public boolean isNeedUploadThreshold() {
        return this.needUploadThreshold;
    }

    public void setNeedUploadThreshold(boolean needUploadThreshold) {
        this.needUploadThreshold = needUploadThreshold;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session, so an object built with
        // new and never loaded or inserted through a session always fails here; refresh and update
        // use the same check.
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
        // A null session also clears myDao, after which delete, refresh and update throw again.
        myDao = daoSession != null ? daoSession.getCommonParamsDao() : null;
    }
}
