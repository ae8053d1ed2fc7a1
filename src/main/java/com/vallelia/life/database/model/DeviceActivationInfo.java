/*
 * Holds one Bluetooth device activation record as an entity that DeviceActivationInfoDao writes to
 * and reads from the DEVICE_ACTIVATION_INFO table. Rows read back arrive through the all-fields
 * constructor. A fresh record is built from a BLEDevice and stamped with the current time. Once
 * the DAO attaches the entity, __setDaoSession stores the session and its DAO, and delete, refresh
 * and update then act on the stored row through that DAO. Before attachment, or after a null
 * session, those three calls throw.
 */
package com.vallelia.life.database.model;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import org.greenrobot.greendao.DaoException;

/**
 * Row of the DEVICE_ACTIVATION_INFO table, kept by greenDAO.
 */
public class DeviceActivationInfo {

    /**
     * Null until the row is inserted, when the DAO sets it to the new row id. While it is null,
     * the DAO's hasKey returns false.
     */
    private Long id;
    private String deviceName;
    private String deviceAddress;
    private int deviceId;
    /**
     * Stored in an INTEGER column as 1 or 0.
     */
    private boolean inDfu;
    private int type;
    private String version;
    private long activeTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DeviceActivationInfoDao myDao;

    public DeviceActivationInfo() {
    }

    /**
     * The DAO uses this to rebuild an entity from a cursor row, passing arguments in column order.
     */
    public DeviceActivationInfo(Long id, String deviceName, String deviceAddress, int deviceId, boolean inDfu, int type, String version, long activeTime) {
        this.id = id;
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.deviceId = deviceId;
        this.inDfu = inDfu;
        this.type = type;
        this.version = version;
        this.activeTime = activeTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceAddress() {
        return this.deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public int getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * getInDfu and isInDfu return the same field; the DAO binds through getInDfu.
     */
    public boolean getInDfu() {
        return this.inDfu;
    }

    public boolean isInDfu() {
        return this.inDfu;
    }

    public void setInDfu(boolean inDfu) {
        this.inDfu = inDfu;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getActiveTime() {
        return this.activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity created with new and never inserted
        // or loaded stays detached and throws here.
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
        // A null session also clears myDao, which detaches the entity again.
        myDao = daoSession != null ? daoSession.getDeviceActivationInfoDao() : null;
    }

    /**
     * The activation record of a device bound now.
     */
    public DeviceActivationInfo(BLEDevice device) {
        // Reads the BLEDevice fields directly, so a null device throws NullPointerException. id
        // stays null so that insertion assigns one.
        this.deviceName = device.mDeviceName;
        this.deviceAddress = device.mDeviceAddress;
        this.deviceId = device.mDeviceId;
        this.inDfu = device.mIsInDfuMode;
        this.type = device.type;
        // String.valueOf turns whatever value the device holds into text for the VERSION TEXT
        // column.
        this.version = String.valueOf(device.version);
        // The activation time is wall-clock milliseconds since the epoch, taken when this object
        // is built rather than when it is inserted.
        this.activeTime = System.currentTimeMillis();
    }
}
