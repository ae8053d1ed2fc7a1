/*
 * A serializable holder that Gson fills in ResponseHandler.onGet from the device's GPS_STATUS
 * value, so its field names must match that JSON's keys.
 */
package com.vallelia.ble.gps.model;

import java.io.Serializable;

/**
 * GPS状态
 */
public class GpsStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    public int gps_run_status;
    public int is_agps_valid;

    @Override
    public String toString() {
        return "GpsStatus{" +
                "gps_run_status=" + gps_run_status +
                ", is_agps_valid=" + is_agps_valid +
                '}';
    }
}
