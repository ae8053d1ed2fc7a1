package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * 运动模式排序
 */
public class SportModeSort implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<SportModeSortItem> items;

    public static class SportModeSortItem implements Serializable {
        public int index;
        public int type;
    }

    @Override
    public String toString() {
        return "SportModeSort{" +
                "items=" + items +
                '}';
    }
}
