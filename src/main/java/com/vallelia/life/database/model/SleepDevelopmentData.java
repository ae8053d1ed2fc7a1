/*
 * Holds a server answer as a list of days, each carrying only its date string. The list is null
 * until set, so callers must check before iterating.
 */
package com.vallelia.life.database.model;

import java.util.List;

/**
 * Server answer with the days of a sleep plan's cycle.
 */
public class SleepDevelopmentData {

    /**
     * Neither getter nor setter copies the list, so callers share and can change the same
     * instance.
     */
    private List<SleepDataResultListDTO> sleepDataResultList;

    public List<SleepDataResultListDTO> getSleepDataResultList() {
        return sleepDataResultList;
    }

    public void setSleepDataResultList(List<SleepDataResultListDTO> sleepDataResultList) {
        this.sleepDataResultList = sleepDataResultList;
    }

    /**
     * One day of the plan's cycle.
     */
    public static class SleepDataResultListDTO {
        /** The day, yyyy-MM-dd. */
        private String date;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
