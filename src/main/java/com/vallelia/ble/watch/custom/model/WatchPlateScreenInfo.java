/*
 * Holds the screen's width, height and a format code as ints for watch face work; toString prints
 * all three.
 */
package com.vallelia.ble.watch.custom.model;

import java.io.Serializable;

/**
 * 表盘屏幕信息
 */
public class WatchPlateScreenInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int width;
    public int height;
    public int format;

    @Override
    public String toString() {
        return "WatchPlateScreenInfo{" +
                "width=" + width +
                ", height=" + height +
                ", format=" + format +
                '}';
    }
}
