/*
 * A read-only code pair filled only by reflection, such as by a JSON reader matching these exact
 * snake_case names; the numbers stay 0 when absent.
 */
package com.vallelia.alexa.data;

import java.io.Serializable;

/**
 * The sign-in service's code pair: the user code that the user types on the verification page,
 * the device code with which the app asks for the token, how long they live and how often (in
 * seconds) the app may ask.
 */
public class UserCodeResponse implements Serializable {
    private String user_code;
    private String device_code;
    private String verification_uri;
    private long expires_in;
    /**
     * Reads 0 when absent; the class supplies no fallback wait.
     */
    private long interval;

    public String getUser_code() {
        return user_code;
    }

    public String getDevice_code() {
        return device_code;
    }

    public String getVerification_uri() {
        return verification_uri;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public long getInterval() {
        return interval;
    }
}
