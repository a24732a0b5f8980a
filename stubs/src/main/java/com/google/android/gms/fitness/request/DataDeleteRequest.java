// Stand-in for Google Fit's DataDeleteRequest: data types to delete within a time span.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DataDeleteRequest {

    private final List<DataType> dataTypes = new ArrayList<>();
    private long startMillis;
    private long endMillis;

    private DataDeleteRequest() {
    }

    public static class Builder {
        private final DataDeleteRequest request = new DataDeleteRequest();

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            request.startMillis = unit.toMillis(start);
            request.endMillis = unit.toMillis(end);
            return this;
        }

        public Builder addDataType(DataType dataType) {
            request.dataTypes.add(dataType);
            return this;
        }

        /**
         * Builds with no data type and no valid interval, which Google Fit's builder refuses.
         */
        public DataDeleteRequest build() {
            return request;
        }
    }
}
