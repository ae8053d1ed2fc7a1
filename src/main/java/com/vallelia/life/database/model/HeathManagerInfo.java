/*
 * Holds one row of the HEATH_MANAGER_INFO table as plain fields, and forwards delete, refresh and
 * update to a DAO it gets from a session. The DAO fills these fields through the all-argument
 * constructor or the setters when loading, and reads them back through the getters when writing.
 * The active methods work only after __setDaoSession has been given a non-null session; until
 * then, each one throws a DaoException.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the HEATH_MANAGER_INFO table, kept by greenDAO.
 */
public class HeathManagerInfo {

    /**
     * A null id means the object has no row yet, and the DAO writes the assigned row id here after
     * insert.
     */
    private Long id;
    private long planId;
    private long userId;
    private int type;
    private String startDate;
    private String endDate;
    private int process;
    private int numUnReads;
    private String bedRemindTime;
    private String bedTime;
    private String wakeupTime;
    private int deviationMinutes;
    private int remindMinutes;
    private String sleepMusic;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient HeathManagerInfoDao myDao;

    /**
     * Leaves id null and every primitive field at zero, and has no session, so delete, refresh and
     * update throw until a session is set.
     */
    public HeathManagerInfo() {
    }

    /**
     * The parameter order matches the DAO's column order, and HeathManagerInfoDao.readEntity
     * passes cursor values in exactly this sequence.
     */
    public HeathManagerInfo(Long id, long planId, long userId, int type, String startDate, String endDate, int process, int numUnReads, String bedRemindTime, String bedTime, String wakeupTime, int deviationMinutes, int remindMinutes, String sleepMusic) {
        this.id = id;
        this.planId = planId;
        this.userId = userId;
        this.type = type;
        this.startDate = startDate;
        this.endDate = endDate;
        this.process = process;
        this.numUnReads = numUnReads;
        this.bedRemindTime = bedRemindTime;
        this.bedTime = bedTime;
        this.wakeupTime = wakeupTime;
        this.deviationMinutes = deviationMinutes;
        this.remindMinutes = remindMinutes;
        this.sleepMusic = sleepMusic;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getPlanId() {
        return this.planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getProcess() {
        return this.process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public int getNumUnReads() {
        return this.numUnReads;
    }

    public void setNumUnReads(int numUnReads) {
        this.numUnReads = numUnReads;
    }

    public String getBedRemindTime() {
        return this.bedRemindTime;
    }

    public void setBedRemindTime(String bedRemindTime) {
        this.bedRemindTime = bedRemindTime;
    }

    public String getBedTime() {
        return this.bedTime;
    }

    public void setBedTime(String bedTime) {
        this.bedTime = bedTime;
    }

    public String getWakeupTime() {
        return this.wakeupTime;
    }

    public void setWakeupTime(String wakeupTime) {
        this.wakeupTime = wakeupTime;
    }

    public int getDeviationMinutes() {
        return this.deviationMinutes;
    }

    public void setDeviationMinutes(int deviationMinutes) {
        this.deviationMinutes = deviationMinutes;
    }

    public int getRemindMinutes() {
        return this.remindMinutes;
    }

    public void setRemindMinutes(int remindMinutes) {
        this.remindMinutes = remindMinutes;
    }

    public String getSleepMusic() {
        return this.sleepMusic;
    }

    public void setSleepMusic(String sleepMusic) {
        this.sleepMusic = sleepMusic;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null until a non-null session is set, or after __setDaoSession(null), so an
        // object built with new and never attached fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // The DAO finds the row to delete by this object's id.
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
        // Overwrites this object's fields with the row currently stored under its id.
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
        // Writes every field of this object back to the row with its id.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both fields, so later delete, refresh or update calls throw until a
        // session is set again.
        myDao = daoSession != null ? daoSession.getHeathManagerInfoDao() : null;
    }
}
