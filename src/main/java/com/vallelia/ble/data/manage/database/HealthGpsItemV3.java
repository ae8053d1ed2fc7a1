/*
 * Holds one point of a track as a latitude and longitude pair of doubles.
 */
package com.vallelia.ble.data.manage.database;

import java.io.Serializable;

/**
 * One point of a V3 GPS track.
 */
public class HealthGpsItemV3 implements Serializable {

    private static final long serialVersionUID = 1L;

    public double latitude;
    public double longitude;
}
