/*
 * Holds a read-only verification type code and a target address, with a toString that prints both
 * for logs.
 */
package com.vallelia.life.data.api.entity;

/**
 * How an account's email is verified; 1 means the account's own email is used. email is the
 * address that the verification goes to.
 */
public class UsePrimaryEmailEntity {
    /**
     * Reads 0 when the field is absent; only the value 1 is given a meaning.
     */
    private int emailVerifyType;
    private String email;

    public String getEmail() {
        return email;
    }

    public int getEmailVerifyType() {
        return emailVerifyType;
    }

    @Override
    public String toString() {
        return "UsePrimaryEmailEntity{emailVerifyType=" + emailVerifyType + ", email=" + email + "}";
    }
}
