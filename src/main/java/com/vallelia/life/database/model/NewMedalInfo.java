/*
 * Holds one row of NEW_MEDAL_INFO as plain fields with getters and setters, plus a link back to
 * its DAO that NewMedalInfoDao sets when it attaches the entity. That link, set through
 * __setDaoSession, is what lets delete, refresh and update act on the row directly. An entity
 * created with new and never attached has no link, and those three calls then throw DaoException.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the NEW_MEDAL_INFO table, kept by greenDAO.
 */
public class NewMedalInfo {

    /**
     * Boxed so it can be null. NewMedalInfoDao leaves the _id parameter NULL for a null id,
     * letting SQLite assign one on insert, and its hasKey treats null as no key.
     */
    private Long id;
    private long userId;
    private int categoryId;
    private int medalId;
    private String date;
    private int progress;
    private long scheduleId;
    private long getTimeStamp;
    private long readTimeStamp;
    private int weekStart;
    /**
     * Stored by NewMedalInfoDao as INTEGER 1 or 0 and read back as true for any non-zero value.
     */
    private boolean needUpload;
    private boolean needShowDialog;
    private boolean needUploadReadState;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient NewMedalInfoDao myDao;

    public NewMedalInfo() {
    }

    /**
     * Parameter order matches the column order of NEW_MEDAL_INFO, and NewMedalInfoDao.readEntity
     * passes cursor values to it by position. Reordering parameters here would silently swap
     * fields of the same type, such as scheduleId, getTimeStamp and readTimeStamp.
     */
    public NewMedalInfo(Long id, long userId, int categoryId, int medalId, String date, int progress, long scheduleId, long getTimeStamp, long readTimeStamp, int weekStart, boolean needUpload, boolean needShowDialog, boolean needUploadReadState) {
        this.id = id;
        this.userId = userId;
        this.categoryId = categoryId;
        this.medalId = medalId;
        this.date = date;
        this.progress = progress;
        this.scheduleId = scheduleId;
        this.getTimeStamp = getTimeStamp;
        this.readTimeStamp = readTimeStamp;
        this.weekStart = weekStart;
        this.needUpload = needUpload;
        this.needShowDialog = needShowDialog;
        this.needUploadReadState = needUploadReadState;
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

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getScheduleId() {
        return this.scheduleId;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public long getGetTimeStamp() {
        return this.getTimeStamp;
    }

    public void setGetTimeStamp(long getTimeStamp) {
        this.getTimeStamp = getTimeStamp;
    }

    public long getReadTimeStamp() {
        return this.readTimeStamp;
    }

    public void setReadTimeStamp(long readTimeStamp) {
        this.readTimeStamp = readTimeStamp;
    }

    public int getWeekStart() {
        return this.weekStart;
    }

    public void setWeekStart(int weekStart) {
        this.weekStart = weekStart;
    }

    /**
     * getNeedUpload and isNeedUpload return the same field; the DAO reads it through the get form.
     */
    public boolean getNeedUpload() {
        return this.needUpload;
    }

    public boolean isNeedUpload() {
        return this.needUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

    public boolean getNeedShowDialog() {
        return this.needShowDialog;
    }

    public boolean isNeedShowDialog() {
        return this.needShowDialog;
    }

    public void setNeedShowDialog(boolean needShowDialog) {
        this.needShowDialog = needShowDialog;
    }

    public boolean getNeedUploadReadState() {
        return this.needUploadReadState;
    }

    public boolean isNeedUploadReadState() {
        return this.needUploadReadState;
    }

    public void setNeedUploadReadState(boolean needUploadReadState) {
        this.needUploadReadState = needUploadReadState;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session, so this guard fires for an
        // entity that was never loaded or inserted through a DAO built with a session.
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
        // Reloads every field from the row with this entity's id, through NewMedalInfoDao's
        // in-place readEntity.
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
        // Passing null detaches the entity: myDao becomes null, and delete, refresh and update
        // then throw.
        myDao = daoSession != null ? daoSession.getNewMedalInfoDao() : null;
    }
}
