package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Google Fit library's DataPoint (see com.google.android.gms.fitness.Fitness):
 * the values of one data type's fields over a time interval or at an instant.
 */
public class DataPoint {

    private final DataSource dataSource;
    private final Value[] values;
    private long startNanos;
    private long endNanos;

    DataPoint(DataSource dataSource) {
        this.dataSource = dataSource;
        values = new Value[dataSource.getDataType().getFields().size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = new Value(dataSource.getDataType().getFields().get(i).getFormat());
        }
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    public Value getValue(Field field) {
        int index = getDataType().getFields().indexOf(field);
        if (index < 0) {
            throw new IllegalArgumentException(field + " not a field of " + getDataType());
        }
        return values[index];
    }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
        startNanos = timeUnit.toNanos(startTime);
        endNanos = timeUnit.toNanos(endTime);
        return this;
    }

    public DataPoint setTimestamp(long timestamp, TimeUnit timeUnit) {
        endNanos = timeUnit.toNanos(timestamp);
        startNanos = 0;
        return this;
    }

    /**
     * Sets only as many fields as values are given, with no check of count or format, while the
     * library throws IllegalArgumentException when the count or format does not match the data
     * type.
     */
    public DataPoint setIntValues(int... ints) {
        for (int i = 0; i < ints.length; i++) {
            values[i].setInt(ints[i]);
        }
        return this;
    }

    public DataPoint setFloatValues(float... floats) {
        for (int i = 0; i < floats.length; i++) {
            values[i].setFloat(floats[i]);
        }
        return this;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    public long getTimestamp(TimeUnit timeUnit) {
        return getEndTime(timeUnit);
    }

    @Override
    public String toString() {
        return "DataPoint{" + java.util.Arrays.toString(values) + "@[" + startNanos + ", " + endNanos + "] " + getDataType().getName() + "}";
    }

    public static class Builder {
        private final DataPoint dataPoint;

        Builder(DataSource dataSource) {
            dataPoint = new DataPoint(dataSource);
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
            dataPoint.setTimeInterval(startTime, endTime, timeUnit);
            return this;
        }

        public Builder setTimestamp(long timestamp, TimeUnit timeUnit) {
            dataPoint.setTimestamp(timestamp, timeUnit);
            return this;
        }

        public Builder setField(Field field, int value) {
            dataPoint.getValue(field).setInt(value);
            return this;
        }

        public Builder setField(Field field, float value) {
            dataPoint.getValue(field).setFloat(value);
            return this;
        }

        public DataPoint build() {
            return dataPoint;
        }
    }
}
