/*
 * Holds one DEVICE_EXCEPTION_INFO row, keyed by an auto-incremented id. It carries a user id, an
 * app state code, a device MAC string, disconnect and connect times, and two flags.
 * DeviceExceptionInfoDao builds instances from cursor rows through the full constructor or the
 * setters, and reads them through the getters when binding. Only id and deviceMac can be null.
 * Every other field is primitive, so an instance from the no-argument constructor holds zero or
 * false there, and those values are written as they stand. delete, refresh and update go through
 * the DAO set by __setDaoSession and throw while it is unset.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the DEVICE_EXCEPTION_INFO table, kept by greenDAO.
 */
public class DeviceExceptionInfo {

    /**
     * Null before insertion; the AUTOINCREMENT key comes back through
     * DeviceExceptionInfoDao.updateKeyAfterInsert.
     */
    private Long id;
    private long userId;
    /**
     * No range is checked here. The DAO widens the value to long when writing and reads it back
     * with getInt.
     */
    private int appState;
    /**
     * The only nullable data field; a null value is stored as SQL NULL.
     */
    private String deviceMac;
    /**
     * Neither time is checked against the other in this class, so whatever long is set is stored
     * unchanged, zero included.
     */
    private long disconnectTime;
    private long connectTime;
    private boolean showDisconnect;
    private boolean manualKilled;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DeviceExceptionInfoDao myDao;

    public DeviceExceptionInfo() {
    }

    /**
     * Parameter order matches the DAO's cursor offsets 0 to 7. disconnectTime and connectTime are
     * both long, and showDisconnect and manualKilled are both boolean, so a swapped pair still
     * compiles but stores wrong values.
     */
    public DeviceExceptionInfo(Long id, long userId, int appState, String deviceMac, long disconnectTime, long connectTime, boolean showDisconnect, boolean manualKilled) {
        this.id = id;
        this.userId = userId;
        this.appState = appState;
        this.deviceMac = deviceMac;
        this.disconnectTime = disconnectTime;
        this.connectTime = connectTime;
        this.showDisconnect = showDisconnect;
        this.manualKilled = manualKilled;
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

    public int getAppState() {
        return this.appState;
    }

    public void setAppState(int appState) {
        this.appState = appState;
    }

    public String getDeviceMac() {
        return this.deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public long getDisconnectTime() {
        return this.disconnectTime;
    }

    public void setDisconnectTime(long disconnectTime) {
        this.disconnectTime = disconnectTime;
    }

    public long getConnectTime() {
        return this.connectTime;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    /**
     * getShowDisconnect and isShowDisconnect return the same field; the DAO uses the get form, as
     * it also does for manualKilled.
     */
    public boolean getShowDisconnect() {
        return this.showDisconnect;
    }

    public boolean isShowDisconnect() {
        return this.showDisconnect;
    }

    public void setShowDisconnect(boolean showDisconnect) {
        this.showDisconnect = showDisconnect;
    }

    public boolean getManualKilled() {
        return this.manualKilled;
    }

    public boolean isManualKilled() {
        return this.manualKilled;
    }

    public void setManualKilled(boolean manualKilled) {
        this.manualKilled = manualKilled;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // This throws until __setDaoSession has been given a non-null session, for example on an
        // instance built directly with new.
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
        // A null session also clears myDao, which returns the entity to the detached state.
        myDao = daoSession != null ? daoSession.getDeviceExceptionInfoDao() : null;
    }
}
