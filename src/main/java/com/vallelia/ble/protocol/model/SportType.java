/*
 * Carries one sport type as a raw int; the class checks no values, and toString prints it.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 运动类型
 */
public class SportType implements Serializable {

    private static final long serialVersionUID = 1L;

    public int type;

    @Override
    public String toString() {
        return "SportType{" +
                "type=" + type +
                '}';
    }
}
