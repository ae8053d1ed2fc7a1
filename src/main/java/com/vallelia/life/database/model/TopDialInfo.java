package com.vallelia.life.database.model;

import com.vallelia.life.data.api.entity.MyDialListEntity;
import com.vallelia.life.data.api.entity.TopDialPlateEntity.DialPlate;

import org.greenrobot.greendao.DaoException;

/**
 * Stored dial record used by greenDAO; it converts to and from the dial-plate and my-dial view
 * objects, which carry only some of these fields.
 */
public class TopDialInfo {
    private Long dialId;
    private int dialTypeId;
    private String name;
    private String faceTypeName;
    private String description;
    private String faceType;
    private String otaFaceName;
    private String imageUrl;
    private String linkUrl;
    private String index;
    private String sid;
    private String updateAt;
    private String customFaceType;
    private long size;
    private long userId;
    private String mac;
    private int deviceId;

    /**
     * The argument order differs from the field order: userId, mac and deviceId come before
     * customFaceType and size, so check call sites when adding or moving a parameter.
     */
    public TopDialInfo(Long dialId, int dialTypeId, String name,
                       String faceTypeName, String description, String faceType, String otaFaceName,
                       String imageUrl, String linkUrl, String index, String sid, String updateAt, long userId,
                       String mac, int deviceId, String customFaceType, long size) {
        this.dialId = dialId;
        this.dialTypeId = dialTypeId;
        this.name = name;
        this.faceTypeName = faceTypeName;
        this.description = description;
        this.faceType = faceType;
        this.otaFaceName = otaFaceName;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.index = index;
        this.sid = sid;
        this.updateAt = updateAt;
        this.userId = userId;
        this.mac = mac;
        this.deviceId = deviceId;
        this.customFaceType = customFaceType;
        this.size = size;
    }

    public TopDialInfo() {
    }

    //========================================================================
    //==================================Database parsing functions============================
    //========================================================================

    //database-->dial list binding
    public DialPlate toDialPlate() {
        // dialId must be non-null here, or unboxing throws a NullPointerException. The long is cut
        // to an int, so an id above Integer.MAX_VALUE wraps; for example, 2147483648 becomes
        // -2147483648.
        DialPlate dialPlate = new DialPlate();
        dialPlate.setId(dialId.intValue());
        dialPlate.setName(name);
        dialPlate.setFaceType(faceType);
        dialPlate.setOtaFaceName(otaFaceName);
        dialPlate.setImageUrl(imageUrl);
        dialPlate.setSid(sid);
        dialPlate.setCustomFaceType(customFaceType);
        // linkUrl and description are copied here but not in toMyDial, so the two views of one
        // record can differ.
        dialPlate.setLinkUrl(linkUrl);
        dialPlate.setDescription(description);
        return dialPlate;
    }

    public void fromDialPlate(DialPlate DialPlate) {
        // The int id is widened to long, so every value round-trips without loss.
        setDialId((long) DialPlate.getId());
        // Only the fields a DialPlate carries are overwritten. dialTypeId, faceTypeName, index,
        // updateAt, userId, mac, deviceId and size keep their earlier values and must be set
        // separately before saving.
        setName(DialPlate.getName());
        setFaceType(DialPlate.getFaceType());
        setOtaFaceName(DialPlate.getOtaFaceName());
        setImageUrl(DialPlate.getImageUrl());
        setSid(DialPlate.getSid());
        setCustomFaceType(DialPlate.getCustomFaceType());
        setLinkUrl(DialPlate.getLinkUrl());
        setDescription(DialPlate.getDescription());
    }

    //database-->my dial list binding
    public MyDialListEntity.DialInfo toMyDial() {
        MyDialListEntity.DialInfo myDialInfo = new MyDialListEntity.DialInfo();
        // Same rule as toDialPlate: a null dialId throws, and ids outside the int range wrap.
        myDialInfo.setId(dialId.intValue());
        myDialInfo.setDescription(description);
        myDialInfo.setName(name);
        myDialInfo.setFaceTypeName(faceTypeName);
        myDialInfo.setFaceType(faceType);
        myDialInfo.setOtaFaceName(otaFaceName);
        myDialInfo.setImageUrl(imageUrl);
        // index and faceTypeName reach only this view; toDialPlate drops them.
        myDialInfo.setIndex(index);
        myDialInfo.setSid(sid);
        myDialInfo.setCustomFaceType(customFaceType);
        return myDialInfo;
    }

    //========================================================================
    //================Getters and setters of the database fields=================
    //========================================================================
    public Long getDialId() {
        return dialId;
    }

    public void setDialId(Long dialId) {
        this.dialId = dialId;
    }

    public int getDialTypeId() {
        return dialTypeId;
    }

    public void setDialTypeId(int dialTypeId) {
        this.dialTypeId = dialTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFaceTypeName() {
        return faceTypeName;
    }

    public void setFaceTypeName(String faceTypeName) {
        this.faceTypeName = faceTypeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFaceType() {
        return faceType;
    }

    public void setFaceType(String faceType) {
        this.faceType = faceType;
    }

    public String getOtaFaceName() {
        return otaFaceName;
    }

    public void setOtaFaceName(String otaFaceName) {
        this.otaFaceName = otaFaceName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public String getCustomFaceType() {
        return customFaceType;
    }

    public void setCustomFaceType(String customFaceType) {
        this.customFaceType = customFaceType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * transient keeps the session and DAO references out of the stored columns; they exist only
     * while the entity is attached.
     */
    private transient DaoSession daoSession;

    private transient TopDialInfoDao myDao;

    /** Attaches this entity to the given session and its DAO. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which delete, refresh and update throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getTopDialInfoDao() : null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // This check fails fast with a clear DaoException instead of a NullPointerException when
        // the entity was never loaded through, or was detached from, a session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // This reloads every column from the database, so any unsaved changes on this object are
        // lost.
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
