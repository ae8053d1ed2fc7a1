/*
 * Serializable pair of int codes, one for the A2DP link and one for the HFP link, printed together
 * by toString.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * BT A2DP/HFP连接状态
 */
public class BtA2dpHfpStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    public int a2dp_status;
    public int hfp_status;

    @Override
    public String toString() {
        return "BtA2dpHfpStatus{" +
                "a2dp_status=" + a2dp_status +
                ", hfp_status=" + hfp_status +
                '}';
    }
}
