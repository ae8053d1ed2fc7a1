/*
 * Holds one unreported event group as two strings. The timestamp doubles as its storage key in
 * FailedEventStore, so two events with the same timestamp occupy one slot.
 */
package com.vallelia.ble.event.stat.one.faildata;

/**
 * An event group that could not be reported, kept as its JSON text under its timestamp.
 */
public class FailedEvent {
    private String timestamp;
    private String data;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
