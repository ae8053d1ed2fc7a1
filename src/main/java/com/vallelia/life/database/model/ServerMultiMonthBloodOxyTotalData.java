/*
 * Holds one row of a two-column table: a nullable id primary key and a required user id.
 * ServerMultiMonthBloodOxyTotalDataDao fills instances from cursors and writes them back. When the
 * DAO attaches an instance, it calls __setDaoSession, which caches the matching DAO in myDao.
 * After that, the entity's own delete, refresh and update calls can reach the database. Before
 * attachment, or after a null session, those three calls throw DaoException.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the SERVER_MULTI_MONTH_BLOOD_OXY_TOTAL_DATA table, kept by greenDAO.
 */
public class ServerMultiMonthBloodOxyTotalData {

    /**
     * Stays null until the row is inserted, because the DAO copies the SQLite row id back in
     * through setId after the insert.
     */
    private Long id;
    private long userId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ServerMultiMonthBloodOxyTotalDataDao myDao;

    public ServerMultiMonthBloodOxyTotalData() {
    }

    public ServerMultiMonthBloodOxyTotalData(Long id, long userId) {
        this.id = id;
        this.userId = userId;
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

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is non-null only after __setDaoSession ran with a non-null session, so a freshly
        // constructed entity always fails here.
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
        // A null session clears myDao as well, which detaches the entity, so later delete, refresh
        // or update calls throw instead of reaching a stale DAO.
        myDao = daoSession != null ? daoSession.getServerMultiMonthBloodOxyTotalDataDao() : null;
    }
}
