// Small working replacement for ExoPlayer 2's DefaultTrackSelector: the audio clips have one track each, so there is nothing to select.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
