/*
 * Holds one persisted device record for a user: its address, bind and connect timestamps, several
 * boolean flags and a switch-status string. Each field has plain accessors, and isSelectAlex,
 * isQuickSetting and HasSyncData can each be read through two method names that return the same
 * field. The entity starts detached. Only after __setDaoSession is given a non-null session can
 * delete, refresh and update forward to the DAO; before that they throw DaoException.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the FAMILY_ACCOUNT_DEVICE table, kept by greenDAO.
 */
public class FamilyAccountDevice {

    /**
     * A boxed Long, so unlike the primitive fields it can be null, which is its value after the
     * no-arg constructor.
     */
    private Long Id;
    private long UserId;
    private String mDeviceAddress;
    private long DeviceBindTimeStamp;
    private long DeviceConnectTimeStamp;
    /**
     * Read and written by two accessor pairs: getIsSelectAlex/setIsSelectAlex and
     * getSelectAlex/setSelectAlex.
     */
    private boolean isSelectAlex;
    private boolean isQuickSetting;
    private String switchStatus;
    /**
     * Exposed through both getHasSyncData and isHasSyncData, which return the same value.
     */
    private boolean HasSyncData;
    private boolean NeedInitUpgrade;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FamilyAccountDeviceDao myDao;

    /**
     * Leaves Id and both strings null, the longs 0 and the flags false, with myDao null, so the
     * active-entity methods throw until a session is attached.
     */
    public FamilyAccountDevice() {
    }

    /**
     * All arguments are positional and several share a type (three longs, four booleans), so
     * swapped arguments still compile and silently store values in the wrong fields.
     */
    public FamilyAccountDevice(Long Id, long UserId, String mDeviceAddress, long DeviceBindTimeStamp, long DeviceConnectTimeStamp, boolean isSelectAlex, boolean isQuickSetting, String switchStatus, boolean HasSyncData, boolean NeedInitUpgrade) {
        this.Id = Id;
        this.UserId = UserId;
        this.mDeviceAddress = mDeviceAddress;
        this.DeviceBindTimeStamp = DeviceBindTimeStamp;
        this.DeviceConnectTimeStamp = DeviceConnectTimeStamp;
        this.isSelectAlex = isSelectAlex;
        this.isQuickSetting = isQuickSetting;
        this.switchStatus = switchStatus;
        this.HasSyncData = HasSyncData;
        this.NeedInitUpgrade = NeedInitUpgrade;
    }

    public Long getId() {
        return this.Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public long getUserId() {
        return this.UserId;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    public String getMDeviceAddress() {
        return this.mDeviceAddress;
    }

    public void setMDeviceAddress(String mDeviceAddress) {
        this.mDeviceAddress = mDeviceAddress;
    }

    public long getDeviceBindTimeStamp() {
        return this.DeviceBindTimeStamp;
    }

    public void setDeviceBindTimeStamp(long DeviceBindTimeStamp) {
        this.DeviceBindTimeStamp = DeviceBindTimeStamp;
    }

    public long getDeviceConnectTimeStamp() {
        return this.DeviceConnectTimeStamp;
    }

    public void setDeviceConnectTimeStamp(long DeviceConnectTimeStamp) {
        this.DeviceConnectTimeStamp = DeviceConnectTimeStamp;
    }

    public boolean getIsSelectAlex() {
        return this.isSelectAlex;
    }

    public void setIsSelectAlex(boolean isSelectAlex) {
        this.isSelectAlex = isSelectAlex;
    }

    public boolean getIsQuickSetting() {
        return this.isQuickSetting;
    }

    public void setIsQuickSetting(boolean isQuickSetting) {
        this.isQuickSetting = isQuickSetting;
    }

    public String getSwitchStatus() {
        return this.switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public boolean getHasSyncData() {
        return this.HasSyncData;
    }

    /**
     * Same field as getHasSyncData; changing one getter's behaviour without the other makes the
     * two disagree.
     */
    public boolean isHasSyncData() {
        return this.HasSyncData;
    }

    public void setHasSyncData(boolean HasSyncData) {
        this.HasSyncData = HasSyncData;
    }

    public boolean getNeedInitUpgrade() {
        return this.NeedInitUpgrade;
    }

    public boolean isNeedInitUpgrade() {
        return this.NeedInitUpgrade;
    }

    public void setNeedInitUpgrade(boolean NeedInitUpgrade) {
        this.NeedInitUpgrade = NeedInitUpgrade;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // A detached entity has no DAO to forward to, so this fails fast instead of raising a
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
        // greenDAO's refresh reloads this object's fields from the stored row.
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
        // Same guard as delete and refresh; every active-entity call depends on __setDaoSession
        // having run with a non-null session.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity again, so later delete, refresh or update calls throw.
        myDao = daoSession != null ? daoSession.getFamilyAccountDeviceDao() : null;
    }

    /**
     * Alias of getIsSelectAlex; both read isSelectAlex.
     */
    public boolean getSelectAlex() {
        return this.isSelectAlex;
    }

    public void setSelectAlex(boolean selectAlex) {
        this.isSelectAlex = selectAlex;
    }

    /**
     * Alias of getIsQuickSetting; both read isQuickSetting.
     */
    public boolean getQuickSetting() {
        return this.isQuickSetting;
    }

    public void setQuickSetting(boolean quickSetting) {
        this.isQuickSetting = quickSetting;
    }
}
