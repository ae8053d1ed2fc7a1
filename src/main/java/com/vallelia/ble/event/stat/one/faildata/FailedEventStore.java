/*
 * Persists failed events in the private preferences file "ble_failed_events": save writes one
 * string entry keyed by timestamp, getAll rebuilds FailedEvent objects from every entry, and
 * remove deletes one by key. Every call looks the preferences up again through SdkContextHolder,
 * so nothing is stored until a context exists.
 */
package com.vallelia.ble.event.stat.one.faildata;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallelia.ble.SdkContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Failed events kept in preferences, one entry per timestamp.
 */
public class FailedEventStore {

    private static final FailedEventStore instance = new FailedEventStore();

    public static FailedEventStore getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        Context context = SdkContextHolder.getContext();
        // With no context yet, every method quietly does nothing: getAll returns an empty list and
        // save and remove write nothing.
        return context == null ? null : context.getSharedPreferences("ble_failed_events", Context.MODE_PRIVATE);
    }

    public List<FailedEvent> getAll() {
        List<FailedEvent> list = new ArrayList<>();
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return list;
        }
        // Every key in the file is treated as a timestamp and every value is turned into text with
        // String.valueOf. No sorting is applied, so callers get the map's own iteration order.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            FailedEvent event = new FailedEvent();
            event.setTimestamp(entry.getKey());
            event.setData(String.valueOf(entry.getValue()));
            list.add(event);
        }
        return list;
    }

    public void save(FailedEvent event) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // Saving again under an existing timestamp replaces the earlier data. apply() writes
            // in the background, so the call returns before the file is updated.
            prefs.edit().putString(event.getTimestamp(), event.getData()).apply();
        }
    }

    public void remove(String timestamp) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(timestamp).apply();
        }
    }
}
