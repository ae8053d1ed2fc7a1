/*
 * Holds one stored breathing-rate record as a mutable bean with the same attachment pattern as the
 * other entities. The session given through __setDaoSession supplies a BreatheRateDao, and delete,
 * refresh and update forward to it, or throw DaoException while none is attached. Its readings are
 * primitive ints, so unlike the boxed max and min of BodyElectricityInfo, a missing value cannot
 * be told apart from 0.
 */
package com.vallelia.life.database.model;

import com.vallelia.life.database.model.middleModel.DeviceListItem;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Row of the BREATHE_RATE table, kept by greenDAO.
 */
public class BreatheRate {

    /**
     * Null until inserted; a null id is what marks the entity as having no key yet.
     */
    private Long id;
    private long userId;
    /**
     * A free string, separate from the numeric startTime and endTime; nothing here keeps them
     * consistent.
     */
    private String date;
    private long startTime;
    private long endTime;
    private String items;
    /**
     * Primitive, so a new instance holds 0 and there is no null state for an absent reading.
     */
    private int maxValue;
    private int minValue;
    private int latestValue;
    /**
     * No average is stored; if one is computed from these two ints, a totalCount of 0 must be
     * handled first, and int division truncates, so 250 and 3 give 83.
     */
    private int totalValue;
    private int totalCount;
    private String deviceName;
    private String deviceMac;
    /**
     * Named timeStamp with a capital S, so its accessors are getTimeStamp and setTimeStamp, unlike
     * BodyElectricityInfo's timestamp.
     */
    private long timeStamp;
    private boolean uploadSuccess;
    /**
     * Lists are held by reference, so a caller's later changes to the list show up here.
     */
    private List<DeviceListItem> deviceItemList;
    private List<Integer> itemMapList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BreatheRateDao myDao;

    public BreatheRate() {
    }

    /**
     * Assigns every argument as given and leaves the entity detached; only __setDaoSession
     * attaches it.
     */
    public BreatheRate(Long id, long userId, String date, long startTime, long endTime, String items, int maxValue, int minValue, int latestValue, int totalValue, int totalCount, String deviceName, String deviceMac, long timeStamp, boolean uploadSuccess, List<DeviceListItem> deviceItemList, List<Integer> itemMapList) {
        this.id = id;
        this.userId = userId;
        this.date = date;
        this.startTime = startTime;
        this.endTime = endTime;
        this.items = items;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.latestValue = latestValue;
        this.totalValue = totalValue;
        this.totalCount = totalCount;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
        this.timeStamp = timeStamp;
        this.uploadSuccess = uploadSuccess;
        this.deviceItemList = deviceItemList;
        this.itemMapList = itemMapList;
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

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getItems() {
        return this.items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public int getMaxValue() {
        return this.maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return this.minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getLatestValue() {
        return this.latestValue;
    }

    public void setLatestValue(int latestValue) {
        this.latestValue = latestValue;
    }

    public int getTotalValue() {
        return this.totalValue;
    }

    public void setTotalValue(int totalValue) {
        this.totalValue = totalValue;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return this.deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Reads the same field as isUploadSuccess.
     */
    public boolean getUploadSuccess() {
        return this.uploadSuccess;
    }

    public boolean isUploadSuccess() {
        return this.uploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    public List<DeviceListItem> getDeviceItemList() {
        return this.deviceItemList;
    }

    public void setDeviceItemList(List<DeviceListItem> deviceItemList) {
        this.deviceItemList = deviceItemList;
    }

    public List<Integer> getItemMapList() {
        return this.itemMapList;
    }

    public void setItemMapList(List<Integer> itemMapList) {
        this.itemMapList = itemMapList;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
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
        // Overwrites this object's fields from the stored row, discarding any unsaved changes.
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
        // Null detaches the entity, making delete, refresh and update throw again.
        myDao = daoSession != null ? daoSession.getBreatheRateDao() : null;
    }
}
