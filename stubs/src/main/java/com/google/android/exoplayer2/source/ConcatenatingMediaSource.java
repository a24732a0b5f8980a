// Small working replacement for ExoPlayer 2's ConcatenatingMediaSource: plays its sources one after another.
package com.google.android.exoplayer2.source;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConcatenatingMediaSource implements MediaSource {
    private final List<MediaSource> sources = new ArrayList<>();

    public void addMediaSource(MediaSource source) {
        sources.add(source);
    }

    public void addMediaSources(Collection<MediaSource> sources) {
        this.sources.addAll(sources);
    }

    @Override
    public void appendTo(List<ExtractorMediaSource> playlist) {
        // The sources are flattened once, at prepare. Sources added later never reach a player
        // that is already playing, unlike ExoPlayer's, which updates its playlist.
        for (MediaSource source : sources) source.appendTo(playlist);
    }
}
