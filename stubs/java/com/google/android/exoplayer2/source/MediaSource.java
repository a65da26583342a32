// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.source.MediaSource).
package com.google.android.exoplayer2.source;

/**
 * Empty here, unlike ExoPlayer's MediaSource.
 */
public interface MediaSource {
}
