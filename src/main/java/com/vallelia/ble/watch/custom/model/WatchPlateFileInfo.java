/*
 * Pairs a watch face file name with its size, held as a long; toString prints both.
 */
package com.vallelia.ble.watch.custom.model;

import java.io.Serializable;

/**
 * 表盘文件信息
 */
public class WatchPlateFileInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public long size;

    @Override
    public String toString() {
        return "WatchPlateFileInfo{" +
                "name=" + name +
                ", size=" + size +
                '}';
    }
}
