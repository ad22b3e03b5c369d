/*
 * Runs one video full screen, with an overlay for picking other videos. onCreate reads a
 * DiscoverItem and an optional start time from the intent, passes the item to setCurrentItem, then
 * asks the presenter to build the player. The player itself is created or re-initialised in
 * configKalturaWithAd or configKalturaWithoutAd, which also attach the listeners. ExoPlayer state
 * changes come back through PlayerEventListener into onStateChanged. That method drives the
 * spinner, the play and pause icons, and the pause or end overlay, whose vertical pager can load
 * another video through onVideoSelected. The flags isInitialized, isVideoEnded, isOverlayVisible,
 * mIsSpinnerVisible and shouldPlayerAdvanceProgress are shared by these paths, and analytics and
 * EmpathyEngine events are recorded along the way.
 */
package com.evtetec.disneychannel.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.mobile.Config;
import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.EmpathyEngine;
import com.evtetec.disneychannel.model.RemoteControlManager;
import com.evtetec.disneychannel.model.config.AppConf;
import com.evtetec.disneychannel.model.config.Configs;
import com.evtetec.disneychannel.model.omniture.OmniturePlayerErrorTracker;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackAction;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackState;
import com.evtetec.disneychannel.model.omniture.OmnitureUtils;
import com.evtetec.disneychannel.model.omniture.VideoAnalyticsProvider;
import com.evtetec.disneychannel.model.omniture.VideoErrorMapper;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.presenter.VideoPlayerPresenter;
import com.evtetec.disneychannel.presenter.wrapper.ShowVideos;
import com.evtetec.disneychannel.view.adapters.ShowPagerAdapter;
import com.evtetec.disneychannel.view.entities.Theme;
import com.evtetec.disneychannel.view.interfaces.IPlayerController;
import com.evtetec.disneychannel.view.interfaces.IVideoPlayerActivity;
import com.evtetec.disneychannel.view.interfaces.IVideoPlayerCallback;
import com.evtetec.disneychannel.view.transitions.VideoListTransformer;
import com.evtetec.disneychannel.view.utils.DisneyAnimationUtils;
import com.evtetec.disneychannel.view.utils.PlayerAnimationUtils;
import com.evtetec.disneychannel.view.utils.ResourceUtils;
import com.evtetec.disneychannel.view.utils.ScreenUtils;
import com.evtetec.disneychannel.view.utils.SpinnerAnimation;
import com.evtetec.disneychannel.view.utils.ViewUtils;
import com.evtetec.disneychannel.view.video.VideoPlayer;
import com.evtetec.disneychannel.view.video.VideoUtils;
import com.evtetec.disneychannel.view.widgets.VerticalViewPager;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.hannesdorfmann.mosby.mvp.MvpActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringEscapeUtils;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The activity is at once the Mosby view for VideoPlayerPresenter, the player's callback, the
 * overlay pager's page listener and the Kaltura permission listener, so every event source calls
 * back into the same fields.
 */
public class VideoPlayerActivity extends MvpActivity<IVideoPlayerActivity, VideoPlayerPresenter> implements View.OnClickListener, IVideoPlayerCallback, IVideoPlayerActivity, IPlayerController, ViewPager.OnPageChangeListener, VideoUtils.KalturaErrorListener {

    /**
     * Key of the parcelable DiscoverItem in the starting intent, and in the result intent built by
     * setItemResult.
     */
    public static final String INTENT_DISCOVERVIDEOITEM = "IntentDiscoverVideoItem";
    private static final int STATE_PORTRAIT = 1;
    private static final int STATE_LANDSCAPE = 2;
    /**
     * Playback position handed to the player as its start point. When the extra is absent, -1 is
     * used, which means start from the beginning.
     */
    public static final String INTENT_VIDEO_CURRENT_TIME = "IntentVideoCurrentTime";
    /**
     * When false, setCurrentItem does not record PLAY_VIDEO in the EmpathyEngine. The default is
     * true.
     */
    public static final String INTENT_SHOULD_TRACK_PLAY = "IntentShouldTrackPlay";
    /**
     * Created lazily in the configKaltura methods and released and nulled in onDestroy, so most
     * callers check it for null first.
     */
    private VideoPlayer player;
    /**
     * The video now showing. It is replaced by setCurrentItem when another video is chosen from
     * the overlay.
     */
    private DiscoverItem item;
    /**
     * The video the activity was opened with. getPageNameByFragment uses its show name even after
     * item has changed.
     */
    private DiscoverItem originalItem;
    /**
     * STREAM_MUSIC level saved when muting, restored on unmute. It is null until the first mute.
     */
    private Integer lastVolume;

    @BindView(R.id.videoplayer_progress_container)
    FrameLayout progressContainer;

    /**
     * Coloured fill of the progress bar. onProgressChanged shrinks its right margin as progress
     * grows.
     */
    @BindView(R.id.videoplayer_progress_layer)
    FrameLayout progressLayer;

    @BindView(R.id.videoplayer_spinner_container)
    FrameLayout spinnerAnimationContainer;

    @BindView(R.id.videoplayer_spinner)
    ImageView spinnerAnimation;

    @BindView(R.id.videoplayer_time_current)
    TextView timeCurrent;

    @BindView(R.id.videoplayer_time_remaining)
    TextView timeRemaining;

    @BindView(R.id.videoplayer_progress)
    SeekBar seekBar;

    @BindView(R.id.videoplayer_topbar_borderbutton)
    ImageButton topRightButtonBorder;

    @BindView(R.id.videoplayer_topbar_closebutton)
    ImageButton topRightButton;

    @BindView(R.id.videoplayer_playerview)
    PlayerView playerContainer;

    @BindView(R.id.videoplayer_title_container)
    RelativeLayout titleContainer;

    @BindView(R.id.videoplayer_overlay_background)
    View overlayBackground;

    @BindView(R.id.videoplayer_topbar_title)
    TextView screenTitle;

    @BindView(R.id.videoplayer_topbar_title_bg)
    ImageView screenTitleBg;

    @BindView(R.id.videoplayer_overlay_show_more_p2)
    ImageView seeMoreShowsBg;

    @BindView(R.id.videoplayer_overlay_show_more_p1)
    TextView seeMoreShowsText;

    @BindView(R.id.videoplayer_overlay_show_more_container)
    RelativeLayout showMoreShowsContainer;

    @BindView(R.id.videoplayer_overlay_video_list_pager)
    VerticalViewPager showPager;

    /**
     * Panel shown by showError for any playback or permission error.
     */
    @BindView(R.id.videoplayer_error_location_restriction_container)
    RelativeLayout regionErrorContainer;

    @BindView(R.id.videoplayer_error_location_restriction_text)
    TextView locationErrorText;

    @BindView(R.id.videoplayer_player_controls_play)
    ImageView togglePlayBtn;

    @BindView(R.id.videoplayer_player_controls_mute)
    ImageView toggleMuteBtn;

    @BindView(R.id.videoplayer_topbar_flashes_left)
    ImageView screentTitleFlashesLeft;

    @BindView(R.id.videoplayer_topbar_flashes_right)
    ImageView screentTitleFlashesRight;

    private int state;
    private boolean wasOnCreate = false;
    private int progressOffset = 0;
    /**
     * Consumed once by configKaltura and then reset to -1, so later videos start from the
     * beginning.
     */
    private int seekOnStart = -1;

    /**
     * True when the video continues from a given time. The player session is then not started
     * anew, and the flag is passed to seekTo; the first playing STATE_READY clears it.
     */
    private boolean contentAlreadyStarted = false;
    /**
     * Tracks whether titleContainer is slid in, so the slide animations never run twice in a row.
     */
    private boolean titleIsVisible = true;
    /**
     * Set when started with a time. It keeps setItemResult from recording EXIT_VIDEO.
     */
    private boolean finishWithResult = false;

    private boolean shouldTrackPlay = true;

    private PlayerEventListener playerEventListener;

    /**
     * Last page reported by onPageSelected, -1 before the first one. onPageScrolled and
     * onPageSelected compare against it to tell swipe direction.
     */
    private int currentPagerPosition = -1;
    private boolean isLiked = false;
    /**
     * Index of the current show, set by the presenter. It is offset to the middle of the looping
     * pager when the overlay opens.
     */
    private int currentShowPos = -1;
    /**
     * False from setCurrentItem until the new video first plays. While false, neither pausing nor
     * the end of the video opens the overlay.
     */
    private boolean isInitialized = false;
    private boolean mIsSpinnerVisible = false;
    /**
     * Set only after the presenter calls enableTimerCancellation. While set, scrolling or toggling
     * play cancels the adapter's timer.
     */
    private boolean isTimerCancellable = false;
    /**
     * True from STATE_ENDED until the next playing state. It chooses the tracking variant and
     * starts the overlay timer.
     */
    private boolean isVideoEnded = false;

    private boolean isOverlayVisible = false;
    /**
     * While true, onTogglePlay is ignored. The presenter clears it through
     * overlayAnimationFinished.
     */
    private boolean isOverlayAnimating = false;

    private SpinnerAnimation spinnerAnimationHandler;

    /**
     * False while the user drags the seek bar, so onPlayheadUpdate does not move the thumb under
     * the finger.
     */
    private boolean shouldPlayerAdvanceProgress = true;

    /**
     * True between onAdPlay and onAdEnded or onAdStopped. While true, showPlayerControls does
     * nothing and hidePlayerControls always runs.
     */
    private Boolean mAdisPLaying = false;

    /**
     * Fraction of the video played, from 0 to 1, updated by onPlayheadUpdate. Below 0.25 at a
     * switch or close, an EXIT_VIDEO is recorded.
     */
    private float progressRate = 0;

    private ShowPagerAdapter showPagerAdapter;

    private VideoAnalyticsProvider videoAnalyticsProvider;

    /**
     * Holds the EmpathyEngine and remote-key subscriptions. It is cleared in onDestroy.
     */
    private CompositeDisposable compositeDisposable;


    @Override
    public void onBackPressed() {
        // Back goes through the close flow, so it is tracked, sets the result and resets the
        // orientation just like the close button.
        onCloseClicked();
    }

    @Override
    public VideoPlayerPresenter createPresenter() {
        return new VideoPlayerPresenter();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the title bar, goes fullscreen and keeps the screen on for as long as the window
        // is visible. The title feature has to be requested before setContentView.
        ScreenUtils.supportCutout(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);

        // The overlay background starts hidden. showShowOverlay fades it in later.
        overlayBackground.setVisibility(View.GONE);
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        // Each empathy result is sent to analytics at most once. The AppConf flag checked here is
        // set right after the first send.
        Disposable epDisposable = EmpathyEngine.getInstance().getEmpathyEngineResultSubject().subscribe(empathyEngineType -> {
            switch (empathyEngineType) {
                case POSITIVE:
                    if (!AppConf.getInstance().isEmpathyEnginePositiveFired()) {
                        OmnitureTrackAction action = OmnitureUtils.getInstance().getTrackActionEmpathyExperience(true);
                        OmnitureUtils.getInstance().trackAction(action);
                        AppConf.getInstance().setEmpathyEnginePositiveFired(true);
                    }
                    break;

                case NEGATIVE:
                    if (!AppConf.getInstance().isEmpathyEngineNegativeFired()) {
                        OmnitureTrackAction action = OmnitureUtils.getInstance().getTrackActionEmpathyExperience(false);
                        OmnitureUtils.getInstance().trackAction(action);
                        AppConf.getInstance().setEmpathyEngineNegativeFired(true);
                    }
                    break;

                default:
                    break;
            }
        });
        compositeDisposable.add(epDisposable);

        // Remote media and volume keys arrive here as a stream, fed by dispatchKeyEvent.
        final Disposable remoteDisposable = RemoteControlManager.getInstance()
                .getKeyCodeChanges()
                .subscribe(this::onRemoteControlPressed);
        compositeDisposable.add(remoteDisposable);

        // The extras may omit both values, in which case tracking stays on and no start time is
        // set.
        if (getIntent().getExtras() != null) {
            shouldTrackPlay = getIntent().getExtras().getBoolean(INTENT_SHOULD_TRACK_PLAY, true);
            seekOnStart = getIntent().getExtras().getInt(INTENT_VIDEO_CURRENT_TIME, -1);
        }

        // A start time means this screen continues a video already in progress. The result is then
        // returned without EXIT_VIDEO, and no new player session is started.
        if (seekOnStart != -1) {
            contentAlreadyStarted = true;
            finishWithResult = true;
        } else {
            contentAlreadyStarted = false;
        }

        videoAnalyticsProvider = VideoAnalyticsProvider.getInstance(contentAlreadyStarted);

        // 36 dp converted to pixels. onProgressChanged subtracts it from the container width to
        // get the track width.
        progressOffset = ScreenUtils.convertDpToPixel(36);

        item = getIntent().getExtras().getParcelable(INTENT_DISCOVERVIDEOITEM);
        // Kept apart from item, which later changes when the user switches videos.
        originalItem = item;

        // The title may take at most 80% of the screen width, e.g. 1536 px on a 1920 px wide
        // screen.
        screenTitle.setMaxWidth((int) (ScreenUtils.getScreenWidth() * 0.80));

        setupTexts();
        // Sets the mute icon to match the current system music volume before anything plays.
        onVolumeChanged();

        // The order matters. setCurrentItem stores item, which setupPlayer needs for the Kaltura
        // id, and setCurrentItem's loadShows runs before setupShowPager creates the adapter that
        // setShows fills. Without an item the screen resets the analytics orientation and closes.
        if (item != null) {
            ThemeManager.getInstance().setTheme(item.getTheme());
            showSpinner();

            setCurrentItem(item, true);
            setupPlayer();
            setupSeekBar();
            setupShowPager();
            setTheme(ThemeManager.getInstance().getCurrentTheme());
            // Lets the first onResume, which follows right after onCreate, skip the replay and
            // listener rebind that later resumes do.
            wasOnCreate = true;
            trackState();
        } else {
            OmnitureUtils.getInstance().setOrientationPortrait();
            finish();
        }
    }

    /**
     * Reports the video detail state for the current item and switches the analytics orientation
     * to landscape. item.getTitle() is called outside the null guard, so item must already be set.
     */
    private void trackState() {
        String episodeName = null;
        String promocode = null;
        String dimgShortCode = null;
        String dimgImageUrl = null;

        if (item != null) {
            dimgShortCode = item.getDimgShortCode();
            episodeName = item.getPropertyName();
            promocode = OmnitureUtils.getPromoValueForDiscoverItem(item, getResources());
            dimgImageUrl = item.getContentImageUrl();
        }

        OmnitureUtils.getInstance().setOrientationLandscape();
        OmnitureTrackState state = OmnitureUtils.getInstance().getTrackStateForVideoDetail(promocode, dimgShortCode, episodeName, dimgImageUrl, item.getTitle());
        OmnitureUtils.getInstance().trackState(state);
    }

    private void setupShowPager() {
        // Offscreen limit 2 keeps two pages on each side alive while scrolling. The adapter is
        // attached to the pager only while the overlay is shown.
        showPagerAdapter = new ShowPagerAdapter(getSupportFragmentManager());
        showPager.setOffscreenPageLimit(2);
        showPager.setPageTransformer(false, new VideoListTransformer());
    }

    /**
     * Runs for each key code relayed from dispatchKeyEvent. Media play and pause keys toggle
     * playback, volume keys refresh the mute icon, and all other codes are ignored.
     */
    private void onRemoteControlPressed(final int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                onTogglePlay();
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                onVolumeChanged();
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int action = event.getAction();
        final int keyCode = event.getKeyCode();
        // Each key press is relayed to RemoteControlManager, whose stream onCreate subscribed to.
        if (action == KeyEvent.ACTION_DOWN) RemoteControlManager.getInstance().setKeyCode(keyCode);
        // A volume key therefore refreshes the icon twice: once on key down through the
        // remote-control stream, and once on key up below.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_UP) {
                    onVolumeChanged();
                }
                // Volume keys are not consumed here. The icon is refreshed on key up, and false
                // is returned for the event.
                return false;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_UP) {
                    onVolumeChanged();
                }
                return false;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    private void setupSeekBar() {
        // Fires both for user drags and for the setProgress calls made by onPlayheadUpdate and
        // onVideoSelected, so it keeps the fill and the time labels in step with either.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

                if (player != null) {
                    // While the user is dragging, each change also counts as user activity for the
                    // presenter.
                    if (!shouldPlayerAdvanceProgress) {
                        getPresenter().onUserEventOccured();
                    }

                    // Track width W is the container width minus the offset. The fill's right
                    // margin is W - W*progress/max; e.g. 1036 - 36 = 1000 px at progress 250 of
                    // 1000 gives a 750 px margin, so the left quarter is filled.
                    int progressWidth = progressContainer.getMeasuredWidth() - progressOffset;
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) progressLayer.getLayoutParams();

                    params.setMargins(0, 0, (int) (progressWidth - (progressWidth * ((float) progress / (float) seekBar.getMax()))), 0);

                    progressLayer.setLayoutParams(params);
                        /*
                          Time: minutes:seconds
				         */
                    long duration = (player.getDuration()) / 1000;

                    // Duration is in ms and is turned into whole seconds. For 125000 ms at
                    // progress 500 of 1000, elapsed is 62 s, shown as 1:02, and remaining is 63 s,
                    // shown as 1:03.
                    long progressTimeSeconds = (long) (duration * ((float) progress / (float) seekBar.getMax()));
                    long progressSeconds = progressTimeSeconds % 60;
                    long progressMinutes = (progressTimeSeconds) / 60;
                    timeCurrent.setText(getString(R.string.player_time_current, progressMinutes, progressSeconds));

                    long remainingTimeSeconds = duration - progressTimeSeconds;
                    progressSeconds = remainingTimeSeconds % 60;
                    progressMinutes = (remainingTimeSeconds) / 60;
                    timeRemaining.setText(getString(R.string.player_time_remaining, progressMinutes, progressSeconds));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
                // Stops onPlayheadUpdate from moving the bar until onStopTrackingTouch sets the
                // flag back.
                shouldPlayerAdvanceProgress = false;
                getPresenter().onUserEventOccured();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                String episodeName = null;
                String promocode = null;
                String dimgShortCode = null;
                String dimgImageUrl = null;

                if (item != null) {
                    dimgShortCode = item.getDimgShortCode();
                    episodeName = item.getPropertyName();
                    promocode = OmnitureUtils.getPromoValueForDiscoverItem(item, getResources());
                    dimgImageUrl = item.getContentImageUrl();
                }

                // The scrub is tracked before seeking. Like the other tracking code here, it calls
                // item.getTitle() outside the null guard.
                String pageName = OmnitureUtils.getInstance().getPageNameForVideoDetailScreen(item.getTitle(), true);
                OmnitureTrackAction action = OmnitureUtils.getInstance().getTrackActionOnVideoDetailScreen(getResources().getString(R.string.buttonname_fullscreen_video_scrub),
                        pageName, pageName, promocode, dimgShortCode, episodeName, dimgImageUrl, item.getTitle(), OmnitureUtils.getPageTitleForDiscoverItem(item));
                OmnitureUtils.getInstance().trackAction(action);

                if (player != null) {
                    // Converts the bar fraction back to a time in ms, e.g. 300 of 1000 on a 120000
                    // ms video seeks to 36000.
                    int pos = Math.round(((float) seekBar.getProgress() / (float) seekBar.getMax()) * player.getDuration());
                    player.seekTo(pos, contentAlreadyStarted);
                }

                shouldPlayerAdvanceProgress = true;
            }
        });
    }

    /**
     * Tints the title, close button, "more shows" background, play button and progress fill with
     * the theme's background colour. onPageScrolled calls it with each page's theme while
     * scrolling.
     */
    private void setTheme(Theme theme) {
        screenTitle.setTextColor(theme.getBackgroundColor());

        DisneyAnimationUtils.changeImageViewBackgroundColor(topRightButton, theme.getBackgroundColor());
        DisneyAnimationUtils.changeImageViewBackgroundColor(seeMoreShowsBg, theme.getBackgroundColor());
        DisneyAnimationUtils.changeImageViewBackgroundColor(togglePlayBtn, theme.getBackgroundColor());

        progressLayer.setBackgroundColor(theme.getBackgroundColor());
    }

    /**
     * The argument is only tested for null; the text shown is always item.getTitle(), parsed as
     * HTML so entities and tags render. A null title hides the view, and nothing here makes it
     * visible again.
     */
    private void setupTitle(String theme) {
        if (theme != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                screenTitle.setText(Html.fromHtml(item.getTitle(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                screenTitle.setText(Html.fromHtml(item.getTitle()));
            }
        } else {
            screenTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a map from localisation key to view, plus default resource ids for those keys. The
     * presenter resolves them and answers through setTexts.
     */
    private void setupTexts() {
        HashMap<String, TextView> content = new HashMap<>();
        content.put("video_browser_more_shows", seeMoreShowsText);

        // Get default values from resources
        HashMap<String, Integer> defaultStrings = ResourceUtils.provideDefaultStringResources(getApplicationContext(), new ArrayList<>(content.keySet()));

        getTexts(content, defaultStrings);
    }

    @Override
    public void getTexts(HashMap<String, TextView> content, HashMap<String, Integer> defaultStrings) {
        getPresenter().getLocalizedStrings(content, defaultStrings);
    }

    @Override
    public void setTexts(HashMap<TextView, String> content) {
        // Each view gets the string resolved for it. An empty map changes nothing.
        for (TextView textView : content.keySet()) {
            textView.setText(content.get(textView));
        }
    }

    private void setupPlayer() {
        // The player is built later, in configKalturaWithAd or configKalturaWithoutAd, the
        // IPlayerController methods.
        getPresenter().setKalturaToShowAds(item);
    }

    /**
     * Called from PlayerEventListener. The VideoPlayer is told of the new state first, then the UI
     * reacts.
     */
    public void onStateChanged(final int playbackState) {
        player.onStateChanged(playbackState);
        Timber.d("playbackState: " + playbackState);
        switch (playbackState) {
            case Player.STATE_ENDED:
                player.stopProgressMessages();
                Timber.i("STATE ENDED");
                isVideoEnded = true;
                // The overlay opens at the end only if this video has played since it was set. An
                // end reached before the first play changes no UI.
                if (isInitialized) {
                    onPlayerStateFinished();
                }
                break;
            case Player.STATE_READY:
                hideSpinner();
                if (player != null) {

                    // READY covers both playing and paused-while-ready. Only the playing case
                    // hides the overlay and clears contentAlreadyStarted.
                    if (player.shouldBePlaying()) {
                        Timber.i("STATE PLAYING");
                        onPlayerStatePlaying();
                        contentAlreadyStarted = false;
                    } else {
                        Timber.i("STATE PAUSED");
                    }
                    // Stopping before starting keeps a single stream of progress messages when
                    // READY is reported repeatedly.
                    player.stopProgressMessages();
                    player.startProgressMessages();
                }
                break;
            case Player.STATE_BUFFERING:
                showSpinner();
                break;
            case Player.STATE_IDLE:
                player.stopProgressMessages();
                break;
            default:
                break;
        }
    }

    /**
     * Called for ExoPlayer errors. The reported name is that of the cause's class, or of the
     * exception itself when it has no cause, and VideoErrorMapper turns that name into a numeric
     * code.
     */
    public void onError(Exception error) {
        showSpinner();
        showError("0",
                "ErrorGeneric",
                "video_location_restriction_error",
                "error_dialog_title");
        if (error.getCause() != null) {
            trackExoplayerError(error.getCause().getClass().getSimpleName());
        } else {
            trackExoplayerError(error.getClass().getSimpleName());
        }

    }

    @Override
    public void onError(String error) {
        // The message text is ignored. Every string error shows the same generic panel.
        onGenericError();
    }

    private void onGenericError() {
        showSpinner();
        trackGenericError("video_location_restriction_error");
        showError(
            "0",
            "ErrorGeneric",
            "video_location_restriction_error",
            "error_dialog_title"
        );
    }

    private void trackExoplayerError(final String error) {
        // Nothing is reported when the item or its Kaltura id is missing.
        if (item != null && item.getKalturaId() != null) {
            VideoErrorMapper videoErrorMapper = new VideoErrorMapper();
            int errorCode = videoErrorMapper.map(error);
            OmniturePlayerErrorTracker.INSTANCE.onPlayerError(item.getKalturaId(), errorCode, error);
        }
    }

    private void trackGenericError(final String error) {
        if (item != null && item.getKalturaId() != null) {
            VideoErrorMapper videoErrorMapper = new VideoErrorMapper();
            // The code is always the one mapped from "ErrorGeneric". The argument is sent only as
            // the message.
            int errorCode = videoErrorMapper.map("ErrorGeneric");
            OmniturePlayerErrorTracker.INSTANCE.onPlayerError(item.getKalturaId(), errorCode, error);
        }
    }

    /**
     * Switches to a video. It stores the item, informs the analytics provider, shows the spinner
     * and requests the related shows. When not on the first initialisation, it also rebuilds the
     * player through the presenter.
     */
    private void setCurrentItem(DiscoverItem item,
                                final boolean firstInitialization) {
        Timber.i("setCurrentItem " + item.getTitle());
        this.item = item;
        videoAnalyticsProvider.setVideoItemInformationWithItem(item);

        showSpinner();

        getPresenter().loadShows(item);
        setupTitle(item.getTitle());

        // progressRate still holds the previous video's value here, so leaving it before 25%, e.g.
        // at 0.2, records EXIT_VIDEO.
        if (!firstInitialization && (progressRate < 0.25)) {
            EmpathyEngine.getInstance().record(EmpathyEngine.EmpathyEngineAction.EXIT_VIDEO);
        }

        // Until the new video plays, pauses and the end of the video will not open the overlay.
        isInitialized = false;

        if (!firstInitialization) {
            hidePlayerControls();
            getPresenter().setKalturaToShowAds(item);
        }

        if (shouldTrackPlay) {
            EmpathyEngine.getInstance().record(EmpathyEngine.EmpathyEngineAction.PLAY_VIDEO);
        }

    }

    @Override
    protected void onPause() {
        if (player != null) {
            // The position is saved in AppConf before pausing, so it reflects the point where the
            // user left.
            AppConf.getInstance().setLastFullScreenVideo(item.getId(), player.getCurrentPosition(), true);
            player.pause();
        }
        super.onPause();

        EmpathyEngine.getInstance().onPause();
        // Pauses the lifecycle collection of the Adobe Mobile SDK. onResume starts it again.
        Config.pauseCollectingLifecycleData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        ScreenUtils.hideStatusBar();

        Configs.getInstance().setActivity(this);

        // The first resume comes straight after onCreate, and the presenter's configKaltura call
        // starts the player. Later resumes restart playback, rebind the listeners without ending
        // the session, and open a new session.
        if (wasOnCreate) {
            wasOnCreate = false;
        } else {
            if (player != null) {
                player.play();
                removeListeners(true);
                setUpListeners();
                player.onSessionStart();
            }
        }

        EmpathyEngine.getInstance().onResume();
        Config.collectLifecycleData(this);

        // A change in the system notification permission noticed while resuming is tracked and
        // stored.
        if (DisneyChannelApp.getInstance().checkPushNotificationPermissionChanged()) {
            boolean isPNEnabled = DisneyChannelApp.getInstance().checkPushNotificationPermissionEnabled();
            OmnitureUtils.getInstance().trackAction(OmnitureUtils.getInstance().getTrackActionPushNotificationPermissionChanged(isPNEnabled));
            AppConf.getInstance().setPushNotificationEnabled(isPNEnabled);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (player != null) {
            // When finishing, the session end is not reported. Any other destroy reports it before
            // the player is released.
            removeListeners(isFinishing());
            player.release();
            player = null;
        }

        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }

        // Resets the ScreenManager entry for the current screen tag now that this screen is gone.
        ScreenManager.getInstance().setScreen(ScreenManager.getInstance().getCurrentScreenTag(), true);
    }

    @Override
    public void hidePlayerControls() {
        // Runs only while the controls are shown or an ad is playing, and never while the overlay
        // is up, which keeps its own layout.
        if ((progressContainer.getVisibility() == View.VISIBLE) || mAdisPLaying) {
            if (!isOverlayVisible) {

                AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
                alphaAnim.setDuration(200);

                // The play button is faded out only while the close button is visible.
                if (topRightButton.getVisibility() == View.VISIBLE) {
                    togglePlayBtn.startAnimation(alphaAnim);
                    togglePlayBtn.setVisibility(View.GONE);
                }

                toggleMuteBtn.startAnimation(alphaAnim);
                toggleMuteBtn.setVisibility(View.GONE);

                if (titleIsVisible) {
                    titleIsVisible = false;
                    PlayerAnimationUtils.slideOutTopWithTranslate(titleContainer, R.integer.animation_duration_short);
                }

                PlayerAnimationUtils.slideOutBottom(progressContainer, R.integer.animation_duration_long);

                final int animationSpeedShort = ViewUtils.getIntegerResValue(R.integer.animation_duration_short);
                ViewUtils.fadeOut(topRightButton, animationSpeedShort);
                ViewUtils.fadeOut(topRightButtonBorder, animationSpeedShort);
            }
        }

    }

    @Override
    public void showPlayerControls() {
        // During ads or while the spinner shows, the controls stay hidden. Otherwise they animate
        // in only when the progress container is GONE.
        if(mAdisPLaying)
            return;
        if(mIsSpinnerVisible)
            return;
        if (progressContainer.getVisibility() == View.GONE) {

            final AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
            alphaAnim.setDuration(200);

            togglePlayBtn.setVisibility(View.VISIBLE);
            togglePlayBtn.startAnimation(alphaAnim);

            toggleMuteBtn.setVisibility(View.VISIBLE);
            toggleMuteBtn.startAnimation(alphaAnim);

            PlayerAnimationUtils.slideInBottom(progressContainer, R.integer.animation_duration_long);

            if (!titleIsVisible) {
                titleIsVisible = true;
                PlayerAnimationUtils.slideInTopWithTranslate(titleContainer, R.integer.animation_duration_short);
            }

            final int animationSpeedShort = ViewUtils.getIntegerResValue(R.integer.animation_duration_short);
            ViewUtils.fadeIn(topRightButton, animationSpeedShort);
            ViewUtils.fadeIn(topRightButtonBorder, animationSpeedShort);
        }
    }

    private void showShowOverlay() {
        // Opens the pause or end overlay at most once, guarded by isOverlayVisible. The mute
        // button and progress bar are hidden, while the close button is kept visible.
        if (!isOverlayVisible) {

            isOverlayVisible = true;

            ViewUtils.fadeIn(overlayBackground, ViewUtils.getIntegerResValue(R.integer.animation_duration_short));

            if (topRightButton.getAlpha() != 1.0f) {
                final int animationSpeedShort = ViewUtils.getIntegerResValue(R.integer.animation_duration_short);
                ViewUtils.fadeIn(topRightButton, animationSpeedShort);
                ViewUtils.fadeIn(topRightButtonBorder, animationSpeedShort);
            }

            ViewUtils.fadeOut(toggleMuteBtn, ViewUtils.getIntegerResValue(R.integer.animation_duration_very_short));
            PlayerAnimationUtils.slideOutBottom(progressContainer, R.integer.animation_duration_long);

            // The pager and "more shows" label appear only with more than one page. With one, only
            // the background is shown.
            if(showPagerAdapter.getCount() > 1) {
                ViewUtils.fadeIn(showMoreShowsContainer, ViewUtils.getIntegerResValue(R.integer.animation_duration_short));
                ViewUtils.fadeIn(showPager, ViewUtils.getIntegerResValue(R.integer.animation_duration_short));

                PlayerAnimationUtils.slideRightFadeOut(togglePlayBtn, R.integer.animation_duration_long);

                // The listener and adapter are attached only while the overlay is visible.
                // hideShowOverlay detaches them again.
                showPager.setOnPageChangeListener(this);
                showPager.setAdapter(showPagerAdapter);
                // Shows are offset by half the adapter count so there are pages to scroll to on
                // both sides, e.g. position 2 of a 30-page adapter selects page 17.
                if (currentShowPos != -1) {
                    showPager.setCurrentItem(currentShowPos + (showPagerAdapter.getCount() / 2), true);
                }

                // After the end of the video the adapter timer starts and may become cancellable.
                // On a plain pause, any running timer is stopped.
                if (isVideoEnded) {
                    showPagerAdapter.initiateTimer();
                    setTimerCancellable(true);
                } else {
                    showPagerAdapter.cancelTimer();
                    setTimerCancellable(false);
                }
            }

            // Blocks onTogglePlay until the presenter reports that the long animation has
            // finished.
            isOverlayAnimating = true;
            getPresenter().onOverlayAnimating(ViewUtils.getIntegerResValue(R.integer.animation_duration_long));
        }
    }

    private void hideShowOverlay() {
        // Undoes showShowOverlay. It resets the timer, detaches the pager, brings the controls
        // back and reports the video detail state again.
        if (isOverlayVisible) {

            showPagerAdapter.resetTimer();
            showPager.setOnPageChangeListener(null);
            showPager.setAdapter(null);

            isOverlayVisible = false;
            setTimerCancellable(false);

            ViewUtils.fadeOut(overlayBackground, ViewUtils.getIntegerResValue(R.integer.animation_duration_short));
            ViewUtils.fadeOut(showMoreShowsContainer, ViewUtils.getIntegerResValue(R.integer.animation_duration_short));
            ViewUtils.fadeOut(showPager, ViewUtils.getIntegerResValue(R.integer.animation_duration_short));

            ViewUtils.fadeIn(toggleMuteBtn, ViewUtils.getIntegerResValue(R.integer.animation_duration_very_short));

            PlayerAnimationUtils.slideRightFadeIn(togglePlayBtn, R.integer.animation_duration_short);
            PlayerAnimationUtils.slideInBottom(progressContainer, R.integer.animation_duration_long);

            if (!titleIsVisible) {
                titleIsVisible = true;
                PlayerAnimationUtils.slideInTopWithTranslate(titleContainer, R.integer.animation_duration_short);
            }

            isOverlayAnimating = true;
            getPresenter().onOverlayAnimating(ViewUtils.getIntegerResValue(R.integer.animation_duration_long));

            trackState();
        }
    }

    @Override
    public void overlayAnimationFinished() {
        // Called by the presenter once the overlay animation time has passed, which lets
        // onTogglePlay respond again.
        isOverlayAnimating = false;
    }

    /*region IPlayerController*/

    @Override
    public void configKalturaWithAd(String adsTag) {
        Timber.i("configKalturaWithAd: %s", adsTag);
        // An existing player is reused, after its listeners are removed and its session is ended.
        // seekOnStart applies only to the first video, and no session starts when the video
        // continues from a given time.
        if (player != null) {
            removeListeners(false);
        } else {
            player = new VideoPlayer();
        }
        player.init(this,
                playerContainer,
                VideoUtils.getPlaybackUrlWithKalturaId(item.getKalturaId()),
                adsTag, seekOnStart,
                Configs.getInstance().getString(Configs.getInstance().kaltura_permission_referrer, "KALTURA_PERMISSION_REFERER", true));
        seekOnStart = -1;
        setUpListeners();
        if (!contentAlreadyStarted) {
            player.onSessionStart();
        }
    }

    @Override
    public void configKalturaWithoutAd() {
        Timber.i("configKalturaWithoutAd");
        // Same flow as configKalturaWithAd, with a null ad tag.
        if (player != null) {
            removeListeners(false);
        } else {
            player = new VideoPlayer();
        }
        player.init(this, playerContainer,
                VideoUtils.getPlaybackUrlWithKalturaId(item.getKalturaId()),
                null,
                seekOnStart,
                Configs.getInstance().getString(Configs.getInstance().kaltura_permission_referrer, "KALTURA_PERMISSION_REFERER", true));
        seekOnStart = -1;
        setUpListeners();
        if (!contentAlreadyStarted) {
            player.onSessionStart();
        }
    }

    private void setUpListeners() {
        // A new listener object is made on each call, so removeListeners removes exactly the one
        // added here.
        playerEventListener = new PlayerEventListener();
        player.addPlayerEventListener(playerEventListener);
        player.addCallback(this);
        // Consumes every touch on the video so the player view does not handle it. Each touch
        // counts as user activity for the presenter.
        playerContainer.setOnTouchListener((view, motionEvent) -> {
            ((VideoPlayerPresenter) getPresenter()).onUserEventOccured();
            return true;
        });

        try {
            // This activity is passed as the KalturaErrorListener, so a permission failure found
            // later arrives in onKalturaError. An IOException here is only logged.
            VideoUtils.verifyAsyncKalturaContentPermission(this,
                    this,
                    VideoUtils.getPlaybackUrlWithKalturaId(item.getKalturaId()));
        } catch (IOException e) {
            Timber.d(e.getMessage());
        }
        videoAnalyticsProvider.setupPlayerEventsWithPlayer(player);
    }

    /**
     * Reverses setUpListeners. A session end is reported unless withoutSessionEnd is true.
     */
    private void removeListeners(boolean withoutSessionEnd) {
        // Finishing and resuming pass true: no session end is reported then.
        if (!withoutSessionEnd) {
            player.onSessionEnd();
        }
        player.removeCallback(this);
        player.removePlayerEventListener(playerEventListener);
        videoAnalyticsProvider.removeListeners();
    }

    /*endregion*/

    @Override
    public void setShows(ArrayList<ShowVideos> showVideos) {
        // Shows that arrive before setupShowPager has created the adapter are ignored. The pager
        // then moves to the middle of its looped range, e.g. 3 child views with a LOOPS_COUNT of
        // 10 select page 15.
        if(showPagerAdapter != null) {
            this.showPagerAdapter.setItems(showVideos);
            showPager.setCurrentItem((showPager.getChildCount() * ShowPagerAdapter.LOOPS_COUNT) / 2, true);
        }
    }

    @Override
    public void setCurrentShowPos(int pos) {
        // Uses the same centring as setShows, plus the show index.
        currentShowPos = pos;
        showPager.setCurrentItem(currentShowPos + (showPager.getChildCount() * ShowPagerAdapter.LOOPS_COUNT) / 2, true);
    }

    public void clickSeeMoreShows() {
        // Moves the pager one page forward with animation.
        showPager.setCurrentItem(showPager.getCurrentItem() + 1, true);
    }

    @Override
    public void enableTimerCancellation() {

        // The presenter calls this after enableTimerCancelling. From then on, scrolling or
        // toggling play cancels the overlay timer.
        isTimerCancellable = true;
    }

    /*region onClicks*/
    protected void onCloseClicked() {

        // Requests portrait before finishing, and stops a visible spinner so its animation handler
        // is released.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (mIsSpinnerVisible) {
            spinnerAnimationContainer.setVisibility(View.GONE);
            spinnerAnimation.setImageDrawable(null);
            if (spinnerAnimationHandler != null) {
                spinnerAnimationHandler.release();
            }
        }

        String episodeName = null;
        String promocode = null;
        String dimgShortCode = null;
        String dimgImageUrl = null;

        if (item != null) {
            dimgShortCode = item.getDimgShortCode();
            episodeName = item.getPropertyName();
            promocode = OmnitureUtils.getPromoValueForDiscoverItem(item, getResources());
            dimgImageUrl = item.getContentImageUrl();
        }

        String pageName = OmnitureUtils.getInstance().getPageNameForVideoDetailScreen(item.getTitle(), true);
        // The tracked action depends on whether the video had ended, which means the overlay was
        // on screen, or was still playing or paused.
        if (isVideoEnded) {
            OmnitureTrackAction action = OmnitureUtils.getInstance().getTrackActionOnVideoOverlayScreen(pageName,
                    getResources().getString(R.string.buttonname_fullscreen_video_close),
                    OmnitureUtils.getInstance().getPageNameForPlayerVideoOverlayScreen(pageName),
                    getPageNameByFragment(ScreenManager.getInstance().getCurrentScreenTag()),
                    promocode, dimgShortCode, episodeName, dimgImageUrl);
            OmnitureUtils.getInstance().trackAction(action);
        } else {
            OmnitureTrackAction action = OmnitureUtils.getInstance().getTrackActionOnVideoDetailScreen(getResources().getString(R.string.buttonname_fullscreen_video_close),
                    getPageNameByFragment(ScreenManager.getInstance().getCurrentScreenTag()),
                    pageName, promocode, dimgShortCode, episodeName, dimgImageUrl, item.getTitle(), OmnitureUtils.getPageTitleForDiscoverItem(item));
            OmnitureUtils.getInstance().trackAction(action);
        }

        // setItemResult runs before finish, so the caller gets the current item. Tracking is
        // disabled before the player is released in onDestroy.
        setItemResult();
        if (player != null) {
            player.disableTracking();
        }
        OmnitureUtils.getInstance().setOrientationPortrait();
        finish();
    }

    /**
     * Maps the tag of the screen beneath this one to its analytics page name. An unknown tag gives
     * an empty string.
     */
    private String getPageNameByFragment(String fragmentTag) {
        String pageName = "";
        switch (fragmentTag) {
            case "ShowOverviewFragment":
                pageName = OmnitureUtils.getInstance().getPageNameForMainScreen(0);
                break;
            case "DiscoverFragmentNew":
                pageName = OmnitureUtils.getInstance().getPageNameForMainScreen(1);
                break;
            case "DiscoverFragmentGames":
                pageName = OmnitureUtils.getInstance().getPageNameForMainScreen(2);
                break;
            case "DiscoverFragmentVideos":
                pageName = OmnitureUtils.getInstance().getPageNameForMainScreen(3);
                break;
            case "HelpFragment":
                pageName = OmnitureUtils.getInstance().getPageNameForSettingsScreen(true);
                break;
            case "CountryFragment":
                pageName = OmnitureUtils.getInstance().getPageNameForCountryScreen(true);
                break;
            case "ShowDetailFragment":
                // Uses the first video's show, not the video the user may have switched to.
                String episodeName = originalItem != null? originalItem.getShow().getName() : "";
                pageName = OmnitureUtils.getInstance().getPageNameForShowDetailScreen(episodeName, true);
                break;

        }
        return pageName;
    }

    /**
     * Returns the current item, which may differ from the one that started the screen, always with
     * RESULT_CANCELED.
     */
    private void setItemResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(INTENT_DISCOVERVIDEOITEM, item);

        setResult(Activity.RESULT_CANCELED, returnIntent);

        // Leaving before 25% counts as an exit, except when this screen continued a video from a
        // given time.
        if ((progressRate < 0.25) && !finishWithResult) {
            EmpathyEngine.getInstance().record(EmpathyEngine.EmpathyEngineAction.EXIT_VIDEO);
        }
    }


    /**
     * Item data is gathered first, but nothing happens while the player is missing or the overlay
     * is animating.
     */
    protected void onTogglePlay() {
        String episodeName = null;
        String promocode = null;
        String dimgShortCode = null;
        String dimgImageUrl = null;

        if (item != null) {
            dimgShortCode = item.getDimgShortCode();
            episodeName = item.getPropertyName();
            promocode = OmnitureUtils.getPromoValueForDiscoverItem(item, getResources());
            dimgImageUrl = item.getContentImageUrl();
        }

        Timber.i("onTogglePlay");
        if ((player == null) || (isOverlayAnimating)) {
            return;
        }
        Timber.i("onTogglePlay true");

        OmnitureTrackAction omnitureTrackAction;
        String pageName = OmnitureUtils.getInstance().getPageNameForVideoDetailScreen(item.getTitle(), true);
        // At the end, toggling replays the current item: any timer is cancelled and
        // setCurrentItem(item, false) rebuilds the player through the presenter.
        if (player.getState() == Player.STATE_ENDED) {
            Timber.i("onTogglePlay ended");
            if (isTimerCancellable) {
                showPagerAdapter.cancelTimer();
            }
            hidePlayerControls();
            setCurrentItem(item, false);

            hideShowOverlay();
        } else {
            if (player.shouldBePlaying()) {
                // While playing, the controls auto-hide timer is cancelled. The overlay opens only
                // if the video has played and has not ended.
                getPresenter().cancelControlsTimerDisposable();
                omnitureTrackAction = OmnitureUtils.getInstance().getTrackActionOnVideoDetailScreen(getResources().getString(R.string.action_pause_video),
                        OmnitureUtils.getInstance().getPageNameForPlayerVideoOverlayScreen(pageName),
                        pageName, promocode, dimgShortCode, episodeName, dimgImageUrl, item.getTitle(), OmnitureUtils.getPageTitleForDiscoverItem(item));
                OmnitureUtils.getInstance().trackAction(omnitureTrackAction);

                Timber.i("onTogglePlay isplaying");
                player.pause();
                if (isInitialized && !isVideoEnded) {
                    onPlayerStatePaused();
                }
            } else {
                omnitureTrackAction = OmnitureUtils.getInstance().getTrackActionOnVideoOverlayScreen(pageName,
                        getResources().getString(R.string.action_play_video),
                        OmnitureUtils.getInstance().getPageNameForPlayerVideoOverlayScreen(pageName),
                        pageName, promocode, dimgShortCode, episodeName, dimgImageUrl);
                OmnitureUtils.getInstance().trackAction(omnitureTrackAction);
                Timber.i("onTogglePlay not playing");
                // The title is restored because onPageScrolled may have left another page's title
                // in it.
                setupTitle(item.getTitle());
                player.play();
                getPresenter().onUserEventOccured();
            }
        }
    }

    protected void onToggleMute() {
        String episodeName = null;
        String promocode = null;
        String dimgShortCode = null;
        String dimgImageUrl = null;

        if (item != null) {
            dimgShortCode = item.getDimgShortCode();
            episodeName = item.getPropertyName();
            promocode = OmnitureUtils.getPromoValueForDiscoverItem(item, getResources());
            dimgImageUrl = item.getContentImageUrl();
        }

        if (player != null) {
            // Mute works on the system music stream, not on the player. A missing AudioManager
            // makes the toggle do nothing.
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) return;
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            String pageName = OmnitureUtils.getInstance().getPageNameForVideoDetailScreen(item.getTitle(), true);

            if (currentVolume == 0) {
                OmnitureTrackAction omnitureTrackAction = OmnitureUtils.getInstance().getTrackActionOnVideoDetailScreen(getResources().getString(R.string.buttonname_fullscreen_video_unmute),
                        pageName, pageName, promocode, dimgShortCode, episodeName, dimgImageUrl, item.getTitle(), OmnitureUtils.getPageTitleForDiscoverItem(item));
                OmnitureUtils.getInstance().trackAction(omnitureTrackAction);

                // Restores the level saved at mute time, or half the maximum when nothing was saved.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, lastVolume != null ? lastVolume : audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
                setMuteIcon(false);
            } else {
                OmnitureTrackAction omnitureTrackAction = OmnitureUtils.getInstance().getTrackActionOnVideoDetailScreen(getResources().getString(R.string.buttonname_fullscreen_video_mute),
                        pageName, pageName, promocode, dimgShortCode, episodeName, dimgImageUrl, item.getTitle(), OmnitureUtils.getPageTitleForDiscoverItem(item));
                OmnitureUtils.getInstance().trackAction(omnitureTrackAction);

                // The level is saved before muting so unmute can restore it.
                lastVolume = currentVolume;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                setMuteIcon(true);
            }
        }
    }

    private void onVolumeChanged() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) return;
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Keeps the icon in step with volume changes made by hardware keys, not just by this
        // button.
        if (currentVolume == 0) {
            setMuteIcon(true);
        } else {
            setMuteIcon(false);
        }
    }

    private void setMuteIcon(final boolean mute) {
        // Muted shows un_mute_icon, the action a tap would take. Unmuted shows mute_icon.
        if (mute) {
            toggleMuteBtn.setImageResource(R.drawable.un_mute_icon);
        } else {
            toggleMuteBtn.setImageResource(R.drawable.mute_icon);
        }
    }

    private void setPauseIcon(final boolean pause) {
        // Paused shows the play icon, playing shows the pause icon.
        if (pause) {
            togglePlayBtn.setImageResource(R.drawable.play_icon_fullscreen);
        } else {
            togglePlayBtn.setImageResource(R.drawable.icon_video_pause);
        }

    }

    /*endregion*/

    public void showError(final String errorCode,
                          final String errorGroup,
                          final String errorMessageKey,
                          final String errorTitleKey) {

        // The title and message keys are localised through the presenter into screenTitle and
        // locationErrorText. The play, mute and progress controls are hidden, while the close
        // button and title stay on screen.
        HashMap<String, TextView> content = new HashMap<>();
        content.put(errorTitleKey, screenTitle);
        content.put(errorMessageKey, locationErrorText);

        // Get default values from resources
        HashMap<String, Integer> defaultStrings = ResourceUtils.provideDefaultStringResources(getApplicationContext(), new ArrayList<>(content.keySet()));

        getPresenter().getLocalizedStrings(content, defaultStrings);

        screentTitleFlashesLeft.setVisibility(View.VISIBLE);
        screentTitleFlashesRight.setVisibility(View.VISIBLE);

        regionErrorContainer.setVisibility(View.VISIBLE);
        togglePlayBtn.setVisibility(View.GONE);
        toggleMuteBtn.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);
        if (topRightButton.getAlpha() != 1.0f) {
            final int animationSpeedShort = ViewUtils.getIntegerResValue(R.integer.animation_duration_short);
            ViewUtils.fadeIn(topRightButton, animationSpeedShort);
            ViewUtils.fadeIn(topRightButtonBorder, animationSpeedShort);
        }
        if (!titleIsVisible) {
            titleIsVisible = true;
            PlayerAnimationUtils.slideInTopWithTranslate(titleContainer, R.integer.animation_duration_short);
        }
    }

    private void onPlayerStatePaused() {
        // Passes the played fraction to the overlay, e.g. progress 400 of 1000 gives 0.4.
        if(showPagerAdapter != null && seekBar != null && player != null) {
            showPagerAdapter.setCurrentProgress((float) seekBar.getProgress() / (float) seekBar.getMax());
        }

        // The overlay opens with the play icon and is tracked as a video overlay state.
        showShowOverlay();
        setPauseIcon(true);

        String promotionCode = null;
        String imageUrl = null;
        if (item != null) {
            promotionCode = OmnitureUtils.getPromoValueForDiscoverItem(item, getResources());
            imageUrl = item.getContentImageUrl();
        }


        // OMNITURE
        String pageName = OmnitureUtils.getInstance().getPageNameForVideoDetailScreen(item.getTitle(), true);
        OmnitureTrackState omnitureTrackState = OmnitureUtils.getInstance().getTrackStateForPlayerVideoOverlay(pageName, promotionCode, null, null, imageUrl);
        OmnitureUtils.getInstance().trackState(omnitureTrackState);

    }

    private void onPlayerStateFinished() {

        if(showPagerAdapter != null) {
            // A finished video counts as fully played for the overlay. The overlay opens just as
            // on pause, tracked as the same state.
            showPagerAdapter.setCurrentProgress(1f);
        }
        showShowOverlay();
        setPauseIcon(true);

        String promotionCode = null;
        String imageUrl = null;
        if (item != null) {
            promotionCode = OmnitureUtils.getPromoValueForDiscoverItem(item, getResources());
            imageUrl = item.getContentImageUrl();
        }


        // OMNITURE
        String pageName = OmnitureUtils.getInstance().getPageNameForVideoDetailScreen(item.getTitle(), true);
        OmnitureTrackState omnitureTrackState = OmnitureUtils.getInstance().getTrackStateForPlayerVideoOverlay(pageName, promotionCode, null, null, imageUrl);
        OmnitureUtils.getInstance().trackState(omnitureTrackState);
    }

    private void onPlayerStatePlaying() {
        // The first play marks the video as started and not ended. Any overlay is closed, and user
        // activity is reported so the presenter can run its controls timer.
        isInitialized = true;
        isVideoEnded = false;

        this.hideShowOverlay();
        setPauseIcon(false);
        getPresenter().onUserEventOccured();

    }

    @Override
    public void onClick(View v) {
        // Any click only counts as user activity. No control is toggled here.
        getPresenter().onUserEventOccured();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Timber.i("onPageScrolled");
        // Ignored while the adapter is missing or empty. A scroll cancels the auto timer once it
        // is cancellable.
        if(showPagerAdapter == null || showPagerAdapter.getCount() <= 0)
            return;

        if(isTimerCancellable) {
            showPagerAdapter.cancelTimer();
        }

        // Scrolling forward from the settled page p gives position p with an offset rising from 0
        // to 1. Scrolling back gives position p-1 with the offset falling, so it is flipped to
        // show distance from p.
        if (position != currentPagerPosition) {
            positionOffset = 1 - positionOffset;
        }

        // Past the midpoint, the title and theme switch to the nearer page, and the offset becomes
        // the distance to that page, between 0 and 0.5. E.g. forward at 0.7 shows page p+1 with an
        // offset of 0.3.
        if (positionOffset > 0.5) {
            positionOffset = 1 - positionOffset;
            if (position == currentPagerPosition) {
                screenTitle.setText(showPagerAdapter.getPageTitle(position + 1));
                setTheme(showPagerAdapter.getPageTheme(position + 1));
            } else {
                screenTitle.setText(showPagerAdapter.getPageTitle(position));
                setTheme(showPagerAdapter.getPageTheme(position));
            }
        } else {
            if (position == currentPagerPosition) {
                screenTitle.setText(showPagerAdapter.getPageTitle(position));
                setTheme(showPagerAdapter.getPageTheme(position));
            } else {
                screenTitle.setText(showPagerAdapter.getPageTitle(position + 1));
                setTheme(showPagerAdapter.getPageTheme(position + 1));
            }
        }

        // The title slides up to 200 px at the midpoint, e.g. an offset of 0.3 gives -120. Values
        // within half a pixel of zero snap to 0.
        float yPos = -200 * positionOffset * 2;
        if (0.5 > yPos && -0.5 < yPos) {
            yPos = 0;
        }

        titleContainer.setVisibility(View.VISIBLE);
        titleContainer.setTranslationY(yPos);

        if (showPager.getFocusedChild() != null) {
            Timber.d("Focused: " + showPager.getFocusedChild().getClass().getName());
        }

    }

    @Override
    public void onPageSelected(int position) {
        // The first selection only stores the position. Later ones are tracked as a swipe down to
        // a lower index or a swipe up to a higher one.
        if (currentPagerPosition != -1) {


            String episodeName = null;
            String promocode = null;
            String dimgShortCode = null;
            String dimgImageUrl = null;

            if (item != null) {
                dimgShortCode = item.getDimgShortCode();
                episodeName = item.getPropertyName();
                promocode = OmnitureUtils.getPromoValueForDiscoverItem(item, getResources());
                dimgImageUrl = item.getContentImageUrl();
            }

            String pageName = OmnitureUtils.getInstance().getPageNameForVideoDetailScreen(item.getTitle(), true);
            if (currentPagerPosition > position) {
                if (isVideoEnded) {
                    OmnitureTrackAction omnitureTrackAction = OmnitureUtils.getInstance().getTrackActionOnVideoOverlayScreen(pageName,
                            getResources().getString(R.string.buttonname_fullscreen_swipe_down),
                            pageName, OmnitureUtils.getInstance().getPageNameForPlayerVideoOverlayScreen(pageName), promocode, dimgShortCode, episodeName, dimgImageUrl);
                    OmnitureUtils.getInstance().trackAction(omnitureTrackAction);
                } else {
                    OmnitureTrackAction omnitureTrackAction = OmnitureUtils.getInstance().getTrackActionOnVideoOverlayScreen(pageName,
                            getResources().getString(R.string.buttonname_fullscreen_swipe_down),
                            pageName, OmnitureUtils.getInstance().getPageNameForPlayerVideoOverlayScreen(pageName), promocode, dimgShortCode, episodeName, dimgImageUrl);
                    OmnitureUtils.getInstance().trackAction(omnitureTrackAction);
                }
            } else if (currentPagerPosition < position) {
                if (isVideoEnded) {
                    OmnitureTrackAction omnitureTrackAction = OmnitureUtils.getInstance().getTrackActionOnVideoOverlayScreen(pageName,
                            getResources().getString(R.string.buttonname_fullscreen_swipe_up),
                            pageName, OmnitureUtils.getInstance().getPageNameForPlayerVideoOverlayScreen(pageName), promocode, dimgShortCode, episodeName, dimgImageUrl);
                    OmnitureUtils.getInstance().trackAction(omnitureTrackAction);

                } else {
                    OmnitureTrackAction omnitureTrackAction = OmnitureUtils.getInstance().getTrackActionOnVideoOverlayScreen(pageName,
                            getResources().getString(R.string.buttonname_fullscreen_swipe_up),
                            pageName, OmnitureUtils.getInstance().getPageNameForPlayerVideoOverlayScreen(pageName), promocode, dimgShortCode, episodeName, dimgImageUrl);
                    OmnitureUtils.getInstance().trackAction(omnitureTrackAction);
                }
            }
        }
        currentPagerPosition = position;
    }

    @Override
    public void onChildTogglePlay() {
        // Besides toggling, it closes the overlay and sets the activity's window title, not
        // screenTitle, to the unescaped title.
        onTogglePlay();
        hideShowOverlay();
        if (item != null) {
            setTitle(StringEscapeUtils.unescapeHtml4(item.getTitle()));
        }
    }

    @Override
    public void onVideoSelected(DiscoverItem item, int position) {

        // Analytics here use the chosen video's data, with a one-based position, e.g. 0 becomes 1.
        showPagerAdapter.cancelTimer();

        if (item != null) {

            final String dimgShortCode = item.getDimgShortCode();
            final String episodeName = item.getPropertyName();
            final String promocode = OmnitureUtils.getPromoValueForDiscoverItem(item, getResources());
            final String dimgImageUrl = item.getContentImageUrl();
            final String dimgId = item.getId();

            String pageName = OmnitureUtils.getInstance().getPageNameForVideoDetailScreen(item.getTitle(), true);
            OmnitureTrackAction omnitureTrackAction;
            if (isVideoEnded) {
                omnitureTrackAction = OmnitureUtils.getInstance().getTrackActionSelectVideoOverlay(OmnitureUtils.getInstance().getPageNameForPlayerVideoOverlayScreen(pageName), pageName,
                        promocode, dimgShortCode, episodeName, dimgImageUrl, dimgId, position + 1);
            } else {
                omnitureTrackAction = OmnitureUtils.getInstance().getTrackActionSelectVideoOverlay(OmnitureUtils.getInstance().getPageNameForPlayerVideoOverlayScreen(pageName), pageName,
                        promocode, dimgShortCode, episodeName, dimgImageUrl, dimgId, position + 1);
            }
            OmnitureUtils.getInstance().trackAction(omnitureTrackAction);

            hidePlayerControls();
            seekBar.setProgress(0);
            // The bar and labels are reset from the new item's duration in ms, e.g. 150000 shows
            // 2:30 remaining, before setCurrentItem rebuilds the player.
            long duration = (item.getDuration()) / 1000;

            timeCurrent.setText(getString(R.string.player_time_current, 0, 0));
            timeRemaining.setText(getString(R.string.player_time_remaining, duration / 60, duration % 60));
            setCurrentItem(item, false);


            hideShowOverlay();
        }
    }

    /*region SPINNER*/


    private void setTimerCancellable(final boolean enable) {
        // Enabling only asks the presenter, which later calls enableTimerCancellation. Disabling
        // cancels that pending request and clears the flag at once.
        if (enable) {
            getPresenter().enableTimerCancelling();
        } else {
            getPresenter().cancelTimerCancellingEnabler();
            isTimerCancellable = false;
        }

    }

    private void showSpinner() {

        // Does nothing if already shown, or while the container is still visible during a
        // hideSpinner fade. The handler is created once and reused.
        if (mIsSpinnerVisible) {
            return;
        }

        if (spinnerAnimationContainer.getVisibility() == View.VISIBLE) {
            return;
        }

        if (spinnerAnimationHandler == null) {
            spinnerAnimationHandler = new SpinnerAnimation(spinnerAnimation, this);
        }

        spinnerAnimationContainer.setVisibility(View.VISIBLE);

        spinnerAnimationContainer.setAlpha(0.0f);
        ViewUtils.fadeIn(spinnerAnimationContainer, ViewUtils.getIntegerResValue(R.integer.animation_duration_short));

        if (item != null) {
            // The spinner background follows the current item's theme, or the current theme when
            // there is no item.
            spinnerAnimationContainer.setBackgroundColor(item.getTheme().getBackgroundColor());
        } else {
            spinnerAnimationContainer.setBackgroundColor(ThemeManager.getInstance().getCurrentTheme().getBackgroundColor());
        }

        spinnerAnimationHandler.start();
        mIsSpinnerVisible = true;
    }

    private void hideSpinner() {

        if (!mIsSpinnerVisible) {
            return;
        }

        // The container is hidden and the drawable cleared only when the long fade ends. The flag
        // is cleared at once, so showPlayerControls works right away.
        ViewUtils.fadeOut(spinnerAnimationContainer,
            ViewUtils.getIntegerResValue(R.integer.animation_duration_long),
            () -> {
                spinnerAnimationContainer.setVisibility(View.GONE);
                spinnerAnimation.setImageDrawable(null);
                return null;
            }
        );

        if (spinnerAnimationHandler != null) {
            spinnerAnimationHandler.stop();
        }
        mIsSpinnerVisible = false;
    }

    /*endregion*/

    @Override
    public void onPlayheadUpdate(final int currentPosition) {
        // Skipped while dragging. E.g. 30000 ms of 120000 gives a rate of 0.25, which sets
        // progress 250 of 1000 and so also refreshes the fill and labels through
        // onProgressChanged.
        if(seekBar != null && player != null && shouldPlayerAdvanceProgress) {
            progressRate = (float) currentPosition / (float) player.getDuration();
            seekBar.setProgress(Math.round(progressRate * seekBar.getMax()));
        }
    }

    @Override
    public void onAdStart(int currentPosition, String adId, String adTitle) {

    }

    @Override
    public void onAdPlay() {
        // Controls are hidden for the ad. showPlayerControls stays blocked until onAdEnded or
        // onAdStopped clears the flag.
        mAdisPLaying = true;
        hidePlayerControls();
    }

    @Override
    public void onAdPause() {

    }

    @Override
    public void onAdResume() {

    }

    @Override
    public void onAdError() {

    }

    @Override
    public void onAdEnded() {
        mAdisPLaying = false;
    }

    @Override
    public void onAdStopped() {
        mAdisPLaying = false;
    }

    @Override
    public void onKalturaError(final int errorCode) {
        // Code 300 is logged as a window error and 200 as a geo error. Both show the same message
        // key under different groups, and any other code is ignored.
        switch(errorCode) {
            case 300:
                Timber.d("KALTURA_WINDOW_ERROR");
                trackKalturaError("ErrorOutOfWindow", "video_location_restriction_error");
                showError("0",
                        "ErrorOutOfWindow",
                        "video_location_restriction_error",
                        "error_dialog_title");
                break;
            case 200:
                Timber.d("KALTURA_GEO_ERROR");
                trackKalturaError("ErrorGeoBlock", "video_location_restriction_error");
                showError("0",
                        "ErrorGeoBlock",
                        "video_location_restriction_error",
                        "error_dialog_title");
                break;
        }
    }

    private void trackKalturaError(final String error, final String message) {
        // The Kaltura error tracker needs the id, but the analytics provider is notified even
        // without it.
        if (item != null && item.getKalturaId() != null) {
            VideoErrorMapper videoErrorMapper = new VideoErrorMapper();
            int errorCode = videoErrorMapper.map(error);
            OmniturePlayerErrorTracker.INSTANCE.onPlayerError(item.getKalturaId(), errorCode, message);
        }
        videoAnalyticsProvider.onError(error);
    }

    @Override
    public void onSessionStart(boolean hasAd) {

    }

    @Override
    public void onBuffer() {

    }

    @Override
    public void onBufferEnd() {

    }

    @Override
    public void onSeekStart() {

    }

    @Override
    public void onSeekEnd() {

    }

    @Override
    public void onContentPlay() {

    }

    @Override
    public void onContentPause() {

    }

    @Override
    public void onContentEnd() {

    }

    @Override
    public void onChapterStart() {

    }

    @Override
    public void onSessionEnd() {

    }

    /**
     * Bridges ExoPlayer callbacks into onStateChanged and onError. A new instance is registered on
     * each setUpListeners.
     */
    public class PlayerEventListener extends Player.DefaultEventListener {
        @Override
        public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
            onStateChanged(playbackState);
        }

        @Override
        public void onPlayerError(final ExoPlaybackException error) {
            onError(error);
        }
    }
}
