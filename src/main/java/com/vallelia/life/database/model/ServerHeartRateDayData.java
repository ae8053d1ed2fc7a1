/*
 * Holds one day of heart-rate summary data for a user as a row of SERVER_HEART_RATE_DAY_DATA: date
 * and timestamp, the source device's address and name, several integer readings, two text fields,
 * two flags and two lists. Scalar and String fields map one to one onto columns. The two lists are
 * turned into text by converters in the DAO when saved and parsed back when loaded. After the DAO
 * attaches an instance, delete, refresh and update act on its row; before that they throw.
 */
package com.vallelia.life.database.model;

import com.vallelia.life.database.model.middleModel.DeviceListItem;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Row of the SERVER_HEART_RATE_DAY_DATA table, kept by greenDAO.
 */
public class ServerHeartRateDayData {

    /**
     * Null until inserted; the DAO then copies the generated row id here, so a null id means the
     * object has no row yet.
     */
    private Long id;
    private long userId;
    private String date;
    private long timestamp;
    private String sourceMac;
    private String deviceName;
    private int maxValue;
    private int minValue;
    private int avgValue;
    private int latestValue;
    private int silentValue;
    private int sleepAvgHrValue;
    private int heartMonitorType;
    /**
     * Starts at -1 only for objects made with the no-argument constructor; the full constructor,
     * which the DAO uses when loading, always overwrites it with the stored value, and -1 itself
     * is saved as -1.
     */
    private int silentDeviceIndex = -1;
    private long silentTimeStamp;
    /**
     * Stored in its own TEXT column exactly as given, and the same holds for chartItems; unlike
     * the two lists, no converter touches these strings.
     */
    private String items;
    private String chartItems;
    /**
     * Saved as 1 or 0 in an INTEGER column and read back as true for any non-zero value; fromPro
     * works the same way.
     */
    private boolean uploadSuccess;
    private boolean fromPro;
    /**
     * Not stored directly: on save the DAO turns it into text through DeviceListItemConverter, and
     * on load it is rebuilt from that text.
     */
    private List<DeviceListItem> deviceItemList;
    /**
     * Saved through ListConvert in the same way; a null list stays a NULL column rather than
     * becoming an empty one.
     */
    private List<Integer> itemMapList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ServerHeartRateDayDataDao myDao;

    public ServerHeartRateDayData() {
    }

    /**
     * Parameters follow the column order 0 to 20 that readEntity reads, so reordering them here
     * must be matched in the DAO.
     */
    public ServerHeartRateDayData(Long id, long userId, String date, long timestamp, String sourceMac, String deviceName, int maxValue, int minValue, int avgValue, int latestValue, int silentValue, int sleepAvgHrValue, int heartMonitorType, int silentDeviceIndex, long silentTimeStamp, String items, String chartItems, boolean uploadSuccess, boolean fromPro, List<DeviceListItem> deviceItemList, List<Integer> itemMapList) {
        this.id = id;
        this.userId = userId;
        this.date = date;
        this.timestamp = timestamp;
        this.sourceMac = sourceMac;
        this.deviceName = deviceName;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.avgValue = avgValue;
        this.latestValue = latestValue;
        this.silentValue = silentValue;
        this.sleepAvgHrValue = sleepAvgHrValue;
        this.heartMonitorType = heartMonitorType;
        this.silentDeviceIndex = silentDeviceIndex;
        this.silentTimeStamp = silentTimeStamp;
        this.items = items;
        this.chartItems = chartItems;
        this.uploadSuccess = uploadSuccess;
        this.fromPro = fromPro;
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

    public int getSilentValue() {
        return this.silentValue;
    }

    public void setSilentValue(int silentValue) {
        this.silentValue = silentValue;
    }

    public int getSleepAvgHrValue() {
        return this.sleepAvgHrValue;
    }

    public void setSleepAvgHrValue(int sleepAvgHrValue) {
        this.sleepAvgHrValue = sleepAvgHrValue;
    }

    public int getHeartMonitorType() {
        return this.heartMonitorType;
    }

    public void setHeartMonitorType(int heartMonitorType) {
        this.heartMonitorType = heartMonitorType;
    }

    public int getSilentDeviceIndex() {
        return this.silentDeviceIndex;
    }

    public void setSilentDeviceIndex(int silentDeviceIndex) {
        this.silentDeviceIndex = silentDeviceIndex;
    }

    public long getSilentTimeStamp() {
        return this.silentTimeStamp;
    }

    public void setSilentTimeStamp(long silentTimeStamp) {
        this.silentTimeStamp = silentTimeStamp;
    }

    public String getItems() {
        return this.items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getChartItems() {
        return this.chartItems;
    }

    public void setChartItems(String chartItems) {
        this.chartItems = chartItems;
    }

    /**
     * Same value as isUploadSuccess; bindValues reads this form when saving.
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
     * Same value as isFromPro; bindValues reads this form when saving.
     */
    public boolean getFromPro() {
        return this.fromPro;
    }

    public boolean isFromPro() {
        return this.fromPro;
    }

    public void setFromPro(boolean fromPro) {
        this.fromPro = fromPro;
    }

    /**
     * Returns the held list itself, so changes made through it alter this entity but reach the
     * table only on the next insert or update.
     */
    public List<DeviceListItem> getDeviceItemList() {
        return this.deviceItemList;
    }

    public void setDeviceItemList(List<DeviceListItem> deviceItemList) {
        this.deviceItemList = deviceItemList;
    }

    /**
     * Also the held list, with the same rule: edits count in the table only after a save.
     */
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
        // Needs an attached DAO; a detached instance throws DaoException before any database work.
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
        // Called with the DAO's session on attach; a null session leaves myDao null, so delete,
        // refresh and update throw.
        myDao = daoSession != null ? daoSession.getServerHeartRateDayDataDao() : null;
    }
}
