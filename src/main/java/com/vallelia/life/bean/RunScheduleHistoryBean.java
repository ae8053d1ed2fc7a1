/*
 * Wraps the list of past run plans; each plan is read through getters only.
 */
package com.vallelia.life.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's run plans of the past, as the server gives them.
 */
public class RunScheduleHistoryBean {
    /**
     * Starts as an empty list rather than null. The getter hands back this same list, so changes
     * the caller makes to it change the bean.
     */
    private List<PlanInfosBean> planInfos = new ArrayList<>();

    public List<PlanInfosBean> getPlanInfos() {
        return planInfos;
    }

    public static class PlanInfosBean {
        private long id;
        private String startDate;
        private String endDate;
        private int type;
        private int times;
        private int completeTimes;
        /**
         * Kept as text, like the start and end dates; this bean never parses it.
         */
        private String completeTime;

        public long getId() {
            return id;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getType() {
            return type;
        }

        public int getTimes() {
            return times;
        }

        public int getCompleteTimes() {
            return completeTimes;
        }

        public String getCompleteTime() {
            return completeTime;
        }
    }
}
