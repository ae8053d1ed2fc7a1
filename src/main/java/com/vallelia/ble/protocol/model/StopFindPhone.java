package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * states starts at STOP_FIND, so a freshly built instance already requests stopping.
 */
public class StopFindPhone implements Serializable {
    public static final int STOP_FIND = 1;
    public int states = STOP_FIND;

    @Override
    public String toString() {
        return "StopFindPhone{" +
                "states=" + states +
                '}';
    }
}
