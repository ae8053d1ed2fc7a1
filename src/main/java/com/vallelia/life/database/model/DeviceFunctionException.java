/*
 * Holds one DEVICE_FUNCTION_EXCEPTION row: an auto-incremented id, a user id, an event type code,
 * trigger start and end times with an app state code for each, a parentId and a pending flag.
 * DeviceFunctionExceptionDao creates instances from cursor rows and reads the getters back when
 * binding statements. Apart from id, every field is primitive and its column is NOT NULL, so unset
 * values are saved as zero or false rather than NULL. The active-entity methods delete, refresh
 * and update require the DAO that __setDaoSession installs, and throw while it is absent.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the DEVICE_FUNCTION_EXCEPTION table, kept by greenDAO.
 */
public class DeviceFunctionException {

    /**
     * Stays null until an insert; hasKey in the DAO uses that null to tell new rows from stored
     * ones.
     */
    private Long id;
    private long userId;
    /**
     * Stored as INTEGER with no range check in this class, like the two app state fields below.
     */
    private int eventType;
    /**
     * Start and end times are stored independently. Nothing here requires the end to follow the
     * start, and both default to 0.
     */
    private long triggerStartTime;
    private long triggerEndTime;
    private int triggerStartAppState;
    private int triggerEndAppState;
    /**
     * A plain long in a NOT NULL column with no foreign key in the table definition, so the
     * database does not check that it names an existing row; it is 0 when unset.
     */
    private long parentId;
    private boolean pending;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DeviceFunctionExceptionDao myDao;

    public DeviceFunctionException() {
    }

    /**
     * Parameter order matches the DAO's cursor offsets 0 to 8. Several neighbours share a type
     * (two long times, two int app states), so a swap compiles but corrupts the stored row.
     */
    public DeviceFunctionException(Long id, long userId, int eventType, long triggerStartTime, long triggerEndTime, int triggerStartAppState, int triggerEndAppState, long parentId, boolean pending) {
        this.id = id;
        this.userId = userId;
        this.eventType = eventType;
        this.triggerStartTime = triggerStartTime;
        this.triggerEndTime = triggerEndTime;
        this.triggerStartAppState = triggerStartAppState;
        this.triggerEndAppState = triggerEndAppState;
        this.parentId = parentId;
        this.pending = pending;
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

    public int getEventType() {
        return this.eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public long getTriggerStartTime() {
        return this.triggerStartTime;
    }

    public void setTriggerStartTime(long triggerStartTime) {
        this.triggerStartTime = triggerStartTime;
    }

    public long getTriggerEndTime() {
        return this.triggerEndTime;
    }

    public void setTriggerEndTime(long triggerEndTime) {
        this.triggerEndTime = triggerEndTime;
    }

    public int getTriggerStartAppState() {
        return this.triggerStartAppState;
    }

    public void setTriggerStartAppState(int triggerStartAppState) {
        this.triggerStartAppState = triggerStartAppState;
    }

    public int getTriggerEndAppState() {
        return this.triggerEndAppState;
    }

    public void setTriggerEndAppState(int triggerEndAppState) {
        this.triggerEndAppState = triggerEndAppState;
    }

    public long getParentId() {
        return this.parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    /**
     * getPending and isPending read the same field; the DAO binds through getPending.
     */
    public boolean getPending() {
        return this.pending;
    }

    public boolean isPending() {
        return this.pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null until __setDaoSession receives a non-null session, so calling this on a
        // directly constructed instance throws instead of deleting anything.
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
        // A null session leaves myDao null too, detaching the entity from further active
        // operations.
        myDao = daoSession != null ? daoSession.getDeviceFunctionExceptionDao() : null;
    }
}
