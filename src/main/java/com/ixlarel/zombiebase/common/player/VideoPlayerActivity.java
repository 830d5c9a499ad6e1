/*
 * Plays video from URLs passed in the launching intent, in an ExoPlayer-backed activity with an
 * error overlay, a centre play button, a replay overlay and a popup that pauses playback off
 * Wi-Fi. onCreate wires the views, a connectivity receiver and the data source factory, then
 * initConfig turns the intent into the uris array; initializePlayer, called from onResume, creates
 * the player only when none exists and prepares a media source from uris. Player callbacks and
 * network checks set the shared errorState and replay fields, and updateButtonVisibilities turns
 * them into view visibility. releasePlayer stores play-when-ready and position so that the next
 * initializePlayer resumes from them.
 */
package com.ixlarel.zombiebase.common.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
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

import com.ixlarel.zombiebase.SystemUtil;
import com.ixlarel.zombiebase.ToastUtil;
import com.ixlarel.zombielibrary.R;
import com.facebook.stetho.common.LogUtil;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.DebugTextViewHelper;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * The activity is its own click listener, player event listener and controller visibility
 * listener, so onClick tells sources apart by comparing the view against the stored button fields.
 */
@SuppressWarnings("unused")
public class VideoPlayerActivity extends Activity implements View.OnClickListener, Player.EventListener, PlaybackControlView.VisibilityListener {

    /**
     * Intent extra key for the title: goVideoPlayerActivity writes it and initConfig reads it.
     */
    public static final String TITLE = "title";

    /**
     * Serves both as the implicit action for startActivity and as a check in initConfig. When no
     * rnVideoUrl extra is present, an intent with any other action leaves uris null, so the play
     * error is shown.
     */
    public static final String ACTION_VIEW = "com.ixlarel.zombiebase.common.player";

    /**
     * Intent extra key for a string array that is indexed by VIDEO_TYPE_HD and VIDEO_TYPE_NOR.
     */
    public static final String URLS = "urls";

    /**
     * Process-wide cookie store that onCreate installs as the default CookieHandler, so the HTTP
     * data sources share it.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    /**
     * Indices into the URL array. currentSourceType picks which entry initConfig plays.
     */
    public static final int VIDEO_TYPE_HD = 0;
    public static final int VIDEO_TYPE_NOR = 1;

    /**
     * Values of errorState that updateButtonVisibilities maps to the error layout. ERROR_INIT
     * hides the layout.
     */
    public static final int ERROR_INIT = 0;
    public static final int ERROR_PLAY = 1;     //播放出现异常
    public static final int ERROR_NETWORK = 2;  //网络出现异常

    /**
     * Records whether the previous connectivity check saw a network. onNetWorkChange compares
     * against it to tell a reconnect apart from a change between Wi-Fi and mobile.
     */
    public boolean haveNetWork = true;

    private int errorState = ERROR_INIT;
    /**
     * Defaults to the normal entry. With a one-element URL array, index 1 is out of range:
     * sourceUrls.length 1 <= 1 breaks out of initConfig with uris null, and initializePlayer then
     * shows ERROR_PLAY.
     */
    private int currentSourceType = VIDEO_TYPE_NOR;

    static {
        // Accepts cookies only from the server that set them.
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Handler on the main thread that the media sources use to post events. onDestroy clears its
     * pending messages.
     */
    private Handler mainHandler;
    private EventLogger eventLogger;

    private PlayerView playerView;
    private LinearLayout debugRootView;
    private TextView debugTextView;
    private DebugTextViewHelper debugViewHelper;
    private SimpleExoPlayer player;
    private FrameLayout loadingProgress;
    private View playButton;
    private View exoPlayButton;
    private Button closeButton;
    private Button retryButton;
    private View replayButtonLayout;
    /**
     * Set when playback reaches STATE_ENDED and reset on every other state change. While it is set
     * and playback is paused, updateButtonVisibilities shows the replay overlay instead of the
     * play button.
     */
    private boolean replay;
    private View rootView;
    private View errorLayout;

    /**
     * Built lazily by the first notWifiPausePlay and then reused, so its dismiss listener is
     * attached only once.
     */
    private PopupWindow notWifiWarnPopupWindow;

    /**
     * Starts as whether Wi-Fi is available. releasePlayer overwrites it with the player's
     * play-when-ready state, so a player rebuilt after onPause or onStop keeps its paused or
     * playing state.
     */
    private boolean shouldAutoPlay;
    private DefaultTrackSelector trackSelector;
    /**
     * Reference compared in onTracksChanged, so the unsupported-track toasts appear once per new
     * track group array rather than on every track callback.
     */
    private TrackGroupArray lastSeenTrackGroupArray;

    private NetworkReceiver networkReceiver;
    private ImageButton exoFullscreen;

    /**
     * Held as Object and released through reflection, so this class has no compile-time dependency
     * on the IMA extension.
     */
    private Object imaAdsLoader;
    /**
     * Null means there is nothing to play; initializePlayer then shows ERROR_PLAY.
     */
    private Uri[] uris = null;
    private DataSource.Factory dataSourceFactory;
    /**
     * When this extra is non-empty it wins over the URLS array and becomes the only URI.
     */
    private String rnVideoUrl = null;

    private VideoOrientationHelper videoOrientationHelper;//视频旋转
    /**
     * Until clearResumePosition runs, resumeWindow keeps Java's default of 0, which differs from
     * C.INDEX_UNSET. The first initializePlayer therefore seeks to window 0 at resumePosition,
     * which is 0 or the value restored in onCreate.
     */
    private int resumeWindow;
    private long resumePosition;

    private String[] sourceUrls;
    private View imageClose;

    /**
     * One meter shared by every instance. It feeds both adaptive track selection and the data
     * sources, so bitrate estimates carry over between players.
     */
    private final static DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    // Activity lifecycle

    /**
     * 用法 : 在需要使用此项功能的ACTIVITY{ 里面写 testGoVideoPlayerActivity(this); }
     *
     * @param context
     */
    public static void testGoVideoPlayerActivity(Context context) {
        // Fills the array by the type constants, so index 0 holds the HD URL and index 1 the
        // normal one.
        String[] urls = new String[2];
        urls[VIDEO_TYPE_HD] = "http://video.example/video/common/2017/04/mlspc_0_e1d63507379a45aa95cd08459bda2662.hd.mp4";
        urls[VIDEO_TYPE_NOR] = "http://video.example/video/common/2017/04/mlspc_0_e1d63507379a45aa95cd08459bda2662.sd.mp4";
        VideoPlayerActivity.goVideoPlayerActivity(context, urls, "便宜好房都来看");
    }

    /**
     * Launches through the implicit ACTION_VIEW action. If nothing resolves it, the exception from
     * startActivity is printed and swallowed, and the caller sees no error.
     */
    public static void goVideoPlayerActivity(Context context, String[] urls, String title) {
        try {
            Intent intent = new Intent();
            intent.setAction(ACTION_VIEW);
            intent.putExtra(URLS, urls);
            intent.putExtra(TITLE, title);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_activity);

        // Only the position and the source type are restored. resumeWindow is not saved, so it
        // stays at its field value.
        if (savedInstanceState != null) {
            resumePosition = savedInstanceState.getLong("resumePosition");
            currentSourceType = savedInstanceState.getInt("currentSourceType", currentSourceType);
        }

        // The order matters: initViews must run before initConfig because initConfig sets the
        // listener on imageClose, and initPlayConfig must set shouldAutoPlay before onResume calls
        // initializePlayer.
        videoOrientationHelper = new VideoOrientationHelper(this);
        dataSourceFactory = buildDataSourceFactory(true);
        mainHandler = new Handler();
        // Installed only when not already set, which keeps the same static manager across activity
        // instances.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }
        initViews();
        registerReceiver();
        initPlayConfig();
        initConfig();
    }

    /**
     * Resolves the intent into uris: either the single rnVideoUrl, or the URLS entry at
     * currentSourceType. On any failure uris is left unchanged, and onNewIntent nulls it
     * beforehand.
     */
    private void initConfig() {
        Intent intent = getIntent();
        rnVideoUrl = intent.getStringExtra("rnVideoUrl");
        imageClose.setOnClickListener(v -> finish());
        if (!TextUtils.isEmpty(rnVideoUrl)) {
            uris = new Uri[] { Uri.parse(rnVideoUrl) };
        } else {
            sourceUrls = intent.getStringArrayExtra(URLS);
            String title = intent.getStringExtra(TITLE);
            // The do-while(false) lets each break skip the remaining checks without nested ifs.
            do {
                if (sourceUrls == null) {
                    break;
                }
                if (TextUtils.isEmpty(title)) {
                }
                // All three checks must pass: the action matches, the array is long enough for
                // currentSourceType, and that entry is non-empty.
                if (!ACTION_VIEW.equals(intent.getAction()) || sourceUrls.length <= currentSourceType
                        || TextUtils.isEmpty(sourceUrls[currentSourceType])) {
                    break;
                }
                if (sourceUrls.length > currentSourceType) {
                    uris = new Uri[1];
                    uris[0] = Uri.parse(sourceUrls[currentSourceType]);
                }
            } while (false);
        }
    }

    private void initViews() {
        rootView = findViewById(R.id.root);
        rootView.setOnClickListener(this);
        debugRootView = findViewById(R.id.controls_root);
        debugTextView = findViewById(R.id.debug_text_view);
        exoPlayButton = findViewById(R.id.exo_play);
        loadingProgress = findViewById(R.id.player_loading_view);
        playButton = findViewById(R.id.play_btn_center);
        playButton.setOnClickListener(this);
        retryButton = findViewById(R.id.retry_button);
        retryButton.setOnClickListener(this);
        replayButtonLayout = findViewById(R.id.replay_button_layout);
        replayButtonLayout.setOnClickListener(this);
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);
        errorLayout = findViewById(R.id.error_layout);

        playerView = findViewById(R.id.player_view);
        playerView.setControllerVisibilityListener(this);
        // Focus on the player view lets it receive key events, together with dispatchKeyEvent.
        playerView.requestFocus();

        // The fullscreen button may be absent from the layout, hence the null check.
        // onConfigurationChanged uses it without that check.
        exoFullscreen = findViewById(R.id.exo_fullscreen);
        imageClose = findViewById(R.id.image_close_photo);
        if (exoFullscreen != null) {
            exoFullscreen.setOnClickListener(v -> switchOrientation());
        }
        // Shows the network error before any player exists. updateButtonVisibilities returns right
        // after the error layout because player is still null.
        checkNetWork();
    }

    /**
     * Returns false and shows ERROR_NETWORK when there is no connection. Its result is not used by
     * initViews.
     */
    private boolean checkNetWork() {
        if (!SystemUtil.INSTANCE.isNetworkAvailable(this)) {
            errorState = ERROR_NETWORK;
            updateButtonVisibilities();
            return false;
        }
        return true;
    }

    private void initPlayConfig() {
        // Playback starts on its own only on Wi-Fi. On other networks the player is prepared
        // paused, and onNetWorkChange shows the warning popup.
        shouldAutoPlay = SystemUtil.INSTANCE.isWifiAvailable(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Releases the player before clearing the position, because releasePlayer stores the
        // current position and clearResumePosition must overwrite it so the new intent starts from
        // the beginning.
        releasePlayer();
        clearResumePosition();
        setIntent(intent);
        // Cleared so that an intent initConfig rejects plays nothing instead of the previous
        // video. The player is rebuilt by onResume, since player is now null.
        uris = null;
        initConfig();
    }

    @SuppressWarnings("SameParameterValue")
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        // Maps true to the shared BANDWIDTH_METER and false to no meter.
        return buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // DefaultDataSourceFactory delegates network URIs to the HTTP factory and handles local
        // URIs itself.
        return new DefaultDataSourceFactory(this, bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter));
    }

    @SuppressWarnings("SameParameterValue")
    private HttpDataSource.Factory buildHttpDataSourceFactory(boolean useBandwidthMeter) {
        return buildHttpDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // Every HTTP request from the player carries this user-agent string.
        return new DefaultHttpDataSourceFactory("example_user", bandwidthMeter);
    }

    // Activity input

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs the connectivity check once the window is attached, so the popup can anchor to
        // rootView. Because haveNetWork starts true, a non-Wi-Fi connection here goes straight to
        // notWifiPausePlay.
        onNetWorkChange(this);
    }

    /**
     * Compares the current connection with haveNetWork. Connected with haveNetWork true: on Wi-Fi
     * the popup is dismissed, otherwise playback pauses. Reconnected after an outage with the
     * error showing: a delayed rebuild. No connection: haveNetWork is only set to false.
     */
    private void onNetWorkChange(final Context context) {
        if (SystemUtil.INSTANCE.isNetworkAvailable(context)) {
            final boolean canPlay = SystemUtil.INSTANCE.isWifiAvailable(context);
            if (haveNetWork) {
                if (canPlay) {//当前处于WIFI或者用户同意播放
                    dismissNotWifiWarnPopupWindow();
                } else {
                    notWifiPausePlay();
                }
            } else {//之前没网络
                if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                    // Waits one second before hiding the error and rebuilding, giving the new
                    // connection time to settle. The player is re-checked because the activity
                    // may have stopped by then.
                    errorLayout.postDelayed(() -> {
                        // The lambda re-checks all three fields, because the activity may have
                        // released the player or torn down its views during the delay.
                        if (errorLayout != null && playButton != null && player != null) {
                            errorLayout.setVisibility(View.GONE);
                            if (canPlay) {
                                initPlayConfig();
                                initializePlayer();
                                player.setPlayWhenReady(player.getPlayWhenReady());
                            } else {
                                notWifiPausePlay();
                            }
                        }
                    }, 1000);
                } else {
                    if (!canPlay) {
                        notWifiPausePlay();
                    }
                }
            }
            // Recorded only after the branches, because they read the previous value.
            haveNetWork = true;
        } else {
            haveNetWork = false;
        }
    }

    void dismissNotWifiWarnPopupWindow() {
        if (notWifiWarnPopupWindow != null && notWifiWarnPopupWindow.isShowing()) {
            notWifiWarnPopupWindow.dismiss();
        }
    }

    /**
     * Pauses the player and shows the warning popup. The first call builds the popup, whose
     * builder shows it at once; later calls re-show the same instance only if it is hidden.
     */
    void notWifiPausePlay() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        if (notWifiWarnPopupWindow != null) {
            if (!notWifiWarnPopupWindow.isShowing()) {
                notWifiWarnPopupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
        } else {
            notWifiWarnPopupWindow = buildNotWifiPopupWindow(this, rootView, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing the popup means the user chose to continue, so the player is
                    // prepared and started even off Wi-Fi, and a toast tells the user mobile data
                    // is in use.
                    initPlayConfig();
                    initializePlayer();
                    player.setPlayWhenReady(true);
                    if (!SystemUtil.INSTANCE.isWifiAvailable(VideoPlayerActivity.this)) {
                        ToastUtil.INSTANCE.showInCenter(VideoPlayerActivity.this,
                                getResources().getString(R.string.use_no_wifi_playing));
                    }
                    updateButtonVisibilities();
                }
            });
        }
    }

    /**
     * Builds a full-screen popup over anchorView and shows it at once. Continue dismisses it,
     * which runs onDismissListener; exit and back finish the activity, so context must be an
     * Activity for the cast to succeed.
     */
    public static PopupWindow buildNotWifiPopupWindow(final Context context, View anchorView,
                                                      final PopupWindow.OnDismissListener onDismissListener) {
        final PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setClippingEnabled(false);
        View contentView = View.inflate(context, R.layout.video_player_pop_notwifi_guide, null);

        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);

        final View.OnClickListener itemClickListener = v -> popupWindow.dismiss();
        contentView.findViewById(R.id.btn_continue_play).setOnClickListener(itemClickListener);
        contentView.findViewById(R.id.btn_exit_play).setOnClickListener(v -> {
            if (context != null) {
                ((Activity) context).finish();
            }
        });
        contentView.findViewById(R.id.title_left_back_icon).setOnClickListener(v -> {
            if (context != null) {
                ((Activity) context).finish();
            }
        });

        // Not focusable, so key events stay with the activity while the popup is up.
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.AnimFade);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // showAtLocation can throw when the anchor has no window token yet. The dismiss listener
        // is attached before it, so the popup that notWifiPausePlay shows again later still starts
        // playback on continue.
        try {
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss();
                    }
                }
            });
            popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            LogUtil.i("error buildNotWifiPopupWindow");
        }
        return popupWindow;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On API 24 and above the player survives onPause and is released in onStop, so it is
        // created here only when missing. On 23 and below it is released in every onPause and so
        // rebuilt on every resume.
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
        // The delayed runnables posted on views are not on mainHandler, so only its queue is
        // cleared here. They guard themselves with null or isDestroyed checks.
        releaseAdsLoader();
        unRegisterReceiver();
        videoOrientationHelper.release();
        videoOrientationHelper = null;
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only the first result is checked. A denial finishes the activity after the toast.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer();
        } else {
            showToast(R.string.storage_permission_denied);
            finish();
        }
    }

    // Internal methods

    private void initializePlayer() {
        // Captures the position of an existing player, so re-preparing it after a retry or a
        // reconnect continues where it stopped instead of restarting.
        updateResumePosition();
        boolean needNewPlayer = player == null;

        loadingProgress.setVisibility(View.VISIBLE);
        // The track selector, event logger and debug helper are created together with the player
        // and dropped together in releasePlayer. This keeps trackSelector non-null whenever player
        // is.
        if (needNewPlayer) {
            TrackSelection.Factory adaptiveTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
            trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
            lastSeenTrackGroupArray = null;
            eventLogger = new EventLogger(trackSelector);
            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
            player.addListener(this);
            player.addListener(eventLogger);
            player.addAnalyticsListener(eventLogger);
            player.addAnalyticsListener(eventLogger);
            player.addMetadataOutput(eventLogger);

            playerView.setPlayer(player);
            // Only a new player takes shouldAutoPlay; an existing player keeps its current
            // play-when-ready state.
            player.setPlayWhenReady(shouldAutoPlay);
            debugViewHelper = new DebugTextViewHelper(player, debugTextView);
            debugViewHelper.start();
        }
        if (uris != null) {
            MediaSource[] mediaSources = new MediaSource[uris.length];
            for (int i = 0; i < uris.length; i++) {
                mediaSources[i] = buildMediaSource(uris[i]);
            }
            // One URI is played directly; two or more are joined into a playlist, one window per
            // URI.
            MediaSource mediaSource = mediaSources.length == 1 ? mediaSources[0] : new ConcatenatingMediaSource(mediaSources);
            releaseAdsLoader();
            // When a resume position exists, the seek happens before prepare, and prepare is told
            // not to reset the position, so playback begins at resumePosition in resumeWindow.
            boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;
            if (haveResumePosition) {
                player.seekTo(resumeWindow, resumePosition);
            }
            player.prepare(mediaSource, !haveResumePosition, false);
            // A successful prepare clears any earlier error, which hides the error layout.
            errorState = ERROR_INIT;
            updateButtonVisibilities();
        } else {
            errorState = ERROR_PLAY;
            updateButtonVisibilities();
        }
    }

    /**
     * Picks a source by Util.inferContentType. DASH gets a manifest data source without a
     * bandwidth meter and a chunk source on the metered factory; TYPE_OTHER, such as progressive
     * MP4, uses the extractor source. HLS and SmoothStreaming reach the default branch and throw
     * out of initializePlayer.
     */
    private MediaSource buildMediaSource(Uri uri) {
        @C.ContentType int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(dataSourceFactory), mainHandler, null);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(),
                        mainHandler, null);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * The state is read before release, because the player cannot be queried afterwards.
     */
    private void releasePlayer() {
        if (player != null) {
            debugViewHelper.stop();
            debugViewHelper = null;
            shouldAutoPlay = player.getPlayWhenReady();
            updateResumePosition();
            player.release();
            player = null;
            trackSelector = null;
            eventLogger = null;
        }
    }

    /**
     * Calls release() on the IMA loader through reflection. Any reflection failure is rethrown
     * unchecked, and the overlay views the loader added are removed afterwards.
     */
    private void releaseAdsLoader() {
        if (imaAdsLoader != null) {
            try {
                Class<?> loaderClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader");
                Method releaseMethod = loaderClass.getMethod("release");
                releaseMethod.invoke(imaAdsLoader);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            imaAdsLoader = null;
            playerView.getOverlayFrameLayout().removeAllViews();
        }
    }

    private void updateResumePosition() {
        if (player != null) {
            resumeWindow = player.getCurrentWindowIndex();
            // Clamped at 0, so a negative content position is never stored as a seek target.
            resumePosition = Math.max(0, player.getContentPosition());
        }
    }

    private void clearResumePosition() {
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }

    /**
     * Rebuilds the UI from the shared state: the error layout from errorState, then, only if a
     * player exists, the replay or play button, then one debug button per renderer that has
     * tracks.
     */
    private void updateButtonVisibilities() {
        // Track buttons are recreated on every call. Each is inserted at getChildCount() - 1, and
        // -1 appends, so A, B, C end up ordered B, C, A.
        debugRootView.removeAllViews();
        if (errorLayout != null) {
            TextView errorTextView = errorLayout.findViewById(R.id.error_msg_textview);
            View errorDivider = errorLayout.findViewById(R.id.error_divider);
            switch (errorState) {
                // A play error hides the retry button; only the network error offers a retry.
                case ERROR_PLAY:
                    errorDivider.setVisibility(View.GONE);
                    errorTextView.setText(getString(R.string.exo_player_error));
                    errorLayout.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.GONE);
                    break;
                case ERROR_INIT:
                    errorDivider.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    break;
                case ERROR_NETWORK:
                    errorDivider.setVisibility(View.VISIBLE);
                    errorTextView.setText(getString(R.string.exo_player_error_network));
                    errorLayout.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.VISIBLE);
                    break;
            }
        }

        if (player == null) {
            return;
        }
        // The replay overlay shows only while the player is paused. Once playback resumes, the
        // flag is cleared and the overlay hidden.
        if (replay) {
            if (!player.getPlayWhenReady()) {
                replay = true;
                playButton.setVisibility(View.GONE);
                replayButtonLayout.setVisibility(View.VISIBLE);
            } else {
                replay = false;
                replayButtonLayout.setVisibility(View.GONE);
            }
        } else {
            replayButtonLayout.setVisibility(View.GONE);
            // With a network, the centre play button is the inverse of play-when-ready. Without
            // one, it copies the controller's play button visibility, read 300 ms later.
            boolean networkAvailable = SystemUtil.INSTANCE.isNetworkAvailable(this);
            if (networkAvailable) {
                playButton.setVisibility(player.getPlayWhenReady() ? View.GONE : View.VISIBLE);
            } else {
                if (playButton != null && exoPlayButton != null) {
                    playButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (playButton != null && exoPlayButton != null) {
                                playButton.setVisibility(exoPlayButton.getVisibility());
                            }
                        }
                    }, 300);
                }
            }
        }

        // Non-null here because trackSelector is always set together with player, which was
        // checked above.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return;
        }
        for (int i = 0; i < mappedTrackInfo.length; i++) {
            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
            if (trackGroups.length != 0) {
                Button button = new Button(this);
                int label;
                // Other renderer types get no button. The tag stores the renderer index.
                switch (player.getRendererType(i)) {
                    case C.TRACK_TYPE_AUDIO:
                        label = R.string.audio;
                        break;
                    case C.TRACK_TYPE_VIDEO:
                        label = R.string.video;
                        break;
                    case C.TRACK_TYPE_TEXT:
                        label = R.string.text;
                        break;
                    default:
                        continue;
                }
                button.setText(label);
                button.setTag(i);
                button.setOnClickListener(this);
                debugRootView.addView(button, debugRootView.getChildCount() - 1);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The player view gets any key the activity did not consume, such as media keys.
        return super.dispatchKeyEvent(event) || playerView.dispatchKeyEvent(event);
    }

    // OnClickListener methods

    @Override
    public void onClick(View view) {
        // Retry recomputes autoplay and re-prepares. With uris set, initializePlayer resets
        // errorState to ERROR_INIT.
        if (view == retryButton) {
            initPlayConfig();
            initializePlayer();
        }
        if (view == playButton) {
            player.setPlayWhenReady(true);
        }
        if (view == replayButtonLayout) {
            replay();
        }
        if (view == closeButton) {
            finish();
        }
    }

    /**
     * Seeks to the start, hides the overlay, and starts playback 500 ms later only if the player
     * still exists at that point.
     */
    private void replay() {
        player.seekToDefaultPosition();
        replayButtonLayout.setVisibility(View.GONE);
        replayButtonLayout.postDelayed(new Runnable() {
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
        // The debug track buttons follow the playback controller's visibility.
        debugRootView.setVisibility(visibility);
    }

    // Player.EventListener implementation

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Do nothing.
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Do nothing.
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The touch hook and the replay flag are reset on every state change and re-armed only on
        // STATE_ENDED, so they never outlive the ended state.
        exoPlayButton.setOnTouchListener(null);
        replay = false;
        switch (playbackState) {
            case Player.STATE_IDLE:
                loadingProgress.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_ENDED:
                loadingProgress.setVisibility(View.GONE);
                playerView.showController();
                if (player != null) {
                    player.setPlayWhenReady(false);
                    // Returns false, so the controller's own play handling still runs after
                    // replay() has seeked back to the start.
                    exoPlayButton.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            replay();
                            exoPlayButton.setOnTouchListener(null);
                            return false;
                        }
                    });
                }
                replay = true;
                break;
            case Player.STATE_READY:
                loadingProgress.setVisibility(View.GONE);
                break;
            case Player.STATE_BUFFERING:
                // While buffering on a network, the spinner shows only if playback is meant to
                // run. Without a network it always shows.
                boolean networkAvailable = SystemUtil.INSTANCE.isNetworkAvailable(this);
                if (networkAvailable) {
                    loadingProgress.setVisibility(player.getPlayWhenReady() ? View.VISIBLE : View.GONE);
                } else {
                    loadingProgress.setVisibility(View.VISIBLE);
                }
                break;
            default:
                loadingProgress.setVisibility(View.GONE);
                break;
        }
        // Runs after replay is set, because updateButtonVisibilities reads it.
        updateButtonVisibilities();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        // Do nothing.
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // Connected means a play error. Offline means a network error, re-checked one second later
        // and re-applied only if the network is still down and the activity is alive.
        if (SystemUtil.INSTANCE.isNetworkAvailable(this)) {
            errorState = ERROR_PLAY;
        } else {
            errorState = ERROR_NETWORK;
            if (errorLayout != null) {
                errorLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!SystemUtil.INSTANCE.isNetworkAvailable(VideoPlayerActivity.this) && !isDestroyed()) {
                            errorState = ERROR_NETWORK;
                            try {
                                updateButtonVisibilities();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }, 1000);
            }
        }
        if (e.type == ExoPlaybackException.TYPE_RENDERER) {
            Exception cause = e.getRendererException();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                if (decoderInitializationException.decoderName == null) {
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        getString(R.string.error_no_secure_decoder,
                                decoderInitializationException.mimeType);
                    } else {
                        getString(R.string.error_no_decoder,
                                decoderInitializationException.mimeType);
                    }
                } else {
                    getString(R.string.error_instantiating_decoder,
                            decoderInitializationException.decoderName);
                }
            }
        }
        // Falling behind a live window cannot be resumed, so the player is rebuilt from the
        // default position. Other errors keep the position for a retry and show the error and
        // controls.
        if (isBehindLiveWindow(e)) {
            releasePlayer();
            clearResumePosition();
            initializePlayer();
        } else {
            updateResumePosition();
            updateButtonVisibilities();
            showControls();
        }
    }

    private void showControls() {
        debugRootView.setVisibility(View.VISIBLE);
    }

    @Override
    @SuppressWarnings("ReferenceEquality")
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        updateButtonVisibilities();
        // Reference comparison: the same array instance produces no repeated toasts.
        if (trackGroups != lastSeenTrackGroupArray) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                // A toast appears for each of video and audio when tracks of that type exist but
                // no renderer supports them.
                if (mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_VIDEO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast(R.string.error_unsupported_video);
                }
                if (mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_AUDIO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast(R.string.error_unsupported_audio);
                }
            }
            lastSeenTrackGroupArray = trackGroups;
        }
    }

    // User controls

    private void showToast(int messageId) {
        showToast(getString(messageId));
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Only source errors can qualify. The loop walks the whole cause chain, so a wrapped
     * BehindLiveWindowException is still found.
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

    private void registerReceiver() {
        // Unregisters any earlier receiver first, so a second call does not leave two receivers
        // registered.
        unRegisterReceiver();
        networkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    /**
     * Ignores broadcasts while no player exists. This covers the sticky connectivity broadcast
     * delivered at registration in onCreate and any changes while the player is released.
     */
    private class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (player == null) {
                return;
            }
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                onNetWorkChange(context);
            }
        }
    }

    private void unRegisterReceiver() {
        // A receiver that is not registered makes unregisterReceiver throw; the exception is
        // printed and ignored.
        if (networkReceiver != null) {
            try {
                unregisterReceiver(networkReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示切换标清/高清弹框
     */
    public PopupWindow showSwitchHDPopWind(final Context context, View anchor, final int currentVideoType,
                                           final View.OnClickListener hdVideoListener, final View.OnClickListener sdVideoListener) {
        final PopupWindow popupWindow = new PopupWindow(context);
        View contentView = View.inflate(context, R.layout.video_player_popswitch, null);
        Button hdBtn = contentView.findViewById(R.id.hd_btn);
        Button norBtn = contentView.findViewById(R.id.nor_btn);
        final View.OnClickListener listener = view -> {
            popupWindow.dismiss();
            View.OnClickListener target = view.getId() == R.id.hd_btn ? hdVideoListener : sdVideoListener;
            if (target != null) {
                target.onClick(view);
            }
        };
        hdBtn.setOnClickListener(listener);
        norBtn.setOnClickListener(listener);
        // The button for the current type gets 0xFFE84A01, the other white. For example, HD
        // current gives an HD button in 0xFFE84A01 and a normal button in white.
        hdBtn.setTextColor(currentVideoType == VIDEO_TYPE_NOR ? 0xFFFFFFFF : 0xFFE84A01);
        norBtn.setTextColor(currentVideoType == VIDEO_TYPE_HD ? 0xFFFFFFFF : 0xFFE84A01);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        Resources resources = context.getResources();
        // The size is measured in multiples of R.dimen._1: 100 wide and 46 × 2 high.
        popupWindow.setWidth(100 * resources.getDimensionPixelOffset(R.dimen._1));
        popupWindow.setHeight(46 * resources.getDimensionPixelOffset(R.dimen._1) * 2);
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.SwitchDefinitionPopupWindowAnim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The x offset centres the popup on the anchor: a 300 px popup over a 100 px anchor gives
        // -(300 - 100) / 2 = -100. The overload with gravity exists only from API 19.
        if (Build.VERSION.SDK_INT >= 19) {
            popupWindow.showAsDropDown(anchor, -(popupWindow.getWidth() - anchor.getMeasuredWidth()) / 2, 0, Gravity.NO_GRAVITY);
        } else {
            popupWindow.showAsDropDown(anchor, -(popupWindow.getWidth() - anchor.getMeasuredWidth()) / 2, 0);
        }
        return popupWindow;
    }

    /**
     * 切换横竖屏
     */
    private void switchOrientation() {
        videoOrientationHelper.switchOrientation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Measured with unspecified specs before resizing.
        loadingProgress.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Portrait uses 40 and 43 units of R.dimen._1 for the spinner and play button; landscape
        // uses 80 and 51. The fullscreen icon switches between expand and shrink.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            exoFullscreen.setImageResource(R.drawable.ic_fullscreen_expand);
            // The chained assignment keeps each view square.
            loadingProgress.getLayoutParams().height = loadingProgress.getLayoutParams().width = 40 * getResources().getDimensionPixelOffset(R.dimen._1);
            playButton.getLayoutParams().height = playButton.getLayoutParams().width = 43 * getResources().getDimensionPixelOffset(R.dimen._1);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            exoFullscreen.setImageResource(R.drawable.ic_fullscreen_skrink);
            loadingProgress.getLayoutParams().height = loadingProgress.getLayoutParams().width = 80 * getResources().getDimensionPixelOffset(R.dimen._1);
            playButton.getLayoutParams().height = playButton.getLayoutParams().width = 51 * getResources().getDimensionPixelOffset(R.dimen._1);
        }
        // The helper is told after this activity has resized its own views.
        videoOrientationHelper.onConfigurationChanged(newConfig);
        LogUtil.i("VideoPlayer", "onConfigurationChanged " + newConfig.orientation);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved without a player, or with an empty or dynamic window, so live content
        // is not restored to a stale position.
        if (player == null) {
            return;
        }
        Timeline timeline = player.getCurrentTimeline();
        if (timeline == null || timeline.isEmpty()) {
            return;
        }
        Timeline.Window window = timeline.getWindow(player.getCurrentWindowIndex(), new Timeline.Window());
        if (window.isDynamic) {
            return;
        }
        // Unseekable content saves C.TIME_UNSET. The field is updated too, not only the bundle.
        resumePosition = window.isSeekable ? player.getCurrentPosition() : C.TIME_UNSET;
        outState.putLong("resumePosition", resumePosition);
        outState.putInt("currentSourceType", currentSourceType);
    }
}
