/*
 * Holds one user's profile as a row of USER_INFO, which UserInfoDao loads and saves through the
 * getters and setters; the full constructor takes the fields in column order. When UserInfoDao
 * attaches an instance, __setDaoSession stores the session and its UserInfoDao, so delete, refresh
 * and update can act on the matching row. An instance built by either constructor has no DAO until
 * that happens. Derived getters turn height, weight and the names into display values. The
 * Parcelable methods pass the whole object between components as a single JSON string produced by
 * GsonUtil.
 */
package com.vallelia.life.database.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.vallelia.common.utils.GsonUtil;
import org.greenrobot.greendao.DaoException;

/**
 * Row of the USER_INFO table, kept by greenDAO; handed between screens as its JSON.
 */
public class UserInfo implements Parcelable {

    /**
     * The table key, null until an insert stores the assigned rowid here; it is separate from
     * userId, which is an ordinary column.
     */
    private Long id;
    private long userId;
    private String displayName;
    private String avatarUrl;
    private String account;
    private String email;
    private String mobile;
    private int gender;
    private String birthday;
    /**
     * Its meaning depends on heightUnit, as getHeightCm shows; it is stored in a REAL column.
     */
    private float height;
    private float weight;
    private int heightUnit;
    private int weightUnit;
    private String country;
    private String city;
    private String areaCode;
    private long createTime;
    private long updateTime;
    /**
     * This flag and the two booleans after it are stored as 0 or 1 integers by UserInfoDao.
     */
    private boolean uploadSuccess;
    private boolean serverImageUrl;
    private boolean validEmail;
    private int emailVerifyType;
    private String token;
    private long indexUpdateTimestamp;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserInfoDao myDao;

    public UserInfo() {
    }

    /**
     * Arguments come in USER_INFO column order, which is the order UserInfoDao.readEntity passes
     * cursor values; swapping two arguments of the same type would silently swap those fields.
     */
    public UserInfo(Long id, long userId, String displayName, String avatarUrl, String account, String email, String mobile, int gender, String birthday, float height, float weight, int heightUnit, int weightUnit, String country, String city, String areaCode, long createTime, long updateTime, boolean uploadSuccess, boolean serverImageUrl, boolean validEmail, int emailVerifyType, String token, long indexUpdateTimestamp) {
        this.id = id;
        this.userId = userId;
        this.displayName = displayName;
        this.avatarUrl = avatarUrl;
        this.account = account;
        this.email = email;
        this.mobile = mobile;
        this.gender = gender;
        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
        this.heightUnit = heightUnit;
        this.weightUnit = weightUnit;
        this.country = country;
        this.city = city;
        this.areaCode = areaCode;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uploadSuccess = uploadSuccess;
        this.serverImageUrl = serverImageUrl;
        this.validEmail = validEmail;
        this.emailVerifyType = emailVerifyType;
        this.token = token;
        this.indexUpdateTimestamp = indexUpdateTimestamp;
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

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return this.weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getHeightUnit() {
        return this.heightUnit;
    }

    public void setHeightUnit(int heightUnit) {
        this.heightUnit = heightUnit;
    }

    public int getWeightUnit() {
        return this.weightUnit;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * UserInfoDao reads the get form when binding; the is form returns the same field for other
     * callers.
     */
    public boolean getUploadSuccess() {
        return this.uploadSuccess;
    }

    public boolean isUploadSuccess() {
        return this.uploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    public boolean getServerImageUrl() {
        return this.serverImageUrl;
    }

    public boolean isServerImageUrl() {
        return this.serverImageUrl;
    }

    public void setServerImageUrl(boolean serverImageUrl) {
        this.serverImageUrl = serverImageUrl;
    }

    public boolean getValidEmail() {
        return this.validEmail;
    }

    public boolean isValidEmail() {
        return this.validEmail;
    }

    public void setValidEmail(boolean validEmail) {
        this.validEmail = validEmail;
    }

    public int getEmailVerifyType() {
        return this.emailVerifyType;
    }

    public void setEmailVerifyType(int emailVerifyType) {
        this.emailVerifyType = emailVerifyType;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getIndexUpdateTimestamp() {
        return this.indexUpdateTimestamp;
    }

    public void setIndexUpdateTimestamp(long indexUpdateTimestamp) {
        this.indexUpdateTimestamp = indexUpdateTimestamp;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only through __setDaoSession, so an instance built with a constructor stays
        // detached until UserInfoDao attaches it.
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
        // Reloads every field from the row whose _id equals id, discarding changes that were not
        // saved.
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
        // Writes all current field values back to the row with this id.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, after which delete, refresh and update throw again.
        myDao = daoSession != null ? daoSession.getUserInfoDao() : null;
    }

    /**
     * Height in whole centimetres: unit 1 is centimetres, any other unit is inches.
     */
    public int getHeightCm() {
        // Example: heightUnit 1 with height 170.4 gives 170; heightUnit 2 with height 70 gives 70
        // * 2.54 = 177.8, which rounds to 178.
        if (this.heightUnit == 1) {
            return Math.round(this.height);
        } else {
            return Math.round(this.height * 2.54f);
        }
    }

    public int getHeightInt() {
        // Rounds the stored number without converting units, so 70.5 stored in inches gives 71,
        // not a centimetre value.
        return Math.round(this.height);
    }

    public int getWeightInt() {
        // Math.round rounds halves upward, so 62.5 gives 63 and 62.4 gives 62, whatever weightUnit
        // holds.
        return Math.round(this.weight);
    }

    /**
     * The display name when set, else the account.
     */
    public String getShowName() {
        // TextUtils.isEmpty treats null and "" the same, so a displayName of "" falls back to
        // account, which may itself be null.
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }
        return account;
    }

    /**
     * Rebuilds an instance by parsing the one string that writeToParcel wrote, so reading and
     * writing must both stay a single string.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return GsonUtil.fromJson(in.readString(), UserInfo.class);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only a string and no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes into the parcel as one JSON string, which CREATOR reads back with
        // a single readString.
        dest.writeString(GsonUtil.toJson(this));
    }
}
