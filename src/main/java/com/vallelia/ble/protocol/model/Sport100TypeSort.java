/*
 * Holds sport type ints in a list whose order is the sort order; toString prints the list through
 * List.toString.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * 100种运动排序
 */
public class Sport100TypeSort implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<Integer> items;

    @Override
    public String toString() {
        return "Sport100TypeSort{" +
                "items=" + items +
                '}';
    }
}
