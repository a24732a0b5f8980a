// Stand-in for Google Fit's DataSet: the data points of one data source.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

public class DataSet {

    private final DataSource dataSource;
    private final List<DataPoint> dataPoints = new ArrayList<>();

    private DataSet(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(new DataSet(dataSource));
    }

    public static final class Builder {
        private final DataSet set;

        private Builder(DataSet set) {
            this.set = set;
        }

        public Builder addAll(Iterable<DataPoint> points) {
            for (DataPoint point : points) {
                // Points are added without checking that they share this set's data source, which
                // Google Fit's DataSet rejects.
                set.dataPoints.add(point);
            }
            return this;
        }

        public DataSet build() {
            return set;
        }
    }
}
