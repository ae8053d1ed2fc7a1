/*
 * Models a read-only device record: its identity and firmware text, three picture links, and a
 * rectangle (top, left, width, height) marking the face area. Everything is filled from outside,
 * since the class has only getters. It is separate from DeviceListEntity.DeviceInfo, which has the
 * same picture and face fields plus setters and connection state.
 */
package com.vallelia.life.data.api.entity;

/**
 * A device as the server keeps it for the user: what the app uploaded when it was bound, with
 * the pictures the server has for that model.
 */
public class DeviceInfo {
    /**
     * Kept as text, the same form DeviceListEntity.DeviceInfo produces from a BLEDevice's id.
     */
    private String deviceId;
    private String deviceName;
    private String version;
    private String mac;
    private String activeTime;
    private String imageUrl;
    private String imageUrl2;
    private String imageUrl3;
    /**
     * The four face values form one rectangle and are read together; each stays 0 when unset.
     */
    private int faceOffsetTop;
    private int faceOffesetLeft;
    private int faceWidth;
    private int faceHeight;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getVersion() {
        return version;
    }

    public String getMac() {
        return mac;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageUrl2() {
        return imageUrl2;
    }

    public String getImageUrl3() {
        return imageUrl3;
    }

    public int getFaceOffsetTop() {
        return faceOffsetTop;
    }

    public int getFaceOffesetLeft() {
        return faceOffesetLeft;
    }

    public int getFaceWidth() {
        return faceWidth;
    }

    public int getFaceHeight() {
        return faceHeight;
    }
}
