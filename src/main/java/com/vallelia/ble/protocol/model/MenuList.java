/*
 * Carries a menu as a list of int item codes, and the nested DeviceReturnInfo carries the device's
 * list of value/index items with its show counts.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * 菜单列表
 */
public class MenuList implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * toString covers only this list; DeviceReturnInfo is a nested type, not a field.
     */
    public List<Integer> items;

    /**
     * The device's answer: its menu items and how many it shows.
     */
    public static class DeviceReturnInfo implements Serializable {
        /**
         * The three counts are independent ints; nothing here keeps currentShowNum between
         * minShowNum and maxShowNum.
         */
        public int minShowNum;
        public int maxShowNum;
        public int currentShowNum;
        public List<Item> items;

        public static class Item implements Serializable {
            public int value;
            public int index;
        }
    }

    @Override
    public String toString() {
        return "MenuList{" +
                "items=" + items +
                '}';
    }
}
