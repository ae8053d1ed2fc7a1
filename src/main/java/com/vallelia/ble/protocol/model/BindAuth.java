/*
 * Holds an authorization code as an int array together with a separate length field.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 绑定授权码
 */
public class BindAuth implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored on its own; nothing here keeps it equal to auth_code.length.
     */
    public int auth_length;
    public int[] auth_code;

    @Override
    public String toString() {
        return "BindAuth{" +
                "auth_length=" + auth_length +
                ", auth_code=" + java.util.Arrays.toString(auth_code) +
                '}';
    }
}
