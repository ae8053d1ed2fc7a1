package com.vallelia.ble.protocol.model;

/**
 * 手表日志清除操作参数;
 */
public class DeviceLogClearPara {

    /**
     * type should hold one of these two values; no check rejects anything else.
     */
    public static final int TYPE_HEAT = 1;
    public static final int TYPE_BATTERY = 2;

    /**
     *  清除参数的场景;
     */
    public int type;

    @Override
    public String toString() {
        return "DeviceLogClearPara{" +
                "type=" + type +
                '}';
    }

}
