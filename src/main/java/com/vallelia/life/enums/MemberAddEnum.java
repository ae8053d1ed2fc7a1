package com.vallelia.life.enums;

/**
 * Entry point codes for adding a member.
 */
public enum MemberAddEnum {

    INPUT_USER_DATA(1),
    LOGIN_ACTIVITY(2),
    CHOICE_USER_DIALOG(3),
    FAMILY_ACCOUNT_LIST(4),
    FAMILY_BIND_DEVICE(5),
    FAMILY_LINK_DEVICE(6),
    SEARCHANDBIND(7);

    private int mFromWhere;

    MemberAddEnum(int fromWhere) {
        this.mFromWhere = fromWhere;
    }

    public int getFromWhere(){
        return mFromWhere;
    }
}
