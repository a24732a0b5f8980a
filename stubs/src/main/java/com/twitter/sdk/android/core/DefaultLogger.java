// Stand-in for Twitter Kit's DefaultLogger: the android.util.Log level the kit logs at.
package com.twitter.sdk.android.core;

public class DefaultLogger {

    final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }
}
