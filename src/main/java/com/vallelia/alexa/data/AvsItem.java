/*
 * Base of every handled directive type; the token is fixed at construction, and some subclasses
 * pass null.
 */
package com.vallelia.alexa.data;

/**
 * One directive of the voice service as the app handles it; its token names the directive's
 * speech, alert or indicator.
 */
public abstract class AvsItem {
    private final String token;

    public AvsItem(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
