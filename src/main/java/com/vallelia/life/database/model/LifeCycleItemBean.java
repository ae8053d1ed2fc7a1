/*
 * Holds one row as plain fields: a user id, a month string, the ints mensesDays and mensesCycle, a
 * nested integer list and an upload flag. It also keeps a DAO reference that lets delete, refresh
 * and update act on the object itself. The reference is set by __setDaoSession with a non-null
 * session; before that, or after passing null, those methods throw DaoException.
 */
package com.vallelia.life.database.model;

import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Row of the LifeCycle table, kept by greenDAO.
 */
public class LifeCycleItemBean {

    private Long id;
    private long userId;
    private String month;
    private int mensesDays;
    private int mensesCycle;
    /**
     * The nested list is kept as the object passed in, not copied, so changes made to it elsewhere
     * show up in this entity.
     */
    private List<List<Integer>> itemList;
    private boolean uploadSuccess;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient LifeCycleItemBeanDao myDao;

    public LifeCycleItemBean() {
    }

    /**
     * Parameter order is the order in which a loader must pass column values; the two int
     * parameters can be swapped by mistake without any compile error.
     */
    public LifeCycleItemBean(Long id, long userId, String month, int mensesDays, int mensesCycle, List<List<Integer>> itemList, boolean uploadSuccess) {
        this.id = id;
        this.userId = userId;
        this.month = month;
        this.mensesDays = mensesDays;
        this.mensesCycle = mensesCycle;
        this.itemList = itemList;
        this.uploadSuccess = uploadSuccess;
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

    public String getMonth() {
        return this.month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getMensesDays() {
        return this.mensesDays;
    }

    public void setMensesDays(int mensesDays) {
        this.mensesDays = mensesDays;
    }

    public int getMensesCycle() {
        return this.mensesCycle;
    }

    public void setMensesCycle(int mensesCycle) {
        this.mensesCycle = mensesCycle;
    }

    public List<List<Integer>> getItemList() {
        return this.itemList;
    }

    public void setItemList(List<List<Integer>> itemList) {
        this.itemList = itemList;
    }

    public boolean getUploadSuccess() {
        return this.uploadSuccess;
    }

    /**
     * Returns the same field as getUploadSuccess; both exist side by side.
     */
    public boolean isUploadSuccess() {
        return this.uploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // A detached object fails here with a DaoException instead of a NullPointerException.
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
        // The DAO always comes from the session given last; null clears it and detaches the
        // object.
        myDao = daoSession != null ? daoSession.getLifeCycleItemBeanDao() : null;
    }
}
