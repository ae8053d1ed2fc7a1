/*
 * Describes a plan as an operate code, a start date and time in separate ints, a day count, and
 * nested lists: items of PlanContent, each holding its own list of ActionContent. toString prints
 * items through List.toString, and because the nested classes define no toString, their entries
 * show as default object identities.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * 运动计划: the plan, its days of actions, and what to do with it (operate; END ends the plan).
 */
public class SportPlan implements Serializable {

    private static final long serialVersionUID = 1L;

    public int operate;
    public int type;
    public int version;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int min;
    public int sec;
    public int day_num;
    public List<PlanContent> items;

    public static final int END = 3;

    /**
     * One part of the plan: its type, how many times, and its actions.
     */
    public static class PlanContent implements Serializable {
        public int type;
        public int num;
        /**
         * Named item, singular, unlike the outer items list; it holds this part's actions.
         */
        public List<ActionContent> item;
    }

    /**
     * One action: its type, length in seconds and heart rate range.
     */
    public static class ActionContent implements Serializable {
        public int type;
        public int time;
        public int low_heart;
        public int height_heart;
    }

    @Override
    public String toString() {
        return "SportPlan{" +
                "operate=" + operate +
                ", type=" + type +
                ", version=" + version +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", min=" + min +
                ", sec=" + sec +
                ", day_num=" + day_num +
                ", items=" + items +
                '}';
    }
}
