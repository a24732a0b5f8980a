// Stand-in for Google Fit's DataSource: which app and stream a data set comes from.
package com.google.android.gms.fitness.data;

import android.content.Context;

public class DataSource {

    public static final int TYPE_RAW = 0;

    private String appPackageName;
    private DataType dataType;
    private String streamName;
    private int type;

    private DataSource() {
    }

    public static final class Builder {
        private final DataSource source = new DataSource();

        public Builder setAppPackageName(Context context) {
            source.appPackageName = context.getPackageName();
            return this;
        }

        public Builder setDataType(DataType dataType) {
            source.dataType = dataType;
            return this;
        }

        public Builder setStreamName(String streamName) {
            source.streamName = streamName;
            return this;
        }

        public Builder setType(int type) {
            source.type = type;
            return this;
        }

        /**
         * Builds even when no data type or type was set, whereas Google Fit's builder refuses to
         * build without them.
         */
        public DataSource build() {
            return source;
        }
    }
}
