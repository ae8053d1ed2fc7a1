package com.vallelia.life.database.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallelia.life.database.model.middleModel.DeviceListItem;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Record holding a summary of HRV values together with where they came from. The fields marked
 * Expose with both flags false are meant for local bookkeeping, not the JSON payload.
 */
public class HealthHRVBean {
    /**
     * The local row id is never serialized.
     */
    @Expose(deserialize = false, serialize = false)
    private Long Id;

    /**
     * UserId defaults to -1 until a user is assigned.
     */
    @Expose(deserialize = false, serialize = false)
    private long UserId=-1;

    @Expose(deserialize = false, serialize = false)
    private boolean uploadSuccess;

    private String date;

    /**
     * Each new instance is stamped with the current time in milliseconds. The full constructor
     * overrides this stamp.
     */
    private long timestamp=System.currentTimeMillis();

    private String sourceMac;

    private String deviceName;

    private String items;

    private int maxValue;

    private int minValue;

    private int totalCount;

    private int totalValue;

    private int latestValue;

    private int avgValue;

    /**
     * The chart data is kept only locally and is excluded from the JSON payload.
     */
    @Expose(deserialize = false, serialize = false)
    private String chartItems;

    private int sourceOs;

    /**
     * Read and written in JSON under "indexItems", not under the field name.
     */
    @SerializedName(value = "indexItems")
    private List<Integer> ItemMapList;

    private List<DeviceListItem> DeviceItemList;

    public HealthHRVBean() {
    }

    /**
     * Argument order follows the field declarations, and the final two lists are stored by
     * reference.
     */
    public HealthHRVBean(Long Id, long UserId, boolean uploadSuccess, String date,
            long timestamp, String sourceMac, String deviceName, String items,
            int maxValue, int minValue, int totalCount, int totalValue,
            int latestValue, int avgValue, String chartItems, int sourceOs,
            List<Integer> ItemMapList, List<DeviceListItem> DeviceItemList) {
        this.Id = Id;
        this.UserId = UserId;
        this.uploadSuccess = uploadSuccess;
        this.date = date;
        this.timestamp = timestamp;
        this.sourceMac = sourceMac;
        this.deviceName = deviceName;
        this.items = items;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.totalCount = totalCount;
        this.totalValue = totalValue;
        this.latestValue = latestValue;
        this.avgValue = avgValue;
        this.chartItems = chartItems;
        this.sourceOs = sourceOs;
        this.ItemMapList = ItemMapList;
        this.DeviceItemList = DeviceItemList;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSourceMac() {
        return sourceMac;
    }

    public void setSourceMac(String sourceMac) {
        this.sourceMac = sourceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(int totalValue) {
        this.totalValue = totalValue;
    }

    public int getLatestValue() {
        return latestValue;
    }

    public void setLatestValue(int latestValue) {
        this.latestValue = latestValue;
    }

    public int getSourceOs() {
        return sourceOs;
    }

    public void setSourceOs(int sourceOs) {
        this.sourceOs = sourceOs;
    }

    /**
     * Returns the same flag as getUploadSuccess below.
     */
    public boolean isUploadSuccess() {
        return this.uploadSuccess;
    }

    public String getChartItems() {
        return chartItems;
    }

    public void setChartItems(String chartItems) {
        this.chartItems = chartItems;
    }

    public boolean getUploadSuccess() {
        return this.uploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    public List<Integer> getItemMapList() {
        return ItemMapList;
    }

    public void setItemMapList(List<Integer> itemMapList) {
        ItemMapList = itemMapList;
    }

    public int getAvgValue() {
        return avgValue;
    }

    public void setAvgValue(int avgValue) {
        this.avgValue = avgValue;
    }

    /**
     * Prints the session and DAO references too, which are non-null only once the entity is
     * attached.
     */
    @Override
    public String toString() {
        return "HealthHRVBean{" +
                "Id=" + Id +
                ", UserId=" + UserId +
                ", uploadSuccess=" + uploadSuccess +
                ", date='" + date + '\'' +
                ", timestamp=" + timestamp +
                ", sourceMac='" + sourceMac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", items='" + items + '\'' +
                ", maxValue=" + maxValue +
                ", minValue=" + minValue +
                ", totalCount=" + totalCount +
                ", totalValue=" + totalValue +
                ", latestValue=" + latestValue +
                ", avgValue=" + avgValue +
                ", chartItems='" + chartItems + '\'' +
                ", sourceOs=" + sourceOs +
                ", ItemMapList=" + ItemMapList +
                ", DeviceItemList=" + DeviceItemList +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                '}';
    }

    public List<DeviceListItem> getDeviceItemList() {
        return DeviceItemList;
    }

    public void setDeviceItemList(List<DeviceListItem> deviceItemList) {
        this.DeviceItemList = deviceItemList;
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient HealthHRVBeanDao myDao;

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Instances built with new have no DAO until __setDaoSession runs, so these calls fail
        // with a DaoException.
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
        // Passing a null session detaches the entity, and delete, refresh and update then throw.
        myDao = daoSession != null ? daoSession.getHealthHRVBeanDao() : null;
    }

}
