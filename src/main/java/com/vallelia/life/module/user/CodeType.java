/*
 * Each verification code purpose is paired with the string that getType returns.
 */
package com.vallelia.life.module.user;

/**
 * What a verification code is asked for; its type goes to the server with the request.
 */
public enum CodeType {
    LOGIN("login"),
    RESET_PASSWORD("reset_password"),
    CHECK_EMAIL("check_email"),
    ACCOUNT_RELATE("account_relate"),
    DESTORY("destroy");

    /**
     * The value that is sent is this lowercase string, not the constant's name.
     */
    private final String type;

    CodeType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
