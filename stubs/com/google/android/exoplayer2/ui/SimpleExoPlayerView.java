// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): a player view with no video surface, holding its controls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlaybackException;

import unnamed.PlaybackParameters;
import unnamed.Player;
import unnamed.Timeline;
import unnamed.TrackGroupArray;
import unnamed.TrackSelectionArray;

/**
 * View of a player. The stand-in draws no video: it holds an overlay frame and the control views laid out
 * inside it; the one with id {@code exo_play} starts playback and shows only while the player is not playing.
 */
public class SimpleExoPlayerView extends FrameLayout {

    private final FrameLayout overlayFrameLayout;
    private final ComponentListener componentListener = new ComponentListener();
    private PlaybackControlView.VisibilityListener controllerVisibilityListener;
    private Player player;
    private View playButton;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayFrameLayout = new FrameLayout(context);
        addView(overlayFrameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The control ids belong to the player UI's own resources, merged into the app's.
        int playId = getResources().getIdentifier("exo_play", "id", getContext().getPackageName());
        playButton = playId == 0 ? null : findViewById(playId);
        if (playButton != null) {
            playButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (player != null) {
                        player.setPlayWhenReady(true);
                    }
                }
            });
        }
    }

    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(componentListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(componentListener);
        }
        updatePlayButton();
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        this.controllerVisibilityListener = listener;
    }

    /** Shows the controls and tells the visibility listener. */
    public void showController() {
        if (controllerVisibilityListener != null) {
            controllerVisibilityListener.onVisibilityChange(View.VISIBLE);
        }
    }

    /** Frame over the video for views such as ad overlays. */
    public FrameLayout getOverlayFrameLayout() {
        return overlayFrameLayout;
    }

    private void updatePlayButton() {
        if (playButton != null) {
            boolean playing = player != null && player.getPlayWhenReady()
                    && player.getPlaybackState() != Player.STATE_ENDED
                    && player.getPlaybackState() != Player.STATE_IDLE;
            playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
        }
    }

    private final class ComponentListener implements Player.EventListener {

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updatePlayButton();
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onPositionDiscontinuity() {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
        }
    }
}
