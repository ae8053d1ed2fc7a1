package com.vallelia.life.database.model;

import android.text.TextUtils;

import com.vallelia.common.IdoApp;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.life.util.UnitUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.DaoException;

/**
 * Profile of a family member account, linked to ParrentUserId. Height and Weight are held in the
 * unit chosen by HeightUnit and WeightUnit. The DAO fields are transient, so a serialized copy
 * arrives detached and its delete, refresh and update calls throw until a session is attached
 * again.
 */
public class FamilyAccountInfo implements Cloneable ,Serializable{
    private static final long serialVersionUID = 1L;

    private Long Id;
    private long ParrentUserId;
    private long UserId;
    private String DisplayName;
    private String AvatarUrl;
    private String SecureEmail;
    private int Gender;
    private String BirthDay;
    //cm或Inch
    private float Height;
    //kg、lbs或St
    private float Weight;
    private String Country;
    private String City;
    private String AreaCode;
    private String AccountName;
    //1 cm  2 Inch
    private int HeightUnit = 1;
    //1 kg  2 lbs  3 St
    private int WeightUnit = 1;
    private long TimeStamp;
    private boolean HasUpload;

    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FamilyAccountInfoDao myDao;

    /**
     * Not a constructor parameter and not copied by clone, so it is only set through
     * setFamilyAccountDeviceList.
     */
    private List<FamilyAccountDevice> familyAccountDeviceList;

    private String AdminToken;

    private String ReadToken;

    private int EmailVerifyType;

    private boolean ValidEmail;

    private int Sort;

    private String createTime;

    public List<FamilyAccountDevice> getFamilyAccountDeviceList() {
        return familyAccountDeviceList;
    }

    public void setFamilyAccountDeviceList(List<FamilyAccountDevice> familyAccountDeviceList) {
        this.familyAccountDeviceList = familyAccountDeviceList;
    }

    public FamilyAccountInfo() {
    }

    public FamilyAccountInfo(Long Id, long ParrentUserId, long UserId, String DisplayName, String AvatarUrl, String SecureEmail, int Gender, String BirthDay, float Height, float Weight, String Country, String City, String AreaCode, String AccountName, int HeightUnit, int WeightUnit, long TimeStamp, boolean HasUpload, String createTime, String AdminToken, String ReadToken, int EmailVerifyType, boolean ValidEmail, int Sort) {
        this.Id = Id;
        this.ParrentUserId = ParrentUserId;
        this.UserId = UserId;
        this.DisplayName = DisplayName;
        this.AvatarUrl = AvatarUrl;
        this.SecureEmail = SecureEmail;
        this.Gender = Gender;
        this.BirthDay = BirthDay;
        this.Height = Height;
        this.Weight = Weight;
        this.Country = Country;
        this.City = City;
        this.AreaCode = AreaCode;
        this.AccountName = AccountName;
        this.HeightUnit = HeightUnit;
        this.WeightUnit = WeightUnit;
        this.TimeStamp = TimeStamp;
        this.HasUpload = HasUpload;
        this.createTime = createTime;
        this.AdminToken = AdminToken;
        this.ReadToken = ReadToken;
        this.EmailVerifyType = EmailVerifyType;
        this.ValidEmail = ValidEmail;
        this.Sort = Sort;
    }

    public Long getId() {
        return this.Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public long getParrentUserId() {
        return this.ParrentUserId;
    }

    public void setParrentUserId(long ParrentUserId) {
        this.ParrentUserId = ParrentUserId;
    }

    public long getUserId() {
        return this.UserId;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    /**
     * Falls back in order to AccountName, then SecureEmail, when DisplayName is null or empty. If
     * all three are empty, the stored DisplayName is returned, which may be null or "".
     */
    public String getDisplayName() {
        if(TextUtils.isEmpty(DisplayName)){
            //如果DisplayName为空，依次回退到AccountName、SecureEmail。
            if(!TextUtils.isEmpty(AccountName)){
                return AccountName;
            }
            if(!TextUtils.isEmpty(SecureEmail)){
                return SecureEmail;
            }
        }
        return this.DisplayName;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public String getAvatarUrl() {
        return this.AvatarUrl;
    }

    public void setAvatarUrl(String AvatarUrl) {
        this.AvatarUrl = AvatarUrl;
    }

    public int getGender() {
        return this.Gender;
    }

    public void setGender(int Gender) {
        this.Gender = Gender;
    }

    public String getBirthDay() {
        return this.BirthDay;
    }

    public void setBirthDay(String BirthDay) {
        this.BirthDay = BirthDay;
    }

    public float getHeight() {
        return this.Height;
    }

    public void setHeight(float Height) {
        this.Height = Height;
    }

    public float getWeight() {
        return this.Weight;
    }

    public void setWeight(float Weight) {
        this.Weight = Weight;
    }

    public String getCountry() {
        return this.Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCity() {
        return this.City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getAreaCode() {
        return this.AreaCode;
    }

    public void setAreaCode(String AreaCode) {
        this.AreaCode = AreaCode;
    }

    public String getSecureEmail() {
        return this.SecureEmail;
    }

    public void setSecureEmail(String SecureEmail) {
        this.SecureEmail = SecureEmail;
    }

    public String getAccountName() {
        return this.AccountName;
    }

    public void setAccountName(String AccountName) {
        this.AccountName = AccountName;
    }

    public int getHeightUnit() {
        return this.HeightUnit;
    }

    public void setHeightUnit(int HeightUnit) {
        this.HeightUnit = HeightUnit;
    }

    public int getWeightUnit() {
        return WeightUnit;
    }

    public void setWeightUnit(int weightUnit) {
        WeightUnit = weightUnit;
    }

    public long getTimeStamp() {
        return this.TimeStamp;
    }

    public void setTimeStamp(long TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    public boolean getHasUpload() {
        return this.HasUpload;
    }

    public void setHasUpload(boolean HasUpload) {
        this.HasUpload = HasUpload;
    }

    /**
     * Same fallback order as getDisplayName, but when all are empty it returns SecureEmail itself,
     * so the result may be null.
     */
    public String getName(){
        if(!TextUtils.isEmpty(DisplayName)){
            return DisplayName;
        }
        if(!TextUtils.isEmpty(AccountName)){
            return AccountName;
        }
        return SecureEmail;
    }

    @Override
    public FamilyAccountInfo clone() {
        FamilyAccountInfo info = new FamilyAccountInfo();
        info.setId(this.Id);
        info.setParrentUserId(this.ParrentUserId);
        info.setUserId(this.UserId);
        info.setDisplayName(this.DisplayName);
        info.setAvatarUrl(this.AvatarUrl);
        info.setSecureEmail(this.SecureEmail);
        info.setGender(this.Gender);
        info.setBirthDay(this.BirthDay);
        info.setHeight(this.Height);
        info.setWeight(this.Weight);
        info.setCountry(this.Country);
        info.setCity(this.City);
        info.setAreaCode(this.AreaCode);
        info.setAccountName(this.AccountName);
        info.setHeightUnit(this.HeightUnit);
        info.setWeightUnit(this.WeightUnit);
        info.setTimeStamp(this.TimeStamp);
        info.setHasUpload(this.HasUpload);
        info.setAdminToken(this.AdminToken);
        info.setReadToken(this.ReadToken);
        info.setEmailVerifyType(this.EmailVerifyType);
        info.setValidEmail(this.ValidEmail);
        info.setSort(this.Sort);
        info.setCreateTime(this.createTime);
        return info;
    }


    @Override
    public String toString() {
        return "FamilyAccountInfo{" +
                "Id=" + Id +
                ", ParrentUserId=" + ParrentUserId +
                ", UserId=" + UserId +
                ", DisplayName='" + DisplayName + '\'' +
                ", AvatarUrl='" + AvatarUrl + '\'' +
                ", SecureEmail='" + SecureEmail + '\'' +
                ", Gender=" + Gender +
                ", BirthDay='" + BirthDay + '\'' +
                ", Height=" + Height +
                ", Weight=" + Weight +
                ", Country='" + Country + '\'' +
                ", City='" + City + '\'' +
                ", AreaCode='" + AreaCode + '\'' +
                ", AccountName='" + AccountName + '\'' +
                ", HeightUnit=" + HeightUnit +
                ", WeightUnit=" + WeightUnit +
                ", TimeStamp=" + TimeStamp +
                ", HasUpload=" + HasUpload +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FamilyAccountInfo)) return false;
        FamilyAccountInfo info = (FamilyAccountInfo) o;
        return  ParrentUserId == info.ParrentUserId && UserId == info.UserId && Gender == info.Gender && Float.compare(info.Height, Height) == 0 && Float.compare(info.Weight, Weight) == 0 && HeightUnit == info.HeightUnit && WeightUnit == info.WeightUnit && EmailVerifyType == info.EmailVerifyType && Objects.equals(DisplayName, info.DisplayName) && Objects.equals(AvatarUrl, info.AvatarUrl) && Objects.equals(SecureEmail, info.SecureEmail) && Objects.equals(BirthDay, info.BirthDay) && Objects.equals(Country, info.Country) && Objects.equals(City, info.City) && Objects.equals(AreaCode, info.AreaCode) && Objects.equals(AccountName, info.AccountName) && Objects.equals(AdminToken, info.AdminToken) && Objects.equals(ReadToken, info.ReadToken);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects give equal hashes.
        return Objects.hash(ParrentUserId, UserId, DisplayName, AvatarUrl, SecureEmail, Gender, BirthDay, Height, Weight, Country, City, AreaCode, AccountName, HeightUnit, WeightUnit, AdminToken, ReadToken, EmailVerifyType);
    }

    /**
     * Any HeightUnit other than 1 is treated as inches. Example: Height 70 in unit 2 converts to
     * about 177.8 cm and rounds to 178.
     */
    public int getHeightCm(){
        if(this.HeightUnit == 1){
            return Math.round(this.Height);
        }else{
            return Math.round(UnitUtil.inch2CmF(this.Height));
        }
    }

    /**
     * Unit 2 converts from pounds, unit 3 from stones, and any other value, including 1, returns
     * Weight unchanged as kilograms.
     */
    public float getWeightKg(){
        float result = this.Weight;
        switch (WeightUnit){
            case 2:
                result = UnitUtil.getPound2Kg(this.Weight);
                break;
            case 3:
                result = UnitUtil.getSt2Kg(this.Weight);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Each of delete, refresh and update needs a session set by __setDaoSession. Otherwise it
        // throws DaoException.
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

    public String getAdminToken() {
        return this.AdminToken;
    }

    public void setAdminToken(String AdminToken) {
        this.AdminToken = AdminToken;
    }

    public String getReadToken() {
        return this.ReadToken;
    }

    public void setReadToken(String ReadToken) {
        this.ReadToken = ReadToken;
    }

    public int getEmailVerifyType() {
        return this.EmailVerifyType;
    }

    public void setEmailVerifyType(int EmailVerifyType) {
        this.EmailVerifyType = EmailVerifyType;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public boolean getValidEmail() {
        return this.ValidEmail;
    }

    public void setValidEmail(boolean ValidEmail) {
        this.ValidEmail = ValidEmail;
    }
    /**
     * Skips AccountName: an empty DisplayName falls straight to SecureEmail.
     */
    public String getShowName(){
        if(!TextUtils.isEmpty(DisplayName)){
            return DisplayName;
        }
        return SecureEmail;
    }

    /**
     * Resolves a localized country name from a string resource named "country_" plus the code.
     * AreaCode is tried first, then Country. Returns "" when nothing resolves, and exceptions are
     * printed rather than thrown.
     */
    public  String getCountryArea (){
        String displayName = "";
        if (!TextUtils.isEmpty(getAreaCode())) {
            try {
                int countryRes = ResourceUtil.getResources().getIdentifier("country_" + getAreaCode().trim(), "string", IdoApp.getAppContext().getPackageName());
                displayName = LanguageUtil.getLanguageText(countryRes);
            } catch (Exception e) {
                e.printStackTrace();
                displayName = "";
            }
        }
        // An empty lookup result from AreaCode also triggers the Country fallback, not only an
        // exception.
        if (TextUtils.isEmpty(displayName)) {
            if (!TextUtils.isEmpty(getCountry())) {
                try {
                    String appCountry = getCountry().trim();
                    // A Country value containing "_" is used as the full resource name. Without
                    // "_", the "country_" prefix is added, the same as for AreaCode.
                    if (appCountry.contains("_")) {
                        int countryRes = ResourceUtil.getResources().getIdentifier(appCountry, "string", IdoApp.getAppContext().getPackageName());
                        displayName = LanguageUtil.getLanguageText(countryRes);
                    } else {
                        int countryRes = ResourceUtil.getResources().getIdentifier("country_" + appCountry.trim(), "string", IdoApp.getAppContext().getPackageName());
                        displayName = LanguageUtil.getLanguageText(countryRes);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return displayName;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFamilyAccountInfoDao() : null;
    }
}
