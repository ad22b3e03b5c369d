/*
 * Shows a web game for one DiscoverItem from the launching intent in a WebView, and reports play
 * to Adobe analytics, Swrve and the EmpathyEngine. onCreate binds views, subscribes to empathy
 * results and applies the current theme. It then either configures the WebView and loads the
 * item's URL, or finishes when the extra is missing. onResume reloads the URL and starts an Adobe
 * timed action; onPause ends that action and loads about:blank. Close and back both track the
 * close against ScreenManager's current tag and then finish, and onDestroy sets that tag again
 * with tracking on.
 */
package com.evtetec.disneychannel.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.EmpathyEngine;
import com.evtetec.disneychannel.model.config.AppConf;
import com.evtetec.disneychannel.model.omniture.OmnitureTimedAction;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackAction;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackState;
import com.evtetec.disneychannel.model.omniture.OmnitureUtils;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.presenter.GameCardDetailPresenter;
import com.evtetec.disneychannel.view.entities.Theme;
import com.evtetec.disneychannel.view.interfaces.IGameCardDetailActivity;
import com.evtetec.disneychannel.view.utils.CrossDissolveImage;
import com.evtetec.disneychannel.view.utils.DisneyAnimationUtils;
import com.evtetec.disneychannel.view.utils.ScreenUtils;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.swrve.sdk.SwrveSDK;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Mosby MvpActivity: the presenter returned by createPresenter is attached for this view, and
 * getTexts hands localisation requests straight to it.
 */
public class GameActivity extends MvpActivity<IGameCardDetailActivity, GameCardDetailPresenter> implements IGameCardDetailActivity  {

    /**
     * Extra key under which the launching intent puts the DiscoverItem as a Parcelable; without it
     * onCreate finishes the activity.
     */
    public static final String INTENT_ITEM = "IntentItem";

    /**
     * Package-private rather than private so GameActivity_ViewBinding can assign it during
     * ButterKnife.bind; it is null before binding and after unbind.
     */
    WebView gameWebView;

    ImageButton closeButton;

    RelativeLayout backgroundHolder;

    /**
     * Created in onCreate on top of backgroundHolder; setTheme swaps its image and onDestroy
     * clears it.
     */
    private CrossDissolveImage mBackgroundCrossDissolve;
    /**
     * Holds the EmpathyEngine subscription so onDestroy can clear it and stop callbacks into a
     * finished activity.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Game shown by this screen, read once in onCreate; every tracking method here returns early
     * when it is null.
     */
    private DiscoverItem item;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its custom fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        EmpathyEngine.getInstance().onResume();
        ScreenUtils.hideStatusBar ();
        Config.collectLifecycleData ();
        // Paired with trackTimedActionEnd in onPause, so each visible stretch of play is timed on
        // its own.
        trackTimedActionStart();
        // Needed because onPause replaced the page with about:blank; on first launch this follows
        // the load already made in onCreate.
        startGame();

        // OMNITURE - track when push notification permissions changed in game screen
        if (DisneyChannelApp.getInstance().checkPushNotificationPermissionChanged()) {
            boolean enabled = DisneyChannelApp.getInstance().checkPushNotificationPermissionEnabled();

            OmnitureUtils.getInstance().trackAction(OmnitureUtils.getInstance().getTrackActionPushNotificationPermissionChanged(enabled));

            AppConf.getInstance().setPushNotificationEnabled(enabled);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EmpathyEngine.getInstance().onPause();
        Config.pauseCollectingLifecycleData ();
        trackTimedActionEnd();
        // Loading a blank page unloads the game page, so it stops running while the activity is
        // paused until onResume loads the URL again.
        gameWebView.loadUrl("about:blank");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.supportCutout(this);

        // Keeps the display from sleeping while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_game);

        // Fills gameWebView, closeButton and backgroundHolder and wires the close click; every use
        // of those fields below depends on this call.
        ButterKnife.bind(this);

        mBackgroundCrossDissolve = new CrossDissolveImage().setup(backgroundHolder, getApplicationContext());

        if(compositeDisposable == null) compositeDisposable = new CompositeDisposable();

        // Only POSITIVE and NEGATIVE modes lead to tracking; any other mode falls through the
        // switch and sends nothing.
        Disposable result = EmpathyEngine.getInstance().getEmpathyEngineResultSubject()
                .subscribe(mode -> {

                    //send state tracks once and only once ever per mode
                    switch (mode){
                        case POSITIVE:
                            //send state track and remember the positive one has been fired
                            if(!AppConf.getInstance().isEmpathyEnginePositiveFired()) {
                                OmnitureTrackAction trackAction = OmnitureUtils.getInstance().getTrackActionEmpathyExperience( true );
                                OmnitureUtils.getInstance().trackAction(trackAction);
                                AppConf.getInstance().setEmpathyEnginePositiveFired(true);
                            }
                            break;
                        case NEGATIVE:
                            //send state track and remember the negative one has been fired
                            if(!AppConf.getInstance().isEmpathyEngineNegativeFired()) {
                                OmnitureTrackAction trackAction = OmnitureUtils.getInstance().getTrackActionEmpathyExperience( false );
                                OmnitureUtils.getInstance().trackAction(trackAction);
                                AppConf.getInstance().setEmpathyEngineNegativeFired(true);
                            }
                            break;
                    }
                });

        compositeDisposable.add(result);

        // Uses mBackgroundCrossDissolve and the bound closeButton, so it has to come after
        // ButterKnife.bind and the setup above.
        setTheme(ThemeManager.getInstance().getCurrentTheme());

        setupTexts();

        // Null when the extra is absent; the branch below then finishes instead of loading
        // anything.
        item = getIntent ().getParcelableExtra(INTENT_ITEM);

        if (item != null) {

            gameWebView.setWebChromeClient(new WebChromeClient());
            gameWebView.setWebViewClient(new MyWebViewClient());

            WebSettings webSettings = gameWebView.getSettings();
            // Script, automatic window opening and DOM storage are switched on before startGame,
            // so the first load already runs with them.
            webSettings.setJavaScriptEnabled(true);

            // add additional settings
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setDomStorageEnabled(true);

            startGame();

            // Recorded only when a game actually loads; the finish branch records no play.
            EmpathyEngine.getInstance().record(EmpathyEngine.EmpathyEngineAction.PLAY_GAME);
        }
        else {
            // After finish in onCreate the activity goes straight to onDestroy without onResume or
            // onPause, so startGame and the timed actions never run with a null item.
            finish ();
        }

        // Called in both branches; trackState returns at once for a null item.
        trackState(item);

        // The Swrve start event is sent even when the activity is finishing because the item is
        // missing.
        SwrveSDK.event(getResources().getString(R.string.swrve_event_game_start));
    }


    /** Loads the game URL into the web view. */
    private void startGame() {
        // Requires a non-null item, which holds for every caller because a missing item ends the
        // activity in onCreate.
        String gameURL = item.getUrl();
        Timber.i("GameURL: " + gameURL);
        gameWebView.loadUrl(gameURL);
    }

    /**
     * Returning false from shouldOverrideUrlLoading lets the WebView itself load every link the
     * game navigates to, instead of handing it to another app.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }


    private void trackState(DiscoverItem item) {

        if (item == null) return;

        String promoCode = OmnitureUtils.getPromoValueForDiscoverItem(item, getResources());
        String dimgShortCode = null;
        // Takes the first entry of the show's getDimgPropertyCodes list when the show and a
        // non-empty list exist; otherwise the code stays null.
        if (item.getShow() != null && item.getShow().getDimgPropertyCodes() != null && item.getShow().getDimgPropertyCodes().size() > 0) {
            dimgShortCode = item.getShow().getDimgPropertyCodes().get(0);
        }
        String imageUrl  = item.getContentImageUrl();
        OmnitureUtils.getInstance().setOrientationLandscape();
        OmnitureTrackState trackState = OmnitureUtils.getInstance().getTrackStateForGameDetail( promoCode, dimgShortCode, item.getPropertyName(), imageUrl, item.getDisplayName(), item.getTitle());
        OmnitureUtils.getInstance().trackState(trackState);
    }

    private void trackTimedActionStart() {

        if (item != null) {

            String propertyId = item.getDimgShortCode();
            String propertyName = item.getPropertyName();
            // Start and end use the action name from OmnitureUtils; Adobe measures the time
            // between trackTimedActionStart and trackTimedActionEnd for the same name.
            OmnitureTimedAction action = OmnitureUtils.getInstance().getTimedActionForGameStart(item.getDisplayName(), propertyId, propertyName);

            Analytics.trackTimedActionStart(action.getActionName(), action.getContextData());

            Timber.d("trackTimedActionStart name " + action.getActionName());
            Timber.d("trackTimedActionStart context data " + action.getContextData());
        }
    }

    private void trackTimedActionEnd() {

        if (item != null) {

            String propertyId = item.getDimgShortCode();
            String propertyName = item.getPropertyName();


            final OmnitureTimedAction omnitureTimedAction = OmnitureUtils.getInstance().getTimedActionForGameEnd(item.getDisplayName (), propertyId, propertyName);

            // The SDK calls this block when the action ends, passing the elapsed time and a map to
            // fill; the context data is added here, and returning true lets the end hit be sent.
            Analytics.trackTimedActionEnd(omnitureTimedAction.getActionName(), new Analytics.TimedActionBlock<Boolean>() {
                @Override
                public Boolean call(long timeInSeconds, long timeInMilliseconds, Map<String, Object> contextDataToPopulate) {

                    contextDataToPopulate.putAll(omnitureTimedAction.getContextData());

                    Timber.d("trackTimedActionEnd name " + omnitureTimedAction.getActionName());
                    Timber.d("trackTimedActionEnd context data " + omnitureTimedAction.getContextData());

                    return true;
                }
            });
        }
    }

    protected void onClosePressed() {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Tracked before finish while ScreenManager still holds the screen the game was opened
        // from.
        trackCloseGame();
        finish();
    }

    private void trackCloseGame() {

        if (item == null) return;

        String targetPageName=  getTargetPageAfterClose();

        // No close action is sent for screen tags that getTargetPageAfterClose does not map.
        if (targetPageName == null) return;

        String title = item.getTitle();
        String id = item.getId();

        String propertyId = item.getDimgShortCode();
        String propertyName = item.getPropertyName();
        String contentDesc = item.getDisplayName();
        String promoCode = OmnitureUtils.getPromoValueForDiscoverItem(item, getResources());
        String imageUrl = item.getContentImageUrl();

        String pageName = OmnitureUtils.getInstance().getPageNameForGameDetailScreen( propertyId, title, true );

        OmnitureTrackAction closeGameAction = OmnitureUtils.getInstance().getTrackActionCloseGame( pageName, targetPageName, promoCode, propertyId, propertyName, imageUrl, contentDesc, id);

        OmnitureUtils.getInstance().trackAction(closeGameAction);

    }

    /**
     * Maps ScreenManager's current tag to the page shown after closing: DiscoverFragmentNew gives
     * main-screen page 1, DiscoverFragmentGames gives page 2, ShowDetailFragment gives the
     * show-detail page named after the item's show, and any other tag gives null.
     * getCurrentScreenTag returns an empty string rather than null, so the switch never receives
     * null.
     */
    private String getTargetPageAfterClose() {
        String currentTag = ScreenManager.getInstance().getCurrentScreenTag();

        String targetPageAfterClose;

        switch (currentTag) {

            case "DiscoverFragmentNew":
                targetPageAfterClose = OmnitureUtils.getInstance().getPageNameForMainScreen(1);
                break;

            case "DiscoverFragmentGames":
                targetPageAfterClose = OmnitureUtils.getInstance().getPageNameForMainScreen(2);
                break;

            case "ShowDetailFragment":
                targetPageAfterClose = OmnitureUtils.getInstance().getPageNameForShowDetailScreen( item.getShow().getName(), true );
                break;
            default:
                targetPageAfterClose = null;
                break;
        }
        return targetPageAfterClose;
    }


    private void setTheme(Theme theme) {
        DisneyAnimationUtils.changeImageViewBackgroundColor(closeButton, theme.getBackgroundColor());

        // A background resource of -1 means none is set, so the image is loaded from the theme
        // URL, with the background colour passed along.
        if (theme.getBackgroundRes() != -1) {
            mBackgroundCrossDissolve.changeImage(theme.getBackgroundRes());
        } else {
            mBackgroundCrossDissolve.changeImage(theme.getBackgroundURL(), theme.getBackgroundColor());
        }
    }

    @Override
    public void getTexts(HashMap<String, TextView> textViews, HashMap<String, Integer> drawableViews) {
        // Handled entirely by the presenter; this activity resolves no strings itself.
        getPresenter().getLocalizedStrings(textViews, drawableViews);
    }

    @Override
    public void setTexts(HashMap<TextView, String> textViewHashMap) {
        // Applies each TextView's string from the map; an empty map changes nothing.
        for(TextView tv: textViewHashMap.keySet()){
            tv.setText(textViewHashMap.get(tv));
        }
    }

    private void setupTexts() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes the empathy subscription, so its callback cannot fire after the
        // activity is gone.
        if(compositeDisposable != null) compositeDisposable.clear();
        if(mBackgroundCrossDissolve != null) mBackgroundCrossDissolve.clearImage();

        // Releases the WebView's internal resources; the view must not be used after this.
        gameWebView.destroy();

        // Sets the current tag again with tracking on, so ScreenManager emits it once more and
        // resends the state for the screen under the game; previousScreenTag then equals the
        // current tag.
        ScreenManager.getInstance().setScreen(ScreenManager.getInstance().getCurrentScreenTag(), true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    public GameCardDetailPresenter createPresenter() {
        return new GameCardDetailPresenter();
    }

    @Override
    public void onBackPressed() {
        // Back behaves exactly like the close button, including the portrait request and close
        // tracking, instead of the default back handling.
        onClosePressed();
    }

}
