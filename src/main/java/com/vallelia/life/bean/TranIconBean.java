/*
 * Pairs a watch notification type with the app name it stands for; the constructor fixes both, and
 * they are read through getters.
 */
package com.vallelia.life.bean;

/**
 * The notification icon of an app on the watch: its notification type and the app's name.
 */
public class TranIconBean {

    private int type;
    private String appName;

    public TranIconBean(int type, String appName) {
        this.type = type;
        this.appName = appName;
    }

    public int getType() {
        return type;
    }

    public String getAppName() {
        return appName;
    }
}
