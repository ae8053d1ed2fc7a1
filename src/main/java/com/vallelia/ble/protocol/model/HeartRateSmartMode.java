/*
 * Holds a single int mode, 0 until set, printed by toString for logs.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 智能心率模式
 */
public class HeartRateSmartMode implements Serializable {

    private static final long serialVersionUID = 1L;

    public int mode;

    @Override
    public String toString() {
        return "HeartRateSmartMode{" +
                "mode=" + mode +
                '}';
    }
}
