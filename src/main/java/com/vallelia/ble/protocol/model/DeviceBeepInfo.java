package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are private with getters and setters, unlike the public-field models, and item_count is
 * stored apart from item, so the two can disagree.
 */
public class DeviceBeepInfo implements Serializable {
    private int err_code;
    private List<DeviceBeepItem> item;
    private int item_count;
    private int version;

    public int getErr_code() {
        return err_code;
    }

    public List<DeviceBeepItem> getItem() {
        return item;
    }

    public int getItem_count() {
        return item_count;
    }

    public int getVersion() {
        return version;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public void setItem(List<DeviceBeepItem> item) {
        this.item = item;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Prints version first, which differs from the field declaration order.
     */
    @Override
    public String toString() {
        return "DeviceBeepInfo{" +
                "version=" + version +
                ", err_code=" + err_code +
                ", item_count=" + item_count +
                ", item=" + item +
                '}';
    }

    /**
     * Nested item serialized with the parent, since DeviceBeepInfo holds a List of these.
     */
    public static class DeviceBeepItem implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "DeviceBeepItem{" +
                    "name='" + name + '\'' +
                    '}';
        }
    }
}
