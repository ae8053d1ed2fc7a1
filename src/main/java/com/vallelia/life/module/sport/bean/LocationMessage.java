/*
 * Plain holder whose public fields are written and read directly, with no checks.
 */
package com.vallelia.life.module.sport.bean;

/**
 * A position from the locator: latitude and longitude, and the country it lies in (empty while
 * unknown).
 */
public class LocationMessage {
    public double latitude;
    public double longitude;
    public String country;
}
