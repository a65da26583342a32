// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.upstream.DataSource).
// Only the Factory type is used; the stand-in player reads media through the platform VideoView.
package com.google.android.exoplayer2.upstream;

/**
 * Has no open, read or close here, unlike ExoPlayer's.
 */
public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}
