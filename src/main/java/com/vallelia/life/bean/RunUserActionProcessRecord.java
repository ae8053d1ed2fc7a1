/*
 * Lombok's @Data gives this record getters and setters for every field, equals and hashCode over
 * all fields, and toString. As a result, two records are equal only when every field matches.
 */
package com.vallelia.life.bean;

import lombok.Data;

/**
 * One action of the user in the run plans (a course used, a stretch after running, a plan run),
 * as the server's batch of action records takes it.
 */
@Data
public class RunUserActionProcessRecord {
    private String actionName;
    private String eventCode;
    private String businessType;
    private String area;
    private String startTime;
    private String endTime;
    private int userId;
    private String appVersion;
    private String deviceId;
    private String deviceVersion;
    private String mac;
    private int osType;
    private String osVersion;
    private int usedDays;
    private int type;
    private int reachRate;
    private int businessModule;
}
