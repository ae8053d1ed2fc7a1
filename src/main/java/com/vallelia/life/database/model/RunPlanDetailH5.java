/*
 * Holds one record for a user that carries a planId, separate int date and time parts, the int
 * fields operate, type and version, and a dayPlanContent string, as a row object handled by
 * RunPlanDetailH5Dao. Its fields are filled by the full constructor, when a row is built from a
 * cursor, or by setters. The class parses nothing and checks no ranges, so it holds whatever
 * values it is given. Once the DAO attaches a session, delete, refresh and update forward to that
 * DAO; before that they throw DaoException.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the RUN_PLAN_DETAIL_H5 table, kept by greenDAO.
 */
public class RunPlanDetailH5 {

    /**
     * Primary key. It is null until the row is inserted, and then the assigned row id is written
     * back.
     */
    private Long id;
    private long userId;
    /**
     * day and dayNum are two separate fields and are set independently. Nothing here derives one
     * from the other.
     */
    private int day;
    private int dayNum;
    /**
     * Held only as a number. This class resolves no related object from it.
     */
    private long planId;
    /**
     * Kept as a plain int with no range check, as are year, hour, minute and second. For example,
     * month 13 or hour 25 is stored as given.
     */
    private int month;
    private int operate;
    private int type;
    private int version;
    private int year;
    private int hour;
    private int minute;
    private int second;
    /**
     * The only object field besides id, so it is the only value that can be null here. It stays
     * null after the no-argument constructor.
     */
    private String dayPlanContent;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient RunPlanDetailH5Dao myDao;

    /**
     * Leaves id and dayPlanContent null and every number 0 until they are set.
     */
    public RunPlanDetailH5() {
    }

    /**
     * Parameter order must follow the order in which the DAO reads cursor columns. A new field
     * must be added in both places.
     */
    public RunPlanDetailH5(Long id, long userId, int day, int dayNum, long planId, int month, int operate, int type, int version, int year, int hour, int minute, int second, String dayPlanContent) {
        this.id = id;
        this.userId = userId;
        this.day = day;
        this.dayNum = dayNum;
        this.planId = planId;
        this.month = month;
        this.operate = operate;
        this.type = type;
        this.version = version;
        this.year = year;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.dayPlanContent = dayPlanContent;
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

    public int getDay() {
        return this.day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDayNum() {
        return this.dayNum;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public long getPlanId() {
        return this.planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public int getMonth() {
        return this.month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getOperate() {
        return this.operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getYear() {
        return this.year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getHour() {
        return this.hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return this.minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return this.second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getDayPlanContent() {
        return this.dayPlanContent;
    }

    public void setDayPlanContent(String dayPlanContent) {
        this.dayPlanContent = dayPlanContent;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null until __setDaoSession has received a non-null session. So an object
        // created with new and never inserted or loaded cannot delete itself.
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
        // Refreshing needs an attached DAO, because all fields are read back through it by this
        // object's id.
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
        // Updating needs an attached DAO, which rewrites the row matching this object's id.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, detaching the object so the three calls above throw
        // again.
        myDao = daoSession != null ? daoSession.getRunPlanDetailH5Dao() : null;
    }
}
