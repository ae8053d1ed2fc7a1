package com.vallelia.life.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok generates the getters and setters for every field at compile time.
 */
@Getter
@Setter
public class DeviceHelpBean {

    /**
     * The type codes run from 1 to 11, and type is compared against them; 0, the unset default,
     * matches none of them.
     */
    public static final int TYPE_CONNECT         = 1;
    public static final int TYPE_BASIC           = 2;
    public static final int TYPE_USE_MANUAL      = 3;
    public static final int TYPE_ALEXA           = 4;
    public static final int TYPE_ALEXA2          = 5;
    public static final int TYPE_FITNESS         = 6;
    public static final int TYPE_HEALTH          = 7;
    public static final int TYPE_DEVICE_CONNECT  = 8;
    public static final int TYPE_NOTICE          = 9;
    public static final int TYPE_CALL_SET        = 10;
    public static final int TYPE_BATTERY_LIFE    = 11;


    private int icon;
    private String title;
    private String des;
    private int type;
    private int bindDeviceNums;
    private int deviceType;
    private String deviceId;
    private String linkUrl;
    private String deviceIconUrl;

    /**
     * The deviceId value is printed without quotes, unlike the other string fields.
     */
    @Override
    public String toString() {
        return "DeviceHelpBean{" +
                "icon=" + icon +
                ", title='" + title + '\'' +
                ", des='" + des + '\'' +
                ", type=" + type +
                ", bindDeviceNums=" + bindDeviceNums +
                ", deviceType=" + deviceType +
                ", deviceId=" + deviceId +
                ", linkUrl='" + linkUrl + '\'' +
                ", deviceIconUrl='" + deviceIconUrl + '\'' +
                '}';
    }
}
