/*
 * Shows one DiscoverItem as an inline video overlay: it lays out the play and fullscreen buttons,
 * inflates the player area, wires the five emoji reactions, and asks the presenter how to
 * configure playback. The presenter answers through configKalturaWithAd or configKalturaWithoutAd,
 * which create or reuse the VideoPlayer and attach listeners. Player state changes then flow
 * through PlayerEventListener into onStateChanged, which drives the spinner, the play/pause icon,
 * the progress bar and closing at the end. setDiscoverItem and setiMainActivity must be called
 * before the view is created, because onViewCreated and showScreen read both. A button counts as
 * enabled only while its alpha is exactly 1.0, and the click handlers check that value.
 */
package com.evtetec.disneychannel.view.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.EmpathyEngine;
import com.evtetec.disneychannel.model.config.AppConf;
import com.evtetec.disneychannel.model.config.Configs;
import com.evtetec.disneychannel.model.omniture.OmniturePlayerErrorTracker;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackAction;
import com.evtetec.disneychannel.model.omniture.OmnitureUtils;
import com.evtetec.disneychannel.model.omniture.VideoAnalyticsProvider;
import com.evtetec.disneychannel.model.omniture.VideoErrorMapper;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.model.room.entities.Reaction;
import com.evtetec.disneychannel.presenter.LightVideoPresenter;
import com.evtetec.disneychannel.view.ScreenManager;
import com.evtetec.disneychannel.view.ThemeManager;
import com.evtetec.disneychannel.view.entities.Theme;
import com.evtetec.disneychannel.view.enums.ReactionType;
import com.evtetec.disneychannel.view.interfaces.ILightVideoFragment;
import com.evtetec.disneychannel.view.interfaces.IMainActivity;
import com.evtetec.disneychannel.view.interfaces.IVideoPlayerCallback;
import com.evtetec.disneychannel.view.utils.AnimationValues;
import com.evtetec.disneychannel.view.utils.DisneyAnimationUtils;
import com.evtetec.disneychannel.view.utils.EmojiUtils;
import com.evtetec.disneychannel.view.utils.ItemSizeUtil;
import com.evtetec.disneychannel.view.utils.ScreenUtils;
import com.evtetec.disneychannel.view.utils.SpinnerAnimation;
import com.evtetec.disneychannel.view.utils.ViewUtils;
import com.evtetec.disneychannel.view.video.VideoPlayer;
import com.evtetec.disneychannel.view.video.VideoUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.swrve.sdk.SwrveSDK;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

import timber.log.Timber;

/**
 * This fragment is used to show light video screen
 */
public class LightVideoFragment extends MvpFragment<ILightVideoFragment, LightVideoPresenter> implements ILightVideoFragment, IVideoPlayerCallback, VideoUtils.KalturaErrorListener {
    /**
     * Tag given to ScreenManager.setScreen while this overlay is on screen.
     */
    public static final String FRAGMENT_TAG = "LightVideoFragment";

    /**
     * Root view: showScreen fades it in, hideScreen fades it out, and onViewCreated requests
     * window insets for it.
     */
    public RelativeLayout lightVideoFragment;
    public RelativeLayout contentContainer;
    public RelativeLayout holder;
    public RelativeLayout background;
    public TextView contentTitle;
    public ImageView dividerImage;
    public RelativeLayout itemContent;
    public RelativeLayout emojiParticleHolder;
    /**
     * The alpha of the play and fullscreen buttons doubles as their enabled state: 1.0 means
     * clicks are handled and 0.5 means they are ignored.
     */
    public ImageButton headerButton;
    public ImageButton playButton;
    public ImageButton fullScreenButton;

    /**
     * One view per ReactionType; the selected reaction is drawn at 1.5 scale and resetEmojis
     * returns all of them to 1.
     */
    public ImageView emojiLove;
    public ImageView emojiLaugh;
    public ImageView emojiThumb;
    public ImageView emojiSuprised;
    public ImageView emojiSleep;

    /**
     * These views live in item_content_light_video and are looked up by setupVideoLayout, so they
     * stay null until showScreen has run.
     */
    FrameLayout spinnerAnimationContainer;
    ImageView spinnerAnimation;
    RelativeLayout regionErrorContainer;
    FrameLayout progressContainer;
    ProgressBar progressBar;
    PlayerView playerContainer;

    /**
     * Guards showScreen and hideScreen so that each runs once per show/hide transition.
     */
    private boolean screenVisible = false;
    /**
     * While true, the config methods skip player.onSessionStart; it is cleared when the player
     * first reports READY while it should be playing, and its value is passed to
     * VideoAnalyticsProvider.getInstance.
     */
    private boolean contentAlreadyStarted = false;
    /**
     * Set on STATE_ENDED and cleared on playing; it stops playPauseClicked from switching to the
     * play icon after the video has ended.
     */
    private boolean isVideoEnded = false;
    private DiscoverItem item;
    private VideoPlayer player;
    private IMainActivity iMainActivity;
    /**
     * Created lazily by the first showSpinner call that gets past its guards.
     */
    private SpinnerAnimation spinnerAnimationHandler;
    /**
     * Screen tag that was current before this overlay appeared; hideScreen restores it and
     * onViewCreated derives overlayName from it.
     */
    private String previousScreen;
    /**
     * Becomes true once playback has been seen playing; STATE_ENDED closes the overlay only when
     * it is true, so an end reported before any playback does not close it.
     */
    private boolean isInitialized = false;

    /**
     * True from onAdPlay until onAdEnded, onAdStopped or onPause. While it is set,
     * showPlayerControls does nothing and hidePlayerControls fades out even if the progress
     * container is not visible.
     */
    private Boolean mAdisPLaying = false;
    /**
     * Kept so that removeListeners detaches the same instance that setUpListeners attached.
     */
    private PlayerEventListener playerEventListener;
    private VideoAnalyticsProvider videoAnalyticsProvider;
    /**
     * Page name of the screen behind the overlay, used as the overlay name in every tracked
     * action.
     */
    private String overlayName;
    /**
     * Makes showSpinner and hideSpinner run their work once per transition, and keeps player
     * controls hidden while loading.
     */
    private boolean mIsSpinnerVisible = false;

    /**
     * Arguments are an empty bundle; the item and main activity are supplied through the setters
     * instead.
     */
    public static LightVideoFragment newInstance() {
        LightVideoFragment fragment = new LightVideoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setiMainActivity(IMainActivity iMainActivity) {
        this.iMainActivity = iMainActivity;
    }

    public void setDiscoverItem(DiscoverItem item) {
        this.item = item;
        // Works whether it is called before or after onViewCreated: an existing provider is
        // updated now, otherwise onViewCreated hands the item over once it obtains the provider.
        if(videoAnalyticsProvider != null) videoAnalyticsProvider.setVideoItemInformationWithItem(item);
    }

    public static LightVideoFragment newInstance(Bundle bundle) {
        // The bundle is ignored; the result is the same as the no-argument factory.
        return newInstance();
    }

    @Override
    public LightVideoPresenter createPresenter() {
        return new LightVideoPresenter();
    }

    // Lifecycle methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_light_video, container, false);
        ButterKnife.bind(this, view);
        // Applied right after binding because setTheme paints the bound header, play and
        // fullscreen buttons.
        setTheme(ThemeManager.getInstance().getCurrentTheme());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the spinner animation. Then removeListeners(false) ends the player session before
        // release, and nulling the player makes the null-checked callbacks skip their work.
        hideSpinner();
        if (player != null) {
            removeListeners(false);
            player.release();
            player = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks the framework to dispatch window insets to the root view again.
        ViewCompat.requestApplyInsets(lightVideoFragment);
        trackState();
        // Obtained before showScreen so the provider exists when player listeners are attached,
        // since setUpListeners calls setupPlayerEventsWithPlayer on it.
        videoAnalyticsProvider = VideoAnalyticsProvider.getInstance(contentAlreadyStarted);
        if(item != null) videoAnalyticsProvider.setVideoItemInformationWithItem(item);
        showScreen();
        // Must come after showScreen, which is where previousScreen is recorded.
        overlayName = iMainActivity.getPageNameByFragment(previousScreen);
        SwrveSDK.event(getResources().getString(R.string.swrve_event_video_start));
    }

    @Override
    public void onPause() {
        // Only acts if a player exists. It saves the item id and current position through AppConf
        // before pausing, and clears the ad flag so controls can show again after resuming.
        if (player != null) {
            mAdisPLaying = false;
            AppConf.getInstance().setLastFullScreenVideo(item.getId(), player.getCurrentPosition(), true);
            player.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming replaces the listener set and starts a new session.
        if (player != null) {
            // On the first resume the player is usually still null, because it is only created
            // when the presenter calls a config method; removeListeners(false) ends the old
            // session before the new one starts.
            player.play();
            removeListeners(false);
            setUpListeners();
            player.onSessionStart();
        }
    }

    public void showScreen() {
        Context context = getContext();

        // With no context nothing happens and screenVisible stays false, so a later call can try
        // again.
        if (!screenVisible && context != null) {
            screenVisible = true;

            // Read before setScreen overwrites the current screen tag.
            previousScreen = ScreenManager.getInstance().getCurrentScreenTag();
            ScreenManager.getInstance().setScreen(FRAGMENT_TAG, true);

            ItemSizeUtil.setupSixteenNineItemSize(context, contentContainer, holder, contentTitle, true);

            setupButtons(context);
            // Must run before showSpinner and setupPlayer, because both use the views this looks
            // up.
            setupVideoLayout(context);

            dividerImage.setImageResource(R.drawable.top_divider_ltr);

            contentTitle.setText(item.getTitle());
            // Dims only the play button; the fullscreen button stays usable while the video loads,
            // and hideSpinner restores the play button at READY.
            disableButtons(false);
            setupEmojiClickListeners();
            getPresenter().setupReactions(item);
            ViewUtils.fadeIn(lightVideoFragment, AnimationValues.TRANSITION_DURATION_LONG);
            showSpinner();

            // Only asks the presenter to decide; the player itself is created later in the config
            // callback.
            setupPlayer();
        }
    }

    private void setupButtons(Context context) {
        Resources resources = context.getResources();

        int playWidth = resources.getDimensionPixelSize(R.dimen.light_video_play_width);
        int fullScreenWidth = resources.getDimensionPixelSize(R.dimen.light_video_fullscreen_width);
        // Centers the two buttons and then insets them by the side margin, using integer division.
        // Example: screen 1080, play 120, fullscreen 100, side margin 40 gives (1080 - 120 - 100)
        // / 2 - 40 = 390.
        int horizontalMargin = (ScreenUtils.getScreenWidth() - playWidth - fullScreenWidth) / 2 - resources.getDimensionPixelSize(R.dimen.light_video_buttons_side_margin);
        int playBottomMargin = resources.getDimensionPixelSize(R.dimen.light_video_play_margin);
        int fullScreenBottomMargin = resources.getDimensionPixelSize(R.dimen.light_video_fullscreen_margin);

        if (isDeviceScreenRatio4By3()) {
            // Integer halving on 4:3 screens; for example, 45 becomes 22.
            playBottomMargin = playBottomMargin / 2;
            fullScreenBottomMargin = fullScreenBottomMargin / 2;
        }

        // Both buttons are square, using their width dimension for both sides.
        RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(playWidth, playWidth);
        playParams.setMargins(horizontalMargin, 0, 0, playBottomMargin);
        playParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        playParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        playButton.setLayoutParams(playParams);

        RelativeLayout.LayoutParams fullScreenParams = new RelativeLayout.LayoutParams(fullScreenWidth, fullScreenWidth);
        fullScreenParams.setMargins(0, 0, horizontalMargin, fullScreenBottomMargin);
        fullScreenParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        fullScreenParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        fullScreenButton.setLayoutParams(fullScreenParams);
    }

    private boolean isDeviceScreenRatio4By3() {
        Point size = ScreenUtils.getRealScreenSize();

        float aspectRatio = (float) size.x / (float) size.y;
        // Uses exact float equality, so only sizes whose ratio rounds to exactly these floats
        // match. For example, 1024x768 gives 1.3333334f and 768x1024 gives 0.75f, while 1920x1080
        // gives 1.7777778f and does not match.
        return aspectRatio == 0.75f || aspectRatio == 1.3333334f;
    }

    private void setupPlayer() {
        // The presenter's decision arrives as a call to configKalturaWithAd or
        // configKalturaWithoutAd.
        getPresenter().setKalturaToShowAds(item);
    }

    public void setupVideoLayout(Context context) {
        // With attachToRoot true, inflate returns itemContent itself, so the lookups below search
        // the newly added children through it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_content_light_video, itemContent, true);

        spinnerAnimationContainer = view.findViewById(R.id.spinnerAnimationContainer);
        spinnerAnimation = view.findViewById(R.id.spinnerAnimation);
        playerContainer = view.findViewById(R.id.player);
        regionErrorContainer = view.findViewById(R.id.regionErrorContainer);
        progressContainer = view.findViewById(R.id.progressContainer);
        progressBar = view.findViewById(R.id.progressBar);
    }

    /**
     * With false the fullscreen button stays enabled; showError passes true so both buttons become
     * unusable.
     */
    public void disableButtons(boolean makeFullscreenTransparent) {
        playButton.setAlpha(0.5f);
        if (makeFullscreenTransparent) fullScreenButton.setAlpha(0.5f);
    }

    public void enableButtons() {
        playButton.setAlpha(1.0f);
        fullScreenButton.setAlpha(1.0f);
    }

    public void hideScreen(boolean isDragging, final Callable<Void> onFadeOut) {
        // Restores the previous screen tag, forwarding isDragging, and hands onFadeOut to
        // ViewUtils.fadeOut. The player is not touched here.
        if (screenVisible) {
            screenVisible = false;

            ScreenManager.getInstance().setScreen(previousScreen, isDragging);
            ViewUtils.fadeOut(lightVideoFragment, AnimationValues.TRANSITION_DURATION_LONG, onFadeOut);
        }
    }

    // Theme methods
    private void setTheme(Theme theme) {
        // The header and play buttons follow the theme background, while the fullscreen button
        // always gets the fixed color value below.
        DisneyAnimationUtils.changeImageViewBackgroundColorSimple(headerButton, theme.getBackgroundColor());
        DisneyAnimationUtils.changeImageViewBackgroundColorSimple(playButton, theme.getBackgroundColor());
        DisneyAnimationUtils.changeImageViewBackgroundColorSimple(fullScreenButton, 0xFF000000);
    }

    // Reaction / Omniture methods
    @Override
    public void getTexts(HashMap<String, TextView> textViews, HashMap<String, Integer> stringResIds) {
        getPresenter().getLocalizedStrings(textViews, stringResIds);
    }

    @Override
    public void setTexts(HashMap<TextView, String> textsByView) {
        // Assigns each TextView the string mapped to it.
        for (TextView view : textsByView.keySet()) view.setText(textsByView.get(view));
    }

    @Override
    public void setupReactions(Reaction deletedReaction, DiscoverItem item) {
        // Ignored unless the reaction belongs to this item. The item then takes the reaction's
        // type, and its emoji is enlarged after all five emojis are reset.
        if (deletedReaction.getContentId().equals(item.getId())) {
            resetEmojis();
            item.setReactionType(deletedReaction.getReactionType());

            ImageView imageView = getEmojiButtonForReaction(item.getReactionType());
            if (imageView != null) {
                imageView.setScaleX(1.5f);
                imageView.setScaleY(1.5f);
            }
        }
    }

    private void setupEmojiClickListeners() {
        // Each listener records its EmpathyEngine action only when emojiClicked returns true, that
        // is when a reaction is newly selected, not when it is toggled off.
        emojiLaugh.setOnClickListener(view -> {
            if (emojiClicked(emojiLaugh, ReactionType.LOL)) {
                EmpathyEngine.getInstance().record(EmpathyEngine.EmpathyEngineAction.REACT_JOY);
            }
        });
        emojiLove.setOnClickListener(view -> {
            if (emojiClicked(emojiLove, ReactionType.HEART)) {
                EmpathyEngine.getInstance().record(EmpathyEngine.EmpathyEngineAction.REACT_HEART);
            }
        });
        emojiSleep.setOnClickListener(view -> {
            if (emojiClicked(emojiSleep, ReactionType.SLEEPING)) {
                EmpathyEngine.getInstance().record(EmpathyEngine.EmpathyEngineAction.REACT_SLEEPING);
            }
        });
        emojiSuprised.setOnClickListener(view -> {
            if (emojiClicked(emojiSuprised, ReactionType.ASTONISHED)) {
                EmpathyEngine.getInstance().record(EmpathyEngine.EmpathyEngineAction.REACT_OPEN_MOUTH);
            }
        });
        emojiThumb.setOnClickListener(view -> {
            if (emojiClicked(emojiThumb, ReactionType.THUMB)) {
                EmpathyEngine.getInstance().record(EmpathyEngine.EmpathyEngineAction.REACT_THUMBS);
            }
        });
    }

    /**
     * Toggles the reaction. Tapping the current one deletes it, plays its off animation and
     * returns false. Any other tap inserts the new reaction, turns the previous emoji off, tracks
     * the action and returns true. Example: with HEART selected, tapping LOL inserts LOL, animates
     * HEART off and returns true. The item's reaction type is updated in both branches, so the
     * next tap sees the new state.
     */
    private boolean emojiClicked(ImageView imageView, ReactionType reactionType) {
        boolean isRemoved = false;
        ReactionType previousReactionType = item.getReactionType();

        if (previousReactionType != null && previousReactionType == reactionType) {
            item.setReactionType(null);
            getPresenter().deleteReaction(new Reaction(item.getId(), reactionType));
            EmojiUtils.showEmojiOffAnimation(imageView, reactionType);
        } else {
            isRemoved = true;
            getPresenter().insertReaction(new Reaction(item.getId(), reactionType));
            item.setReactionType(reactionType);
            EmojiUtils.showEmojiOnAnimation(imageView, emojiParticleHolder, reactionType);

            if (previousReactionType != null) {
                ImageView previousEmoji = getEmojiButtonForReaction(previousReactionType);
                EmojiUtils.showEmojiOffAnimation(previousEmoji, previousReactionType);
            }

            EmojiUtils.trackEmojiAction(item, overlayName, reactionType);

        }

        return isRemoved;
    }

    /**
     * Maps each ReactionType to its emoji view and returns null for a type with no case. The
     * argument must be non-null, because switching on a null enum throws NullPointerException.
     */
    public ImageView getEmojiButtonForReaction(ReactionType reactionType) {
        ImageView result = null;

        switch (reactionType) {
            case LOL:
                result = emojiLaugh;
                break;

            case THUMB:
                result = emojiThumb;
                break;

            case ASTONISHED:
                result = emojiSuprised;
                break;

            case SLEEPING:
                result = emojiSleep;
                break;

            case HEART:
                result = emojiLove;
                break;
        }

        return result;
    }


    /**
     * Restores all five emojis to normal size so that only one can appear enlarged.
     */
    public void resetEmojis() {
        emojiLove.setScaleX(1f);
        emojiLove.setScaleY(1f);
        emojiLaugh.setScaleX(1f);
        emojiLaugh.setScaleY(1f);
        emojiThumb.setScaleX(1f);
        emojiThumb.setScaleY(1f);
        emojiSuprised.setScaleX(1f);
        emojiSuprised.setScaleY(1f);
        emojiSleep.setScaleX(1f);
        emojiSleep.setScaleY(1f);
    }

    // Spinner methods
    private void showSpinner() {
        // If a previous fade-out is still running, the container is still VISIBLE. In that case
        // this returns after dimming the play button, without restarting the animation or setting
        // the flag.
        if (mIsSpinnerVisible) return;

        disableButtons(false);
        if (spinnerAnimationContainer.getVisibility() == View.VISIBLE) return;

        if (spinnerAnimationHandler == null) spinnerAnimationHandler = new SpinnerAnimation(spinnerAnimation, getContext());

        spinnerAnimationContainer.setVisibility(View.VISIBLE);
        // Alpha is set to 0 first so the fade-in starts from transparent.
        spinnerAnimationContainer.setAlpha(0f);
        ViewUtils.fadeIn(spinnerAnimationContainer, ViewUtils.getIntegerResValue(R.integer.animation_duration_short));
        spinnerAnimationContainer.setBackgroundColor(ThemeManager.getInstance().getCurrentTheme().getBackgroundColor());
        spinnerAnimationHandler.start();
        mIsSpinnerVisible = true;
    }

    private void hideSpinner() {
        if (!mIsSpinnerVisible) return;
        // Buttons are re-enabled only when no error is shown, so the dimming from showError stays
        // in place.
        if (regionErrorContainer.getVisibility() != View.VISIBLE) enableButtons();
        // The container is hidden and its drawable cleared only after the fade-out ends, while the
        // flag is cleared immediately.
        ViewUtils.fadeOut(spinnerAnimationContainer, ViewUtils.getIntegerResValue(R.integer.animation_duration_long), () -> {
            spinnerAnimationContainer.setVisibility(View.GONE);
            spinnerAnimation.setImageDrawable(null);
            return null;
        });
        if (spinnerAnimationHandler != null) spinnerAnimationHandler.stop();
        mIsSpinnerVisible = false;
    }

    // Player methods
    @Override
    public void configKalturaWithAd(String conf) {
        Timber.i("configKalturaWithAd: %s", conf);
        // An existing player is reused: its listeners are removed and its session ended before
        // init. Otherwise a new player is created. The playback URL comes from the item's Kaltura
        // id, conf is the ad configuration, and the referrer is read through Configs.
        if (player != null) {
            removeListeners(false);
        } else {
            player = new VideoPlayer();
        }
        player.init(getContext(), playerContainer, VideoUtils.getPlaybackUrlWithKalturaId(item.getKalturaId()), conf, 0,
                Configs.getInstance().getString(Configs.getInstance().kaltura_permission_referrer, "KALTURA_PERMISSION_REFERER", true));
        setUpListeners();
        if (!contentAlreadyStarted) player.onSessionStart();
    }

    @Override
    public void configKalturaWithoutAd() {
        // Same sequence as configKalturaWithAd, but init receives null instead of an ad
        // configuration.
        Timber.i("configKalturaWithoutAd");
        if (player != null) {
            removeListeners(false);
        } else {
            player = new VideoPlayer();
        }
        player.init(getContext(), playerContainer, VideoUtils.getPlaybackUrlWithKalturaId(item.getKalturaId()), null, 0, Configs.getInstance().getString(Configs.getInstance().kaltura_permission_referrer, "KALTURA_PERMISSION_REFERER", true));
        setUpListeners();
        if (!contentAlreadyStarted) player.onSessionStart();
    }

    /**
     * Marks playback as started, shows the pause icon and reports user activity to the presenter.
     */
    private void onPlayerStatePlaying() {
        isInitialized = true;
        isVideoEnded = false;
        setPauseIcon(false);
        getPresenter().onUserEventOccured();
    }

    private void onPlayerStatePaused() {
        setPauseIcon(true);
    }

    /**
     * Resets isInitialized, shows the play icon and closes the overlay through closePlayer, so the
     * overlay closes when the video ends.
     */
    private void onPlayerStateFinished() {
        isInitialized = false;
        setPauseIcon(true);
        closePlayer();
    }

    /**
     * true shows the play icon (playback stopped), false shows the pause icon.
     */
    private void setPauseIcon(boolean on) {
        if (on) {
            playButton.setImageResource(R.drawable.play_icon_fullscreen);
        } else {
            playButton.setImageResource(R.drawable.icon_video_pause);
        }
    }

    /**
     * Each call attaches a new listener, so the previous one must first be removed with
     * removeListeners, as the config methods and onResume do. The permission check reports back
     * through onKalturaError, and an IOException from it is only logged.
     */
    private void setUpListeners() {
        playerEventListener = new PlayerEventListener();
        player.addPlayerEventListener(playerEventListener);
        player.addCallback(this);
        try {
            VideoUtils.verifyAsyncKalturaContentPermission(getActivity(), this, VideoUtils.getPlaybackUrlWithKalturaId(item.getKalturaId()));
        } catch (IOException e) {
            Timber.d(e.getMessage());
        }

        videoAnalyticsProvider.setupPlayerEventsWithPlayer(player);
    }

    /**
     * Passing true skips onSessionEnd; every caller shown here passes false. Requires a non-null
     * player.
     */
    private void removeListeners(boolean withoutSessionEnd) {
        if (!withoutSessionEnd) player.onSessionEnd();
        player.removeCallback(this);
        player.removePlayerEventListener(playerEventListener);
        videoAnalyticsProvider.removeListeners();
    }

    public void showError() {
        // Dims both buttons so play/pause and fullscreen clicks are ignored, and stops progress
        // updates; hideSpinner will not re-enable the buttons while the error container is
        // visible.
        disableButtons(true);
        if (player != null) player.stopProgressMessages();
        regionErrorContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePlayerControls() {
        // Fades out when the controls are visible, and also whenever an ad is playing.
        if (progressContainer.getVisibility() == View.VISIBLE || mAdisPLaying)
            ViewUtils.fadeOut(progressContainer, ViewUtils.getIntegerResValue(R.integer.animation_duration_short));
    }

    @Override
    public void showPlayerControls() {
        if (mAdisPLaying) return;
        if (mIsSpinnerVisible) return;

        // Fades in only from GONE, so a container that is already visible is not animated again.
        if (progressContainer.getVisibility() == View.GONE)
            ViewUtils.fadeIn(progressContainer, ViewUtils.getIntegerResValue(R.integer.animation_duration_short));
    }

    public void onStateChanged(int state) {
        // The player is told about the state first. READY hides the spinner and restarts progress
        // messages, stopping them before starting so only one stream runs. BUFFERING shows the
        // spinner. ENDED closes the overlay only if playback was seen playing.
        player.onStateChanged(state);
        Timber.d("playbackState: " + state);
        switch (state) {
            case Player.STATE_ENDED:
                player.stopProgressMessages();
                Timber.i("STATE ENDED");
                isVideoEnded = true;
                if (isInitialized) onPlayerStateFinished();
                break;
            case Player.STATE_READY:
                hideSpinner();
                if (player != null) {
                    if (player.shouldBePlaying()) {
                        Timber.i("STATE PLAYING");
                        onPlayerStatePlaying();
                        contentAlreadyStarted = false;
                    } else {
                        Timber.i("STATE PAUSED");
                    }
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
        }
    }

    public void onError(Exception e) {
        // Reports the simple class name of the cause when there is one, otherwise that of the
        // exception itself. Example: an ExoPlaybackException caused by an IOException is tracked
        // as "IOException".
        showError();
        if (e.getCause() != null) {
            trackExoplayerError(e.getCause().getClass().getSimpleName());
        } else {
            trackExoplayerError(e.getClass().getSimpleName());
        }
    }

    private void trackExoplayerError(String errorCauseSimpleName) {
        // Tracking is skipped silently when the item or its Kaltura id is null; the numeric code
        // comes from VideoErrorMapper for the given name.
        if (item != null) {
            if (item.getKalturaId() != null) {
                String uId = item.getKalturaId();
                VideoErrorMapper errorMapper = new VideoErrorMapper();
                int errorCode = errorMapper.map(errorCauseSimpleName);
                OmniturePlayerErrorTracker.INSTANCE.onPlayerError(uId, errorCode, errorCauseSimpleName);
            }
        }
    }

    @Override
    public void onPlayheadUpdate(int playheadTimeInSeconds) {
        // Fraction of the duration scaled to the bar's maximum. Example: playhead 30, duration
        // 120, max 100 gives 0.25 * 100 = 25. A zero duration gives infinity, or NaN at playhead
        // 0, which Math.round turns into 0.
        if (progressBar != null && player != null) {
            float progressValue = playheadTimeInSeconds / (float) player.getDuration();
            progressBar.setProgress(Math.round((progressValue) * (progressBar.getMax())));
        }
    }

    @Override
    public void onAdPlay() {
        // Flag first, so hidePlayerControls fades the controls out even if they are not visible.
        mAdisPLaying = true;
        hidePlayerControls();
    }

    @Override
    public void onAdEnded() {
        // Clearing the flag does not show the controls; the next showPlayerControls call does
        // that.
        mAdisPLaying = false;
    }

    @Override
    public void onAdStopped() {
        mAdisPLaying = false;
    }

    /**
     * These callbacks take no action; in particular, ad pause and resume leave mAdisPLaying
     * unchanged.
     */
    @Override
    public void onAdError() {
    }

    @Override
    public void onAdPause() {
    }

    @Override
    public void onAdResume() {
    }

    @Override
    public void onAdStart(int numAds, String adTitle, String owner) {
    }

    @Override
    public void onBuffer() {
    }

    @Override
    public void onBufferEnd() {
    }

    @Override
    public void onChapterStart() {
    }

    @Override
    public void onSeekStart() {
    }

    @Override
    public void onSessionEnd() {
    }

    @Override
    public void onSessionStart(boolean isPlaying) {
    }

    @Override
    public void onContentPlay() {
    }

    @Override
    public void onContentEnd() {
    }

    @Override
    public void onContentPause() {
    }

    @Override
    public void onSeekEnd() {
    }

    @Override
    public void onError(String message) {
        // Shows the error and tracks it under the generic error key with the location restriction
        // type string.
        showError();
        trackGenericError();
    }

    private void trackGenericError() {
        if (item != null) {
            if (item.getKalturaId() != null) {
                String uId = item.getKalturaId();
                VideoErrorMapper errorMapper = new VideoErrorMapper();
                int errorCode = errorMapper.map("ErrorGeneric");
                OmniturePlayerErrorTracker.INSTANCE.onPlayerError(uId, errorCode,
                        "video_location_restriction_error"
                );
            }
        }
    }

    @Override
    public void onKalturaError(int errorState) {
        // Only states 200 and 300 are handled, each tracked under its own key and then shown as an
        // error; any other state is ignored.
        switch (errorState) {
            case 200:
                Timber.d("KALTURA_GEO_ERROR");
                trackKalturaError("ErrorGeoBlock", "video_location_restriction_error");
                showError();
                break;
            case 300:
                Timber.d("KALTURA_WINDOW_ERROR");
                trackKalturaError("ErrorOutOfWindow", "video_location_restriction_error");
                showError();
                break;
            default:
                break;
        }
    }

    private void trackKalturaError(String errorKey, String errorType) {
        if (item != null) {
            if (item.getKalturaId() != null) {
                String uId = item.getKalturaId();
                VideoErrorMapper errorMapper = new VideoErrorMapper();
                int errorCode = errorMapper.map(errorKey);
                OmniturePlayerErrorTracker.INSTANCE.onPlayerError(uId, errorCode, errorType);
            }
        }
        // Reported to the analytics provider even when the item or its id is null, unlike the
        // tracker call above.
        videoAnalyticsProvider.onError(errorKey);
    }

    // onClick methods
    public void trackAction(String action, String pageName) {
        // Does nothing without an item; otherwise it builds an overlay action from the item's
        // fields, overlayName and the given page name.
        if (item != null) {
            String eventCats = item.getDimgShortCode();
            String propName = item.getPropertyName();
            String urlImage = item.getContentImageUrl();
            String eventName = item.getId();
            String promo = OmnitureUtils.getPromoValueForDiscoverItem(item, getResources());

            OmnitureTrackAction trackAction = OmnitureUtils.getInstance().getTrackActionVideoOverlay(action, overlayName, pageName, promo, eventCats, propName, urlImage, eventName);

            OmnitureUtils.getInstance().trackAction(trackAction);
        }
    }

    public void playerClicked() {
        // Lets the presenter know the user interacted with the player.
        getPresenter().onUserEventOccured();
    }

    public void playPauseClicked() {
        Timber.i("onTogglePlay");
        // Clicks are ignored while the spinner or an error dims the button. An ended video only
        // logs. Pausing flips the icon only if playback had started and not ended. Playing leaves
        // the icon to the READY state change, which calls onPlayerStatePlaying.
        if (player != null && playButton.getAlpha() == 1.0f) {
            Timber.i("onTogglePlay true");
            if (player.getState() == Player.STATE_ENDED) {
                Timber.i("onTogglePlay ended");
            } else if (player.shouldBePlaying()) {
                trackAction(getResources().getString(R.string.action_pause_video), overlayName);
                player.pause();
                if(isInitialized && !isVideoEnded) {
                    onPlayerStatePaused();
                }
            } else {
                trackAction(getResources().getString(R.string.action_play_video), overlayName);
                player.play();
                getPresenter().onUserEventOccured();
            }
        }
    }

    public void fullScreenClicked() {
        // Needs the main activity and an enabled button. The start point is the current position
        // truncated to int, or -1 when there is no player.
        if (iMainActivity != null && fullScreenButton.getAlpha() == 1.0f) {
            trackAction(getResources().getString(R.string.action_fullscreen_video), OmnitureUtils.getInstance().getPageNameForVideoDetailScreen(item.getTitle(), true));
            int startPoint = player != null ? (int) player.getCurrentPosition() : -1;
            iMainActivity.startVideo(item, startPoint, false);
        }
    }

    public void closePlayer() {
        // Tracks the close and asks the main activity to handle its top-right button; the end of
        // the video also leads here through onPlayerStateFinished.
        if (iMainActivity != null) {
            trackAction(getResources().getString(R.string.action_close_video), overlayName);
            iMainActivity.topRightButtonpressed();
        }
    }

    /**
     * Forwards ExoPlayer state changes to onStateChanged, ignoring playWhenReady, and playback
     * errors to onError(Exception).
     */
    public class PlayerEventListener extends Player.DefaultEventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            onStateChanged(playbackState);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            onError(error);
        }

    }

    private void trackState() {

    }

}
