// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.ExoPlayerFactory).
// Creates stand-in SimpleExoPlayer instances.
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        if (context == null) throw new NullPointerException("context");
        // Unlike ExoPlayer, nothing is built here: no renderers or track selector.
        return new SimpleExoPlayer();
    }
}
