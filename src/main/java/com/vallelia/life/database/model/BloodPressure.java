package com.vallelia.life.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vallelia.common.utils.GsonUtil;
import com.vallelia.life.database.model.middleModel.DeviceListItem;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Daily blood pressure record stored through greenDAO and exchanged as JSON; the SerializedName
 * keys must match the remote field names, and fields without one use their own names in Gson.
 */
public class BloodPressure implements Parcelable {

    private Long Id;
    private long UserId;
    @SerializedName("date")
    private String Date;
    @SerializedName("stretchMax")
    private int StretchMax;
    @SerializedName("stretchMin")
    private int StretchMin;
    @SerializedName("shrinkMax")
    private int ShrinkMax;
    @SerializedName("shrinkMin")
    private int ShrinkMin;
    @SerializedName("stretchAvg")
    private int StretchAvg;
    @SerializedName("shrinkAvg")
    private int ShrinkAvg;
    @SerializedName("sleepAvg")
    private int SleepAvg;
    @SerializedName("latestStretch")
    private int LatestStretch;
    @SerializedName("latestShrink")
    private int LatestShrink;
    @SerializedName("timeStamp")
    private long TimeStamp;
    @SerializedName("sourceMac")
    private String DeviceMac;
    @SerializedName("deviceName")
    private String DeviceName;
    private boolean Upload;
    /**
     * Nested list of integer rows; its JSON key is "items" while the Java name is ItemList.
     */
    @SerializedName("items")
    private List<List<Integer>> ItemList;
    private List<DeviceListItem> DeviceItemList;
    /**
     * Sent and received under the JSON key "indexItems".
     */
    @SerializedName("indexItems")
    private List<Integer> ItemMapList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BloodPressureDao myDao;

    public BloodPressure() {
    }

    /**
     * Argument order differs from field declaration order: itemList comes right after timeStamp,
     * before the device fields.
     */
    public BloodPressure(Long id, long userId, String date, int stretchMax, int stretchMin, int shrinkMax, int shrinkMin,
                         int stretchAvg, int shrinkAvg, int sleepAvg, int latestStretch, int latestShrink, long timeStamp, List<List<Integer>> itemList,
                         String deviceMac, String deviceName, boolean upload, List<DeviceListItem> deviceItemList, List<Integer> itemMapList) {
        Id = id;
        UserId = userId;
        Date = date;
        StretchMax = stretchMax;
        StretchMin = stretchMin;
        ShrinkMax = shrinkMax;
        ShrinkMin = shrinkMin;
        StretchAvg = stretchAvg;
        ShrinkAvg = shrinkAvg;
        SleepAvg = sleepAvg;
        LatestStretch = latestStretch;
        LatestShrink = latestShrink;
        TimeStamp = timeStamp;
        ItemList = itemList;
        DeviceMac = deviceMac;
        DeviceName = deviceName;
        Upload = upload;
        DeviceItemList = deviceItemList;
        ItemMapList = itemMapList;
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

    public String getDate() {
        return this.Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public int getStretchMax() {
        return this.StretchMax;
    }

    public void setStretchMax(int StretchMax) {
        this.StretchMax = StretchMax;
    }

    public int getStretchMin() {
        return this.StretchMin;
    }

    public void setStretchMin(int StretchMin) {
        this.StretchMin = StretchMin;
    }

    public int getShrinkMax() {
        return this.ShrinkMax;
    }

    public void setShrinkMax(int ShrinkMax) {
        this.ShrinkMax = ShrinkMax;
    }

    public int getShrinkMin() {
        return this.ShrinkMin;
    }

    public void setShrinkMin(int ShrinkMin) {
        this.ShrinkMin = ShrinkMin;
    }

    public int getStretchAvg() {
        return this.StretchAvg;
    }

    public void setStretchAvg(int StretchAvg) {
        this.StretchAvg = StretchAvg;
    }

    public int getShrinkAvg() {
        return this.ShrinkAvg;
    }

    public void setShrinkAvg(int ShrinkAvg) {
        this.ShrinkAvg = ShrinkAvg;
    }

    public int getSleepAvg() {
        return this.SleepAvg;
    }

    public void setSleepAvg(int SleepAvg) {
        this.SleepAvg = SleepAvg;
    }

    /**
     * Boolean getter uses the get prefix rather than is, so bean-style lookups must use getUpload.
     */
    public boolean getUpload() {
        return this.Upload;
    }

    public void setUpload(boolean Upload) {
        this.Upload = Upload;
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

    public int getLatestStretch() {
        return this.LatestStretch;
    }

    public void setLatestStretch(int LatestStretch) {
        this.LatestStretch = LatestStretch;
    }

    public int getLatestShrink() {
        return this.LatestShrink;
    }

    public void setLatestShrink(int LatestShrink) {
        this.LatestShrink = LatestShrink;
    }

    public long getTimeStamp() {
        return this.TimeStamp;
    }

    public void setTimeStamp(long TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    public List<List<Integer>> getItemList() {
        return this.ItemList;
    }

    public void setItemList(List<List<Integer>> ItemList) {
        this.ItemList = ItemList;
    }

    public String getDeviceMac() {
        return this.DeviceMac;
    }

    public void setDeviceMac(String DeviceMac) {
        this.DeviceMac = DeviceMac;
    }

    public String getDeviceName() {
        return this.DeviceName;
    }

    public void setDeviceName(String DeviceName) {
        this.DeviceName = DeviceName;
    }

    public List<DeviceListItem> getDeviceItemList() {
        return DeviceItemList;
    }

    public void setDeviceItemList(List<DeviceListItem> deviceItemList) {
        DeviceItemList = deviceItemList;
    }

    public List<Integer> getItemMapList() {
        return this.ItemMapList;
    }

    public void setItemMapList(List<Integer> ItemMapList) {
        this.ItemMapList = ItemMapList;
    }

    /**
     * The two device lists print as JSON through GsonUtil, and print as an empty string when null
     * rather than "null".
     */
    @Override
    public String toString() {
        return "BloodPressure{" +
                "Id=" + Id +
                ", UserId=" + UserId +
                ", Date='" + Date + '\'' +
                ", StretchMax=" + StretchMax +
                ", StretchMin=" + StretchMin +
                ", ShrinkMax=" + ShrinkMax +
                ", ShrinkMin=" + ShrinkMin +
                ", StretchAvg=" + StretchAvg +
                ", ShrinkAvg=" + ShrinkAvg +
                ", SleepAvg=" + SleepAvg +
                ", LatestStretch=" + LatestStretch +
                ", LatestShrink=" + LatestShrink +
                ", TimeStamp=" + TimeStamp +
                ", ItemList=" + ItemList +
                ", DeviceMac='" + DeviceMac + '\'' +
                ", DeviceName='" + DeviceName + '\'' +
                ", Upload=" + Upload +
                ", DeviceItemList=" + (DeviceItemList==null?"":GsonUtil.toJson(DeviceItemList)) +
                ", ItemMapList=" + (ItemMapList==null?"":GsonUtil.toJson(ItemMapList)) +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly; adding or reordering a field on
     * one side only shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte precedes Id because a nullable Long cannot be written directly; 0 means
        // null, 1 means a long follows.
        if (Id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.Id);
        }
        dest.writeLong(this.UserId);
        dest.writeString(this.Date);
        dest.writeInt(this.StretchMax);
        dest.writeInt(this.StretchMin);
        dest.writeInt(this.ShrinkMax);
        dest.writeInt(this.ShrinkMin);
        dest.writeInt(this.StretchAvg);
        dest.writeInt(this.ShrinkAvg);
        dest.writeInt(this.SleepAvg);
        dest.writeInt(this.LatestStretch);
        dest.writeInt(this.LatestShrink);
        dest.writeLong(this.TimeStamp);
        dest.writeString(this.DeviceMac);
        dest.writeString(this.DeviceName);
        // Only the scalar and string fields are parcelled; ItemList, DeviceItemList and
        // ItemMapList come back null after unparcelling, and so do the DAO references.
        dest.writeByte(this.Upload ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the same order writeToParcel writes them, so both must change together.
     */
    protected BloodPressure(Parcel in) {
        // Mirrors the presence byte: 0 restores a null Id, otherwise the following long is the Id.
        if (in.readByte() == 0) {
            this.Id = null;
        } else {
            this.Id = in.readLong();
        }
        this.UserId = in.readLong();
        this.Date = in.readString();
        this.StretchMax = in.readInt();
        this.StretchMin = in.readInt();
        this.ShrinkMax = in.readInt();
        this.ShrinkMin = in.readInt();
        this.StretchAvg = in.readInt();
        this.ShrinkAvg = in.readInt();
        this.SleepAvg = in.readInt();
        this.LatestStretch = in.readInt();
        this.LatestShrink = in.readInt();
        this.TimeStamp = in.readLong();
        this.DeviceMac = in.readString();
        this.DeviceName = in.readString();
        // Any nonzero byte reads as true, matching the 1/0 written for Upload.
        this.Upload = in.readByte() != 0;
    }

    public static final Creator<BloodPressure> CREATOR = new Creator<BloodPressure>() {
        @Override
        public BloodPressure createFromParcel(Parcel source) {
            return new BloodPressure(source);
        }

        @Override
        public BloodPressure[] newArray(int size) {
            return new BloodPressure[size];
        }
    };

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity, after which delete, refresh and update throw
        // DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getBloodPressureDao() : null;
    }
}
