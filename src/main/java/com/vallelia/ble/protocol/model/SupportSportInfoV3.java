/*
 * Lists the sport types a device supports, with minShowNum and maxShowNum as count bounds; nothing
 * here checks the list size against them.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * 设备支持的运动V3
 */
public class SupportSportInfoV3 implements Serializable {

    private static final long serialVersionUID = 1L;

    public int minShowNum;
    public int maxShowNum;
    public List<Integer> sportTypes;

    @Override
    public String toString() {
        return "SupportSportInfoV3{" +
                "minShowNum=" + minShowNum +
                ", maxShowNum=" + maxShowNum +
                ", sportTypes=" + sportTypes +
                '}';
    }
}
