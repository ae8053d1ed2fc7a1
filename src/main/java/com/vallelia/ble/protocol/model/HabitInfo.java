/*
 * Holds a single int habit code, 0 until set, printed by toString.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 用户习惯
 */
public class HabitInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int habit;

    @Override
    public String toString() {
        return "HabitInfo{" +
                "habit=" + habit +
                '}';
    }
}
