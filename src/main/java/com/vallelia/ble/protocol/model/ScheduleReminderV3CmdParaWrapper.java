/*
 * Groups four request shapes, Add, Delete, Modify and Query, each an operate int plus a list of
 * ScheduleReminderV3 items. The shapes are identical, and the nested class picked is the only
 * thing that tells them apart here.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * 日程提醒V3指令参数
 */
public class ScheduleReminderV3CmdParaWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    public static class Add implements Serializable {
        public int operate;
        public List<ScheduleReminderV3> items;
    }
    public static class Delete implements Serializable {
        public int operate;
        public List<ScheduleReminderV3> items;
    }
    public static class Modify implements Serializable {
        public int operate;
        public List<ScheduleReminderV3> items;
    }
    public static class Query implements Serializable {
        public int operate;
        public List<ScheduleReminderV3> items;
    }

}
