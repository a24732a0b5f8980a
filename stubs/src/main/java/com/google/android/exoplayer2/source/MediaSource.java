// Small working replacement for ExoPlayer 2's MediaSource: something the player can play, as a list of single clips.
package com.google.android.exoplayer2.source;

import java.util.List;

public interface MediaSource {
    /** Adds this source's clips, in playing order, to the playlist. */
    void appendTo(List<ExtractorMediaSource> playlist);
}
