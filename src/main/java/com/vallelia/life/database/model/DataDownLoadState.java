/*
 * Holds one stored download record: the owning userId, a taskId, a name, a url with a
 * string-to-string parameter map, an int state, two completion flags and a timestamp.
 * DataDownLoadStateDao builds instances from cursor rows through the all-args constructor and
 * writes them back through the getters. It then hands each managed instance a DaoSession through
 * __setDaoSession, and that session is what lets delete, refresh and update act on the row
 * directly. An instance created with new and never attached has no DAO, so those three calls
 * throw.
 */
package com.vallelia.life.database.model;

import java.util.HashMap;
import java.util.Map;
import org.greenrobot.greendao.DaoException;

/**
 * Row of the DATA_DOWN_LOAD_STATE table, kept by greenDAO.
 */
public class DataDownLoadState {

    /**
     * Null until the row is inserted; the DAO leaves a null id unbound so the database assigns
     * one, then writes the new row id back here.
     */
    private Long id;
    private long userId;
    private int taskId;
    private String dataName;
    private String url;
    /**
     * Starts as an empty map only for instances built with the no-arg constructor; the all-args
     * constructor and setParamsMap store what they are given, so a row whose PARAMS_MAP column is
     * NULL yields null here, not an empty map.
     */
    private Map<String, String> paramsMap = new HashMap<>();
    private int downloadState;
    /**
     * caluteComplete and complete are stored as 1 or 0 in INTEGER columns and come back through a
     * nonzero test, so any nonzero stored value reads as true.
     */
    private boolean caluteComplete;
    private boolean complete;
    private long downloadTimeStamp;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DataDownLoadStateDao myDao;

    public DataDownLoadState() {
    }

    public DataDownLoadState(Long id, long userId, int taskId, String dataName, String url, Map<String, String> paramsMap, int downloadState, boolean caluteComplete, boolean complete, long downloadTimeStamp) {
        this.id = id;
        this.userId = userId;
        this.taskId = taskId;
        this.dataName = dataName;
        this.url = url;
        this.paramsMap = paramsMap;
        this.downloadState = downloadState;
        this.caluteComplete = caluteComplete;
        this.complete = complete;
        this.downloadTimeStamp = downloadTimeStamp;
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

    public int getTaskId() {
        return this.taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getDataName() {
        return this.dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getParamsMap() {
        return this.paramsMap;
    }

    public void setParamsMap(Map<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    public int getDownloadState() {
        return this.downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    /**
     * getCaluteComplete and isCaluteComplete return the same field; the DAO reads through the get
     * form, so both must keep returning it.
     */
    public boolean getCaluteComplete() {
        return this.caluteComplete;
    }

    public boolean isCaluteComplete() {
        return this.caluteComplete;
    }

    public void setCaluteComplete(boolean caluteComplete) {
        this.caluteComplete = caluteComplete;
    }

    public boolean getComplete() {
        return this.complete;
    }

    public boolean isComplete() {
        return this.complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public long getDownloadTimeStamp() {
        return this.downloadTimeStamp;
    }

    public void setDownloadTimeStamp(long downloadTimeStamp) {
        this.downloadTimeStamp = downloadTimeStamp;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session, so this guard fires for
        // instances made with new and for entities attached by a DAO built without a session.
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
        // Passing null clears myDao, detaching the entity so the three active methods above throw
        // again.
        myDao = daoSession != null ? daoSession.getDataDownLoadStateDao() : null;
    }
}
