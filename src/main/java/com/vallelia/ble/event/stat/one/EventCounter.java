package com.vallelia.ble.event.stat.one;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc   : 计数器
 * </pre>
 */

public class EventCounter {

    /**
     * Counts live only in memory and are reset by clear.
     */
    private Map<String,Integer> counts = new HashMap<>();

    public void clear(){
        counts.clear();
    }

    public void increment(String key){
        // A key missing from the map starts at 1.
        if (counts.containsKey(key)){
            int tmp = counts.get(key) + 1;
            counts.put(key, tmp);
        }else {
            counts.put(key, 1);
        }
    }

    public String toJsonString(){
        // An empty counter yields the literal text null rather than an empty JSON object.
        if (counts.size() == 0){
            return "null";
        }
        Gson gson = new Gson();
        return gson.toJson(counts);
    }

}
