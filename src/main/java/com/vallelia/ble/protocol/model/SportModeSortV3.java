package com.vallelia.ble.protocol.model;

import java.util.List;

/**
 * num is kept separately from the item list and is not derived from its size.
 */
public class SportModeSortV3 {
    public int num;
    public List<SportModeSortItemV3> item;

    @Override
    public String toString() {
        return "SportModeSortV3{" +
                "num=" + num +
                ", item=" + item +
                '}';
    }

    /**
     * toString prints "SportModeSortItem" without the V3 suffix, which matters when searching
     * logs.
     */
    public static class SportModeSortItemV3 {
        public int index;
        public int type;

        @Override
        public String toString() {
            return "SportModeSortItem{" +
                    "index=" + index +
                    ", type=" + type +
                    '}';
        }
    }
}
