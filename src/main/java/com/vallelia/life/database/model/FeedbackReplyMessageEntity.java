package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * 反馈回复记录数据库实例
 */
public class FeedbackReplyMessageEntity {
    /**
     * Primary key; null until the row is inserted.
     */
    private Long Id;//主键
    private long UserId;//用户id
    private long feedbackId;//用户反馈问题id
    private long feedbackTime;//反馈提交时间

    private int feedbackType;//反馈问题类型
    private String feedbackContent;//反馈内容
    /**
     * Several image addresses are joined with commas in a single string, so a consumer has to
     * split on commas to get individual paths.
     */
    private String feedbackImgPaths;//反馈图片oss地址，多个图片用逗号隔开，格式为：https://host.example/xxx.png,http://host.example/xx.png
    private String feedbackLinkUrl;//反馈记录查看地址
    /**
     * Holds a JSON-serialized list and is stored as plain text, so parsing and schema checks
     * happen in the code that reads it.
     */
    private String feedbackMsgListJson;//反馈相关列表信息,格式为List<FeedbackMsgEntry>

    /**
     * Parameter order has to match the column order the generated DAO uses in its readEntity
     * constructor call.
     */
    public FeedbackReplyMessageEntity(Long id, long userId, long feedbackId, long feedbackTime, int feedbackType,
                                      String feedbackContent, String feedbackImgPaths, String feedbackLinkUrl, String feedbackMsgListJson) {
        Id = id;
        UserId = userId;
        this.feedbackId = feedbackId;
        this.feedbackTime = feedbackTime;
        this.feedbackType = feedbackType;
        this.feedbackContent = feedbackContent;
        this.feedbackImgPaths = feedbackImgPaths;
        this.feedbackLinkUrl = feedbackLinkUrl;
        this.feedbackMsgListJson = feedbackMsgListJson;
    }

    /**
     * No-argument constructor for code that builds an instance first and fills it through setters.
     */
    public FeedbackReplyMessageEntity() {
    }

    public Long getId() {
        return this.Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public long getUserId() {
        return this.UserId;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    public long getFeedbackId() {
        return this.feedbackId;
    }

    public void setFeedbackId(long feedbackId) {
        this.feedbackId = feedbackId;
    }

    public long getFeedbackTime() {
        return this.feedbackTime;
    }

    public void setFeedbackTime(long feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public int getFeedbackType() {
        return this.feedbackType;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public String getFeedbackImgPaths() {
        return feedbackImgPaths;
    }

    public void setFeedbackImgPaths(String feedbackImgPaths) {
        this.feedbackImgPaths = feedbackImgPaths;
    }

    public String getFeedbackLinkUrl() {
        return feedbackLinkUrl;
    }

    public void setFeedbackLinkUrl(String feedbackLinkUrl) {
        this.feedbackLinkUrl = feedbackLinkUrl;
    }

    public String getFeedbackMsgListJson() {
        return feedbackMsgListJson;
    }

    public void setFeedbackMsgListJson(String feedbackMsgListJson) {
        this.feedbackMsgListJson = feedbackMsgListJson;
    }

    @Override
    public String toString() {
        // Includes content and links in full, so any log line that prints this carries the user's
        // feedback text.
        return "FeedbackReplyMessageEntity{" +
                "Id=" + Id +
                ", UserId=" + UserId +
                ", feedbackId=" + feedbackId +
                ", feedbackTime=" + feedbackTime +
                ", feedbackType=" + feedbackType +
                ", feedbackContent='" + feedbackContent + '\'' +
                ", feedbackImgPaths='" + feedbackImgPaths + '\'' +
                ", feedbackLinkUrl='" + feedbackLinkUrl + '\'' +
                ", feedbackMsgListJson='" + feedbackMsgListJson + '\'' +
                '}';
    }

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient FeedbackReplyMessageEntityDao myDao;

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity, after which delete, refresh and update throw
        // DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFeedbackReplyMessageEntityDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Fails quickly with DaoException instead of a NullPointerException when the entity was
        // built by hand and never loaded or inserted.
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
        // Reloads all fields from the row that matches Id, discarding any unsaved changes on this
        // instance.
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
        // Writes every field back to the row keyed by Id, including fields that were never
        // changed.
        myDao.update(this);
    }
}
