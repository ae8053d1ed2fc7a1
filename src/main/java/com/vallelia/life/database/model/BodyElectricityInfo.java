/*
 * Holds one stored body-electricity record as a mutable bean whose fields BodyElectricityInfoDao
 * binds to and reads from table columns in a fixed order. When the DAO reads a row, it builds the
 * entity through the all-arguments constructor and then calls __setDaoSession, so that delete,
 * refresh and update can forward to that DAO. An instance made with the no-argument constructor
 * stays detached, so those three methods throw DaoException until the DAO has attached it.
 */
package com.vallelia.life.database.model;

import com.vallelia.life.database.model.middleModel.DeviceListItem;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Row of the BODY_ELECTRICITY_INFO table, kept by greenDAO.
 */
public class BodyElectricityInfo {

    /**
     * Null until the row is inserted; the DAO treats a null id as having no key, and after an
     * insert it writes the generated row id back here through setId.
     */
    private Long id;
    /**
     * Primitive, so it is always written; the matching USER_ID column is NOT NULL, and a fresh
     * instance holds 0.
     */
    private long userId;
    private String dataTime;
    /**
     * The float fields are stored as REAL, widened to double on write and narrowed back with
     * getFloat on read, so a float value comes back unchanged.
     */
    private float avgValue;
    private float latestValue;
    private float activeBodyPower;
    private int offsetStartTime;
    private int dataType;
    private int dataSize;
    /**
     * Any of the String fields may be null; the DAO then leaves the column NULL and reads it back
     * as null.
     */
    private String recoverData;
    private String consumeData;
    private String sourceMac;
    private String deviceName;
    private String items;
    private long timestamp;
    /**
     * Stored as 1 or 0; on reading, any nonzero value becomes true.
     */
    private boolean uploadSuccess;
    /**
     * Boxed so that absence can be stored: null is written as a NULL column and read back as null,
     * whereas avgValue and the other primitive floats always come back as a number. Unboxing a
     * null here into a float throws NullPointerException.
     */
    private Float maxValue;
    private Float minValue;
    private float totalEffectiveValue;
    private int totalEffectiveCount;
    /**
     * SQLite has no column type for this list; the DAO turns it into text with a
     * DeviceListItemConverter on write and back into a list on read, so a loaded entity holds a
     * list built by that converter.
     */
    private List<DeviceListItem> deviceItemList;
    /**
     * Stored the same way as deviceItemList, but through a ListConvert instance.
     */
    private List<Integer> itemMapList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BodyElectricityInfoDao myDao;

    /**
     * Leaves id null, so an insert gets a generated key, and leaves the entity detached.
     */
    public BodyElectricityInfo() {
    }

    /**
     * Parameter order follows the column indexes 0 to 21 that BodyElectricityInfoDao.readEntity
     * passes values in; swapping two parameters of the same type would still compile but would
     * misplace data. Lists are kept by reference, not copied.
     */
    public BodyElectricityInfo(Long id, long userId, String dataTime, float avgValue, float latestValue, float activeBodyPower, int offsetStartTime, int dataType, int dataSize, String recoverData, String consumeData, String sourceMac, String deviceName, String items, long timestamp, boolean uploadSuccess, Float maxValue, Float minValue, float totalEffectiveValue, int totalEffectiveCount, List<DeviceListItem> deviceItemList, List<Integer> itemMapList) {
        this.id = id;
        this.userId = userId;
        this.dataTime = dataTime;
        this.avgValue = avgValue;
        this.latestValue = latestValue;
        this.activeBodyPower = activeBodyPower;
        this.offsetStartTime = offsetStartTime;
        this.dataType = dataType;
        this.dataSize = dataSize;
        this.recoverData = recoverData;
        this.consumeData = consumeData;
        this.sourceMac = sourceMac;
        this.deviceName = deviceName;
        this.items = items;
        this.timestamp = timestamp;
        this.uploadSuccess = uploadSuccess;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.totalEffectiveValue = totalEffectiveValue;
        this.totalEffectiveCount = totalEffectiveCount;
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

    public String getDataTime() {
        return this.dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public float getAvgValue() {
        return this.avgValue;
    }

    public void setAvgValue(float avgValue) {
        this.avgValue = avgValue;
    }

    public float getLatestValue() {
        return this.latestValue;
    }

    public void setLatestValue(float latestValue) {
        this.latestValue = latestValue;
    }

    public float getActiveBodyPower() {
        return this.activeBodyPower;
    }

    public void setActiveBodyPower(float activeBodyPower) {
        this.activeBodyPower = activeBodyPower;
    }

    public int getOffsetStartTime() {
        return this.offsetStartTime;
    }

    public void setOffsetStartTime(int offsetStartTime) {
        this.offsetStartTime = offsetStartTime;
    }

    public int getDataType() {
        return this.dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getDataSize() {
        return this.dataSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public String getRecoverData() {
        return this.recoverData;
    }

    public void setRecoverData(String recoverData) {
        this.recoverData = recoverData;
    }

    public String getConsumeData() {
        return this.consumeData;
    }

    public void setConsumeData(String consumeData) {
        this.consumeData = consumeData;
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

    public String getItems() {
        return this.items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Reads the same field as isUploadSuccess; the DAO calls this form when binding.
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

    public Float getMaxValue() {
        return this.maxValue;
    }

    public void setMaxValue(Float maxValue) {
        this.maxValue = maxValue;
    }

    public Float getMinValue() {
        return this.minValue;
    }

    public void setMinValue(Float minValue) {
        this.minValue = minValue;
    }

    public float getTotalEffectiveValue() {
        return this.totalEffectiveValue;
    }

    public void setTotalEffectiveValue(float totalEffectiveValue) {
        this.totalEffectiveValue = totalEffectiveValue;
    }

    public int getTotalEffectiveCount() {
        return this.totalEffectiveCount;
    }

    public void setTotalEffectiveCount(int totalEffectiveCount) {
        this.totalEffectiveCount = totalEffectiveCount;
    }

    /**
     * Returns the stored reference, so changing the list changes this entity; the change reaches
     * the table only on a later update or insert.
     */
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
        // Overwrites this object's fields in place from the stored row, so any unsaved changes on
        // it are lost.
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
        // Writes every column from the current fields, including NULL for fields that are null.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity again, after which delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getBodyElectricityInfoDao() : null;
    }
}
