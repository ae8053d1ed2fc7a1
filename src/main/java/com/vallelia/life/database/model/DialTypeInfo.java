/*
 * Holds one row of DIAL_TYPE_INFO, a dial kind with its language, name and dial count. It also
 * holds the DialInfo entries of that kind in a transient list that DialTypeInfoDao never stores.
 * fromDialType builds the kind and its DialInfo children from a DialMarket.DialType, and
 * toDialType turns them back, each child through DialInfo.toMarketDial. The list lives only in
 * memory, so after loading from the database it is empty until setFaceList fills it.
 */
package com.vallelia.life.database.model;

import com.vallelia.life.data.api.entity.DialMarket;

import org.greenrobot.greendao.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of the DIAL_TYPE_INFO table, kept by greenDAO.
 */
public class DialTypeInfo {

    /**
     * type is stored but never set by fromDialType, so it stays 0 on a new instance unless set
     * separately.
     */
    private int type;
    /**
     * Row key, copied from the market id by fromDialType. The column has no AUTOINCREMENT, so the
     * market id is kept as the key as given, and a null id lets SQLite pick one.
     */
    private Long id;
    private String language;
    private String name;
    /**
     * Set from faceList.size() in fromDialType and stored as a column, so it survives loading even
     * though faceList does not.
     */
    private int count;
    private long userId;
    private String mac;
    private int deviceId;

    /** The faces of this kind, kept in the DIAL_INFO table (not a column of this one). */
    private transient List<DialInfo> faceList = new ArrayList<>();

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DialTypeInfoDao myDao;

    public DialTypeInfo() {
    }

    public DialTypeInfo(int type, Long id, String language, String name, int count, long userId, String mac, int deviceId) {
        this.type = type;
        this.id = id;
        this.language = language;
        this.name = name;
        this.count = count;
        this.userId = userId;
        this.mac = mac;
        this.deviceId = deviceId;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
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

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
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
        myDao = daoSession != null ? daoSession.getDialTypeInfoDao() : null;
    }

    public List<DialInfo> getFaceList() {
        return faceList;
    }

    public void setFaceList(List<DialInfo> faceList) {
        this.faceList = faceList;
    }

    /**
     * Takes the kind as the market lists it; each of its faces becomes a DIAL_INFO row of this
     * kind (the device and user fields are set apart).
     */
    public void fromDialType(DialMarket.DialType dialType) {
        // The kind's id serves both as this row's key and, below, as every child's dialTypeId,
        // which ties those DIAL_INFO rows to this row.
        setId((long) dialType.id);
        setName(dialType.name);
        setLanguage(dialType.language);
        // A new list replaces the old one, so repeated calls do not pile up faces. A null faceList
        // from the market leaves the list empty, and count becomes 0.
        faceList = new ArrayList<>();
        if (dialType.faceList != null) {
            for (com.vallelia.life.data.api.entity.TopDialPlateEntity.DialPlate face : dialType.faceList) {
                DialInfo info = new DialInfo();
                info.fromDialPlate(face);
                info.setDialTypeId(dialType.id);
                faceList.add(info);
            }
        }
        setCount(faceList.size());
    }

    public DialMarket.DialType toDialType() {
        DialMarket.DialType dialType = new DialMarket.DialType();
        // A null key becomes 0 in the API form. Every face needs a non-null dialId, since
        // toMarketDial unboxes it, and a null faceList gives an empty list rather than null.
        dialType.id = id == null ? 0 : id.intValue();
        dialType.name = name;
        dialType.language = language;
        dialType.faceList = new ArrayList<>();
        if (faceList != null) {
            for (DialInfo face : faceList) {
                dialType.faceList.add(face.toMarketDial());
            }
        }
        return dialType;
    }
}
