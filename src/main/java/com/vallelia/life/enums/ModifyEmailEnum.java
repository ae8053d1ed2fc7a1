package com.vallelia.life.enums;

/**
 * Entry point codes for modifying an email address.
 */
public enum ModifyEmailEnum {

    SETTING_NEW_ACTIVITY(1),
    MEMBER_INFO_ACTIVITY(2),
    MEMBER_ACTIVITY(3),
    BIND_ACTIVITY(4),
    FAMILY_HOME_BIND_ACTIVITY(5);

    private int mFromWhere;

    ModifyEmailEnum(int fromWhere) {
        this.mFromWhere = fromWhere;
    }

    public int getFromWhere(){
        return mFromWhere;
    }

}
