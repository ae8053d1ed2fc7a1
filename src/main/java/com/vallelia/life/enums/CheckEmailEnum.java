package com.vallelia.life.enums;

/**
 * Entry point codes for the check email flow.
 */
public enum CheckEmailEnum {

    HOME_FRAGMENT(1),
    REGISTER_ACTIVITY(2),
    MEMBER_ADD_ACTIVITY(3),
    FAMILY_HOME_ACTIVITY(4);

    private int mFromWhere;

    CheckEmailEnum(int fromWhere) {
        this.mFromWhere = fromWhere;
    }

    public int getFromWhere(){
        return mFromWhere;
    }
}
