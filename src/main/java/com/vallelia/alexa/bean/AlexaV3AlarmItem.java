/*
 * Holds an alert token and its ring time in milliseconds; nothing here sets or reads them except
 * toString.
 */
package com.vallelia.alexa.bean;

/**
 * One alarm of an {@link AlexaV3Alarm} list: the alert's token and when it rings.
 */
public class AlexaV3AlarmItem {
    private String token;
    private long scheduledTimeMillis;

    @Override
    public String toString() {
        return "AlexaV3AlarmItem{" +
                "token='" + token + '\'' +
                ", scheduledTimeMillis=" + scheduledTimeMillis +
                '}';
    }
}
