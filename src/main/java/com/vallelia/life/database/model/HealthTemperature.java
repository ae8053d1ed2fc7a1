package com.vallelia.life.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallelia.common.utils.GsonUtil;
import com.vallelia.life.database.model.middleModel.DeviceListItem;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 健康体温
 */
public class HealthTemperature implements Parcelable {
    @Expose(deserialize = false, serialize = false)
    private Long Id;
    @Expose(deserialize = false, serialize = false)
    private long UserId;
    @SerializedName("date")
    private String Date;
    @SerializedName("maxValue")
    private float MaxTemperature;
    @SerializedName("minValue")
    private float MinTemperature;
    //平均体温
    @SerializedName("avgValue")
    private float AvgTemperature;
    @SerializedName("latestValue")
    private float LastestValue;

    @SerializedName("items")
    private String Items;


    @SerializedName("timestamp")
    private long TimeStamp;//时间戳
    @SerializedName("sourceMac")
    private String SourceMac;//数据源mac
    @SerializedName("deviceName")
    private String DeviceName;
    //整个持续时间
    private int totalSeconds;

    @Expose(deserialize = false, serialize = false)
    private boolean UploadSuccess = false;

    @Expose(deserialize = false, serialize = false)
    private boolean hasUpdate;//是否有更新
    private List<DeviceListItem> DeviceItemList;//设备详细数据
    @SerializedName("indexItems")
    private List<Integer> ItemMapList;

    public HealthTemperature() {
    }

    /**
     * The read order must match writeToParcel exactly. A leading byte of 0 means Id was null, and
     * any other value means a long follows. DeviceItemList and ItemMapList are not read, so they
     * are null on any instance rebuilt from a parcel.
     */
    protected HealthTemperature(Parcel in) {
        if (in.readByte() == 0) {
            Id = null;
        } else {
            Id = in.readLong();
        }
        UserId = in.readLong();
        Date = in.readString();
        MaxTemperature = in.readFloat();
        MinTemperature = in.readFloat();
        AvgTemperature = in.readFloat();
        LastestValue = in.readFloat();
        Items = in.readString();
        TimeStamp = in.readLong();
        SourceMac = in.readString();
        DeviceName = in.readString();
        totalSeconds = in.readInt();
        UploadSuccess = in.readByte() != 0;
        hasUpdate = in.readByte() != 0;
    }

    /**
     * The DAO calls this constructor with arguments in column order. If you reorder the
     * parameters, update readEntity in HealthTemperatureDao as well.
     */
    public HealthTemperature(Long Id, long UserId, String Date,
                             float MaxTemperature, float MinTemperature, float AvgTemperature,
                             float LastestValue, String Items, long TimeStamp, String SourceMac,
                             String DeviceName, int totalSeconds, boolean UploadSuccess,
                             boolean hasUpdate, List<DeviceListItem> DeviceItemList,
                             List<Integer> ItemMapList) {
        this.Id = Id;
        this.UserId = UserId;
        this.Date = Date;
        this.MaxTemperature = MaxTemperature;
        this.MinTemperature = MinTemperature;
        this.AvgTemperature = AvgTemperature;
        this.LastestValue = LastestValue;
        this.Items = Items;
        this.TimeStamp = TimeStamp;
        this.SourceMac = SourceMac;
        this.DeviceName = DeviceName;
        this.totalSeconds = totalSeconds;
        this.UploadSuccess = UploadSuccess;
        this.hasUpdate = hasUpdate;
        this.DeviceItemList = DeviceItemList;
        this.ItemMapList = ItemMapList;
    }


    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public float getMaxTemperature() {
        return MaxTemperature;
    }

    public void setMaxTemperature(float maxTemperature) {
        MaxTemperature = maxTemperature;
    }

    public float getMinTemperature() {
        return MinTemperature;
    }

    public void setMinTemperature(float minTemperature) {
        MinTemperature = minTemperature;
    }

    public float getAvgTemperature() {
        return AvgTemperature;
    }

    public void setAvgTemperature(float avgTemperature) {
        AvgTemperature = avgTemperature;
    }

    public String getItems() {
        return Items;
    }

    public void setItems(String items) {
        Items = items;
    }

    public boolean isUploadSuccess() {
        return UploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        UploadSuccess = uploadSuccess;
    }

    public long getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        TimeStamp = timeStamp;
    }

    /**
     * This returns the same field as isUploadSuccess. The DAO uses this name when binding column
     * 13.
     */
    public boolean getUploadSuccess() {
        return this.UploadSuccess;
    }

    public String getSourceMac() {
        return SourceMac;
    }

    public void setSourceMac(String sourceMac) {
        SourceMac = sourceMac;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public int getTotalSeconds() {
        return totalSeconds;
    }

    public void setTotalSeconds(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public float getLastestValue() {
        return LastestValue;
    }

    public void setLastestValue(float lastestValue) {
        LastestValue = lastestValue;
    }

    @Override
    public String toString() {
        return "HealthTemperature{" +
                "Id=" + Id +
                ", UserId=" + UserId +
                ", Date='" + Date + '\'' +
                ", MaxTemperature=" + MaxTemperature +
                ", MinTemperature=" + MinTemperature +
                ", AvgTemperature=" + AvgTemperature +
                ", LastestValue=" + LastestValue +
                ", Items='" + Items + '\'' +
                ", TimeStamp=" + TimeStamp +
                ", SourceMac='" + SourceMac + '\'' +
                ", DeviceName='" + DeviceName + '\'' +
                ", totalSeconds=" + totalSeconds +
                ", UploadSuccess=" + UploadSuccess +
                ", hasUpdate=" + hasUpdate +
                ", DeviceItemList=" + (DeviceItemList == null ? "" : GsonUtil.toJson(DeviceItemList)) +
                ", ItemMapList=" + (ItemMapList == null ? "" : GsonUtil.toJson(ItemMapList)) +
                '}';
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession. An instance built with new or taken from a parcel
        // has no DAO and throws here until it is loaded or inserted through HealthTemperatureDao.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * This returns the same field as isHasUpdate. The DAO uses this name when binding column 14.
     */
    public boolean getHasUpdate() {
        return this.hasUpdate;
    }

    public List<DeviceListItem> getDeviceItemList() {
        return DeviceItemList;
    }

    public void setDeviceItemList(List<DeviceListItem> deviceItemList) {
        DeviceItemList = deviceItemList;
    }

    public List<Integer> getItemMapList() {
        return ItemMapList;
    }

    public void setItemMapList(List<Integer> itemMapList) {
        ItemMapList = itemMapList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A one-byte presence flag comes first because a Parcel cannot hold a null long. The
        // constructor reads this flag before deciding whether to read Id.
        if (Id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(Id);
        }
        dest.writeLong(UserId);
        dest.writeString(Date);
        dest.writeFloat(MaxTemperature);
        dest.writeFloat(MinTemperature);
        dest.writeFloat(AvgTemperature);
        dest.writeFloat(LastestValue);
        dest.writeString(Items);
        dest.writeLong(TimeStamp);
        dest.writeString(SourceMac);
        dest.writeString(DeviceName);
        // Booleans are written as one byte each, 1 or 0, in the same order the parcel constructor
        // reads them back.
        dest.writeInt(totalSeconds);
        dest.writeByte((byte) (UploadSuccess ? 1 : 0));
        dest.writeByte((byte) (hasUpdate ? 1 : 0));
    }

    public static final Creator<HealthTemperature> CREATOR = new Creator<HealthTemperature>() {
        @Override
        public HealthTemperature createFromParcel(Parcel in) {
            return new HealthTemperature(in);
        }

        @Override
        public HealthTemperature[] newArray(int size) {
            return new HealthTemperature[size];
        }
    };

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getHealthTemperatureDao() : null;
    }

    /**
     * These fields are transient, so Java serialization and Gson by default skip them. The DAO
     * link therefore never travels with the data.
     */
    private transient DaoSession daoSession;

    private transient HealthTemperatureDao myDao;
}
