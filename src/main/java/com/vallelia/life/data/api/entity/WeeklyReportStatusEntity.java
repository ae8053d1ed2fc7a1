/*
 * A greenDAO entity that records a user, a week's date text, two flags and an update time.
 * __setDaoSession links an instance to its session, which lets delete, refresh and update act on
 * its row. Until that link exists, the three calls throw DaoException, so a new instance must
 * first go through the DAO. hasRead and hasUpload each have both a get and an is getter returning
 * the same value.
 */
package com.vallelia.life.data.api.entity;

import com.vallelia.life.database.model.DaoSession;
import com.vallelia.life.database.model.WeeklyReportStatusEntityDao;

import org.greenrobot.greendao.DaoException;

/**
 * Read and upload state of the weekly health report of the week starting on date; kept by
 * greenDAO and uploaded in WeeklyReportStatusUploadEntity.
 */
public class WeeklyReportStatusEntity {

    /**
     * Boxed, so it can be null before the row exists.
     */
    private Long id;
    private long userId;
    /**
     * Kept as text; lookups by date must use the same format the writer used.
     */
    private String date;
    private boolean hasRead;
    private boolean hasUpload;
    private long updateTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WeeklyReportStatusEntityDao myDao;

    public WeeklyReportStatusEntity() {
    }

    /**
     * Sets every stored field but attaches no session, so delete, refresh and update still throw
     * until the DAO links the entity.
     */
    public WeeklyReportStatusEntity(Long id, long userId, String date, boolean hasRead, boolean hasUpload, long updateTime) {
        this.id = id;
        this.userId = userId;
        this.date = date;
        this.hasRead = hasRead;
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

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean getHasRead() {
        return this.hasRead;
    }

    /**
     * Returns the same field as getHasRead; the two forms are interchangeable.
     */
    public boolean isHasRead() {
        return this.hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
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
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Removes the row with this entity's key; the object stays usable in memory.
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
        // Overwrites this object's fields with the stored row, discarding unsaved changes.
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
        // Writes all fields to the row with this entity's key.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, and the three calls above throw
        // again.
        myDao = daoSession != null ? daoSession.getWeeklyReportStatusEntityDao() : null;
    }
}
