/*
 * Pairs a sport_type int with a list of Integer sub-item codes in the order given; toString prints
 * both.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * 运动子项排序
 */
public class SportSubItemParaSort implements Serializable {

    private static final long serialVersionUID = 1L;

    public int sport_type;
    public List<Integer> items;

    @Override
    public String toString() {
        return "SportSubItemParaSort{" +
                "sport_type=" + sport_type +
                ", items=" + items +
                '}';
    }
}
