/*
 * Holds one MAX_OXY row as plain fields with getters and setters, plus the session and DAO that
 * let an attached object delete, refresh or update itself. MaxOxyDao builds objects through the
 * full constructor when reading rows and calls __setDaoSession when attaching them. An object made
 * with new stays detached until it is inserted or loaded. The two list fields are not stored
 * directly but as text produced by converters in MaxOxyDao.
 */
package com.vallelia.life.database.model;

import com.vallelia.life.database.model.middleModel.DeviceListItem;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Row of the MAX_OXY table, kept by greenDAO.
 */
public class MaxOxy {

    /**
     * Null before the first insert; MaxOxyDao then sets it from the new row id.
     */
    private Long id;
    private long userId;
    private String date;
    private long timestamp;
    private String sourceMac;
    private String deviceName;
    private int level;
    private int maxValue;
    private int minValue;
    private int totalCount;
    private int totalValue;
    private int latestValue;
    /**
     * Stored as raw text, unlike the two lists below, which go through converters.
     */
    private String items;
    private int sportType;
    private String syncDataType;
    /**
     * Stored in DEVICE_ITEM_LIST as text produced by DeviceListItemConverter; a null list stays
     * NULL.
     */
    private List<DeviceListItem> deviceItemList;
    /**
     * Stored in ITEM_MAP_LIST as JSON through ListConvert; for example, [1,2,3] becomes the text
     * "[1,2,3]".
     */
    private List<Integer> itemMapList;
    /**
     * Stored as 1 or 0 in an INTEGER NOT NULL column.
     */
    private boolean uploadSuccess;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MaxOxyDao myDao;

    public MaxOxy() {
    }

    /**
     * The parameter order is the column order of MAX_OXY, which MaxOxyDao.readEntity relies on
     * when it passes cursor values by position.
     */
    public MaxOxy(Long id, long userId, String date, long timestamp, String sourceMac, String deviceName, int level, int maxValue, int minValue, int totalCount, int totalValue, int latestValue, String items, int sportType, String syncDataType, List<DeviceListItem> deviceItemList, List<Integer> itemMapList, boolean uploadSuccess) {
        this.id = id;
        this.userId = userId;
        this.date = date;
        this.timestamp = timestamp;
        this.sourceMac = sourceMac;
        this.deviceName = deviceName;
        this.level = level;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.totalCount = totalCount;
        this.totalValue = totalValue;
        this.latestValue = latestValue;
        this.items = items;
        this.sportType = sportType;
        this.syncDataType = syncDataType;
        this.deviceItemList = deviceItemList;
        this.itemMapList = itemMapList;
        this.uploadSuccess = uploadSuccess;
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

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSourceMac() {
        return this.sourceMac;
    }

    public void setSourceMac(String sourceMac) {
        this.sourceMac = sourceMac;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalValue() {
        return this.totalValue;
    }

    public void setTotalValue(int totalValue) {
        this.totalValue = totalValue;
    }

    public int getLatestValue() {
        return this.latestValue;
    }

    public void setLatestValue(int latestValue) {
        this.latestValue = latestValue;
    }

    public String getItems() {
        return this.items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public int getSportType() {
        return this.sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getSyncDataType() {
        return this.syncDataType;
    }

    public void setSyncDataType(String syncDataType) {
        this.syncDataType = syncDataType;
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
     * Returns the same field as isUploadSuccess; MaxOxyDao reads through this getter when binding.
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

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Throws DaoException unless the object has been attached with a non-null session.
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
        // Overwrites every field of this object with the values stored in its row.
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
        // A null session clears myDao, which makes delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getMaxOxyDao() : null;
    }
}
