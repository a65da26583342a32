// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.ui.PlayerView).
// A FrameLayout holding a platform VideoView: the attached stand-in SimpleExoPlayer hands it the
// media URI, and play-when-ready starts or pauses it. No controller overlay or artwork.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout implements SimpleExoPlayer.VideoOutput {
    private final VideoView videoView;
    private Player player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        // Playback goes through the platform VideoView in this stub, while ExoPlayer's PlayerView
        // renders to a surface and adds playback controls.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        if (this.player == player) return;
        if (this.player instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) this.player).setVideoOutput(null);
        }
        this.player = player;
        if (player instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) player).setVideoOutput(this);
        } else {
            clearMedia();
        }
    }

    @Override
    public void showMedia(Uri uri) {
        if (uri != null) {
            videoView.setVideoURI(uri);
        }
    }

    @Override
    public void setPlaying(boolean playing) {
        if (playing) {
            videoView.start();
        } else {
            videoView.pause();
        }
    }

    @Override
    public void clearMedia() {
        videoView.stopPlayback();
    }
}
