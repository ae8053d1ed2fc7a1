package com.vallelia.life.enums;

/**
 * Entry point codes for the invite flow.
 */
public enum InviteEnum {

    ADD_FAMILY(1),
    SHARE_DATA(2),
    INVITE_WAIT_REPLY(3);

    private int mFromWhere;

    InviteEnum(int fromWhere) {
        this.mFromWhere = fromWhere;
    }

    public int getFromWhere() {
        return mFromWhere;
    }
}
