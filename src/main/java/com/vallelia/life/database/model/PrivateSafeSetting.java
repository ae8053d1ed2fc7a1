/*
 * Holds one user's set of privacy and sync flags as a plain row object that PrivateSafeSettingDao
 * writes to and reads from the PRIVATE_SAFE_SETTING table. Its fields are filled either by the
 * full constructor, which the DAO uses when it builds a row from a cursor, or by setters. The
 * object is tied to the database only after the DAO gives it a session. From then on, delete,
 * refresh and update forward to that DAO; before that they throw DaoException. Each flag has both
 * a get- and an is- accessor over the same field, so either can be used.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the PRIVATE_SAFE_SETTING table, kept by greenDAO.
 */
public class PrivateSafeSetting {

    /**
     * Primary key. It is null until the row is inserted, and then the DAO writes the new row id
     * back here. A null id is what lets an insert leave key selection to the database.
     */
    private Long id;
    /**
     * A primitive, so it holds 0 when never set. That value still satisfies the NOT NULL USER_ID
     * column.
     */
    private long userId;
    /**
     * Stored as 1 or 0 in an INTEGER column. Any nonzero value read back becomes true.
     */
    private boolean savePrivateData;
    private boolean saveHealthData;
    private boolean saveSportData;
    private boolean saveToGoogleFit;
    private boolean hasUpload;
    private long updateTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PrivateSafeSettingDao myDao;

    /**
     * Leaves id null, userId and updateTime 0, and every flag false, so a new object starts with
     * all flags off until they are set.
     */
    public PrivateSafeSetting() {
    }

    /**
     * Parameter order matches the order in which the DAO reads cursor columns, so adding a column
     * means changing this constructor and the DAO's readEntity together.
     */
    public PrivateSafeSetting(Long id, long userId, boolean savePrivateData, boolean saveHealthData, boolean saveSportData, boolean saveToGoogleFit, boolean hasUpload, long updateTime) {
        this.id = id;
        this.userId = userId;
        this.savePrivateData = savePrivateData;
        this.saveHealthData = saveHealthData;
        this.saveSportData = saveSportData;
        this.saveToGoogleFit = saveToGoogleFit;
        this.hasUpload = hasUpload;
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

    public boolean getSavePrivateData() {
        return this.savePrivateData;
    }

    public boolean isSavePrivateData() {
        return this.savePrivateData;
    }

    public void setSavePrivateData(boolean savePrivateData) {
        this.savePrivateData = savePrivateData;
    }

    public boolean getSaveHealthData() {
        return this.saveHealthData;
    }

    public boolean isSaveHealthData() {
        return this.saveHealthData;
    }

    public void setSaveHealthData(boolean saveHealthData) {
        this.saveHealthData = saveHealthData;
    }

    public boolean getSaveSportData() {
        return this.saveSportData;
    }

    public boolean isSaveSportData() {
        return this.saveSportData;
    }

    public void setSaveSportData(boolean saveSportData) {
        this.saveSportData = saveSportData;
    }

    public boolean getSaveToGoogleFit() {
        return this.saveToGoogleFit;
    }

    public boolean isSaveToGoogleFit() {
        return this.saveToGoogleFit;
    }

    public void setSaveToGoogleFit(boolean saveToGoogleFit) {
        this.saveToGoogleFit = saveToGoogleFit;
    }

    public boolean getHasUpload() {
        return this.hasUpload;
    }

    public boolean isHasUpload() {
        return this.hasUpload;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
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
        // myDao stays null until __setDaoSession receives a non-null session. So an object created
        // with new that was never inserted or loaded through a session-aware DAO cannot delete
        // itself.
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
        // Same rule as delete: refreshing needs an attached DAO, because the values are read back
        // through it using this object's id.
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
        // Same rule again: an update writes every column, looked up by this object's id, through
        // the attached DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the object so that delete, refresh and
        // update throw again.
        myDao = daoSession != null ? daoSession.getPrivateSafeSettingDao() : null;
    }
}
