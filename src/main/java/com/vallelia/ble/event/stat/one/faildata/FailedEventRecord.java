/*
 * Wraps previously stored event text so it can go anywhere a LogGroup is expected, sending that
 * text instead of rebuilding JSON.
 */
package com.vallelia.ble.event.stat.one.faildata;

import com.vallelia.ble.log.LogGroup;

/**
 * A stored failed event sent again: its JSON text is sent as it was stored.
 */
public class FailedEventRecord extends LogGroup {
    private String data;

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toJsonString() {
        // Returns data untouched, so whatever string was saved is exactly what goes out, including
        // null if setData was never called.
        return data;
    }
}
