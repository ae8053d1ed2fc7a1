package com.google.android.gms.fitness.request;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Google Fit library's DataDeleteRequest (see
 * com.google.android.gms.fitness.Fitness): the time interval whose data and sessions go.
 */
public class DataDeleteRequest {

    private final long startMillis;
    private final long endMillis;
    private final boolean allData;
    private final boolean allSessions;

    private DataDeleteRequest(Builder builder) {
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        allData = builder.allData;
        allSessions = builder.allSessions;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public boolean deleteAllData() {
        return allData;
    }

    public boolean deleteAllSessions() {
        return allSessions;
    }

    public static class Builder {
        private long startMillis;
        private long endMillis;
        private boolean allData;
        private boolean allSessions;

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
            startMillis = timeUnit.toMillis(startTime);
            endMillis = timeUnit.toMillis(endTime);
            return this;
        }

        public Builder deleteAllData() {
            allData = true;
            return this;
        }

        public Builder deleteAllSessions() {
            allSessions = true;
            return this;
        }

        /**
         * Builds without any checks; Google Fit's build() throws IllegalStateException unless a
         * valid time interval is set.
         */
        public DataDeleteRequest build() {
            return new DataDeleteRequest(this);
        }
    }
}
