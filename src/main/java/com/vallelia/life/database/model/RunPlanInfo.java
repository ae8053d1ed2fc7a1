/*
 * Holds one row of RUN_PLAN_INFO as plain fields and lets an attached instance delete, refresh or
 * update its own row. RunPlanInfoDao fills the fields through the constructor or the setters, and
 * calls __setDaoSession when it attaches the object. That call looks up the DAO that the active
 * methods forward to. Until it happens, or after it is called with a null session, those methods
 * throw DaoException.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the RUN_PLAN_INFO table, kept by greenDAO.
 */
public class RunPlanInfo {

    /**
     * Primary key. It is null until the row is inserted, when RunPlanInfoDao.updateKeyAfterInsert
     * sets it to the new row id.
     */
    private Long id;
    /**
     * The three String fields may be null and are stored as SQL NULL. The int and long fields
     * always hold a value and map to NOT NULL columns.
     */
    private String completeProcess;
    private String planDetail;
    private int planId;
    private String todayTarget;
    private int type;
    private long userId;
    private int targetType;
    private int targetDurations;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient RunPlanInfoDao myDao;

    public RunPlanInfo() {
    }

    /**
     * The argument order matches the column order that RunPlanInfoDao.readEntity reads, from id
     * first to targetDurations last. Pass a null id for an object that has not been stored yet.
     */
    public RunPlanInfo(Long id, String completeProcess, String planDetail, int planId, String todayTarget, int type, long userId, int targetType, int targetDurations) {
        this.id = id;
        this.completeProcess = completeProcess;
        this.planDetail = planDetail;
        this.planId = planId;
        this.todayTarget = todayTarget;
        this.type = type;
        this.userId = userId;
        this.targetType = targetType;
        this.targetDurations = targetDurations;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCompleteProcess() {
        return this.completeProcess;
    }

    public void setCompleteProcess(String completeProcess) {
        this.completeProcess = completeProcess;
    }

    public String getPlanDetail() {
        return this.planDetail;
    }

    public void setPlanDetail(String planDetail) {
        this.planDetail = planDetail;
    }

    public int getPlanId() {
        return this.planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getTodayTarget() {
        return this.todayTarget;
    }

    public void setTodayTarget(String todayTarget) {
        this.todayTarget = todayTarget;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getTargetType() {
        return this.targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getTargetDurations() {
        return this.targetDurations;
    }

    public void setTargetDurations(int targetDurations) {
        this.targetDurations = targetDurations;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session, so a newly constructed
        // object fails here until its DAO attaches it.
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
        // Writes every field back to the row that has this object's id.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both fields, which detaches the object so that delete, refresh and
        // update throw again.
        myDao = daoSession != null ? daoSession.getRunPlanInfoDao() : null;
    }
}
