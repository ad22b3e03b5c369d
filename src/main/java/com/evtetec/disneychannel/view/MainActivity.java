/*
 * Main screen of the app. A four-tab pager sits under a bottom menu, and overlays such as show
 * detail, light video, settings, country, debug, mobile warning, error and EPG are stacked in
 * R.id.container. A fragment lifecycle listener calls refresh each time an overlay view appears or
 * one is removed. refresh keeps the top button, the bottom bar and the swipe lock in line with
 * whatever overlays are still open, and tells ScreenManager which screen is current. Theme changes
 * restyle the background and the top button. Deep links, network-state changes and empathy results
 * come in from the app singletons and the presenter.
 */
package com.evtetec.disneychannel.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.adobe.mobile.Config;
import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.EmpathyEngine;
import com.evtetec.disneychannel.model.config.AppConf;
import com.evtetec.disneychannel.model.config.Configs;
import com.evtetec.disneychannel.model.enums.InfoDialogMessage;
import com.evtetec.disneychannel.model.enums.NetworkState;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackAction;
import com.evtetec.disneychannel.model.omniture.OmnitureUtils;
import com.evtetec.disneychannel.model.room.DatabaseManager;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.model.room.entities.Show;
import com.evtetec.disneychannel.presenter.Mainpresenter;
import com.evtetec.disneychannel.view.adapters.MainViewPagerAdapter;
import com.evtetec.disneychannel.view.deeplink.DeepLinkHelper;
import com.evtetec.disneychannel.view.entities.Theme;
import com.evtetec.disneychannel.view.enums.ErrorType;
import com.evtetec.disneychannel.view.enums.FilterOptions;
import com.evtetec.disneychannel.view.fragments.DebugFragment;
import com.evtetec.disneychannel.view.fragments.EPGFragment;
import com.evtetec.disneychannel.view.fragments.ErrorFragment;
import com.evtetec.disneychannel.view.fragments.HelpFragment;
import com.evtetec.disneychannel.view.fragments.LightVideoFragment;
import com.evtetec.disneychannel.view.fragments.MobileConnectionFragment;
import com.evtetec.disneychannel.view.fragments.ShowDetailFragment;
import com.evtetec.disneychannel.view.interfaces.IMainActivity;
import com.evtetec.disneychannel.view.utils.AnimationValues;
import com.evtetec.disneychannel.view.utils.CrossDissolveImage;
import com.evtetec.disneychannel.view.utils.DisneyAnimationUtils;
import com.evtetec.disneychannel.view.utils.ScreenUtils;
import com.evtetec.disneychannel.view.utils.ViewUtils;
import com.evtetec.disneychannel.view.widgets.InfoDialogFragment;
import com.evtetec.disneychannel.view.widgets.LockableSlowViewPager;
import com.hannesdorfmann.mosby.mvp.MvpActivity;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Main screen: four tabs in a pager with a bottom menu, and overlays (show detail, light video,
 * settings, errors, EPG notice) in R.id.container.
 */
public class MainActivity extends MvpActivity<IMainActivity, Mainpresenter> implements IMainActivity {

    /**
     * Index i is pager position i and bottom menu button i. The same strings are the screen names
     * given to ScreenManager and matched in getPageNameByFragment.
     */
    private static final String[] TABS = {"ShowOverviewFragment", "DiscoverFragmentNew", "DiscoverFragmentGames", "DiscoverFragmentVideos"};
    /**
     * Tags for the overlays in R.id.container, used by find to look each overlay up.
     */
    private static final String SHOW = "ShowDetailFragment", LIGHT = "LightVideoFragment", HELP = "HelpFragment",
            ERROR = "ErrorFragment", DEBUG = "DebugFragment", MOBILE = "MobileConnectionFragment";
    // Overlays without a close button of their own, closed by topRightButton; topmost first.
    private static final List<String> CLOSABLE = Arrays.asList("OmnitureFragment", "CountryFragment", MOBILE, DEBUG, HELP);

    RelativeLayout mainContainer, backgroundHolder, bottomContainer, bottomBackground;
    LockableSlowViewPager viewPager;
    ImageButton topRightButton, discoverVideosButton, discoverGamesButton, discoverNewButton, showOverviewButton;
    ImageView topRightButtonBorder, loadingImage;

    private MainViewPagerAdapter adapter;
    private CrossDissolveImage background;
    /**
     * Kept so onDestroy can end both subscriptions.
     */
    private Disposable themeDisposable, empathyDisposable;
    /**
     * Non-null while an error overlay is shown. showError ignores new errors until hideError
     * clears it.
     */
    private ErrorType errorType;
    /**
     * Set once and never reset, so the EPG overlay is added at most once per activity instance.
     */
    private boolean epgAdded;

    @Override
    public Mainpresenter createPresenter() {
        return new Mainpresenter();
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
        ScreenUtils.supportCutout(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Shows the loading image that the launching intent names. The image fades out later in
        // hideLoading.
        loadingImage.setImageResource(getIntent().getIntExtra("IntentLoadingImageRes", 0));

        background = new CrossDissolveImage().setup(backgroundHolder, getApplicationContext());
        // Restyles the screen on each theme change until onDestroy disposes the subscription.
        themeDisposable = ThemeManager.getInstance().getThemeChanges().subscribe(this::setTheme);
        // Fires one Omniture action per empathy mode, once ever: the fired flags live in AppConf.
        // onDestroy clears this subscription.
        empathyDisposable = EmpathyEngine.getInstance().getEmpathyEngineResultSubject()
                .subscribe(mode -> {
                    // Only POSITIVE and NEGATIVE are handled. Any other mode is ignored.
                    switch (mode){
                        case POSITIVE:
                            if(!AppConf.getInstance().isEmpathyEnginePositiveFired()) {
                                OmnitureTrackAction trackAction = OmnitureUtils.getInstance().getTrackActionEmpathyExperience( true );
                                OmnitureUtils.getInstance().trackAction(trackAction);
                                AppConf.getInstance().setEmpathyEnginePositiveFired(true);
                            }
                            break;
                        case NEGATIVE:
                            if(!AppConf.getInstance().isEmpathyEngineNegativeFired()) {
                                OmnitureTrackAction trackAction = OmnitureUtils.getInstance().getTrackActionEmpathyExperience( false );
                                OmnitureUtils.getInstance().trackAction(trackAction);
                                AppConf.getInstance().setEmpathyEngineNegativeFired(true);
                            }
                            break;
                    }
                });

        // Bottom bar, top button and swipe lock follow the overlays in R.id.container.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle b) {
                // A new overlay view may hide the bottom bar and lock swiping, so the chrome is
                // recomputed. Passing null leaves the current screen unchanged.
                refresh(null);
            }

            @Override
            public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                // isRemoving filters out views that are torn down without their fragment being
                // removed. The tag tells refresh which overlay left.
                if (f.isRemoving()) refresh(f.getTag());
            }
        }, false);

        adapter = new MainViewPagerAdapter(getSupportFragmentManager(), this);
        // A limit of 3 keeps all four tabs alive when the user moves between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
        // The pager does not call onPageSelected for its initial page, so page 0 is set up
        // directly.
        selectPage(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen hides the status bar again.
        ScreenUtils.hideStatusBar();
        Configs.getInstance().setActivity(this);
        EmpathyEngine.getInstance().onResume();
        Config.collectLifecycleData(this);

        // A push permission change made outside the app is tracked and saved once it is noticed
        // here.
        if (DisneyChannelApp.getInstance().checkPushNotificationPermissionChanged()) {
            boolean enabled = DisneyChannelApp.getInstance().checkPushNotificationPermissionEnabled();
            OmnitureUtils.getInstance().trackAction(OmnitureUtils.getInstance().getTrackActionPushNotificationPermissionChanged(enabled));
            AppConf.getInstance().setPushNotificationEnabled(enabled);
        }

        // Subscribed on every resume because onPause clears the presenter's subscriptions.
        getPresenter().subscribeToNetworkStateChanges();
        getPresenter().getEPGItems();
        // Handles any deep link that arrived while the activity was away.
        processDeepLink();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the presenter's subscriptions while the screen is not in front.
        getPresenter().clearDisposable();
        EmpathyEngine.getInstance().onPause();
        Config.pauseCollectingLifecycleData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        themeDisposable.dispose();
        empathyDisposable.dispose();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from full screen: the light player it was opened from closes before it resumes.
        LightVideoFragment light = (LightVideoFragment) find(LIGHT);
        if (light != null) {
            light.hideScreen(false, null);
            remove(light, false);
            // Runs the removal right away instead of queueing it, so the light player is gone by
            // the time the activity resumes.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an error first, then the overlays that the top button closes, and only then
        // leaves the activity.
        if (errorType != null) {
            hideError();
        } else if (find(LIGHT) != null || find(SHOW) != null || topClosable() != null) {
            topRightButtonpressed();
        } else {
            super.onBackPressed();
        }
    }

    private void selectPage(int position) {
        // Reports the tab, applies its home theme and marks its button. For example, position 2
        // selects only the games button.
        ScreenManager.getInstance().setScreen(TABS[position], true);
        ThemeManager.getInstance().setTheme(ThemeManager.getInstance().getHomeTheme(position));
        adapter.pageSelected(position);
        showOverviewButton.setSelected(position == 0);
        discoverNewButton.setSelected(position == 1);
        discoverGamesButton.setSelected(position == 2);
        discoverVideosButton.setSelected(position == 3);
    }

    private void onMenu(int position) {
        OmnitureUtils o = OmnitureUtils.getInstance();
        // The menu number is 1-based. The page names are read before the pager moves, so the
        // current item is still the old tab.
        o.trackAction(o.getTrackActionForMenu(position + 1, o.getPageContextForMainScreen(position),
                o.getPageNameForMainScreen(viewPager.getCurrentItem()), o.getPageNameForMainScreen(position)));
        // Tapping the tab already shown scrolls its list back to position 0 instead of switching
        // tabs.
        if (position == viewPager.getCurrentItem()) {
            adapter.scrollToPosition(position, 0);
        } else {
            viewPager.setCurrentItem(position);
        }
    }

    void onShowOverviewButtonPressed() {
        onMenu(0);
    }

    void onDiscoverNewPressed() {
        onMenu(1);
    }

    void onDiscoverGamesPressed() {
        onMenu(2);
    }

    void onDiscoverVideosPressed() {
        onMenu(3);
    }

    void backGroundClicked() {
        // A tap on the background brings the status bar back.
        ScreenUtils.showStatusBar();
    }

    private void setTheme(Theme theme) {
        DisneyAnimationUtils.changeImageViewBackgroundColor(topRightButton, theme.getBackgroundColor());
        // A resource id of -1 means no bundled image, so the URL image is used, with the
        // background color alongside.
        if (theme.getBackgroundRes() != -1) {
            background.changeImage(theme.getBackgroundRes());
        } else {
            background.changeImage(theme.getBackgroundURL(), theme.getBackgroundColor());
        }
    }

    //region Overlays
    private Fragment find(String tag) {
        Fragment f = getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment on its way out counts as closed, so refresh and the top button already see it
        // as gone.
        return f == null || f.isRemoving() ? null : f;
    }

    private Fragment topClosable() {
        // The first match in CLOSABLE order is the one closed first.
        for (String tag : CLOSABLE) {
            Fragment f = find(tag);
            if (f != null) return f;
        }
        return null;
    }

    private void add(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.viewpager_in, R.anim.viewpager_out)
                .add(R.id.container, fragment, tag)
                .commitAllowingStateLoss();
    }

    /**
     * open is add plus a ScreenManager update. Light video, EPG and error use add alone.
     */
    private void open(Fragment fragment, String tag) {
        add(fragment, tag);
        ScreenManager.getInstance().setScreen(tag, true);
    }

    private void remove(Fragment fragment, boolean animate) {
        // Null is ignored, so callers can pass find(...) straight in.
        if (fragment == null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) transaction.setCustomAnimations(R.anim.viewpager_in, R.anim.viewpager_out);
        transaction.remove(fragment).commitAllowingStateLoss();
    }

    /**
     * Sets the chrome for the overlays still open; when a show detail or closable overlay has gone,
     * the screen below becomes current again.
     */
    private void refresh(String removedTag) {
        Fragment top = topClosable();
        boolean detail = find(SHOW) != null;
        boolean overlay = top != null || detail || find(LIGHT) != null;
        setTopButtonsEnabled(top != null);
        setSwipeLocked(overlay);
        // With any overlay open, the bottom menu and its background are hidden. They return once
        // every overlay is closed.
        if (overlay) {
            hideBottomContainer();
            hideBottomBackground();
        } else {
            showBottomContainer();
            showBottomBackground();
        }
        // The screen changes only when a show detail or closable overlay left. For example,
        // closing help over an open show detail makes SHOW current. With nothing left open, the
        // current tab becomes current.
        if (SHOW.equals(removedTag) || CLOSABLE.contains(removedTag)) {
            ScreenManager.getInstance().setScreen(top != null ? top.getTag() : detail ? SHOW : TABS[viewPager.getCurrentItem()], true);
        }
    }

    private void showHelp(boolean withCountry) {
        HelpFragment help = HelpFragment.newInstance();
        help.setiMainActivity(this);
        help.setWithCountry(withCountry);
        open(help, HELP);
    }

    @Override
    public void topRightButtonpressed() {
        // Order: light video first, then the topmost closable overlay, then the show detail's own
        // close. With nothing open, the button opens settings.
        Fragment f = find(LIGHT);
        if (f != null) {
            ((LightVideoFragment) f).hideScreen(false, null);
            remove(f, true);
        } else if ((f = topClosable()) != null) {
            remove(f, true);
        } else if ((f = find(SHOW)) != null) {
            ((ShowDetailFragment) f).onClosePressed();
        } else {
            showHelp(false);
        }
    }

    @Override
    public void showShowList(Show show, String categoryName, FilterOptions filterOptions) {
        // One more click: the overview grid and the lists put the most clicked shows first.
        show.setTimesClicked(show.getTimesClicked() + 1);
        // The database write runs on the io scheduler and is not waited on. The detail opens at
        // once.
        Completable.fromAction(() -> DatabaseManager.updateShow(show)).subscribeOn(Schedulers.io()).subscribe();
        ShowDetailFragment detail = ShowDetailFragment.newInstance(show, categoryName);
        detail.setiMainActivity(this);
        detail.setInitialFilter(filterOptions);
        open(detail, SHOW);
    }

    @Override
    public void showShowListFromDeeplink(Show show, FilterOptions filterOptions) {
        // The current tab's tag becomes the category name.
        showShowList(show, TABS[viewPager.getCurrentItem()], filterOptions);
    }

    @Override
    public void hideShowList(boolean animate, FilterOptions category) {
        remove(find(SHOW), animate);
    }

    @Override
    public void showLightVideoScreen(DiscoverItem discoverItem) {
        LightVideoFragment light = LightVideoFragment.newInstance();
        light.setiMainActivity(this);
        light.setDiscoverItem(discoverItem);
        // Added without telling ScreenManager.
        add(light, LIGHT);
    }

    @Override
    public void showEPGScreen() {
        if (epgAdded) return;
        epgAdded = true;
        EPGFragment epg = EPGFragment.newInstance();
        epg.setiMainActivity(this);
        add(epg, "EPGFragment");
    }

    @Override
    public void showDebugScreen() {
        DebugFragment debug = DebugFragment.newInstance();
        debug.setiMainActivity(this);
        open(debug, DEBUG);
    }

    @Override
    public void hideDebugScreen() {
        remove(find(DEBUG), true);
    }

    @Override
    public void showError(String errorMessage, ErrorType errorType) {
        // Only the first error is shown. Later ones are dropped until hideError.
        if (this.errorType != null) return;
        this.errorType = errorType;
        add(ErrorFragment.newInstance(errorMessage, errorType), ERROR);
    }

    @Override
    public void hideError() {
        // A generic error's refresh loads everything again, as on the splash screen.
        if (errorType == ErrorType.GENERIC) {
            reloadSplash();
            return;
        }
        // Cleared before the removal so the next error can be shown.
        errorType = null;
        remove(find(ERROR), true);
    }

    @Override
    public void getDiscoverItemFailed() {
        showError(getString(R.string.error_generic), ErrorType.DEEPLINK);
    }

    @Override
    public void showNetworkStateChange(NetworkState networkState) {
        // Each network change shows an info dialog.
        InfoDialogFragment.newInstance(InfoDialogMessage.getMessage(NetworkState.getInt(networkState)))
                .show(getSupportFragmentManager(), "");
        // Wi-Fi closes the mobile warning. Mobile opens it unless browsing on mobile has already
        // been confirmed or the warning is already open. NONETWORK gets only the dialog.
        if (networkState == NetworkState.WIFI) {
            hideMobileConnectionWarning();
        } else if (networkState == NetworkState.MOBIL && !AppConf.getInstance().isBrowseMobileChecked() && find(MOBILE) == null) {
            MobileConnectionFragment mobile = MobileConnectionFragment.newInstance();
            mobile.setiMainActivity(this);
            open(mobile, MOBILE);
        }
    }

    @Override
    public void hideMobileConnectionWarning() {
        remove(find(MOBILE), true);
    }
    //endregion

    @Override
    public void processDeepLink() {
        DeepLinkHelper.DisneyChannelDeepLink link = DisneyChannelApp.getInstance().getDeepLink();
        // Cleared before it is handled, so each link is processed once even when a branch returns
        // early.
        DisneyChannelApp.getInstance().setDeepLink(null);
        if (link == null || link.getActionType() == null) return;

        // PLAY links fetch the item by id through the presenter. Other links route on the id.
        if (link.getActionType() == DeepLinkHelper.DisneyChannelDeepLink.ActionType.PLAY) {
            getPresenter().getItemWithCoreId(link.getId());
            return;
        }
        switch (link.getId()) {
            case DeepLinkHelper.LINK_SETTINGS:
                showHelp(false);
                break;
            case DeepLinkHelper.LINK_COUNTRY:
                showHelp(true);
                break;
            case DeepLinkHelper.LINK_SHOWS:
                viewPager.setCurrentItem(0);
                break;
            default:
                // Any other id goes to the presenter with the link's filter.
                getPresenter().processViewDeeplink(link.getId(), link.getFilter());
        }
    }

    @Override
    public void startVideo(DiscoverItem discoverItem, int seekTo, boolean displayQualityIndicator) {
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra(VideoPlayerActivity.INTENT_DISCOVERVIDEOITEM, discoverItem);
        intent.putExtra(VideoPlayerActivity.INTENT_VIDEO_CURRENT_TIME, seekTo);
        intent.putExtra(VideoPlayerActivity.INTENT_SHOULD_TRACK_PLAY, true);
        // onActivityResult does not check this request code. Any result closes an open light
        // player.
        startActivityForResult(intent, 1);
    }

    @Override
    public void startGame(DiscoverItem discoverItem) {
        Intent intent = new Intent(this, GameActivity.class);
        intent.putExtra(GameActivity.INTENT_ITEM, discoverItem);
        startActivity(intent);
    }

    @Override
    public void reloadSplash() {
        // Restarts loading from the splash screen and closes this activity.
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    public String getPageNameByFragment(String fragmentTag) {
        OmnitureUtils o = OmnitureUtils.getInstance();
        // Unknown tags map to an empty page name. A show detail that is not open gives an empty
        // show name.
        switch (fragmentTag) {
            case "ShowOverviewFragment":
                return o.getPageNameForMainScreen(0);
            case "DiscoverFragmentNew":
                return o.getPageNameForMainScreen(1);
            case "DiscoverFragmentGames":
                return o.getPageNameForMainScreen(2);
            case "DiscoverFragmentVideos":
                return o.getPageNameForMainScreen(3);
            case "HelpFragment":
                return o.getPageNameForSettingsScreen(true);
            case "CountryFragment":
                return o.getPageNameForCountryScreen(true);
            case "ShowDetailFragment":
                ShowDetailFragment detail = (ShowDetailFragment) find(SHOW);
                return o.getPageNameForShowDetailScreen(detail != null ? detail.getShowName() : "", true);
        }
        return "";
    }

    @Override
    public void setTopButtonsEnabled(boolean enabled) {
        // The button and its border always change together. GONE also takes them out of the
        // layout.
        int visibility = enabled ? View.VISIBLE : View.GONE;
        topRightButton.setVisibility(visibility);
        topRightButtonBorder.setVisibility(visibility);
    }

    @Override
    public void setSwipeLocked(boolean swipeLocked) {
        viewPager.setSwipeLocked(swipeLocked);
    }

    @Override
    public void hideLoading() {
        ViewUtils.fadeOut(loadingImage, AnimationValues.TRANSITION_DURATION_LONG);
    }

    @Override
    public void showBottomBackground() {
        bottomBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBottomBackground() {
        bottomBackground.setVisibility(View.GONE);
    }

    @Override
    public void showBottomContainer() {
        bottomContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBottomContainer() {
        bottomContainer.setVisibility(View.GONE);
    }

    @Override
    public void getTexts(HashMap<String, TextView> views, HashMap<String, Integer> defaultValuesIds) {
        getPresenter().getLocalizedStrings(views, defaultValuesIds);
    }

    @Override
    public void setTexts(HashMap<TextView, String> texts) {
        // Each view gets the text mapped to it.
        for (TextView view : texts.keySet()) view.setText(texts.get(view));
    }
}
