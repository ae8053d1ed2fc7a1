/*
 * A serializable holder of two int fields, zero until set and never range-checked; toString prints
 * both as name=value pairs for logging.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 运动自动识别开关
 */
public class ActivitySwitch implements Serializable {

    private static final long serialVersionUID = 1L;

    public int autoIdentifySportWalk;
    public int autoIdentifySportRun;

    @Override
    public String toString() {
        return "ActivitySwitch{" +
                "autoIdentifySportWalk=" + autoIdentifySportWalk +
                ", autoIdentifySportRun=" + autoIdentifySportRun +
                '}';
    }
}
