// Stand-in for Google Fit's Session: a named activity over a time span.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public class Session {

    private String identifier;
    private String activity;
    private long startMillis;
    private long endMillis;

    private Session() {
    }

    public static final class Builder {
        private final Session session = new Session();

        public Builder setIdentifier(String identifier) {
            session.identifier = identifier;
            return this;
        }

        public Builder setActivity(String activity) {
            session.activity = activity;
            return this;
        }

        public Builder setStartTime(long time, TimeUnit unit) {
            session.startMillis = unit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit unit) {
            session.endMillis = unit.toMillis(time);
            return this;
        }

        /**
         * No check that a start time was set or that the end follows it, which Google Fit's
         * Session builder requires.
         */
        public Session build() {
            return session;
        }
    }
}
