/*
 * A mutable GPS point, filled either through the coordinate constructor or through setters after
 * the empty one; fields that are not set stay at 0 or null.
 */
package com.vallelia.life.bean;

/**
 * One GPS point of a sport record: position, altitude in metres and the time it was taken.
 */
public class LatLngBean {

    private double latitude;
    private double longitude;
    /**
     * Stays 0 when the two-argument constructor is used and no altitude is set.
     */
    private double altitude;
    /**
     * A numeric time kept apart from currentTimeMillis. The two are set separately, and nothing
     * keeps them in step.
     */
    private long time;
    /**
     * When the point was taken, as "yyyy-MM-dd HH:mm:ss" (the sport detail's splits and altitude
     * curve read it).
     */
    private String currentTimeMillis;

    public LatLngBean() {
    }

    public LatLngBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    /**
     * The text is stored without any parsing or check, so it must already be in the format given
     * above.
     */
    public void setCurrentTimeMillis(String currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }
}
