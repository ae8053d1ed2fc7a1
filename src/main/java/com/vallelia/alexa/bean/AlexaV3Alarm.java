package com.vallelia.alexa.bean;

import java.util.ArrayList;

/**
 * Alarm Bean
 **/
public class AlexaV3Alarm {
    private int version;
    private ArrayList<AlexaV3AlarmItem> item;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public ArrayList<AlexaV3AlarmItem> getItem() {
        return item;
    }

    public void setItem(ArrayList<AlexaV3AlarmItem> item) {
        this.item = item;
    }

    /**
     * Prints the version and each item for logging.
     */
    @Override
    public String toString() {
        return "AlexaV3Alarm{" +
                "version=" + version +
                ", item=" + item +
                '}';
    }
}
