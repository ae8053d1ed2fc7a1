/*
 * Holds one row of the UserMedal table as a mutable greenDAO entity, with one field per column in
 * the order UserMedalInfoDao binds and reads them. When loading, the DAO builds instances through
 * the full constructor. After an insert it writes back id, and on attach it calls __setDaoSession,
 * which is what enables delete, refresh and update. An instance made with new stays detached, and
 * those three methods throw DaoException until it is inserted or loaded through the DAO.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the UserMedal table, kept by greenDAO.
 */
public class UserMedalInfo {

    /**
     * Null until the row is inserted, when the DAO writes back the row id; the DAO's hasKey
     * reports false while it is null.
     */
    private Long id;
    private long userId;
    private int categoryId;
    private int medalId;
    private String date;
    private String createTime;
    /**
     * Stored in a NOT NULL INTEGER column, so it is always written, as 0 when never set.
     */
    private long getTimeStamp;
    /**
     * Stored as 1 or 0; getRead and isRead both return this same value.
     */
    private boolean read;
    private boolean uploadSuccess;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserMedalInfoDao myDao;

    /**
     * Leaves id null and every other field at its Java default (0, false or null) until the
     * setters or the DAO fill them.
     */
    public UserMedalInfo() {
    }

    /**
     * Argument order matches the table's column order, which readEntity relies on when it builds a
     * loaded row.
     */
    public UserMedalInfo(Long id, long userId, int categoryId, int medalId, String date, String createTime, long getTimeStamp, boolean read, boolean uploadSuccess) {
        this.id = id;
        this.userId = userId;
        this.categoryId = categoryId;
        this.medalId = medalId;
        this.date = date;
        this.createTime = createTime;
        this.getTimeStamp = getTimeStamp;
        this.read = read;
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

    public int getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getMedalId() {
        return this.medalId;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getGetTimeStamp() {
        return this.getTimeStamp;
    }

    public void setGetTimeStamp(long getTimeStamp) {
        this.getTimeStamp = getTimeStamp;
    }

    public boolean getRead() {
        return this.read;
    }

    public boolean isRead() {
        return this.read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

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
        // myDao is set only by __setDaoSession, so this guard trips for any instance the DAO has
        // not yet attached.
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
        // A null session clears myDao as well, which detaches the entity again.
        myDao = daoSession != null ? daoSession.getUserMedalInfoDao() : null;
    }
}
