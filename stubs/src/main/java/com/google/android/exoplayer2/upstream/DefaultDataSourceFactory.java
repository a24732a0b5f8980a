// Small working replacement for ExoPlayer 2's DefaultDataSourceFactory: opens resource, file and content Uris, and http(s) ones with the user agent.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.util.Collections;

public class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return (player, uri) -> {
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                player.setDataSource(context, uri, Collections.singletonMap("User-Agent", userAgent));
            } else {
                player.setDataSource(context, uri);
            }
        };
    }
}
