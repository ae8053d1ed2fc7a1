/*
 * Carries one record of daily step totals for a user, with fields mapped one to one onto columns
 * by StepDayDataDao. The DAO builds instances through the full constructor when it reads rows.
 * When the DAO attaches an instance it calls __setDaoSession, which caches the DAO that delete,
 * refresh and update then delegate to. An instance built with new and never inserted or loaded
 * stays detached, so those three calls throw DaoException until it is attached.
 */
package com.vallelia.life.database.model;

import com.vallelia.life.database.model.middleModel.DeviceListItem;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Row of the STEP_DAY_DATA table, kept by greenDAO.
 */
public class StepDayData {

    /**
     * Null until the row is inserted; the DAO then writes the new row id here. A null id is also
     * what the DAO's hasKey reads as not yet stored.
     */
    private Long id;
    /**
     * This and the other primitive fields map to NOT NULL columns, so a fresh instance writes
     * zeros and false, never null.
     */
    private long userId;
    /**
     * Stored as TEXT and may be null, as may the other String fields; the DAO leaves the column
     * unbound and it reads back as null.
     */
    private String date;
    private long timeStamp;
    private String sourceMac;
    private String deviceName;
    private int numSteps;
    private int effectiveSteps;
    private int maxNumSteps;
    private int targetSteps;
    private int calories;
    private int distances;
    /**
     * The only float field: it goes into a REAL column and comes back through cursor.getFloat, so
     * it keeps float precision only.
     */
    private float totalDistance;
    private int timeOfSeconds;
    private String items;
    private String orignalItems;
    private boolean uploaded;
    private boolean loadDetail;
    private boolean fromPro;
    /**
     * Each list field is stored as a single TEXT column through the DAO's converters. A null list
     * leaves the column null and reads back as null, not as an empty list.
     */
    private List<DeviceListItem> deviceItemList;
    private List<Integer> itemMapList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient StepDayDataDao myDao;

    /**
     * Leaves id null and all primitive fields at zero or false; the instance is detached until a
     * DAO inserts or loads it.
     */
    public StepDayData() {
    }

    /**
     * Argument order follows the column order 0 to 20 that StepDayDataDao.readEntity passes
     * positionally from the cursor, so reordering these parameters would scramble every loaded
     * row.
     */
    public StepDayData(Long id, long userId, String date, long timeStamp, String sourceMac, String deviceName, int numSteps, int effectiveSteps, int maxNumSteps, int targetSteps, int calories, int distances, float totalDistance, int timeOfSeconds, String items, String orignalItems, boolean uploaded, boolean loadDetail, boolean fromPro, List<DeviceListItem> deviceItemList, List<Integer> itemMapList) {
        this.id = id;
        this.userId = userId;
        this.date = date;
        this.timeStamp = timeStamp;
        this.sourceMac = sourceMac;
        this.deviceName = deviceName;
        this.numSteps = numSteps;
        this.effectiveSteps = effectiveSteps;
        this.maxNumSteps = maxNumSteps;
        this.targetSteps = targetSteps;
        this.calories = calories;
        this.distances = distances;
        this.totalDistance = totalDistance;
        this.timeOfSeconds = timeOfSeconds;
        this.items = items;
        this.orignalItems = orignalItems;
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

    public int getNumSteps() {
        return this.numSteps;
    }

    public void setNumSteps(int numSteps) {
        this.numSteps = numSteps;
    }

    public int getEffectiveSteps() {
        return this.effectiveSteps;
    }

    public void setEffectiveSteps(int effectiveSteps) {
        this.effectiveSteps = effectiveSteps;
    }

    public int getMaxNumSteps() {
        return this.maxNumSteps;
    }

    public void setMaxNumSteps(int maxNumSteps) {
        this.maxNumSteps = maxNumSteps;
    }

    public int getTargetSteps() {
        return this.targetSteps;
    }

    public void setTargetSteps(int targetSteps) {
        this.targetSteps = targetSteps;
    }

    public int getCalories() {
        return this.calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDistances() {
        return this.distances;
    }

    public void setDistances(int distances) {
        this.distances = distances;
    }

    public float getTotalDistance() {
        return this.totalDistance;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTimeOfSeconds() {
        return this.timeOfSeconds;
    }

    public void setTimeOfSeconds(int timeOfSeconds) {
        this.timeOfSeconds = timeOfSeconds;
    }

    public String getItems() {
        return this.items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getOrignalItems() {
        return this.orignalItems;
    }

    public void setOrignalItems(String orignalItems) {
        this.orignalItems = orignalItems;
    }

    /**
     * getUploaded and isUploaded return the same field, and the DAO binds through the get form;
     * loadDetail and fromPro are paired the same way.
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
        // myDao is set only by __setDaoSession, so an entity that was never attached, or was given
        // a null session, fails here before touching the database.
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
        // Reloads the fields from the row matching this entity's id, overwriting any changes made
        // through the setters and not yet saved.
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
        // Writes all fields back to the row keyed by id, so the entity must already have one.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session also clears myDao below, which detaches the entity again.
        this.daoSession = daoSession;
        // Caches the DAO once here so delete, refresh and update need not look it up on every
        // call.
        myDao = daoSession != null ? daoSession.getStepDayDataDao() : null;
    }
}
