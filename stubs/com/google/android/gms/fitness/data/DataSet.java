package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Google Fit library's DataSet (see com.google.android.gms.fitness.Fitness): the
 * data points of one data source.
 */
public class DataSet {

    private final DataSource dataSource;
    private final List<DataPoint> dataPoints = new ArrayList<>();

    private DataSet(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static DataSet create(DataSource dataSource) {
        return new DataSet(dataSource);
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

    public DataPoint createDataPoint() {
        return new DataPoint(dataSource);
    }

    /**
     * Adds without checks, while the library's add validates the point, such as its data source
     * against the set's, and rejects a bad one.
     */
    public void add(DataPoint dataPoint) {
        dataPoints.add(dataPoint);
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(dataPoints);
    }

    @Override
    public String toString() {
        return "DataSet{" + getDataType().getName() + " " + dataPoints + "}";
    }

    public static class Builder {
        private final DataSet dataSet;

        Builder(DataSource dataSource) {
            dataSet = new DataSet(dataSource);
        }

        public Builder addAll(Iterable<DataPoint> dataPoints) {
            for (DataPoint dataPoint : dataPoints) {
                dataSet.add(dataPoint);
            }
            return this;
        }

        public DataSet build() {
            return dataSet;
        }
    }
}
