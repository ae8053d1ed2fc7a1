/*
 * Pairs a watch face name, which may be null, with a type int; toString prints both.
 */
package com.vallelia.ble.watch.custom.model;

import java.io.Serializable;

/**
 * 表盘参数
 */
public class DialPlateParam implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public int type;

    @Override
    public String toString() {
        return "DialPlateParam{" +
                "name=" + name +
                ", type=" + type +
                '}';
    }
}
