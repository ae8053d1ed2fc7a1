package com.vallelia.ble.log;

import java.util.HashMap;
import java.util.Map;

/**
 * A single log entry as a flat key/value map, stamped with a "__time__" value in whole seconds at
 * creation.
 */
public class Log2 {
    Map<String, Object> content = new HashMap();

    public Log2() {
        // Milliseconds divided by 1000 gives epoch seconds, narrowed to int to match setTime.
        this.content.put("__time__", (int) (System.currentTimeMillis() / 1000L));
    }

    public Map<String, Object> getContent() {
        return this.content;
    }

    public void setTime(int timestamp) {
        this.content.put("__time__", timestamp);
    }

    public void put(String key, String value) {
        if (key != null && !key.isEmpty()) {
            // Null values are stored as an empty string so every key that is kept has a non-null
            // value; null or empty keys are dropped.
            if (value == null) {
                content.put(key, "");
            } else {
                content.put(key, value);
            }
        }

    }

    @Override
    public String toString() {
        return "Log{mContent=" + this.content + '}';
    }
}
