/*
 * Holds one stress-pressure summary row for a user and date: max, min, average and latest values,
 * counts and ratios for four levels, upload and detail flags, a raw items string and two lists.
 * HealthPressureDao maps each field to a column of HEALTH_PRESSURE, storing the two lists as TEXT
 * through converters and reading rows back through the full constructor. When the DAO attaches the
 * entity it calls __setDaoSession, and delete, refresh and update then forward to that DAO.
 */
package com.vallelia.life.database.model;

import com.vallelia.life.database.model.middleModel.DeviceListItem;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Row of the HEALTH_PRESSURE table, kept by greenDAO.
 */
public class HealthPressure {

    /**
     * Null until the row is inserted; HealthPressureDao.updateKeyAfterInsert writes the new row id
     * here, and hasKey treats null as not yet stored.
     */
    private Long id;
    private long userId;
    /**
     * Nullable, kept in a TEXT column; timeStamp beside it is a primitive in a NOT NULL column and
     * defaults to 0.
     */
    private String date;
    private long timeStamp;
    private String sourceMac;
    private String deviceName;
    /**
     * All int statistics map to NOT NULL INTEGER columns, so an unset value is stored as 0, not
     * NULL.
     */
    private int maxPressure;
    private int minPressure;
    private int avgPressure;
    private int lastestPressure;
    /**
     * The four counts and the four ratios below are stored independently; nothing here derives one
     * from the other, so updating a count leaves its ratio unchanged.
     */
    private int relaxCount;
    private int normalCount;
    private int mediumCount;
    private int higherCount;
    private int relaxRatio;
    private int normalRatio;
    private int mediumRatio;
    private int higherRatio;
    /**
     * Kept as a plain nullable TEXT column, separate from the two converted lists.
     */
    private String items;
    /**
     * Stored as 1 or 0, and read back as true for any nonzero value.
     */
    private boolean uploadSuccess;
    private boolean loadDetail;
    /**
     * Stored by reference with no copy, so later changes to the caller's list show up here. The
     * DAO turns it into one TEXT column through DeviceListItemConverter, and a null list stays
     * NULL in both directions.
     */
    private List<DeviceListItem> deviceItemList;
    /**
     * Persisted the same way as deviceItemList, but through ListConvert.
     */
    private List<Integer> itemMapList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient HealthPressureDao myDao;

    /**
     * Leaves id, the strings and the lists null, the numbers 0 and the flags false.
     */
    public HealthPressure() {
    }

    /**
     * HealthPressureDao.readEntity calls this with cursor columns 0 to 22 in exactly this
     * parameter order, so any reordering or added field must be matched there and in bindValues.
     */
    public HealthPressure(Long id, long userId, String date, long timeStamp, String sourceMac, String deviceName, int maxPressure, int minPressure, int avgPressure, int lastestPressure, int relaxCount, int normalCount, int mediumCount, int higherCount, int relaxRatio, int normalRatio, int mediumRatio, int higherRatio, String items, boolean uploadSuccess, boolean loadDetail, List<DeviceListItem> deviceItemList, List<Integer> itemMapList) {
        this.id = id;
        this.userId = userId;
        this.date = date;
        this.timeStamp = timeStamp;
        this.sourceMac = sourceMac;
        this.deviceName = deviceName;
        this.maxPressure = maxPressure;
        this.minPressure = minPressure;
        this.avgPressure = avgPressure;
        this.lastestPressure = lastestPressure;
        this.relaxCount = relaxCount;
        this.normalCount = normalCount;
        this.mediumCount = mediumCount;
        this.higherCount = higherCount;
        this.relaxRatio = relaxRatio;
        this.normalRatio = normalRatio;
        this.mediumRatio = mediumRatio;
        this.higherRatio = higherRatio;
        this.items = items;
        this.uploadSuccess = uploadSuccess;
        this.loadDetail = loadDetail;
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

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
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

    public int getMaxPressure() {
        return this.maxPressure;
    }

    public void setMaxPressure(int maxPressure) {
        this.maxPressure = maxPressure;
    }

    public int getMinPressure() {
        return this.minPressure;
    }

    public void setMinPressure(int minPressure) {
        this.minPressure = minPressure;
    }

    public int getAvgPressure() {
        return this.avgPressure;
    }

    public void setAvgPressure(int avgPressure) {
        this.avgPressure = avgPressure;
    }

    public int getLastestPressure() {
        return this.lastestPressure;
    }

    public void setLastestPressure(int lastestPressure) {
        this.lastestPressure = lastestPressure;
    }

    public int getRelaxCount() {
        return this.relaxCount;
    }

    public void setRelaxCount(int relaxCount) {
        this.relaxCount = relaxCount;
    }

    public int getNormalCount() {
        return this.normalCount;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public int getMediumCount() {
        return this.mediumCount;
    }

    public void setMediumCount(int mediumCount) {
        this.mediumCount = mediumCount;
    }

    public int getHigherCount() {
        return this.higherCount;
    }

    public void setHigherCount(int higherCount) {
        this.higherCount = higherCount;
    }

    public int getRelaxRatio() {
        return this.relaxRatio;
    }

    public void setRelaxRatio(int relaxRatio) {
        this.relaxRatio = relaxRatio;
    }

    public int getNormalRatio() {
        return this.normalRatio;
    }

    public void setNormalRatio(int normalRatio) {
        this.normalRatio = normalRatio;
    }

    public int getMediumRatio() {
        return this.mediumRatio;
    }

    public void setMediumRatio(int mediumRatio) {
        this.mediumRatio = mediumRatio;
    }

    public int getHigherRatio() {
        return this.higherRatio;
    }

    public void setHigherRatio(int higherRatio) {
        this.higherRatio = higherRatio;
    }

    public String getItems() {
        return this.items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public boolean getUploadSuccess() {
        return this.uploadSuccess;
    }

    /**
     * Same field as getUploadSuccess; the DAO reads it through getUploadSuccess.
     */
    public boolean isUploadSuccess() {
        return this.uploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    public boolean getLoadDetail() {
        return this.loadDetail;
    }

    /**
     * Same field as getLoadDetail.
     */
    public boolean isLoadDetail() {
        return this.loadDetail;
    }

    public void setLoadDetail(boolean loadDetail) {
        this.loadDetail = loadDetail;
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
        // Fails when no session has been attached, for example on an instance built with new and
        // never loaded or inserted.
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
        // greenDAO's refresh overwrites this object's fields from the stored row.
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
        // Writes every field back, which requires isEntityUpdateable in the DAO to return true, as
        // it does.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao, which detaches the entity.
        myDao = daoSession != null ? daoSession.getHealthPressureDao() : null;
    }
}
