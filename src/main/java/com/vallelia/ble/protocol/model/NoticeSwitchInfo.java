/*
 * Holds the notification center's two switches as raw ints, notify_switch and call_switch, with no
 * range checks; toString prints both for logs.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 通知中心开关
 */
public class NoticeSwitchInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int notify_switch;
    public int call_switch;

    @Override
    public String toString() {
        return "NoticeSwitchInfo{" +
                "notify_switch=" + notify_switch +
                ", call_switch=" + call_switch +
                '}';
    }
}
