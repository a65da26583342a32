// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.SimpleExoPlayer).
// Keeps the prepared media source, the play-when-ready flag and the playback state, and hands the
// media to the PlayerView attached to it, which plays it with the platform VideoView. No
// ExoPlayer renderers, track selection, buffering control or event listeners.
package com.google.android.exoplayer2;

import android.net.Uri;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer implements Player {

    /** Where the stand-in player shows its video (implemented by the stand-in PlayerView). */
    public interface VideoOutput {
        void showMedia(Uri uri);

        void setPlaying(boolean playing);

        void clearMedia();
    }

    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private boolean released;
    private VideoOutput videoOutput;

    SimpleExoPlayer() {
    }

    public void setVideoOutput(VideoOutput output) {
        if (videoOutput != null && videoOutput != output) {
            videoOutput.clearMedia();
        }
        videoOutput = output;
        if (output != null && mediaSource != null && playbackState != STATE_IDLE) {
            output.showMedia(uriOf(mediaSource));
            output.setPlaying(playWhenReady);
        }
    }

    public void prepare(MediaSource mediaSource) {
        checkNotReleased();
        this.mediaSource = mediaSource;
        // This stub is ready at once, while ExoPlayer moves to STATE_BUFFERING first and reaches
        // STATE_READY only once media has loaded.
        playbackState = STATE_READY;
        if (videoOutput != null) {
            videoOutput.showMedia(uriOf(mediaSource));
            videoOutput.setPlaying(playWhenReady);
        }
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (videoOutput != null && playbackState == STATE_READY) {
            videoOutput.setPlaying(playWhenReady);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void stop() {
        playbackState = STATE_IDLE;
        if (videoOutput != null) {
            videoOutput.clearMedia();
        }
    }

    @Override
    public void release() {
        stop();
        mediaSource = null;
        videoOutput = null;
        released = true;
    }

    public boolean isReleased() {
        return released;
    }

    private void checkNotReleased() {
        if (released) throw new IllegalStateException("Player is released");
    }

    /**
     * Sources other than ExtractorMediaSource give a null URI here, so nothing is shown.
     */
    private static Uri uriOf(MediaSource source) {
        return source instanceof ExtractorMediaSource ? ((ExtractorMediaSource) source).getUri() : null;
    }
}
