/*
 * Holds one article entry for a user as a greenDAO entity. ChartDetailArticleDao builds it from
 * cursor rows through the all-arguments constructor or the setters, and reads the getters when
 * writing. Besides the nullable row id it carries a separate articleId; every other field is a
 * plain string stored exactly as given. After the DAO attaches a session, delete, refresh and
 * update act on the matching row; before that they throw.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the CHART_DETAIL_ARTICLE table, kept by greenDAO.
 */
public class ChartDetailArticle {

    /**
     * Row key, null until insert, when the DAO writes in the generated rowid. It is independent of
     * articleId, and the table does not stop two rows from carrying the same articleId.
     */
    private Long id;
    private long articleId;
    private long userId;
    private String type;
    private String title;
    private String secondTitle;
    private String contentType;
    private String linkUrl;
    private String indexUrl;
    /**
     * Kept as text with no date parsing here, so sorting by this column in SQLite compares
     * strings.
     */
    private String createTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ChartDetailArticleDao myDao;

    public ChartDetailArticle() {
    }

    /**
     * Parameter order follows columns 0 to 9 as the DAO reads them. articleId and userId are both
     * long, so swapping them still compiles but mixes the two columns.
     */
    public ChartDetailArticle(Long id, long articleId, long userId, String type, String title, String secondTitle, String contentType, String linkUrl, String indexUrl, String createTime) {
        this.id = id;
        this.articleId = articleId;
        this.userId = userId;
        this.type = type;
        this.title = title;
        this.secondTitle = secondTitle;
        this.contentType = contentType;
        this.linkUrl = linkUrl;
        this.indexUrl = indexUrl;
        this.createTime = createTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getArticleId() {
        return this.articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSecondTitle() {
        return this.secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getContentType() {
        return this.contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getIndexUrl() {
        return this.indexUrl;
    }

    public void setIndexUrl(String indexUrl) {
        this.indexUrl = indexUrl;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only once the DAO attaches this object after a load or insert, so a new
        // instance must be inserted first.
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
        // Overwrites any in-memory changes with the stored row for this id.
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
        // A null session detaches the object: myDao becomes null and the three calls above throw
        // again.
        myDao = daoSession != null ? daoSession.getChartDetailArticleDao() : null;
    }
}
