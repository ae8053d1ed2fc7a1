/*
 * Holds one row of the SERVICE_MUSIC_INFO table as a mutable object that ServiceMusicInfoDao
 * builds from a cursor and reads back when binding statements. Once the DAO attaches it,
 * __setDaoSession caches that DAO, so delete, refresh and update can act on the row directly. An
 * object made with new stays detached, and those three calls throw DaoException until it is loaded
 * or inserted through the DAO.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the SERVICE_MUSIC_INFO table, kept by greenDAO.
 */
public class ServiceMusicInfo {

    /**
     * Null on a new object; after an insert the DAO writes the generated row id here, and a null
     * id lets SQLite choose the key.
     */
    private Long id;
    private int musicId;
    private String name;
    private String linkUrl;
    private String imageUrl;
    private String preImageUrl;
    /**
     * Kept in the table as an integer column, 1 for true and 0 for false.
     */
    private boolean isPlay;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ServiceMusicInfoDao myDao;

    /**
     * For callers that fill fields through setters; the DAO's row reader uses the full constructor
     * instead.
     */
    public ServiceMusicInfo() {
    }

    /**
     * Arguments follow the table's column order, id first and isPlay last, which is the order
     * readEntity passes them in.
     */
    public ServiceMusicInfo(Long id, int musicId, String name, String linkUrl, String imageUrl, String preImageUrl, boolean isPlay) {
        this.id = id;
        this.musicId = musicId;
        this.name = name;
        this.linkUrl = linkUrl;
        this.imageUrl = imageUrl;
        this.preImageUrl = preImageUrl;
        this.isPlay = isPlay;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMusicId() {
        return this.musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPreImageUrl() {
        return this.preImageUrl;
    }

    public void setPreImageUrl(String preImageUrl) {
        this.preImageUrl = preImageUrl;
    }

    public boolean getIsPlay() {
        return this.isPlay;
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Gives a clear DaoException instead of a NullPointerException when the entity was never
        // attached or was detached.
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
        // A null session clears the cached DAO as well, so delete, refresh and update throw again
        // until a session is set.
        myDao = daoSession != null ? daoSession.getServiceMusicInfoDao() : null;
    }
}
