/*
 * A serializable holder of one int and three double fields, all zero until set and never
 * range-checked; toString prints them as name=value with Java's default number formatting.
 */
package com.vallelia.ble.gps.model;

import java.io.Serializable;

/**
 * GPS热启动参数
 */
public class GpsHotStartParam implements Serializable {

    private static final long serialVersionUID = 1L;

    public int tcxo_offset;
    public double longitude;
    public double latitude;
    public double altitude;

    @Override
    public String toString() {
        return "GpsHotStartParam{" +
                "tcxo_offset=" + tcxo_offset +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", altitude=" + altitude +
                '}';
    }
}
