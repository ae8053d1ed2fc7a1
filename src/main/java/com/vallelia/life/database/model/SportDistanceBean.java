/*
 * Holds one row of the SportDistance table: a user and date, a timestamp, the source device's MAC
 * and name, a total distance, two item strings, three flags and two lists. Once __setDaoSession
 * has cached a SportDistanceBeanDao, delete, refresh and update act on the row directly; on a
 * detached object they throw DaoException. A static helper builds a zero-distance list with one
 * entry for each hour of a day.
 */
package com.vallelia.life.database.model;

import com.vallelia.life.database.model.middleModel.DeviceListItem;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Row of the SportDistance table, kept by greenDAO.
 */
public class SportDistanceBean {

    /**
     * Boxed so it can be null on a new object, unlike the primitive fields, which start at 0 or
     * false.
     */
    private Long id;
    private long userId;
    private String date;
    private long timeStamp;
    private String sourceMac;
    private String deviceName;
    private float totalDistance;
    private String orignalItems;
    private String items;
    private boolean uploadSuccess;
    private boolean loadDetail;
    private boolean fromPro;
    /**
     * Getters and setters for both lists neither copy nor null-check, so a caller changing a
     * returned list changes this object's state.
     */
    private List<DeviceListItem> deviceItemList;
    private List<Integer> itemMapList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SportDistanceBeanDao myDao;

    public SportDistanceBean() {
    }

    /**
     * Takes every field in declaration order. Adjacent parameters share types, such as the strings
     * orignalItems and items and the three booleans uploadSuccess, loadDetail and fromPro, so
     * swapped arguments still compile and are stored silently.
     */
    public SportDistanceBean(Long id, long userId, String date, long timeStamp, String sourceMac, String deviceName, float totalDistance, String orignalItems, String items, boolean uploadSuccess, boolean loadDetail, boolean fromPro, List<DeviceListItem> deviceItemList, List<Integer> itemMapList) {
        this.id = id;
        this.userId = userId;
        this.date = date;
        this.timeStamp = timeStamp;
        this.sourceMac = sourceMac;
        this.deviceName = deviceName;
        this.totalDistance = totalDistance;
        this.orignalItems = orignalItems;
        this.items = items;
        this.uploadSuccess = uploadSuccess;
        this.loadDetail = loadDetail;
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

    public float getTotalDistance() {
        return this.totalDistance;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getOrignalItems() {
        return this.orignalItems;
    }

    public void setOrignalItems(String orignalItems) {
        this.orignalItems = orignalItems;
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
     * Returns the same field as getUploadSuccess; the flag has two getters under different naming
     * styles.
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

    public boolean isLoadDetail() {
        return this.loadDetail;
    }

    public void setLoadDetail(boolean loadDetail) {
        this.loadDetail = loadDetail;
    }

    public boolean getFromPro() {
        return this.fromPro;
    }

    public boolean isFromPro() {
        return this.fromPro;
    }

    public void setFromPro(boolean fromPro) {
        this.fromPro = fromPro;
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
        // Gives a clear DaoException instead of a NullPointerException when the entity was never
        // attached.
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
        // A null session clears the cached DAO too, so the three entity operations throw again.
        myDao = daoSession != null ? daoSession.getSportDistanceBeanDao() : null;
    }

    /**
     * One [hour, distance] pair for each of the 24 hours of a day, all distances 0.
     */
    public static List<int[]> genedefaultDistanceOffeset() {
        // Returns a new, growable ArrayList on each call, so callers may fill in distances or add
        // entries without affecting other callers.
        List<int[]> items = new ArrayList<>();
        // The list index always equals the hour, so the list has 24 entries and items.get(13) is
        // {13, 0}.
        for (int hour = 0; hour < 24; hour++) {
            // Each pair is its own array, so setting one hour's distance leaves every other hour
            // at 0.
            items.add(new int[]{hour, 0});
        }
        return items;
    }
}
