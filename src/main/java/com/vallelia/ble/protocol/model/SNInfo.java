/*
 * Wraps one serial-number string, sn, which may be null; toString then prints "sn=null".
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * SN信息
 */
public class SNInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String sn;

    @Override
    public String toString() {
        return "SNInfo{" +
                "sn=" + sn +
                '}';
    }
}
