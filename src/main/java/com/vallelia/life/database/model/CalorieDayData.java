/*
 * Holds one day's calorie record for a user as a greenDAO entity. CalorieDayDataDao builds it from
 * a cursor through the all-arguments constructor or the setters, and reads the getters when
 * writing a row. The nullable id is the row key, and the DAO sets it after an insert. The two list
 * fields are stored as text columns by converters held in the DAO. Once the DAO attaches a
 * session, delete, refresh and update act on the row directly; before that they throw.
 */
package com.vallelia.life.database.model;

import com.vallelia.life.database.model.middleModel.DeviceListItem;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Row of the CALORIE_DAY_DATA table, kept by greenDAO.
 */
public class CalorieDayData {

    /**
     * Row key. It is null until the row is inserted, and then the DAO copies in the generated
     * rowid, so a null id means the object has no row yet.
     */
    private Long id;
    private long userId;
    private String date;
    private long timestamp;
    private String sourceMac;
    private String deviceName;
    private int totalCalorie;
    private int activityCalorie;
    private int targetCalorie;
    /**
     * Kept as raw text; nothing in this class parses or checks it.
     */
    private String items;
    private String activityItems;
    private boolean uploaded;
    private boolean loadDetail;
    private boolean fromPro;
    /**
     * Not a plain column value: the DAO turns this list into one TEXT column through a converter
     * and back on read, and a null list is stored as NULL.
     */
    private List<DeviceListItem> deviceItemList;
    /**
     * Stored the same way as deviceItemList, but through a different converter in the DAO.
     */
    private List<Integer> itemMapList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CalorieDayDataDao myDao;

    /**
     * Fields keep Java defaults (null, 0, false) until set, so id is null and the object counts as
     * not yet inserted.
     */
    public CalorieDayData() {
    }

    /**
     * Parameter order matches columns 0 to 15 as the DAO's readEntity passes them. Swapping two
     * parameters of the same type would still compile but would silently swap their columns.
     */
    public CalorieDayData(Long id, long userId, String date, long timestamp, String sourceMac, String deviceName, int totalCalorie, int activityCalorie, int targetCalorie, String items, String activityItems, boolean uploaded, boolean loadDetail, boolean fromPro, List<DeviceListItem> deviceItemList, List<Integer> itemMapList) {
        this.id = id;
        this.userId = userId;
        this.date = date;
        this.timestamp = timestamp;
        this.sourceMac = sourceMac;
        this.deviceName = deviceName;
        this.totalCalorie = totalCalorie;
        this.activityCalorie = activityCalorie;
        this.targetCalorie = targetCalorie;
        this.items = items;
        this.activityItems = activityItems;
        this.uploaded = uploaded;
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

    public int getTotalCalorie() {
        return this.totalCalorie;
    }

    public void setTotalCalorie(int totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public int getActivityCalorie() {
        return this.activityCalorie;
    }

    public void setActivityCalorie(int activityCalorie) {
        this.activityCalorie = activityCalorie;
    }

    public int getTargetCalorie() {
        return this.targetCalorie;
    }

    public void setTargetCalorie(int targetCalorie) {
        this.targetCalorie = targetCalorie;
    }

    public String getItems() {
        return this.items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getActivityItems() {
        return this.activityItems;
    }

    public void setActivityItems(String activityItems) {
        this.activityItems = activityItems;
    }

    /**
     * getUploaded and isUploaded read the same field; the DAO uses the get form when binding, so
     * the two must stay identical.
     */
    public boolean getUploaded() {
        return this.uploaded;
    }

    public boolean isUploaded() {
        return this.uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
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
        // myDao is null until the DAO attaches this object after a load or insert, or after
        // __setDaoSession(null). A freshly constructed entity must therefore be inserted before
        // delete, refresh or update will work.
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
        // Reloads every column from the row with this id, overwriting any unsaved changes held in
        // memory.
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
        // Writes all sixteen columns to the row matching this id, including the converted list
        // columns.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null and the three calls above throw
        // again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCalorieDayDataDao() : null;
    }
}
