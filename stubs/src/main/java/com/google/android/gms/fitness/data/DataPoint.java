// Stand-in for Google Fit's DataPoint: field values over a time interval (or at one instant), kept in nanoseconds.
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DataPoint {

    private final DataSource dataSource;
    private final Map<String, Number> values = new LinkedHashMap<>();
    private long startNanos;
    private long endNanos;

    private DataPoint(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(new DataPoint(dataSource));
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    /** For an interval this is its end. */
    public long getTimestamp(TimeUnit unit) {
        return getEndTime(unit);
    }

    public static final class Builder {
        private final DataPoint point;

        private Builder(DataPoint point) {
            this.point = point;
        }

        /**
         * Fields are stored by name without checking that the data source's data type has them,
         * whereas Google Fit rejects a field its data type lacks.
         */
        public Builder setField(Field field, int value) {
            point.values.put(field.getName(), value);
            return this;
        }

        public Builder setField(Field field, float value) {
            point.values.put(field.getName(), value);
            return this;
        }

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            point.startNanos = unit.toNanos(start);
            point.endNanos = unit.toNanos(end);
            return this;
        }

        public Builder setTimestamp(long timestamp, TimeUnit unit) {
            point.startNanos = point.endNanos = unit.toNanos(timestamp);
            return this;
        }

        public DataPoint build() {
            return point;
        }
    }
}
