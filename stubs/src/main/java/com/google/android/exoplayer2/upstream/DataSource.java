// Small working replacement for ExoPlayer 2's DataSource: hands a media Uri to the MediaPlayer that plays it.
package com.google.android.exoplayer2.upstream;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public interface DataSource {
    void open(MediaPlayer player, Uri uri) throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
