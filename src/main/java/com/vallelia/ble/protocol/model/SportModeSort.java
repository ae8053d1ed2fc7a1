/*
 * Holds index and type pairs in an array. SportModeSortItem defines no toString, so
 * Arrays.toString prints each entry as a default object identity.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 运动模式排序
 */
public class SportModeSort implements Serializable {

    private static final long serialVersionUID = 1L;

    public SportModeSortItem[] items;

    public static class SportModeSortItem implements Serializable {
        public int index;
        public int type;
    }

    @Override
    public String toString() {
        return "SportModeSort{" +
                "items=" + java.util.Arrays.toString(items) +
                '}';
    }
}
