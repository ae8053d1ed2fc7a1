package com.vallelia.life.enums;

/**
 * Entry point codes for family login.
 */
public enum FamilyLoginEnum {

    CREATE_MEMBER(1),
    SEARCHANDBIND(2);

    private int mFromWhere;

    FamilyLoginEnum(int fromWhere) {
        this.mFromWhere = fromWhere;
    }

    public int getFromWhere(){
        return mFromWhere;
    }

}
