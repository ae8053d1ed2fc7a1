package com.vallelia.life.bean;

/**
 * One row of the health monitoring list: which monitoring it is (its type) and its switch
 * (statusValue; -1 shows no state).
 */
public class HealthMonitoringBean {

    private int type;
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
