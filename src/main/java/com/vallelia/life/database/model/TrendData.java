/*
 * Holds one TREND_DATA row per instance as plain fields, which TrendDataDao copies into insert and
 * update statements and reads back out of cursors. An instance starts detached. Once TrendDataDao
 * attaches it through __setDaoSession, delete, refresh and update forward to that DAO; before that
 * they throw DaoException. The id stays null until an insert stores the new row id in it.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the TREND_DATA table, kept by greenDAO.
 */
public class TrendData {

    /**
     * Primary key, boxed so that null can mean the row has not been inserted yet.
     * TrendDataDao.hasKey tests for that null, and bindValues leaves _id unbound when it sees it.
     */
    private Long id;
    private long userId;
    private int trendType;
    private int trendCycleType;
    /**
     * Kept in an INTEGER column as 1 or 0, since SQLite has no boolean column type.
     */
    private boolean generated;
    private long generateTimeStamp;
    private int needCount;
    /**
     * Kept in a REAL column: the DAO binds it as a double and reads it back with getFloat, which
     * gives the same float.
     */
    private float difference;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TrendDataDao myDao;

    public TrendData() {
    }

    /**
     * Arguments follow the table's column order, and TrendDataDao.readEntity relies on that order
     * when it builds an entity from a cursor row.
     */
    public TrendData(Long id, long userId, int trendType, int trendCycleType, boolean generated, long generateTimeStamp, int needCount, float difference) {
        this.id = id;
        this.userId = userId;
        this.trendType = trendType;
        this.trendCycleType = trendCycleType;
        this.generated = generated;
        this.generateTimeStamp = generateTimeStamp;
        this.needCount = needCount;
        this.difference = difference;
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

    public int getTrendType() {
        return this.trendType;
    }

    public void setTrendType(int trendType) {
        this.trendType = trendType;
    }

    public int getTrendCycleType() {
        return this.trendCycleType;
    }

    public void setTrendCycleType(int trendCycleType) {
        this.trendCycleType = trendCycleType;
    }

    /**
     * Returns the same field as isGenerated. The DAO's bindValues calls this form.
     */
    public boolean getGenerated() {
        return this.generated;
    }

    public boolean isGenerated() {
        return this.generated;
    }

    public void setGenerated(boolean generated) {
        this.generated = generated;
    }

    public long getGenerateTimeStamp() {
        return this.generateTimeStamp;
    }

    public void setGenerateTimeStamp(long generateTimeStamp) {
        this.generateTimeStamp = generateTimeStamp;
    }

    public int getNeedCount() {
        return this.needCount;
    }

    public void setNeedCount(int needCount) {
        this.needCount = needCount;
    }

    public float getDifference() {
        return this.difference;
    }

    public void setDifference(float difference) {
        this.difference = difference;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is private and only __setDaoSession assigns it, so an instance made with new and
        // never loaded, inserted or attached fails here instead of touching the database.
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
        // A null session detaches the entity: myDao becomes null, and delete, refresh and update
        // throw from then on.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTrendDataDao() : null;
    }
}
