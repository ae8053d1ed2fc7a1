package com.vallelia.life.data.api.entity;

import com.vallelia.common.net.BaseEntity;

/**
 * Account response whose result is the inner UserInfo rather than the database model of the same
 * name.
 */
public class UserInfoEntity extends BaseEntity {

    private UserInfo result;

    public UserInfo getResult() {
        return result;
    }

    public void setResult(UserInfo result) {
        this.result = result;
    }

    /**
     * Builds a fresh database UserInfo from the response; throws NullPointerException if result is
     * null.
     */
    public com.vallelia.life.database.model.UserInfo getLocalUserInfo() {
        com.vallelia.life.database.model.UserInfo userInfo = new com.vallelia.life.database.model.UserInfo();
        userInfo.setUserId(result.id);
        userInfo.setDisplayName(result.displayName);
        userInfo.setAccount(result.account);
        userInfo.setAvatarUrl(result.avatarUrl);
        // Marks the avatar as a server URL and, below, the record as already uploaded, since the
        // data came from the server.
        userInfo.setServerImageUrl(true);
        userInfo.setEmail(result.email);
        userInfo.setMobile(result.mobile);
        userInfo.setGender(result.gender);
        userInfo.setBirthday(result.birthday);
        userInfo.setHeightUnit(result.heightUnit);
        userInfo.setHeight(result.height);
        userInfo.setWeightUnit(result.weightUnit);
        userInfo.setWeight(result.weight);
        userInfo.setCountry(result.country);
        userInfo.setCity(result.city);
        userInfo.setAreaCode(result.areaCode);
        userInfo.setUploadSuccess(true);
        // Create and update times are both set from the one response timestamp.
        userInfo.setCreateTime(result.timestamp);
        userInfo.setUpdateTime(result.timestamp);
        // userStatus may be absent; the email flags then stay at the model's defaults.
        if (result.userStatus != null) {
            userInfo.setValidEmail(result.userStatus.validEmail);
            userInfo.setEmailVerifyType(result.userStatus.emailVerifyType);
        }
        return userInfo;
    }

    /**
     * Non-static inner class; owner is never copied by getLocalUserInfo.
     */
    public class UserInfo {
        public long id;
        public String account;
        public String email;
        public String mobile;
        public String avatarUrl;
        public String displayName;
        public int gender;
        public String birthday;
        public int heightUnit;
        public float height;
        public int weightUnit;
        public float weight;
        public String country;
        public String city;
        public String areaCode;
        public boolean owner;
        public long timestamp;
        public EmailStatus userStatus;
    }

    /**
     * Of these fields, only validEmail and emailVerifyType are copied to the local model.
     */
    public class EmailStatus {
        public boolean enabled;
        public boolean validEmail;
        public int emailVerifyType;
        public String email;
    }

}
