/*
 * Holds one UNIT_SETTING row: a user id, seven int unit codes, two flags and a create time and an
 * update time. UnitSettingDao copies these fields to and from the table in column order. Once the
 * DAO attaches an instance through __setDaoSession, delete, refresh and update act on the stored
 * row; before that they throw DaoException. id stays null until the first insert stores the
 * assigned row id.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the UNIT_SETTING table, kept by greenDAO.
 */
public class UnitSetting {

    /**
     * Boxed so that null can mark a row that has not been inserted. UnitSettingDao.hasKey checks
     * for it, and bindValues leaves _id unbound when it is null so that SQLite picks the key.
     */
    private Long id;
    private long userId;
    /**
     * The unit fields are plain ints, stored and read back as they are; nothing here checks their
     * values or range.
     */
    private int heightUnit;
    private int weightUnit;
    private int calorieUnit;
    private int poolUnit;
    private int sportDistanceUnit;
    private int rideUnit;
    private int walkOrRunUnit;
    /**
     * Both flags are written to INTEGER columns as 1 or 0, and any non-zero value reads back as
     * true.
     */
    private boolean hasUpload;
    private boolean hasSyncDeviceSuccess;
    /**
     * createTime and updateTime are stored exactly as set. No code here fills them in or updates
     * them on save, so callers have to set them.
     */
    private long createTime;
    private long updateTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UnitSettingDao myDao;

    public UnitSetting() {
    }

    /**
     * Arguments follow column order 0 to 12, which is the order UnitSettingDao.readEntity passes
     * cursor values in.
     */
    public UnitSetting(Long id, long userId, int heightUnit, int weightUnit, int calorieUnit, int poolUnit, int sportDistanceUnit, int rideUnit, int walkOrRunUnit, boolean hasUpload, boolean hasSyncDeviceSuccess, long createTime, long updateTime) {
        this.id = id;
        this.userId = userId;
        this.heightUnit = heightUnit;
        this.weightUnit = weightUnit;
        this.calorieUnit = calorieUnit;
        this.poolUnit = poolUnit;
        this.sportDistanceUnit = sportDistanceUnit;
        this.rideUnit = rideUnit;
        this.walkOrRunUnit = walkOrRunUnit;
        this.hasUpload = hasUpload;
        this.hasSyncDeviceSuccess = hasSyncDeviceSuccess;
        this.createTime = createTime;
        this.updateTime = updateTime;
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

    public int getHeightUnit() {
        return this.heightUnit;
    }

    public void setHeightUnit(int heightUnit) {
        this.heightUnit = heightUnit;
    }

    public int getWeightUnit() {
        return this.weightUnit;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    public int getCalorieUnit() {
        return this.calorieUnit;
    }

    public void setCalorieUnit(int calorieUnit) {
        this.calorieUnit = calorieUnit;
    }

    public int getPoolUnit() {
        return this.poolUnit;
    }

    public void setPoolUnit(int poolUnit) {
        this.poolUnit = poolUnit;
    }

    public int getSportDistanceUnit() {
        return this.sportDistanceUnit;
    }

    public void setSportDistanceUnit(int sportDistanceUnit) {
        this.sportDistanceUnit = sportDistanceUnit;
    }

    public int getRideUnit() {
        return this.rideUnit;
    }

    public void setRideUnit(int rideUnit) {
        this.rideUnit = rideUnit;
    }

    public int getWalkOrRunUnit() {
        return this.walkOrRunUnit;
    }

    public void setWalkOrRunUnit(int walkOrRunUnit) {
        this.walkOrRunUnit = walkOrRunUnit;
    }

    /**
     * getHasUpload and isHasUpload return the same field. The DAO's bindValues uses the get form,
     * as it does for hasSyncDeviceSuccess.
     */
    public boolean getHasUpload() {
        return this.hasUpload;
    }

    public boolean isHasUpload() {
        return this.hasUpload;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public boolean getHasSyncDeviceSuccess() {
        return this.hasSyncDeviceSuccess;
    }

    public boolean isHasSyncDeviceSuccess() {
        return this.hasSyncDeviceSuccess;
    }

    public void setHasSyncDeviceSuccess(boolean hasSyncDeviceSuccess) {
        this.hasSyncDeviceSuccess = hasSyncDeviceSuccess;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is assigned only by __setDaoSession, so a fresh or detached instance fails here
        // instead of reaching the database.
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
        // Passing null clears myDao and returns the entity to the detached state.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUnitSettingDao() : null;
    }
}
