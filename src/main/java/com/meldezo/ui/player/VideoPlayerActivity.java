/*
 * A video player screen built on ExoPlayer. It plays one of two URLs passed in the intent,
 * selected by an HD or SD source index. onCreate binds the views, registers a connectivity
 * receiver and turns the intent extras into mediaUris. The lifecycle callbacks then create and
 * release a SimpleExoPlayer. initializePlayer prepares that player from mediaUris at the
 * resumeWindow/resumePosition captured by releasePlayer. Player callbacks write errorState and
 * replayPending, and updateControls turns those into visibility of the error layout, replay
 * overlay, centre play button and track buttons. A Wi-Fi popup gates playback on other networks,
 * and a quality popup rebuilds the player on the chosen URL.
 */
package com.meldezo.ui.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.meldezo.find.R;
import com.meldezo.widget.CustomeTopTitleView;
import com.ixlarel.zombiebase.common.player.VideoOrientationHelper;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import unnamed.AdaptiveTrackSelection;
import unnamed.AudioRendererEventListener;
import unnamed.ConcatenatingMediaSource;
import unnamed.DashMediaSource;
import unnamed.DataSource;
import unnamed.DebugLog;
import unnamed.DebugTextViewHelper;
import unnamed.DefaultBandwidthMeter;
import unnamed.DefaultDashChunkSource;
import unnamed.DefaultDataSourceFactory;
import unnamed.DefaultExtractorsFactory;
import unnamed.DefaultHttpDataSourceFactory;
import unnamed.DefaultTrackSelector;
import unnamed.ExoPlayerFactory;
import unnamed.ExtractorMediaSource;
import unnamed.MappingTrackSelector;
import unnamed.MediaSource;
import android.support.annotation.NonNull;
import unnamed.PlaybackEventListener;
import unnamed.PlaybackParameters;
import unnamed.Player;
import unnamed.SimpleExoPlayer;
import unnamed.SystemUtils;
import unnamed.Timeline;
import unnamed.ToastUtils;
import unnamed.TrackGroupArray;
import unnamed.TrackSelectionArray;
import unnamed.Util;
import unnamed.VideoRendererEventListener;

/**
 * Video player page
 */
public class VideoPlayerActivity extends Activity
        implements View.OnClickListener, PlaybackControlView.VisibilityListener, Player.EventListener {

    /**
     * Values for errorState. updateControls gives each a distinct error-layout appearance, and a
     * value outside these three leaves the layout as it was.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_NETWORK_ERROR = 2;

    /**
     * Indexes into the urls extra: the HD URL sits at 0 and the SD URL at 1. sourceIndex holds one
     * of these values.
     */
    public static final int SOURCE_HD = 0; //高清
    public static final int SOURCE_SD = 1; //标清

    /**
     * Intent extra keys read by loadIntentExtras: a String array of URLs indexed by source type,
     * and a title string.
     */
    public static final String EXTRA_URLS = "urls";
    public static final String EXTRA_TITLE = "title";

    /**
     * Custom intent action. loadIntentExtras only derives a media URI when the incoming intent
     * carries exactly this action.
     */
    public static final String ACTION_VIEW = "com.meldezo.find.action.VIEW";

    /**
     * Convenience launcher that passes a fixed two-element array, HD URL first and SD URL second,
     * plus a fixed title.
     */
    public static void launch(Context context) {
        launch(context, new String[]{
                "http://video.example/video/common/2017/04/mlspc_0_e1d63507379a45aa95cd08459bda2662.hd.mp4",
                "http://video.example/video/common/2017/04/mlspc_0_e1d63507379a45aa95cd08459bda2662.sd.mp4"}
                , "便宜好房都来看");
    }

    /**
     * Builds an implicit intent addressed by ACTION_VIEW rather than by class, so the activity is
     * reached only if it is declared for that action. Any exception from startActivity is printed
     * and not rethrown, so a failed launch is silent to the caller.
     */
    public static void launch(Context context, String[] url, String title) {
        try {
            Intent intent = new Intent();
            intent.setAction(ACTION_VIEW);
            intent.putExtra(EXTRA_URLS, url);
            intent.putExtra(EXTRA_TITLE, title);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SimpleExoPlayerView playerView;
    private LinearLayout controlsLayout;
    private TextView debugTextView;
    private SimpleExoPlayer player;

    /**
     * True while the last onNetworkChanged saw a connection, false after it saw none. The next
     * connected callback uses a false value to detect a reconnection rather than a network switch.
     */
    public boolean networkReady = true;

    /**
     * Created together with each new player and registered as its event, audio, video and metadata
     * listener. It is also passed to every media source. releasePlayer drops it.
     */
    private PlaybackEventListener eventLogger;
    private DefaultTrackSelector trackSelector;
    private DebugTextViewHelper debugHelper;
    /**
     * Last track group array handled by onTracksChanged, compared by identity so the
     * unsupported-track toasts appear once per change. It is reset whenever a new player is built.
     */
    private TrackGroupArray lastTrackGroups;

    private Button retryButton;
    private FrameLayout loadingView;

    private View playCenterButton;

    private View replayLayout;
    private View errorLayout;
    private Button closeButton;

    /**
     * Written by checkConnectivity, initializePlayer and onPlayerError; read by updateControls and
     * onPositionDiscontinuity.
     */
    private int errorState = STATE_NORMAL;

    /**
     * Built once in onCreate with the bandwidth meter attached. It is shared by progressive
     * sources and by the DASH chunk source.
     */
    private DataSource.Factory dataSourceFactory;
    /**
     * Passed to media sources so their events arrive on the main thread. onDestroy clears
     * everything pending on it.
     */
    private Handler handler;

    /**
     * A resumeWindow of -1 means there is no resume point. The field starts at 0, so the first
     * initializePlayer seeks to window 0 at resumePosition, which is 0 or the value restored in
     * onCreate.
     */
    private int resumeWindow;
    private long resumePosition;
    /**
     * playWhenReady for a newly built player. refreshWifiState sets it from the Wi-Fi state, and
     * releasePlayer sets it from the player's own flag.
     */
    private boolean shouldAutoPlay;

    // Activity lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity);

        // Only the position and the source are restored. resumeWindow is not saved, so it keeps
        // its starting value of 0.
        if (savedInstanceState != null) {
            resumePosition = savedInstanceState.getLong("resumePosition");
            // Falls back to the current sourceIndex, SD by default, when the key is absent.
            sourceIndex = savedInstanceState.getInt("currentSourceType", sourceIndex);
        }

        fullscreenHelper = new VideoOrientationHelper(this);

        // Passing true attaches bandwidthMeter, so HTTP transfers made through this factory feed
        // the estimate that AdaptiveTrackSelection reads.
        dataSourceFactory = createDataSourceFactory(true);

        handler = new Handler();

        // Installs the static cookie manager as the process-wide default handler used by java.net
        // HTTP connections. The identity check avoids replacing it on every create.
        if (CookieHandler.getDefault() != KCookieManager) {
            CookieHandler.setDefault(KCookieManager);
        }

        // Order matters. Views must exist before checkConnectivity or updateControls touch them.
        // refreshWifiState must set shouldAutoPlay before the first player is built.
        // loadIntentExtras must fill mediaUris before onStart or onResume calls initializePlayer.
        bindViews();
        registerConnectivityReceiver();
        refreshWifiState();
        loadIntentExtras();
    }

    /**
     * Picks the URL at sourceIndex. For example, with two URLs and sourceIndex 1 the SD URL is
     * chosen. If the action differs, the array is too short or the entry is empty, mediaUris keeps
     * its previous value (null at first), and initializePlayer then shows STATE_ERROR.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        urls = intent.getStringArrayExtra(EXTRA_URLS);
        String title = intent.getStringExtra(EXTRA_TITLE);
        titleView.setTitleText(title);
        String action = intent.getAction();
        if (ACTION_VIEW.equals(action)) {
            updateSourceLabel();
            if (urls.length > sourceIndex && !TextUtils.isEmpty(urls[sourceIndex])) {
                mediaUris = new Uri[1];
                mediaUris[0] = Uri.parse(urls[sourceIndex]);
            }
        }
    }

    private void bindViews() {
        rootView = findViewById(R.id.root);
        rootView.setOnClickListener(this);
        controlsLayout = (LinearLayout) findViewById(R.id.controls_root);
        debugTextView = (TextView) findViewById(R.id.debug_text_view);
        switchSourceView = ((TextView) findViewById(R.id.switch_source));
        exoPlayButton = findViewById(R.id.exo_play);
        loadingView = (FrameLayout) findViewById(R.id.player_loading_view);
        playCenterButton = findViewById(R.id.play_btn_center);
        playCenterButton.setOnClickListener(this);

        retryButton = (Button) findViewById(R.id.retry_button);
        retryButton.setOnClickListener(this);
        replayLayout = findViewById(R.id.replay_button_layout);
        replayLayout.setOnClickListener(this);
        closeButton = (Button) findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);

        errorLayout = findViewById(R.id.error_layout);
        playerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
        playerView.setControllerVisibilityListener(this);
        playerView.requestFocus();
        fullscreenButton = ((ImageButton) findViewById(R.id.exo_fullscreen));
        // The switch view is optional in the layout, so its listener is only attached when the
        // view is found.
        if (switchSourceView != null) {
            switchSourceView.setOnClickListener(new View.OnClickListener() {
                // Kept per listener instance and updated by each popup's dismiss listener.
                long lastDismissTime;

                @Override
                public void onClick(View v) {
                    //防止onClick在消失之前看到按钮后触发再次弹出的bug
                    if (Math.abs(lastDismissTime - System.currentTimeMillis()) > 200) {
                        // Both callbacks call selectSource with the sourceIndex field. The popup's
                        // own listener has already set that field to HD or SD before invoking
                        // them, so one body serves both buttons.
                        switchPopup = buildSwitchPopup(
                                VideoPlayerActivity.this, v, sourceIndex,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        selectSource(sourceIndex);
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        selectSource(sourceIndex);
                                    }
                                });
                        // Records when this popup closed, for the debounce check above.
                        switchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                lastDismissTime = System.currentTimeMillis();
                            }
                        });
                    }
                }
            });
        }

        titleView = (CustomeTopTitleView) findViewById(R.id.video_title);
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFullscreen();
                }
            });
        }
        // Runs once the views are bound, so an offline start shows the network error layout right
        // away.
        checkConnectivity();
    }

    /**
     * On no connection, records STATE_NETWORK_ERROR and redraws the controls before returning
     * false.
     */
    private boolean checkConnectivity() {
        if (!SystemUtils.isNetworkConnected(this)) {
            errorState = STATE_NETWORK_ERROR;
            updateControls();
            return false;
        }
        return true;
    }

    /**
     * The parameter shadows the field but receives the same value. If the URL exists, the player
     * is torn down and rebuilt. releasePlayer saves the current window and position, so the new
     * source resumes there. refreshWifiState then overrides the saved autoplay flag, and
     * setPlayWhenReady(true) starts playback regardless of network. If the URL is missing, only
     * the label changes.
     */
    private void selectSource(int sourceIndex) {
        updateSourceLabel();
        if (urls.length > sourceIndex && !TextUtils.isEmpty(urls[sourceIndex])) {
            mediaUris = new Uri[1];
            mediaUris[0] = Uri.parse(urls[sourceIndex]);
            releasePlayer();
            refreshWifiState();
            initializePlayer();
            player.setPlayWhenReady(true);
        }
    }

    private void refreshWifiState() {
        shouldAutoPlay = SystemUtils.isWifiConnected(VideoPlayerActivity.this);
    }

    /**
     * Releases the current player and clears the resume point so the new video starts at its
     * default position. setIntent must come before loadIntentExtras so the new extras are read.
     * The player is rebuilt by onResume, which sees player == null.
     */
    @Override
    public void onNewIntent(Intent intent) {
        releasePlayer();
        resetPlaybackPosition();
        setIntent(intent);
        loadIntentExtras();
    }

    /**
     * Reads playWhenReady and the position before release(), because they are unavailable
     * afterwards. The debug helper is stopped first because it reads from the player. When player
     * is null this does nothing, so repeated calls are harmless.
     */
    private void releasePlayer() {
        if (player != null) {
            debugHelper.stop();
            debugHelper = null;
            shouldAutoPlay = player.getPlayWhenReady();
            savePlaybackState();
            player.release();
            player = null;
            trackSelector = null;
            eventLogger = null;
        }
    }

    // Player.EventListener implementation

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // An empty result array, as when the request is cancelled, is treated like a denial. Only
        // the first permission's result is checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer();
        } else {
            showToastResource(R.string.storage_permission_denied);
            finish();
        }
    }

    // Internal methods

    private void showToastResource(int resourceId) {
        showToast(getString(resourceId));
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    private void resetPlaybackPosition() {
        // A resumeWindow of -1 makes initializePlayer skip the seek and let prepare reset the
        // position. The position value matches the one onSaveInstanceState stores for a
        // non-seekable window.
        resumeWindow = -1;
        resumePosition = -9223372036854775807L;
    }

    private void savePlaybackState() {
        if (player != null) {
            resumeWindow = player.getCurrentWindowIndex();
            // Negative content positions are clamped to 0.
            resumePosition = Math.max(0, player.getContentPosition());
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The activity and its window handle the key first. Only keys they do not consume reach
        // the player view.
        return super.dispatchKeyEvent(event) || playerView.dispatchKeyEvent(event);
    }

    // OnClickListener methods

    @Override
    public void onClick(View view) {
        // These are independent checks on distinct views, so at most one branch runs for a click.
        if (view == retryButton) {
            refreshWifiState();
            initializePlayer();
        }
        if (view == playCenterButton) {
            player.setPlayWhenReady(true);
        }
        if (view == replayLayout) {
            replay();
        }
        if (view == closeButton) {
            finish();
        }
    }

    /**
     * Seeks to the default position and hides the overlay at once, then starts playback 500 ms
     * later. The null check covers a player released during that delay.
     */
    private void replay() {
        player.seekToDefaultPosition();
        replayLayout.setVisibility(View.GONE);
        replayLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    player.setPlayWhenReady(true);
                }
            }
        }, 500);
    }

    // PlaybackControlView.VisibilityListener implementation

    @Override
    public void onVisibilityChange(int visibility) {
        // Mirrors the controller's visibility onto the custom controls row and closes any open
        // quality popup whenever the controller shows or hides.
        controlsLayout.setVisibility(visibility);
        dismissSwitchPopup();
    }

    /**
     * Static, so one cookie store is shared by every instance of this activity. The static block
     * sets a policy that keeps only cookies from the server that sent them.
     */
    private static final CookieManager KCookieManager = new CookieManager();

    static {
        KCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private static final String USER_AGENT = "app_user";
    /**
     * Static, so the bandwidth estimate carries over between players and activity instances.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    private Uri[] mediaUris = null;
    private String[] urls;
    /**
     * Set to true when playback ends. The next onPlayerStateChanged call restarts playback and
     * clears it, and while it is set updateControls shows the replay overlay if the player is
     * paused.
     */
    private boolean replayPending;

    private int sourceIndex = SOURCE_SD;
    /**
     * The most recent quality popup. A new one is built on each accepted tap.
     */
    PopupWindow switchPopup;
    private View rootView;
    private TextView switchSourceView;
    private View exoPlayButton;
    private ImageButton fullscreenButton;
    private VideoOrientationHelper fullscreenHelper;

    // Internal methods

    private void initializePlayer() {
        boolean needNewPlayer = player == null;
        savePlaybackState();

        // The spinner is hidden later by onPlayerStateChanged when the state reaches READY or
        // ENDED.
        loadingView.setVisibility(View.VISIBLE);
        if (needNewPlayer) {
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            lastTrackGroups = null;
            eventLogger = new PlaybackEventListener(trackSelector);
            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
            player.addListener(this);
            player.addListener((Player.EventListener) eventLogger);
            player.addAudioDebugListener((AudioRendererEventListener) eventLogger);
            player.addVideoDebugListener((VideoRendererEventListener) eventLogger);
            player.addMetadataOutput(eventLogger);
            playerView.setPlayer(player);
            // The autoplay flag is applied only to a new player; a reused player keeps its own
            // flag.
            player.setPlayWhenReady(shouldAutoPlay);
            debugHelper = new DebugTextViewHelper(player, debugTextView);
            debugHelper.start();
        }

        if (mediaUris != null) {
            MediaSource[] mediaSources = new MediaSource[mediaUris.length];
            for (int i = 0; i < mediaUris.length; i++) {
                mediaSources[i] = buildMediaSource(mediaUris[i]);
            }
            MediaSource mediaSource = mediaSources.length == 1 ? mediaSources[0]
                    : new ConcatenatingMediaSource(mediaSources);
            releaseAdsLoader();

            // With a resume point, the seek happens before prepare, and resetPosition=false keeps
            // that seek. With resumeWindow -1, resetPosition=true starts from the default
            // position. The last argument leaves the player state unreset.
            boolean haveResumePosition = resumeWindow != -1;
            if (haveResumePosition) {
                player.seekTo(resumeWindow, resumePosition);
            }
            player.prepare(mediaSource, !haveResumePosition, false);
            // A successful prepare call clears any earlier error display.
            errorState = STATE_NORMAL;
            updateControls();
        } else {
            // No URI was set, for example because the URL was empty or missing, so the generic
            // error is shown with the retry button hidden.
            errorState = STATE_ERROR;
            updateControls();
        }
    }

    /**
     * Util.inferContentType classifies the URI, mainly by its extension. For DASH, the manifest
     * loads through a new factory without the meter, while chunks use the shared metered factory.
     * Any other recognized type raises IllegalStateException, which propagates out of
     * initializePlayer.
     */
    private MediaSource buildMediaSource(Uri uri) {
        MediaSource mediaSource;
        int type = Util.inferContentType(uri);
        switch (type) {
            case 0: // DASH
                mediaSource = new DashMediaSource(uri, createDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(dataSourceFactory), handler, eventLogger);
                break;
            case 3: // other, e.g. progressive mp4
                mediaSource = new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(),
                        handler, eventLogger);
                break;
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
        return mediaSource;
    }

    /**
     * When an ads loader is held, its release method is called reflectively, so the ads extension
     * is not needed at compile time. Any reflection failure is rethrown as IllegalStateException.
     * After a successful release, the overlay frame is emptied.
     */
    private void releaseAdsLoader() {
        if (adsLoader != null) {
            try {
                Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader")
                        .getMethod("release").invoke(adsLoader);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            adsLoader = null;
            playerView.getOverlayFrameLayout().removeAllViews();
        }
    }

    private Object adsLoader;

    /**
     * Redraws everything from state on each call. It first sets the error layout from errorState.
     * It returns early with no player. It then chooses between the replay overlay and the centre
     * play button, and finally rebuilds one button per renderer that has tracks.
     */
    private void updateControls() {
        controlsLayout.removeAllViews();
        if (errorLayout != null) {
            TextView textView = (TextView) errorLayout.findViewById(R.id.error_msg_textview);
            View divider = errorLayout.findViewById(R.id.error_divider);
            switch (errorState) {
                case STATE_NORMAL:
                    divider.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    break;
                case STATE_ERROR:
                    divider.setVisibility(View.GONE);
                    textView.setText(getString(R.string.exo_player_error));
                    errorLayout.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.GONE);
                    break;
                case STATE_NETWORK_ERROR:
                    divider.setVisibility(View.VISIBLE);
                    textView.setText(getString(R.string.exo_player_error_network));
                    errorLayout.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.VISIBLE);
                    break;
            }
        }

        if (player == null) {
            return;
        }
        if (replayPending) {
            boolean playing = player.getPlayWhenReady();
            if (!playing) {
                // The flag is already true; it stays set for as long as the ended player remains
                // paused.
                replayPending = true;
                playCenterButton.setVisibility(View.GONE);
                replayLayout.setVisibility(View.VISIBLE);
            } else {
                replayPending = false;
                replayLayout.setVisibility(View.GONE);
            }
        } else {
            replayLayout.setVisibility(View.GONE);

            if (SystemUtils.isNetworkConnected(this)) {
                // Online, the centre play button is visible only while the player is paused.
                playCenterButton.setVisibility(player.getPlayWhenReady() ? View.GONE : View.VISIBLE);
            } else {
                // Offline, the centre button copies the visibility of the controller's own play
                // button after 300 ms, giving the controller time to update first.
                if (playCenterButton != null && exoPlayButton != null)
                    playCenterButton.postDelayed(new Runnable() {
                        public void run() {
                            if (playCenterButton != null && exoPlayButton != null)
                            playCenterButton.setVisibility(exoPlayButton.getVisibility());
                        }
                    }, 300);
            }
        }

        // Update mapped track information.
        MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
        // No mapping exists before the first track selection, so no track buttons are added.
        if (trackInfo == null) {
            return;
        }
        for (int i = 0; i < trackInfo.length; i++) {
            TrackGroupArray trackGroups = trackInfo.getTrackGroups(i);
            // Renderers without track groups are skipped. For unknown renderer types, continue
            // advances the for loop, so no button is added.
            if (trackGroups.length != 0) {
                Button button = new Button(this);
                int label;
                // renderer track type: 1 audio, 2 video, 3 text
                switch (player.getRendererType(i)) {
                    case 1:
                        label = R.string.audio;
                        break;
                    case 2:
                        label = R.string.video;
                        break;
                    case 3:
                        label = R.string.text;
                        break;
                    default:
                        continue;
                }
                button.setText(label);
                button.setTag(i);
                button.setOnClickListener(this);
                // With the row empty, the first insert uses index -1, which appends. Later buttons
                // go before the last child. Worked example: A gives [A], B gives [B, A], C gives
                // [B, C, A].
                controlsLayout.addView(button, controlsLayout.getChildCount() - 1);
            }
        }
    }

    /**
     * Returns a new DataSource factory.
     *
     * @param useBandwidthMeter Whether to set {@link #bandwidthMeter} as a listener to the new
     *     DataSource factory.
     * @return A new DataSource factory.
     */
    private DataSource.Factory createDataSourceFactory(boolean useBandwidthMeter) {
        return buildDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }

    /**
     * DefaultDataSourceFactory serves local, asset and content URIs itself and sends HTTP(S) to
     * the factory built below. The same meter, or null, goes to both.
     */
    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(this, bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter));
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter defaultBandwidthMeter) {
        // Every HTTP request from this player carries the fixed USER_AGENT string.
        return new DefaultHttpDataSourceFactory(USER_AGENT, defaultBandwidthMeter);
    }

    /**
     * Returns a new HttpDataSource factory.
     *
     * @param useBandwidthMeter Whether to set {@link #bandwidthMeter} as a listener to the new
     *     DataSource factory.
     * @return A new HttpDataSource factory.
     */
    private HttpDataSource.Factory createHttpFactory(boolean useBandwidthMeter) {
        return buildHttpDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }

    @Override
    public void onAttachedToWindow() {
        // Runs a network check once the window is attached. networkReady starts true, so on first
        // attach this only shows or dismisses the Wi-Fi popup.
        super.onAttachedToWindow();
        onNetworkChanged(this);
    }

    /**
     * Cases while connected. After a reconnect with the error layout visible, the error is hidden
     * 1 s later and the player is re-initialized on Wi-Fi, or the popup is shown otherwise. After
     * a reconnect with no error shown, the popup appears only when not on Wi-Fi. With no
     * disconnect in between, Wi-Fi dismisses the popup and any other network shows it. On
     * disconnect, only networkReady changes.
     */
    private void onNetworkChanged(Context context) {
        if (SystemUtils.isNetworkConnected(context)) {
            boolean isWifi = SystemUtils.isWifiConnected(context);
            if (!networkReady) {
                if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                    // A final copy is needed for capture by the anonymous Runnable.
                    final boolean finalIsWifi = isWifi;
                    errorLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked after the delay, because the player may have been released
                            // during that second.
                            if (errorLayout != null && playCenterButton != null && player != null) {
                                errorLayout.setVisibility(View.GONE);
                                if (finalIsWifi) {
                                    refreshWifiState();
                                    initializePlayer();
                                    player.setPlayWhenReady(player.getPlayWhenReady());
                                } else {
                                    showNotWifiPopup();
                                }
                            }
                        }
                    }, 1000);
                } else {
                    if (!isWifi) {
                        showNotWifiPopup();
                    }
                }
            } else {
                if (isWifi) {
                    dismissNotWifiPopup();
                } else {
                    showNotWifiPopup();
                }
            }
            networkReady = true;
        } else {
            networkReady = false;
        }
    }

    /**
     * Built on the first call to showNotWifiPopup and re-shown afterwards.
     */
    private PopupWindow notWifiPopup;

    void dismissNotWifiPopup() {
        if (notWifiPopup != null && notWifiPopup.isShowing()) {
            notWifiPopup.dismiss();
        }
    }

    void dismissSwitchPopup() {
        if (switchPopup != null && switchPopup.isShowing()) {
            switchPopup.dismiss();
        }
    }

    void showNotWifiPopup() {
        // Playback pauses whenever the popup is requested, even when it is already showing.
        if (player != null)
            player.setPlayWhenReady(false);
        if (notWifiPopup != null) {
            if (!notWifiPopup.isShowing()) {
                notWifiPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
        } else {
            // The dismiss callback re-initializes the player and starts playback, with a toast if
            // Wi-Fi is still absent. dismiss() fires it too, so dismissNotWifiPopup on reaching
            // Wi-Fi also resumes playback.
            notWifiPopup = buildNotWifiPopup(this, rootView, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    refreshWifiState();
                    initializePlayer();
                    player.setPlayWhenReady(true);
                    if (!SystemUtils.isWifiConnected(VideoPlayerActivity.this)) {
                        ToastUtils.showQuickToast(getResources().getString(R.string.use_no_wifi_playing));
                    }
                    updateControls();
                }
            });
        }
    }

    /**
     * Builds a full-screen, non-clipped popup and shows it immediately at the anchor's centre. The
     * exit and back buttons cast context to Activity and finish it, so an Activity context is
     * expected. The dismiss listener is attached only after a successful show; if showing throws,
     * the error is logged and the popup is returned without it.
     */
    public static PopupWindow buildNotWifiPopup(final Context context, View anchor, final PopupWindow.OnDismissListener listener) {
        final PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setClippingEnabled(false);
        View view = View.inflate(context, R.layout.video_player_pop_notwifi_guide, null);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);

        View exitPlayBtn = view.findViewById(R.id.btn_exit_play);
        View btnContinuePlay = view.findViewById(R.id.btn_continue_play);

        btnContinuePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        exitPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    ((Activity) context).finish();
                }
            }
        });
        view.findViewById(R.id.title_left_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    ((Activity) context).finish();
                }
            }
        });
        // Not focusable, so key events keep going to the activity.
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.AnimFade);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        try {
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            });
        } catch (Exception e) {
            DebugLog.info("error buildNotWifiPopupWindow");
        }

        return popupWindow;
    }

    @Override
    public void onStart() {
        super.onStart();
        // When Util.SDK_INT is above 23, the player lives from onStart to onStop; otherwise it lives
        // from onResume to onPause. onPause and onStop mirror this split.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On SDK above 23, a null player here means it was released without an onStop/onStart
        // pair, for example by onNewIntent, so it is rebuilt now.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseAdsLoader does nothing when no ads loader is held. Passing null to
        // removeCallbacksAndMessages drops every pending message and callback on the handler.
        releaseAdsLoader();
        unregisterConnectivityReceiver();
        fullscreenHelper.release();
        fullscreenHelper = null;
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * Exceptions from unregisterReceiver, such as those for a receiver that is not registered, are
     * printed and ignored.
     */
    private void unregisterConnectivityReceiver() {
        if (connectivityReceiver != null) {
            try {
                unregisterReceiver(connectivityReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private ConnectivityReceiver connectivityReceiver;

    /**
     * Builds and shows a new popup on each call. A button tap dismisses the popup first, stores
     * the chosen source in sourceIndex and then calls the matching callback. The current source is
     * highlighted: with SOURCE_SD, the SD button is highlighted and the HD button keeps the normal
     * colour.
     */
    public PopupWindow buildSwitchPopup(Context context, View anchor,
                                        int defaultSourceType,
                                        final View.OnClickListener hdListener,
                                        final View.OnClickListener sdListener) {
        final PopupWindow popupWindow = new PopupWindow(context);
        View view = View.inflate(context, R.layout.video_player_popswitch, null);
        final Button hdBtn = (Button) view.findViewById(R.id.hd_btn);
        final Button norBtn = (Button) view.findViewById(R.id.nor_btn);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                switch (v.getId()) {
                    case R.id.hd_btn:
                        sourceIndex = SOURCE_HD;
                        hdListener.onClick(v);
                        break;
                    case R.id.nor_btn:
                        sourceIndex = SOURCE_SD;
                        sdListener.onClick(v);
                        break;
                }
            }
        };
        hdBtn.setOnClickListener(listener);
        norBtn.setOnClickListener(listener);

        int highlightColor = 0xffe84a01;
        int textColor = 0xffffffff;

        hdBtn.setTextColor(defaultSourceType == SOURCE_SD ? textColor : highlightColor);
        norBtn.setTextColor(defaultSourceType != SOURCE_HD ? highlightColor : textColor);

        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        // The size is in multiples of one dimension unit: 100 units wide and 92 units high.
        popupWindow.setWidth(context.getResources().getDimensionPixelOffset(R.dimen._1) * 100);
        popupWindow.setHeight(context.getResources().getDimensionPixelOffset(R.dimen._1) * 46 * 2);
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.SwitchDefinitionPopupWindowAnim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // The gravity overload of showAsDropDown exists only from API 19. The x offset centres the
        // popup under the anchor: a 300 px popup over a 100 px anchor gives -100.
        if (Build.VERSION.SDK_INT >= 19) {
            popupWindow.showAsDropDown(anchor,
                    -(popupWindow.getWidth() - anchor.getMeasuredWidth()) / 2, 0, 0);
        } else {
            popupWindow.showAsDropDown(anchor,
                    -(popupWindow.getWidth() - anchor.getMeasuredWidth()) / 2, 0);
        }
        return popupWindow;
    }

    private CustomeTopTitleView titleView;

    private void toggleFullscreen() {
        // Rotation triggers onConfigurationChanged, which resizes the views; the label is
        // refreshed here as well.
        fullscreenHelper.switchOrientation();
        updateSourceLabel();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateSourceLabel();
        loadingView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            fullscreenButton.setImageResource(R.mipmap.ic_fullscreen_expand);
            switchSourceView.setVisibility(View.GONE);
            loadingView.getLayoutParams().height = loadingView.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen._1) * 40;
            playCenterButton.getLayoutParams().height = playCenterButton.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen._1) * 43;
        } else if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            fullscreenButton.setImageResource(R.mipmap.ic_fullscreen_skrink);
            switchSourceView.setVisibility(View.VISIBLE);
            loadingView.getLayoutParams().height = loadingView.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen._1) * 80;
            playCenterButton.getLayoutParams().height = playCenterButton.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen._1) * 51;
        }
        fullscreenHelper.onConfigurationChanged(newConfig);
        DebugLog.info("VideoPlayer", "onConfigurationChanged " + newConfig.orientation);
    }

    private void updateSourceLabel() {
        if (switchSourceView != null) {
            // The label text is HD for SOURCE_HD; any other index shows the SD text.
            switchSourceView.setText(sourceIndex == SOURCE_HD ? "高清" : "标清");
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Any touch hook left by an earlier ENDED state is removed on each state change.
        exoPlayButton.setOnTouchListener(null);
        // If the previous state was ENDED, this change restarts playback and clears the flag.
        if (replayPending) {
            player.setPlayWhenReady(true);
        }
        replayPending = false;
        switch (playbackState) {
            case Player.STATE_IDLE:
                loadingView.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_BUFFERING:
                // Online, the spinner shows while buffering only when playback is wanted. Offline,
                // it always shows.
                if (SystemUtils.isNetworkConnected(this)) {
                    loadingView.setVisibility(!player.getPlayWhenReady() ? View.GONE : View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.VISIBLE);
                }
                break;
            case Player.STATE_READY:
                loadingView.setVisibility(View.GONE);
                break;
            // At the end of playback, the controller is shown and the player paused. The play
            // button gets a one-shot touch hook that calls replay. It returns false so the button
            // still handles the touch. Setting replayPending makes updateControls below show the
            // replay overlay.
            case Player.STATE_ENDED:
                loadingView.setVisibility(View.GONE);
                playerView.showController();
                if (player != null) {
                    player.setPlayWhenReady(false);
                    exoPlayButton.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            replay();
                            exoPlayButton.setOnTouchListener(null);
                            return false;
                        }
                    });
                }
                replayPending = true;
                break;
            default:
                loadingView.setVisibility(View.GONE);
                break;
        }
        updateControls();
    }

    /**
     * Shows the custom controls row, for example after a player error.
     */
    private void showControlsLayout() {
        controlsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    /**
     * Position is saved only while an error is displayed, so a retry resumes at the latest
     * position.
     */
    @Override
    public void onPositionDiscontinuity() {
        if (errorState != STATE_NORMAL) {
            savePlaybackState();
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // Offline errors show the network message, and the state is re-applied 1 s later if still
        // offline and the activity is alive. Exceptions from that delayed redraw are swallowed.
        if (SystemUtils.isNetworkConnected(this)) {
            errorState = STATE_ERROR;
        } else {
            errorState = STATE_NETWORK_ERROR;
            if (errorLayout != null) {
                errorLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!SystemUtils.isNetworkConnected(VideoPlayerActivity.this) && !isDestroyed()) {
                            errorState = STATE_NETWORK_ERROR;
                            try {
                                updateControls();
                            }catch (Exception e){}
                        }
                    }
                },1000);
            }
        }
        String errorString = null;
        if (e.type == ExoPlaybackException.TYPE_RENDERER) {
            Exception cause = e.getRendererException();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                if (decoderInitializationException.decoderName == null) {
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        errorString = getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString = getString(R.string.error_no_secure_decoder,
                                decoderInitializationException.mimeType);
                    } else {
                        errorString = getString(R.string.error_no_decoder,
                                decoderInitializationException.mimeType);
                    }
                } else {
                    errorString = getString(R.string.error_instantiating_decoder,
                            decoderInitializationException.decoderName);
                }
            }
        }

        // When playback falls behind a live window, the player is rebuilt from the default
        // position. Other errors keep the position for a retry and show the error controls.
        if (isBehindLiveWindow(e)) {
            releasePlayer();
            resetPlaybackPosition();
            initializePlayer();
        } else {
            savePlaybackState();
            updateControls();
            showControlsLayout();
        }
    }

    /**
     * Only source errors qualify. The cause chain is walked to its end, so a
     * BehindLiveWindowException wrapped at any depth is found.
     */
    private boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Track buttons are rebuilt on every change, while the toasts below appear only when the
        // group array is a new object.
        updateControls();
        if (trackGroups != lastTrackGroups) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                // track type 2 is video, 1 is audio; support 1 means unsupported tracks
                if (mappedTrackInfo.getTrackTypeRendererSupport(2) == 1) {
                    showToastResource(R.string.error_unsupported_video);
                }
                if (mappedTrackInfo.getTrackTypeRendererSupport(1) == 1) {
                    showToastResource(R.string.error_unsupported_audio);
                }
            }
            lastTrackGroups = trackGroups;
        }
    }

    /**
     * An inner class, so it calls straight into this activity. Broadcasts that arrive while no
     * player exists are ignored.
     */
    class ConnectivityReceiver extends BroadcastReceiver {
        private ConnectivityReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (player != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                onNetworkChanged(context);
            }
        }
    }

    private void registerConnectivityReceiver() {
        // Any earlier receiver is unregistered first, so repeated registration does not stack
        // receivers.
        unregisterConnectivityReceiver();
        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (player != null) {
            Timeline timeline = player.getCurrentTimeline();
            if (timeline != null && timeline.getWindowCount() > 0) {
                Timeline.Window window = timeline.getWindow(player.getCurrentWindowIndex(), new Timeline.Window());
                // Position and source are stored only when this check passes. Otherwise nothing is
                // saved, and a restored activity reads 0 for the position and keeps the default
                // source.
                if (!window.isDynamic) {
                    // Besides saving it, this also overwrites the resumePosition field with the
                    // current position.
                    resumePosition = window.isSeekable
                            ? player.getCurrentPosition()
                            : -9223372036854775807L;
                    outState.putLong("resumePosition", resumePosition);
                    outState.putInt("currentSourceType", sourceIndex);
                }
            }
        }
    }

}
