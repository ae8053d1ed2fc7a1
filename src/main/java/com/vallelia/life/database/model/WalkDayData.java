/*
 * Holds one row of the walk-day table and lets an attached row delete, refresh or update itself.
 * Scalar fields map one-to-one to columns. WalkDayDataDao turns the two list fields into text with
 * converters on write and parses them back on read. The DAO calls __setDaoSession when it attaches
 * a row, and only after that do delete, refresh and update work; before it they throw
 * DaoException. The all-arguments constructor is the one the DAO uses to build a row from a
 * cursor.
 */
package com.vallelia.life.database.model;

import com.vallelia.life.database.model.middleModel.DeviceListItem;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Row of the WALK_DAY_DATA table, kept by greenDAO.
 */
public class WalkDayData {

    /**
     * Null until the row is inserted. While null, the DAO leaves the key unbound so SQLite picks
     * it, then writes the new row id back here.
     */
    private Long id;
    private long userId;
    private String date;
    private long timestamp;
    private String sourceMac;
    private String deviceName;
    private String startTime;
    private String endTime;
    /**
     * This int and the three below are stored in NOT NULL columns, so an unset value is saved as
     * 0, never as NULL.
     */
    private int targetSteps;
    private int reachSeconds;
    private int targetWalkDuration;
    private int sedentaryDuration;
    private String wearDurationList;
    private String items;
    /**
     * Stored as 1 or 0 in an INTEGER NOT NULL column and read back as true for any non-zero value.
     */
    private boolean uploaded;
    private boolean fromPro;
    /**
     * Saved as one text column through DeviceListItemConverter. A null list is stored as NULL and
     * comes back as null, not as an empty list.
     */
    private List<DeviceListItem> deviceItemList;
    /**
     * Same null rule as the list above, but converted through ListConvert.
     */
    private List<Integer> itemMapList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WalkDayDataDao myDao;

    /**
     * Leaves id null, numbers 0, flags false and the strings and lists null.
     */
    public WalkDayData() {
    }

    /**
     * Argument order matches the column order 0 to 17 that WalkDayDataDao.readEntity passes.
     * Several neighbouring arguments share a type, so swapping two here or there still compiles
     * but silently puts values in the wrong fields. The lists are stored as the references passed
     * in.
     */
    public WalkDayData(Long id, long userId, String date, long timestamp, String sourceMac, String deviceName, String startTime, String endTime, int targetSteps, int reachSeconds, int targetWalkDuration, int sedentaryDuration, String wearDurationList, String items, boolean uploaded, boolean fromPro, List<DeviceListItem> deviceItemList, List<Integer> itemMapList) {
        this.id = id;
        this.userId = userId;
        this.date = date;
        this.timestamp = timestamp;
        this.sourceMac = sourceMac;
        this.deviceName = deviceName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.targetSteps = targetSteps;
        this.reachSeconds = reachSeconds;
        this.targetWalkDuration = targetWalkDuration;
        this.sedentaryDuration = sedentaryDuration;
        this.wearDurationList = wearDurationList;
        this.items = items;
        this.uploaded = uploaded;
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

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTargetSteps() {
        return this.targetSteps;
    }

    public void setTargetSteps(int targetSteps) {
        this.targetSteps = targetSteps;
    }

    public int getReachSeconds() {
        return this.reachSeconds;
    }

    public void setReachSeconds(int reachSeconds) {
        this.reachSeconds = reachSeconds;
    }

    public int getTargetWalkDuration() {
        return this.targetWalkDuration;
    }

    public void setTargetWalkDuration(int targetWalkDuration) {
        this.targetWalkDuration = targetWalkDuration;
    }

    public int getSedentaryDuration() {
        return this.sedentaryDuration;
    }

    public void setSedentaryDuration(int sedentaryDuration) {
        this.sedentaryDuration = sedentaryDuration;
    }

    public String getWearDurationList() {
        return this.wearDurationList;
    }

    public void setWearDurationList(String wearDurationList) {
        this.wearDurationList = wearDurationList;
    }

    public String getItems() {
        return this.items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    /**
     * Returns the same field as isUploaded; the DAO's bindValues reads this one, so both must keep
     * reading the same flag.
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

    /**
     * Same field as isFromPro; bindValues uses this getter.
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
        // myDao is null until __setDaoSession runs with a non-null session. An object made with
        // new that was never inserted or loaded through a session-bound DAO therefore fails here.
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
        // Same attachment check as delete; a detached row cannot reload its columns.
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
        // Same attachment check; without it the call would fail with a NullPointerException
        // instead of a clear DaoException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the row: both fields become null, and later delete, refresh or
        // update calls throw DaoException.
        myDao = daoSession != null ? daoSession.getWalkDayDataDao() : null;
    }
}
