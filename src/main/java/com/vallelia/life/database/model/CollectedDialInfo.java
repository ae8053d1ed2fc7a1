/*
 * Holds one dial entry saved for a user and device as a greenDAO entity, and converts it to and
 * from two API types: DialPlate and MyDialListEntity.DialInfo. dialId serves as both the row key
 * and the id those types carry, converted between Long and int on each crossing. Each conversion
 * copies only the fields the other type has. userId, mac, deviceId, dialTypeId, updateAt and size
 * are never touched by the conversions, so callers must set them separately. After a session is
 * attached, delete, refresh and update act on the stored row.
 */
package com.vallelia.life.database.model;

import com.vallelia.life.data.api.entity.MyDialListEntity;
import com.vallelia.life.data.api.entity.TopDialPlateEntity.DialPlate;
import org.greenrobot.greendao.DaoException;

/**
 * Row of the COLLECTED_DIAL_INFO table, kept by greenDAO.
 */
public class CollectedDialInfo {

    /**
     * Serves as both the primary key and the dial id. Because it is a Long, the to-methods unbox
     * it and throw NullPointerException while it is null.
     */
    private Long dialId;
    private int dialTypeId;
    private String name;
    private String faceTypeName;
    private String description;
    private String faceType;
    private String otaFaceName;
    private String imageUrl;
    private String index;
    private String sid;
    private String updateAt;
    private long userId;
    private String mac;
    private int deviceId;
    private String customFaceType;
    private long size;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CollectedDialInfoDao myDao;

    /**
     * Fields keep Java defaults until set, so dialId is null and neither to-method can run yet.
     */
    public CollectedDialInfo() {
    }

    /**
     * Parameter order is the column order the DAO reads, with dialId first as the key.
     */
    public CollectedDialInfo(Long dialId, int dialTypeId, String name, String faceTypeName, String description, String faceType, String otaFaceName, String imageUrl, String index, String sid, String updateAt, long userId, String mac, int deviceId, String customFaceType, long size) {
        this.dialId = dialId;
        this.dialTypeId = dialTypeId;
        this.name = name;
        this.faceTypeName = faceTypeName;
        this.description = description;
        this.faceType = faceType;
        this.otaFaceName = otaFaceName;
        this.imageUrl = imageUrl;
        this.index = index;
        this.sid = sid;
        this.updateAt = updateAt;
        this.userId = userId;
        this.mac = mac;
        this.deviceId = deviceId;
        this.customFaceType = customFaceType;
        this.size = size;
    }

    public Long getDialId() {
        return this.dialId;
    }

    public void setDialId(Long dialId) {
        this.dialId = dialId;
    }

    public int getDialTypeId() {
        return this.dialTypeId;
    }

    public void setDialTypeId(int dialTypeId) {
        this.dialTypeId = dialTypeId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFaceTypeName() {
        return this.faceTypeName;
    }

    public void setFaceTypeName(String faceTypeName) {
        this.faceTypeName = faceTypeName;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFaceType() {
        return this.faceType;
    }

    public void setFaceType(String faceType) {
        this.faceType = faceType;
    }

    public String getOtaFaceName() {
        return this.otaFaceName;
    }

    public void setOtaFaceName(String otaFaceName) {
        this.otaFaceName = otaFaceName;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIndex() {
        return this.index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getSid() {
        return this.sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUpdateAt() {
        return this.updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getCustomFaceType() {
        return this.customFaceType;
    }

    public void setCustomFaceType(String customFaceType) {
        this.customFaceType = customFaceType;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only when the DAO attaches this object, so a newly built one must be
        // inserted first.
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
        // Replaces every field, including any values a from-method just copied in, with the stored
        // row.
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
        // Null detaches the object, making delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getCollectedDialInfoDao() : null;
    }

    /**
     * The dial in the form the dial lists show; dialId must be set.
     */
    public DialPlate toMarketDial() {
        DialPlate dialPlate = new DialPlate();
        // intValue keeps the low 32 bits, so any id within int range round-trips unchanged; for
        // example, 42L becomes 42.
        dialPlate.setId(dialId.intValue());
        // faceTypeName, index and the user and device fields are not copied into the DialPlate.
        dialPlate.setName(name);
        dialPlate.setFaceType(faceType);
        dialPlate.setOtaFaceName(otaFaceName);
        dialPlate.setImageUrl(imageUrl);
        dialPlate.setSid(sid);
        dialPlate.setCustomFaceType(customFaceType);
        dialPlate.setDescription(description);
        return dialPlate;
    }

    /**
     * Takes the fields a DialPlate carries; the device, user and type fields are set apart.
     */
    public void fromDialPlate(DialPlate dialPlate) {
        // Widening the int id to long loses nothing, so fromDialPlate followed by toMarketDial
        // gives back the same id.
        setDialId((long) dialPlate.getId());
        // Only these eight fields are overwritten; faceTypeName and index keep whatever values
        // they held before.
        setName(dialPlate.getName());
        setFaceType(dialPlate.getFaceType());
        setOtaFaceName(dialPlate.getOtaFaceName());
        setImageUrl(dialPlate.getImageUrl());
        setSid(dialPlate.getSid());
        setCustomFaceType(dialPlate.getCustomFaceType());
        setDescription(dialPlate.getDescription());
    }

    /**
     * Copies ten fields, including faceTypeName and index, which toMarketDial leaves out. Like
     * toMarketDial, it needs a non-null dialId for the unboxing.
     */
    public MyDialListEntity.DialInfo toMyDial() {
        MyDialListEntity.DialInfo myDialInfo = new MyDialListEntity.DialInfo();
        myDialInfo.setId(dialId.intValue());
        myDialInfo.setDescription(description);
        myDialInfo.setName(name);
        myDialInfo.setFaceTypeName(faceTypeName);
        myDialInfo.setFaceType(faceType);
        myDialInfo.setOtaFaceName(otaFaceName);
        myDialInfo.setImageUrl(imageUrl);
        myDialInfo.setIndex(index);
        myDialInfo.setSid(sid);
        myDialInfo.setCustomFaceType(customFaceType);
        return myDialInfo;
    }

    /**
     * Overwrites the same ten fields toMyDial reads. userId, mac, deviceId, dialTypeId, size and
     * updateAt keep their values, so a stored entry keeps its user and device when updated from a
     * DialInfo.
     */
    public void fromMyDial(MyDialListEntity.DialInfo myDialInfo) {
        setDialId((long) myDialInfo.getId());
        setName(myDialInfo.getName());
        setDescription(myDialInfo.getDescription());
        setFaceTypeName(myDialInfo.getFaceTypeName());
        setFaceType(myDialInfo.getFaceType());
        setOtaFaceName(myDialInfo.getOtaFaceName());
        setImageUrl(myDialInfo.getImageUrl());
        setIndex(myDialInfo.getIndex());
        setSid(myDialInfo.getSid());
        setCustomFaceType(myDialInfo.getCustomFaceType());
    }
}
