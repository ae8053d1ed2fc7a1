/*
 * Serializable value holder for one alarm: an id, on/off and type codes, a time of day as hour and
 * minute, per-slot repeat flags and a name, with toString for logs.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 闹钟V3
 */
public class AlarmV3 implements Serializable {

    private static final long serialVersionUID = 1L;

    public int alarm_id;
    public int on_off;
    public int type;
    public int hour;
    public int minute;
    /**
     * The array length is not fixed here, and Arrays.toString prints "null" when it is unset, so
     * toString does not throw.
     */
    public boolean[] repeat;
    public String name;

    @Override
    public String toString() {
        return "AlarmV3{" +
                "alarm_id=" + alarm_id +
                ", on_off=" + on_off +
                ", type=" + type +
                ", hour=" + hour +
                ", minute=" + minute +
                ", repeat=" + java.util.Arrays.toString(repeat) +
                ", name=" + name +
                '}';
    }
}
