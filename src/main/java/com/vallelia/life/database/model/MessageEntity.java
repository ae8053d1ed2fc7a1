/*
 * Holds one row of the Message table: a message for a user, with text fields, category and type
 * values, read and refused flags, an unread count and a group of feedback fields. Primitive fields
 * map to NOT NULL columns and hold 0 or false until set. The wrapper and String fields may be null
 * and are stored as SQL NULL. MessageEntityDao builds instances from cursors and binds their
 * getters into statements. After the DAO attaches an instance, __setDaoSession keeps the session
 * and the DAO, which let delete, refresh and update work on the object itself.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the Message table, kept by greenDAO.
 */
public class MessageEntity {

    /**
     * Null until the row is inserted; the DAO then writes the new row id back through setId, and
     * hasKey turns true.
     */
    private Long id;
    private long userId;
    private int type;
    private String title;
    private String body;
    private String description;
    private String imageUrl;
    private String linkType;
    private String category;
    private int categoryId;
    private int messageId;
    private String messageType;
    private long createTime;
    /**
     * Stored as 1 or 0; any nonzero stored value reads back as true, and refused works the same
     * way.
     */
    private boolean hasRead;
    private boolean refused;
    /**
     * Kept in an INTEGER NOT NULL column, so it is 0, never null, when it was not set.
     */
    private int unReadNum;
    /**
     * The feedback fields are wrappers, not primitives, so null can stand for no value; the DAO
     * keeps that null as SQL NULL instead of storing 0.
     */
    private Long feedbackReplyTime;
    private Integer feedbackType;
    private Long feedbackId;
    private Integer numUnreadsForFeedback;
    private String feedbackContent;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MessageEntityDao myDao;

    public MessageEntity() {
    }

    /**
     * Parameter order is column order 0 to 20, and readEntity passes cursor values by that order
     * alone. Two neighbouring parameters of the same type, such as categoryId and messageId, would
     * silently trade values if swapped here.
     */
    public MessageEntity(Long id, long userId, int type, String title, String body, String description, String imageUrl, String linkType, String category, int categoryId, int messageId, String messageType, long createTime, boolean hasRead, boolean refused, int unReadNum, Long feedbackReplyTime, Integer feedbackType, Long feedbackId, Integer numUnreadsForFeedback, String feedbackContent) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.title = title;
        this.body = body;
        this.description = description;
        this.imageUrl = imageUrl;
        this.linkType = linkType;
        this.category = category;
        this.categoryId = categoryId;
        this.messageId = messageId;
        this.messageType = messageType;
        this.createTime = createTime;
        this.hasRead = hasRead;
        this.refused = refused;
        this.unReadNum = unReadNum;
        this.feedbackReplyTime = feedbackReplyTime;
        this.feedbackType = feedbackType;
        this.feedbackId = feedbackId;
        this.numUnreadsForFeedback = numUnreadsForFeedback;
        this.feedbackContent = feedbackContent;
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

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return this.body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkType() {
        return this.linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getMessageId() {
        return this.messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getMessageType() {
        return this.messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * getHasRead and isHasRead read the same field; the DAO binds through getHasRead.
     */
    public boolean getHasRead() {
        return this.hasRead;
    }

    public boolean isHasRead() {
        return this.hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    /**
     * getRefused and isRefused read the same field; the DAO binds through getRefused.
     */
    public boolean getRefused() {
        return this.refused;
    }

    public boolean isRefused() {
        return this.refused;
    }

    public void setRefused(boolean refused) {
        this.refused = refused;
    }

    public int getUnReadNum() {
        return this.unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public Long getFeedbackReplyTime() {
        return this.feedbackReplyTime;
    }

    public void setFeedbackReplyTime(Long feedbackReplyTime) {
        this.feedbackReplyTime = feedbackReplyTime;
    }

    public Integer getFeedbackType() {
        return this.feedbackType;
    }

    public void setFeedbackType(Integer feedbackType) {
        this.feedbackType = feedbackType;
    }

    public Long getFeedbackId() {
        return this.feedbackId;
    }

    public void setFeedbackId(Long feedbackId) {
        this.feedbackId = feedbackId;
    }

    public Integer getNumUnreadsForFeedback() {
        return this.numUnreadsForFeedback;
    }

    public void setNumUnreadsForFeedback(Integer numUnreadsForFeedback) {
        this.numUnreadsForFeedback = numUnreadsForFeedback;
    }

    public String getFeedbackContent() {
        return this.feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Objects made with new and not yet inserted or loaded have no DAO, so the call throws
        // here instead of reaching the database.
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
        // A null session clears myDao too, which detaches the entity so that delete, refresh and
        // update throw.
        myDao = daoSession != null ? daoSession.getMessageEntityDao() : null;
    }
}
