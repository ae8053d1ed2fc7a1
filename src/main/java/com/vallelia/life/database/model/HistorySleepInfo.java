/*
 * Holds one HISTORY_SLEEP_INFO row as plain fields, plus a DAO reference that lets delete, refresh
 * and update act on the object itself. The reference stays null until __setDaoSession receives a
 * non-null session; until then those three methods throw DaoException. Passing null to
 * __setDaoSession detaches the object again.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the HISTORY_SLEEP_INFO table, kept by greenDAO.
 */
public class HistorySleepInfo {

    private Long id;
    private Long planId;
    private long userId;
    private String startDate;
    /**
     * Unlike startDate, which is nullable text, endDate is a primitive long in a NOT NULL column,
     * so a value never set is stored as 0.
     */
    private long endDate;
    private int type;
    private int qualifiedDays;
    /**
     * Kept in a REAL column: widened to double when written, read back as a float.
     */
    private float qualifiedRate;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient HistorySleepInfoDao myDao;

    public HistorySleepInfo() {
    }

    /**
     * Parameter order matches the column order the DAO's readEntity passes in; reordering
     * parameters here would silently swap columns of the same type.
     */
    public HistorySleepInfo(Long id, Long planId, long userId, String startDate, long endDate, int type, int qualifiedDays, float qualifiedRate) {
        this.id = id;
        this.planId = planId;
        this.userId = userId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
        this.qualifiedDays = qualifiedDays;
        this.qualifiedRate = qualifiedRate;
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

    public long getEndDate() {
        return this.endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getQualifiedDays() {
        return this.qualifiedDays;
    }

    public void setQualifiedDays(int qualifiedDays) {
        this.qualifiedDays = qualifiedDays;
    }

    public float getQualifiedRate() {
        return this.qualifiedRate;
    }

    public void setQualifiedRate(float qualifiedRate) {
        this.qualifiedRate = qualifiedRate;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Turns a detached object into a DaoException with a clear message rather than a
        // NullPointerException.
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
        // The DAO is taken from whichever session was given last, so myDao always follows the
        // current session.
        myDao = daoSession != null ? daoSession.getHistorySleepInfoDao() : null;
    }
}
