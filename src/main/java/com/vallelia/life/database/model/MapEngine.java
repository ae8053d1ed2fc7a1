/*
 * Holds one MAP_ENGINE row, a nullable id, a user id and an int value, together with the session
 * and DAO that let an attached object delete, refresh or update itself. MapEngineDao builds
 * objects through the three-argument constructor when reading rows and attaches them through
 * __setDaoSession. An object made with new stays detached until then, and its delete, refresh and
 * update calls throw.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the MAP_ENGINE table, kept by greenDAO.
 */
public class MapEngine {

    /**
     * Null until the row is inserted; MapEngineDao then fills it in from the new row id.
     */
    private Long id;
    private long userId;
    private int mapEngine;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MapEngineDao myDao;

    public MapEngine() {
    }

    public MapEngine(Long id, long userId, int mapEngine) {
        this.id = id;
        this.userId = userId;
        this.mapEngine = mapEngine;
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

    public int getMapEngine() {
        return this.mapEngine;
    }

    public void setMapEngine(int mapEngine) {
        this.mapEngine = mapEngine;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Throws DaoException when the object was never attached, or was attached with a null
        // session.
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
        // Overwrites this object's fields with the values stored in its row.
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
        // A null session clears myDao, which detaches the object, so delete, refresh and update
        // then throw.
        myDao = daoSession != null ? daoSession.getMapEngineDao() : null;
    }
}
