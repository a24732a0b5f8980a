// Stand-in for Twitter Kit's Twitter: keeps the configuration passed to initialize.
package com.twitter.sdk.android.core;

public class Twitter {

    private static TwitterConfig config;

    private Twitter() {
    }

    public static synchronized void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }

    public static synchronized boolean isDebug() {
        return config != null && config.debug;
    }
}
