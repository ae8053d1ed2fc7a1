package com.vallelia.life.data.api.entity;

/**
 * How an account's email is verified; 1 means the account's own email is used.
 */
public class UsePrimaryEmailEntity {
    private int emailVerifyType;

    public int getEmailVerifyType() {
        return emailVerifyType;
    }

    @Override
    public String toString() {
        return "UsePrimaryEmailEntity{emailVerifyType=" + emailVerifyType + "}";
    }
}
