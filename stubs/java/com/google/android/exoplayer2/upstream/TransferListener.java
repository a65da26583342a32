// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.upstream.TransferListener).
// Marker for objects that watch data transfers; the stand-in reports no transfers.
package com.google.android.exoplayer2.upstream;

/**
 * No callback methods here, unlike ExoPlayer's.
 */
public interface TransferListener {
}
