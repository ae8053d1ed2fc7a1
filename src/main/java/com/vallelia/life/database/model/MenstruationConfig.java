/*
 * Holds one user's menstruation settings as a plain row object: a user id, the two int settings
 * mensLength and mensCycle, an update timestamp and an upload flag. MenstruationConfigDao builds
 * it from a cursor through the full constructor or fills it through the setters. Once the DAO
 * attaches it, __setDaoSession stores the session and the DAO, so delete, refresh and update can
 * act on the row from the object itself.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the MENSTRUATION_CONFIG table, kept by greenDAO.
 */
public class MenstruationConfig {

    /**
     * Null until the row is inserted. The DAO's updateKeyAfterInsert then writes the new row id
     * back through setId, and from then on hasKey reports a key.
     */
    private Long id;
    private long userId;
    private int mensLength;
    private int mensCycle;
    /**
     * Stored in an INTEGER NOT NULL column, so it is 0 rather than null when it was never set.
     */
    private long updateTimeStamp;
    /**
     * Written as 1 or 0, and read back as true for any nonzero value.
     */
    private boolean uploadSuccess;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MenstruationConfigDao myDao;

    public MenstruationConfig() {
    }

    /**
     * Parameter order is column order 0 to 5, and readEntity passes cursor values by position
     * alone, so the two int parameters must not change places.
     */
    public MenstruationConfig(Long id, long userId, int mensLength, int mensCycle, long updateTimeStamp, boolean uploadSuccess) {
        this.id = id;
        this.userId = userId;
        this.mensLength = mensLength;
        this.mensCycle = mensCycle;
        this.updateTimeStamp = updateTimeStamp;
        this.uploadSuccess = uploadSuccess;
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

    public int getMensLength() {
        return this.mensLength;
    }

    public void setMensLength(int mensLength) {
        this.mensLength = mensLength;
    }

    public int getMensCycle() {
        return this.mensCycle;
    }

    public void setMensCycle(int mensCycle) {
        this.mensCycle = mensCycle;
    }

    public long getUpdateTimeStamp() {
        return this.updateTimeStamp;
    }

    public void setUpdateTimeStamp(long updateTimeStamp) {
        this.updateTimeStamp = updateTimeStamp;
    }

    /**
     * getUploadSuccess and isUploadSuccess read the same field; the DAO binds through
     * getUploadSuccess.
     */
    public boolean getUploadSuccess() {
        return this.uploadSuccess;
    }

    public boolean isUploadSuccess() {
        return this.uploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null for objects made with new and never loaded or inserted, and after
        // __setDaoSession(null), so the call fails here instead of on a null DAO.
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
        // A null session clears myDao as well, which leaves the entity detached so the active
        // calls throw.
        myDao = daoSession != null ? daoSession.getMenstruationConfigDao() : null;
    }
}
