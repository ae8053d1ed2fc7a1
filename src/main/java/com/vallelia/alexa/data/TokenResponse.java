/*
 * Has only getters, so the fields keep null and 0 unless filled by reflection, such as by a JSON
 * reader using these exact snake_case names.
 */
package com.vallelia.alexa.data;

/**
 * The sign-in service's answer with the tokens: the access token that the voice service takes,
 * the refresh token that gets a new one, and how many seconds the access token lives.
 */
public class TokenResponse {
    private String access_token;
    private String refresh_token;
    private String token_type;
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public long getExpires_in() {
        return expires_in;
    }
}
