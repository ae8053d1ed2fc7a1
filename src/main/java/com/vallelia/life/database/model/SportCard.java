/*
 * Holds one row of the SPORT_CARD table: a user id, a list of integers, an upload flag and two
 * timestamps. SportCardDao builds and reads these objects, and once __setDaoSession has cached the
 * DAO the entity can delete, refresh and update itself; a detached entity throws DaoException
 * instead. Two static helpers supply a default list of sport types and look up the string resource
 * named after a type.
 */
package com.vallelia.life.database.model;

import java.util.Arrays;
import java.util.List;

import com.vallelia.common.IdoApp;
import org.greenrobot.greendao.DaoException;

/**
 * Row of the SPORT_CARD table, kept by greenDAO.
 */
public class SportCard {

    /**
     * Null on a new object until an insert writes the generated row id back.
     */
    private Long id;
    private long userId;
    /**
     * Stored in one TEXT column through the DAO's ListConvert; a null list leaves that column
     * NULL.
     */
    private List<Integer> valueList;
    /**
     * Stored as 1 or 0; getUploadSuccess and isUploadSuccess both return this same field.
     */
    private boolean uploadSuccess;
    /**
     * Both timestamps are NOT NULL columns, so an object whose times were never set is stored with
     * 0.
     */
    private long createTime;
    private long updateTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SportCardDao myDao;

    public SportCard() {
    }

    /**
     * Arguments follow SPORT_CARD's column order, which is the order SportCardDao.readEntity
     * passes them in.
     */
    public SportCard(Long id, long userId, List<Integer> valueList, boolean uploadSuccess, long createTime, long updateTime) {
        this.id = id;
        this.userId = userId;
        this.valueList = valueList;
        this.uploadSuccess = uploadSuccess;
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

    public List<Integer> getValueList() {
        return this.valueList;
    }

    public void setValueList(List<Integer> valueList) {
        this.valueList = valueList;
    }

    public boolean getUploadSuccess() {
        return this.uploadSuccess;
    }

    public boolean isUploadSuccess() {
        return this.uploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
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
        myDao = daoSession != null ? daoSession.getSportCardDao() : null;
    }

    /**
     * The sport types shown as cards before the user orders them: walk, run, cycling, on foot,
     * swim, climb, fitness, treadmill and yoga.
     */
    public static List<Integer> getDefaultSportCard() {
        // Arrays.asList returns a fixed-size list: set works, but add or remove throws
        // UnsupportedOperationException, so copy it into an ArrayList before changing its length.
        // Each call builds a new list, so changes never reach later callers.
        return Arrays.asList(1, 2, 3, 4, 5, 6, 9, 12, 18);
    }

    /**
     * The string that names a sport type (motion_<type>); 0 for a type the app does not know.
     */
    public static int initTypeNameId(int type) {
        // Looks the resource up by name at run time, e.g. type 5 becomes the name "motion_5" in
        // the app's package; a new type needs only a string resource named that way.
        return IdoApp.getAppContext().getResources().getIdentifier("motion_" + type, "string",
                IdoApp.getAppContext().getPackageName());
    }
}
