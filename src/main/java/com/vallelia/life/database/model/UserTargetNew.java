/*
 * Holds one row of the USER_TARGET_NEW table as a mutable greenDAO entity: numeric values such as
 * step, calories, distance and weight, keyed by a user id and a date string, plus upload and
 * timestamp fields. UserTargetNewDao fills it through the full constructor when loading and writes
 * back id after an insert. It attaches the entity through __setDaoSession, after which delete,
 * refresh and update act on its row. Besides the stored columns it carries updateStep, which lives
 * only in memory. clone produces a copy that saving would add as a new row.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the USER_TARGET_NEW table, kept by greenDAO.
 */
public class UserTargetNew {

    private Long id;
    private long userId;
    private String date;
    private int step;
    private int calories;
    private float distance;
    private float weight;
    private int activityTime;
    private int activityTimeWeek;
    private int walk;
    private int sportStep;
    private int targetType;
    /**
     * The initializer runs under both constructors, but the full constructor then overwrites it,
     * so 511 survives only on instances made with the no-arg constructor until setValueState is
     * called.
     */
    private int valueState = 511;
    /**
     * Stored as 1 or 0; getHasUpload and isHasUpload return the same value.
     */
    private boolean hasUpload;
    /**
     * A plain long, stored in a NOT NULL column and written as 0 when never set.
     */
    private long createTime;
    private long updateTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserTargetNewDao myDao;

    /**
     * Leaves id null, valueState at 511 and every other field at its Java default.
     */
    public UserTargetNew() {
    }

    /**
     * Parameter order follows the table's column order, which both readEntity and clone rely on.
     */
    public UserTargetNew(Long id, long userId, String date, int step, int calories, float distance, float weight, int activityTime, int activityTimeWeek, int walk, int sportStep, int targetType, int valueState, boolean hasUpload, long createTime, long updateTime) {
        this.id = id;
        this.userId = userId;
        this.date = date;
        this.step = step;
        this.calories = calories;
        this.distance = distance;
        this.weight = weight;
        this.activityTime = activityTime;
        this.activityTimeWeek = activityTimeWeek;
        this.walk = walk;
        this.sportStep = sportStep;
        this.targetType = targetType;
        this.valueState = valueState;
        this.hasUpload = hasUpload;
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

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStep() {
        return this.step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCalories() {
        return this.calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public float getDistance() {
        return this.distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getWeight() {
        return this.weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getActivityTime() {
        return this.activityTime;
    }

    public void setActivityTime(int activityTime) {
        this.activityTime = activityTime;
    }

    public int getActivityTimeWeek() {
        return this.activityTimeWeek;
    }

    public void setActivityTimeWeek(int activityTimeWeek) {
        this.activityTimeWeek = activityTimeWeek;
    }

    public int getWalk() {
        return this.walk;
    }

    public void setWalk(int walk) {
        this.walk = walk;
    }

    public int getSportStep() {
        return this.sportStep;
    }

    public void setSportStep(int sportStep) {
        this.sportStep = sportStep;
    }

    public int getTargetType() {
        return this.targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getValueState() {
        return this.valueState;
    }

    public void setValueState(int valueState) {
        this.valueState = valueState;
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
        // Fails for instances made with new or by clone until the DAO inserts or loads and
        // attaches them.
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
        // A null session clears myDao too, detaching the entity.
        myDao = daoSession != null ? daoSession.getUserTargetNewDao() : null;
    }

    /** Set when the step goal was changed by the user; not stored. */
    private transient boolean updateStep;

    /**
     * Not a column, so loading never sets it: a loaded entity starts with false, and refresh
     * leaves whatever value was set before.
     */
    public boolean getUpdateStep() {
        return updateStep;
    }

    public void setUpdateStep(boolean updateStep) {
        this.updateStep = updateStep;
    }

    /**
     * Has the same effect as setUpdateStep.
     */
    public void updateStep(boolean updateStep) {
        this.updateStep = updateStep;
    }

    /**
     * A detached copy of the stored values without the row id, so saving it adds a new row and
     * leaves this one as it is.
     */
    @Override
    public UserTargetNew clone() {
        // Built through the constructor rather than super.clone, so the class needs no Cloneable;
        // daoSession and myDao stay unset, so the copy's delete, refresh and update throw
        // DaoException until it is inserted.
        UserTargetNew target = new UserTargetNew(null, userId, date, step, calories, distance, weight,
                activityTime, activityTimeWeek, walk, sportStep, targetType, valueState, hasUpload,
                createTime, updateTime);
        // The constructor has no slot for this in-memory flag, so it is copied separately; without
        // this line the copy would always start with false.
        target.updateStep = updateStep;
        return target;
    }
}
