/*
 * Holds one monitoring kind and its switch state. It is Serializable, so it can be passed in an
 * Intent or a Bundle.
 */
package com.vallelia.life.bean;

import java.io.Serializable;

/**
 * One row of the health monitoring list: the kind of monitoring (HealthMonitoringManager's type)
 * and its switch, 1 on, 0 off, -1 while the watch has not told it.
 */
public class HealthMonitoringBean implements Serializable {

    private int type;
    /**
     * The only mutable field, so a row is updated in place when the watch reports its state, while
     * type stays fixed.
     */
    private int statusValue;

    public HealthMonitoringBean(int type, int statusValue) {
        this.type = type;
        this.statusValue = statusValue;
    }

    public int getType() {
        return type;
    }

    public int getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(int statusValue) {
        this.statusValue = statusValue;
    }
}
