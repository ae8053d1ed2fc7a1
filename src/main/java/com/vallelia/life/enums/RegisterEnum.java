package com.vallelia.life.enums;

/**
 * Entry point codes for registration.
 */
public enum RegisterEnum {

    LOGIN_ACTIVITY(1),
    INPUT_USER_DATA(2),
    MEMBER_ACTIVITY(3);

    private int mFromWhere;

    RegisterEnum(int fromWhere) {
        this.mFromWhere = fromWhere;
    }

    public int getFromWhere(){
        return mFromWhere;
    }
}
