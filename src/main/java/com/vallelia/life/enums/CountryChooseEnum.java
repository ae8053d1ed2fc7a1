package com.vallelia.life.enums;

/**
 * Entry point codes for choosing a country.
 */
public enum CountryChooseEnum {

    START_USE_OR_LOGIN(1),
    REGISTER_ACTIVITY(2),
    SEARCH_AND_BIND(3),
    SPLASH_ACTIVITY(4);

    private int mFromWhere;

    CountryChooseEnum(int fromWhere) {
        this.mFromWhere = fromWhere;
    }

    public int getFromWhere(){
        return mFromWhere;
    }
}
