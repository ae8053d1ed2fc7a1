/*
 * The outer class has no fields and only groups AlarmGet, a parameter holding a single int operate
 * code.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 闹钟V3指令参数
 */
public class AlarmV3CmdParaWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    public static class AlarmGet implements Serializable {
        public int operate;
    }

}
