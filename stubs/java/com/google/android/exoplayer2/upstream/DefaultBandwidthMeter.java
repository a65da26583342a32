// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.upstream.DefaultBandwidthMeter).
// Keeps no estimate: it is only passed on as the data source factory's transfer listener.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements TransferListener {
    /**
     * Measures nothing in this stub.
     */
    public DefaultBandwidthMeter() {
    }
}
