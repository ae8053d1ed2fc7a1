/*
 * Serializable pair of ints, an OS version and an OS type code, printed by toString; both default
 * to 0.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 绑定参数
 */
public class BindPara implements Serializable {

    private static final long serialVersionUID = 1L;

    public int os_version;
    public int os_type;

    @Override
    public String toString() {
        return "BindPara{" +
                "os_version=" + os_version +
                ", os_type=" + os_type +
                '}';
    }
}
