/*
 * Holds a caller's name and phone number as strings; either may be null, and toString then prints
 * "null".
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 来电信息
 */
public class IncomingCallInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public String phoneNumber;

    @Override
    public String toString() {
        return "IncomingCallInfo{" +
                "name=" + name +
                ", phoneNumber=" + phoneNumber +
                '}';
    }
}
