// Stand-in for Google Fit's DataUpdateRequest: a data set that replaces what is stored in its time span.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSet;

import java.util.concurrent.TimeUnit;

public class DataUpdateRequest {

    private DataSet dataSet;
    private long startMillis;
    private long endMillis;

    private DataUpdateRequest() {
    }

    public static class Builder {
        private final DataUpdateRequest request = new DataUpdateRequest();

        public Builder setDataSet(DataSet dataSet) {
            request.dataSet = dataSet;
            return this;
        }

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            request.startMillis = unit.toMillis(start);
            request.endMillis = unit.toMillis(end);
            return this;
        }

        /**
         * Builds without a data set or interval, which Google Fit's builder refuses.
         */
        public DataUpdateRequest build() {
            return request;
        }
    }
}
