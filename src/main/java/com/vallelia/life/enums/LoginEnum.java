package com.vallelia.life.enums;

/**
 * Entry point codes for the login screen.
 */
public enum LoginEnum {

    START_USE_OR_LOGIN(1),
    MEMBER_ACTIVITY(2),
    USER_FRAGMENT(3),
    SYNC_PRO_DATA(4);

    private int mFromWhere;

    LoginEnum(int fromWhere) {
        this.mFromWhere = fromWhere;
    }

    public int getFromWhere(){
        return mFromWhere;
    }

}
