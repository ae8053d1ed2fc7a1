/*
 * Carries one message notice: event and notify types as ints, plus contact, phone number and text
 * strings. These fields match NotificationPara's in camel case, with no app name list.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * V3消息提醒
 */
public class V3MessageNotice implements Serializable {

    private static final long serialVersionUID = 1L;

    public int evtType;
    public int notifyType;
    public String contact;
    public String phoneNumber;
    public String dataText;

    @Override
    public String toString() {
        return "V3MessageNotice{" +
                "evtType=" + evtType +
                ", notifyType=" + notifyType +
                ", contact=" + contact +
                ", phoneNumber=" + phoneNumber +
                ", dataText=" + dataText +
                '}';
    }
}
