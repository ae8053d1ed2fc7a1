/*
 * Holds one record of max, min, average and latest int values, along with a date, the source
 * device's name and MAC, an items string and two lists. It is the row object that RateNoticeDao
 * writes to and reads from the RATE_NOTICE table. Values arrive through the full constructor when
 * the DAO builds a row from a cursor, or through setters. The two list fields are turned into text
 * by converters inside the DAO, and this class stores the list references exactly as given.
 * delete, refresh and update forward to the DAO once a session is attached, and throw DaoException
 * before that.
 */
package com.vallelia.life.database.model;

import com.vallelia.life.database.model.middleModel.DeviceListItem;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Row of the RATE_NOTICE table, kept by greenDAO.
 */
public class RateNotice {

    /**
     * Primary key. It is null until insert, and then the DAO writes the assigned row id back here.
     */
    private Long id;
    private long userId;
    /**
     * Nullable, stored as TEXT exactly as given. This class neither parses nor checks its format.
     */
    private String date;
    /**
     * The four value fields go to NOT NULL INTEGER columns as given. The class keeps no relation
     * between them, so for example minValue is not checked against maxValue.
     */
    private int maxValue;
    private int minValue;
    private int avgValue;
    private int latestValue;
    private String deviceName;
    private String deviceMac;
    /**
     * A plain String column, kept separately from the two list fields. The DAO writes it
     * unchanged, with no converter.
     */
    private String items;
    private long timeStamp;
    private boolean hasUpload;
    /**
     * Written to DEVICE_ITEM_LIST through the DAO's converter. A null list is stored as NULL and
     * read back as null.
     */
    private List<DeviceListItem> deviceItemList;
    /**
     * Written to ITEM_MAP_LIST through a second converter, with the same null handling as
     * deviceItemList.
     */
    private List<Integer> itemMapList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient RateNoticeDao myDao;

    /**
     * Leaves id, all strings and both lists null, and all numbers and hasUpload at 0 or false,
     * until they are set.
     */
    public RateNotice() {
    }

    /**
     * Parameter order follows the column order the DAO reads from the cursor. A new column must be
     * added in both places.
     */
    public RateNotice(Long id, long userId, String date, int maxValue, int minValue, int avgValue, int latestValue, String deviceName, String deviceMac, String items, long timeStamp, boolean hasUpload, List<DeviceListItem> deviceItemList, List<Integer> itemMapList) {
        this.id = id;
        this.userId = userId;
        this.date = date;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.avgValue = avgValue;
        this.latestValue = latestValue;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
        this.items = items;
        this.timeStamp = timeStamp;
        this.hasUpload = hasUpload;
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

    public int getAvgValue() {
        return this.avgValue;
    }

    public void setAvgValue(int avgValue) {
        this.avgValue = avgValue;
    }

    public int getLatestValue() {
        return this.latestValue;
    }

    public void setLatestValue(int latestValue) {
        this.latestValue = latestValue;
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

    public String getItems() {
        return this.items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean getHasUpload() {
        return this.hasUpload;
    }

    public boolean isHasUpload() {
        return this.hasUpload;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public List<DeviceListItem> getDeviceItemList() {
        // Returns the stored list itself, so any change made through it alters this object and is
        // written on the next update.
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
        // myDao is null until __setDaoSession has received a non-null session. So an object
        // created with new and never inserted or loaded cannot delete itself.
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
        // Refreshing needs an attached DAO, because all fields, both lists included, are read back
        // through it using this object's id.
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
        // Updating needs an attached DAO. It rewrites every column, and a null list clears its
        // column to NULL.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, detaching the object.
        myDao = daoSession != null ? daoSession.getRateNoticeDao() : null;
    }
}
