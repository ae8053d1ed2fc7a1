/*
 * A serializable value holder with four public int fields, all zero until set and never checked;
 * toString prints each as name=value for logging.
 */
package com.vallelia.ble.gps.model;

import java.io.Serializable;

/**
 * GPS信息
 */
public class GPSInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int operate;
    public int start_mode;
    public int cycle_ms;
    public int gnss;

    @Override
    public String toString() {
        return "GPSInfo{" +
                "operate=" + operate +
                ", start_mode=" + start_mode +
                ", cycle_ms=" + cycle_ms +
                ", gnss=" + gnss +
                '}';
    }
}
