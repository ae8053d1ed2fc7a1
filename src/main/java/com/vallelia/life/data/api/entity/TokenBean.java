/*
 * Holds a read-only pair of token strings; both stay null if the answer lacks them, since nothing
 * in the class sets them.
 */
package com.vallelia.life.data.api.entity;

/**
 * The tokens a family member's authorization gives: one to read his data, one to manage it.
 */
public class TokenBean {
    private String readToken;
    private String adminToken;

    public String getReadToken() {
        return readToken;
    }

    public String getAdminToken() {
        return adminToken;
    }
}
