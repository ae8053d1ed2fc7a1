/*
 * Holds one row of the UserWeight table: a user id, a date string, a timestamp, a total weight, a
 * BMI value and two flags. WeightItemBeanDao builds it from a cursor through the full constructor
 * or the setters. The DAO also calls __setDaoSession when the row is loaded or inserted, which is
 * what lets delete, refresh and update act on the row. Before that, myDao is null and those calls
 * throw DaoException.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the UserWeight table, kept by greenDAO.
 */
public class WeightItemBean {

    /**
     * Null until insert; WeightItemBeanDao.updateKeyAfterInsert writes the generated row id here.
     */
    private Long id;
    private long userId;
    /**
     * The only reference-typed data field, and the only one stored in a nullable column; the
     * others are primitives and never null.
     */
    private String date;
    private long timeStamp;
    /**
     * Stored in a REAL column and read back with getFloat, so values keep float precision.
     */
    private float totalWeight;
    private float bmi;
    private boolean uploadSuccess;
    private boolean fromPro;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WeightItemBeanDao myDao;

    public WeightItemBean() {
    }

    /**
     * Parameter order matches column positions 0 to 7 as read by WeightItemBeanDao.readEntity.
     */
    public WeightItemBean(Long id, long userId, String date, long timeStamp, float totalWeight, float bmi, boolean uploadSuccess, boolean fromPro) {
        this.id = id;
        this.userId = userId;
        this.date = date;
        this.timeStamp = timeStamp;
        this.totalWeight = totalWeight;
        this.bmi = bmi;
        this.uploadSuccess = uploadSuccess;
        this.fromPro = fromPro;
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

    public float getTotalWeight() {
        return this.totalWeight;
    }

    public void setTotalWeight(float totalWeight) {
        this.totalWeight = totalWeight;
    }

    public float getBmi() {
        return this.bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public boolean getUploadSuccess() {
        return this.uploadSuccess;
    }

    /**
     * Returns the same field as getUploadSuccess.
     */
    public boolean isUploadSuccess() {
        return this.uploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    public boolean getFromPro() {
        return this.fromPro;
    }

    /**
     * Returns the same field as getFromPro.
     */
    public boolean isFromPro() {
        return this.fromPro;
    }

    public void setFromPro(boolean fromPro) {
        this.fromPro = fromPro;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // A bean that was built with new and never loaded or inserted has no DAO, so the delete is
        // refused.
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
        // The DAO is looked up from the session; a null session detaches the bean.
        myDao = daoSession != null ? daoSession.getWeightItemBeanDao() : null;
    }
}
