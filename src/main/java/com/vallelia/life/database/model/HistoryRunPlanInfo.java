/*
 * Holds one row of the HISTORY_RUN_PLAN_INFO table as fields with getters and setters, and
 * forwards delete, refresh and update to HistoryRunPlanInfoDao through a session. These active
 * calls work only after __setDaoSession has been called with a non-null session; otherwise, each
 * one throws a DaoException.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the HISTORY_RUN_PLAN_INFO table, kept by greenDAO.
 */
public class HistoryRunPlanInfo {

    /**
     * A null id marks an object that has no row yet.
     */
    private Long id;
    /**
     * This is a nullable Long, unlike userId, so a plan id may be absent.
     */
    private Long planId;
    private long userId;
    private String startDate;
    private String endDate;
    private String completeTime;
    private int type;
    private int times;
    private int completeTimes;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient HistoryRunPlanInfoDao myDao;

    /**
     * Starts with no session, so the active methods throw until one is set.
     */
    public HistoryRunPlanInfo() {
    }

    /**
     * Sets every stored field at once, in the order the parameters list them.
     */
    public HistoryRunPlanInfo(Long id, Long planId, long userId, String startDate, String endDate, String completeTime, int type, int times, int completeTimes) {
        this.id = id;
        this.planId = planId;
        this.userId = userId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.completeTime = completeTime;
        this.type = type;
        this.times = times;
        this.completeTimes = completeTimes;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPlanId() {
        return this.planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCompleteTime() {
        return this.completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTimes() {
        return this.times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getCompleteTimes() {
        return this.completeTimes;
    }

    public void setCompleteTimes(int completeTimes) {
        this.completeTimes = completeTimes;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session, so an object created with
        // new fails here.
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
        // Overwrites this object's fields with the stored row that has its id.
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
        // Writes all fields back to the row with this object's id.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao, so later active calls throw again.
        myDao = daoSession != null ? daoSession.getHistoryRunPlanInfoDao() : null;
    }
}
