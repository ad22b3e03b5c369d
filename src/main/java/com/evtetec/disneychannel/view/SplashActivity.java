/*
 * Runs the launch screen. It picks phone or tablet splash frames, starts crash reporting and
 * analytics, then routes by connection and chosen locale: to the initial data download, a country
 * picker, a mobile-data prompt or an error screen. The download started through the presenter ends
 * in initDataDownloaded or initDataDownloadFailed. These either add an update screen or open
 * MainActivity. The appPaused and downloadFinished flags let onResume finish that hand-off when
 * the result arrived while the activity was in the background. The mobile-data prompt is left by
 * relaunching this activity once Wi-Fi is available.
 */
package com.evtetec.disneychannel.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.adobe.mobile.Config;
import com.crittercism.app.Crittercism;
import com.crittercism.app.CrittercismConfig;
import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.AdvertisementManager;
import com.evtetec.disneychannel.model.ConfigManager;
import com.evtetec.disneychannel.model.ConnectionManager;
import com.evtetec.disneychannel.model.config.AppConf;
import com.evtetec.disneychannel.model.config.Configs;
import com.evtetec.disneychannel.model.enums.InfoDialogMessage;
import com.evtetec.disneychannel.model.enums.NetworkState;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackState;
import com.evtetec.disneychannel.model.omniture.OmnitureUtils;
import com.evtetec.disneychannel.model.utils.LocaleHelper;
import com.evtetec.disneychannel.presenter.SplashPresenter;
import com.evtetec.disneychannel.view.deeplink.DeepLinkHelper;
import com.evtetec.disneychannel.view.enums.ErrorType;
import com.evtetec.disneychannel.view.enums.UpdateAppType;
import com.evtetec.disneychannel.view.fragments.CountryFragment;
import com.evtetec.disneychannel.view.fragments.ErrorFragment;
import com.evtetec.disneychannel.view.fragments.MobileConnectionFragment;
import com.evtetec.disneychannel.view.fragments.UpdateAppFragment;
import com.evtetec.disneychannel.view.interfaces.ISplashActivity;
import com.evtetec.disneychannel.view.utils.ImageUtils;
import com.evtetec.disneychannel.view.utils.ScreenUtils;
import com.evtetec.disneychannel.view.widgets.InfoDialogFragment;
import com.hannesdorfmann.mosby.mvp.MvpActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashActivity extends MvpActivity<ISplashActivity, SplashPresenter> implements ISplashActivity {

    /**
     * Milliseconds each frame stays on screen; SplashRunnable reposts itself with this delay, so
     * the six frames make a 4500 ms cycle.
     */
    private static final int IMAGE_PRESENTATION_TIME = 750;
    /**
     * Static, so every instance shares it; setupSplashImages refills it in onCreate before the
     * first frame is shown, and its length fixes the frame count used by drawables and the loop.
     */
    private static int[] imageArray = new int[6];
    ImageView imageView;
    RelativeLayout backgroundHolder;
    /**
     * Set in onPause and cleared at the end of onResume; the download callbacks skip navigation
     * while it is true and leave it to onResume.
     */
    private boolean appPaused = false;
    /**
     * Set by both download callbacks, success or failure, so onResume knows a result arrived while
     * paused.
     */
    private boolean downloadFinished = false;
    private Runnable runnable;
    /**
     * Holds versionName + "." + versionCode, e.g. name 2.3 and code 41 give "2.3.41"; stays null
     * unless prepareApp succeeded, and then both update checks return false.
     */
    private String version;
    private final SplashHandler handler = new SplashHandler(this);
    /**
     * Frames decoded by startAnimation, at the same indexes as imageArray; nulled by
     * stopAnimation.
     */
    BitmapDrawable[] drawables = new BitmapDrawable[imageArray.length];
    /**
     * Index of the next frame to show; starts at 1 because onCreate already shows frame 0.
     */
    private int mCurrentDrawable = 1;
    /**
     * True only when the launching intent carries an int extra isTest equal to 1; it bypasses the
     * Wi-Fi and mobile-data check in onCreate.
     */
    private boolean isTest = false;

    /**
     * Used here only for postDelayed and removeCallbacks of the frame runnable.
     */
    private static class SplashHandler extends Handler {
        private final WeakReference<SplashActivity> activity;

        public SplashHandler(SplashActivity activity) {
            this.activity = new WeakReference<>(activity);
        }
    }

    /**
     * Shows one frame per run and reposts itself. Holding the activity weakly lets a queued post
     * not keep it reachable, and once the activity is collected nothing is reposted, so the loop
     * ends.
     */
    private static class SplashRunnable implements Runnable {
        private final WeakReference<SplashActivity> activity;

        public SplashRunnable(SplashActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            final SplashActivity splashActivity = activity.get();
            if (splashActivity != null) {
                splashActivity.imageView.setImageDrawable(splashActivity.drawables[splashActivity.mCurrentDrawable]);

                // Wraps after the last frame: after showing frame 5 the counter becomes 6, equal
                // to the length, and resets to 0.
                splashActivity.mCurrentDrawable++;
                if (splashActivity.mCurrentDrawable == imageArray.length) {
                    splashActivity.mCurrentDrawable = 0;
                }

                splashActivity.handler.postDelayed(this, IMAGE_PRESENTATION_TIME);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.supportCutout(this);
        // The is_tablet integer resource is 1 on tablet configurations; the frame ids must be set
        // before imageView shows frame 0 below.
        setupSplashImages(getResources().getInteger(R.integer.is_tablet) == 1);

        // Crash reporting starts with the key from ConfigManager and the version code appended to
        // the reported version string.
        CrittercismConfig crittercismConfig = new CrittercismConfig();
        crittercismConfig.setVersionCodeToBeIncludedInVersionString(true);
        Crittercism.initialize(getApplicationContext(), ConfigManager.getInstance().getApteligentKey(), crittercismConfig);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // Frame 0 appears at once; the cycle starts only after startAnimation has decoded all
        // frames.
        imageView.setImageResource(imageArray[0]);

        Intent isTestIntent = getIntent();

        if (isTestIntent != null) {
            Bundle bundle = isTestIntent.getExtras();
            if (bundle != null) {
                int test = bundle.getInt("isTest");
                if (test == 1) {
                    isTest = true;
                }
            }
        }

        // A disneychannel:// link (the manifest routes it here) waits in the app until
        // MainActivity.processDeepLink takes it.
        if (getIntent().getData() != null) {
            DisneyChannelApp.getInstance().setDeepLink(DeepLinkHelper.createDeepLink(getIntent().getData()));
        }

        ConnectionManager connectionManager = ConnectionManager.getInstance();
        // Proceeds on Wi-Fi, when browsing over mobile data was already allowed, or in test mode.
        if (connectionManager.getConnectedToWifi() || AppConf.getInstance().isBrowseMobileChecked() || isTest) {

            // A locale of "none" means no country was chosen yet, so the country picker is shown
            // instead of loading data, and version stays null.
            if (!LocaleHelper.getLocale().equals("none")) {
                getPresenter().downloadInitialData();
                showAdsDialog();
                // prepareApp fills version, which the update checks compare against.
                prepareApp();
            } else {
                CountryFragment fragment = CountryFragment.newInstance();
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.viewpager_in, R.anim.viewpager_out);
                transaction.add(R.id.container, fragment, "CountryFragment");
                transaction.commit();

                ScreenUtils.hideStatusBar();

                backgroundHolder.setVisibility(View.VISIBLE);
            }

        } else {
            // With no connection at all the generic error is shown. A mobile-only connection gets
            // the prompt and a network subscription, so showNetworkStateChange can relaunch once
            // Wi-Fi is on.
            if (!connectionManager.isAnyConnectionAvailable()) {
                showError(DisneyChannelApp.getContext().getString(R.string.error_generic), ErrorType.GENERIC);
            } else {
                MobileConnectionFragment fragment = MobileConnectionFragment.newInstance();
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.viewpager_in, R.anim.viewpager_out);
                transaction.add(R.id.container, fragment, "MobileConnectionFragment");
                transaction.commit();
                // Records the prompt as the current screen; onResume and showNetworkStateChange
                // compare against this tag before relaunching.
                ScreenManager.getInstance().setScreen("MobileConnectionFragment", true);
                ScreenUtils.hideStatusBar();
                getPresenter().subscribeToNetworkStateChanges();
            }
        }

        // Gives the Adobe Mobile SDK its context before trackState below and the lifecycle calls
        // in onResume and onPause.
        Config.setContext(this.getApplicationContext());

        if (ConfigManager.getInstance().isProductionDebugEndpointSelected() & false) {
            try {
                Config.overrideConfigStream(getAssets().open("ADBMobileProductionDebugConfig.json"));
            } catch (IOException ignore) {
                //Just keep production characteristics in case of error
            }
        }

        trackState();
    }

    /**
     * Both sets hold exactly six ids, matching the length of imageArray.
     */
    private void setupSplashImages(boolean isTablet) {
        if (isTablet) {
            imageArray[0] = R.drawable.splash1_tablet;
            imageArray[1] = R.drawable.splash2_tablet;
            imageArray[2] = R.drawable.splash3_tablet;
            imageArray[3] = R.drawable.splash4_tablet;
            imageArray[4] = R.drawable.splash5_tablet;
            imageArray[5] = R.drawable.splash6_tablet;
        } else {
            imageArray[0] = R.drawable.splash1_phone;
            imageArray[1] = R.drawable.splash2_phone;
            imageArray[2] = R.drawable.splash3_phone;
            imageArray[3] = R.drawable.splash4_phone;
            imageArray[4] = R.drawable.splash5_phone;
            imageArray[5] = R.drawable.splash6_phone;
        }
    }

    /**
     * Builds version from the installed package's name and code; if the lookup fails the trace is
     * printed and version stays null.
     */
    private void prepareApp() {
        try {
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            version = pInfo.versionName + "." + pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets portrait orientation before building and sending the splash track state.
     */
    private void trackState() {
        OmnitureUtils.getInstance().setOrientationPortrait();
        OmnitureTrackState s = OmnitureUtils.getInstance().getTrackStateForSplash();
        OmnitureUtils.getInstance().trackState(s);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScreenUtils.hideStatusBar();
        Configs.getInstance().setActivity(this);
        Config.collectLifecycleData(this);

        // When the notification permission is reported as changed, tracks the new state and stores
        // it in AppConf.
        if (DisneyChannelApp.getInstance().checkPushNotificationPermissionChanged()) {
            boolean isNotificationEnabled = DisneyChannelApp.getInstance().checkPushNotificationPermissionEnabled();
            OmnitureUtils.getInstance().trackAction(
                    OmnitureUtils.getInstance().getTrackActionPushNotificationPermissionChanged(isNotificationEnabled));
            AppConf.getInstance().setPushNotificationEnabled(isNotificationEnabled);
        }

        // Returning to the mobile-data prompt while now on Wi-Fi relaunches the splash so the
        // Wi-Fi path in onCreate runs; the new instance starts before this one finishes.
        if (appPaused && ScreenManager.getInstance().getCurrentScreenTag() != null &&
                ScreenManager.getInstance().getCurrentScreenTag().equals("MobileConnectionFragment") &&
                ConnectionManager.getInstance().getConnectedToWifi()) {
            final Intent intent;
            intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else if (downloadFinished) {
            if (!needToUpdateApp() && !canUpdateApp() && !appIsDead()) {
                AdvertisementManager.getInstance().reloadAdUnitIdsForMarket();
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
        // Cleared last so the checks above still see that a pause happened.
        appPaused = false;
    }

    /**
     * The seen flag is stored as soon as the dialog is shown, not when it is closed.
     */
    private void showAdsDialog() {
        final AppConf appConf = AppConf.getInstance();
        Boolean seenAdMessage = Boolean.valueOf(appConf.hasSeenLegalAdvertisementMessage());
        if (!seenAdMessage) {
            InfoDialogFragment dialog = InfoDialogFragment.newInstance(InfoDialogMessage.ADVERTISMENTMESSAGE);
            FragmentManager fm = this.getSupportFragmentManager();
            dialog.show(fm, "");

            appConf.setSeenLegalAdvertisementMessage();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Config.pauseCollectingLifecycleData();
        // Tells onResume and the download callbacks that the activity went to the background.
        appPaused = true;
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public void startAnimation() {

        // Reads only the bounds of frame 0 and derives one inSampleSize from them and the screen
        // size, then decodes all six frames with it, so every frame is sampled as frame 0 is;
        // inScaled false turns off density scaling.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), imageArray[0], options);
        options.inSampleSize = ImageUtils.calculateInSampleSize(options, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        options.inJustDecodeBounds = false;

        for (int i = 0; i < imageArray.length; i++) {
            final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageArray[i], options);
            drawables[i] = new BitmapDrawable(getResources(), bitmap);
        }

        // The first swap happens after one presentation time, so frame 0 stays 750 ms before frame
        // 1.
        runnable = new SplashRunnable(this);
        handler.postDelayed(runnable, IMAGE_PRESENTATION_TIME);
    }

    @Override
    public void stopAnimation() {
        // The pending runnable is removed before the frames are dropped; a run after drawables is
        // null would throw.
        handler.removeCallbacks(runnable);
        drawables = null;
    }

    @Override
    public void initDataDownloaded() {
        // Stores the load time, then checks a required update (NOW) before an optional one
        // (LATER). Only with neither, and while in the foreground, does it open MainActivity; the
        // paused case is left to onResume.
        downloadFinished = true;
        AppConf.getInstance().setLastTimeDataLoaded(System.currentTimeMillis());
        if (needToUpdateApp()) {
            showUpdateApp(UpdateAppType.NOW);
        } else if (canUpdateApp()) {
            showUpdateApp(UpdateAppType.LATER);
        } else if (!appPaused) {
            startApp();
        }
    }

    public void startApp() {
        Intent intent = new Intent(this, MainActivity.class);
        // Passes the frame the loop would show next as IntentLoadingImageRes, and the switch uses
        // no transition animation.
        intent.putExtra("IntentLoadingImageRes", imageArray[mCurrentDrawable]);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Returns the kill switch flag from Configs. If reading it throws NullPointerException, the
     * splash is relaunched, this instance finishes, and true is returned, so onResume does not
     * open MainActivity.
     */
    private boolean appIsDead() {
        try {
            return Configs.getInstance().killswitchEnabled;
        } catch (NullPointerException e) {
            startActivity(new Intent(DisneyChannelApp.getContext(), SplashActivity.class));
            finish();
            return true;
        }
    }

    /**
     * True when the running version is below MINIMUM_VERSION; a null or empty minimum, or a null
     * version, gives false.
     */
    private boolean needToUpdateApp() {
        String minimumVersion = Configs.getInstance().getString(Configs.getInstance().minimumVersion, "MINIMUM_VERSION", false);

        if (minimumVersion != null && !minimumVersion.equals("")) {
            if (version != null) {
                return compareVersionStrings(version, minimumVersion);
            }
        }
        return false;
    }

    /**
     * Same rule against LATEST_VERSION; true means a newer optional version exists.
     */
    private boolean canUpdateApp() {
        String latestVersion = Configs.getInstance().getString(Configs.getInstance().latestVersion, "LATEST_VERSION", false);

        if (latestVersion != null && !latestVersion.equals("")) {
            if (version != null) {
                return compareVersionStrings(version, latestVersion);
            }
        }
        return false;
    }
    /**
     * True when currentVer is lower, decided at the first of the first three dot-separated parts
     * whose text differs; if either side runs out of parts first, the result is false. Example:
     * "2.3.41" against "2.4" matches at part 0, then 3 < 4 gives true; "2.4.41" against "2.4"
     * gives false. A differing part that is not numeric throws NumberFormatException.
     */
    private boolean compareVersionStrings(String currentVer, String newVer) {
        String[] tmpActual = currentVer.split("\\.");
        String[] tmpMinimum = newVer.split("\\.");

        if (tmpActual.length > 0 && tmpMinimum.length > 0 && !tmpActual[0].equals(tmpMinimum[0])) {
            return Integer.parseInt(tmpActual[0]) < Integer.parseInt(tmpMinimum[0]);
        } else if (tmpActual.length > 1 && tmpMinimum.length > 1 && !tmpActual[1].equals(tmpMinimum[1])) {
            return Integer.parseInt(tmpActual[1]) < Integer.parseInt(tmpMinimum[1]);
        } else if (tmpActual.length > 2 && tmpMinimum.length > 2 && !tmpActual[2].equals(tmpMinimum[2])) {
            return Integer.parseInt(tmpActual[2]) < Integer.parseInt(tmpMinimum[2]);
        }
        return false;
    }

    private void showUpdateApp(UpdateAppType updateAppType) {
        UpdateAppFragment fragment = UpdateAppFragment.newInstance();
        // The NOW or LATER type is handed to the fragment before it is added over the container.
        fragment.setUpdateAppType(updateAppType);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.viewpager_in, R.anim.viewpager_out);
        transaction.add(R.id.container, fragment, "ErrorFragment");
        transaction.commit();

        ScreenUtils.hideStatusBar();
    }

    @Override
    public void initDataDownloadFailed() {
        // The download counts as finished even on failure; the error screen is added only while in
        // the foreground.
        downloadFinished = true;
        if (!appPaused) {
            showError(DisneyChannelApp.getContext().getString(R.string.error_generic), ErrorType.GENERIC);
        }
    }

    @Override
    public void showNetworkStateChange(NetworkState networkState) {
        // Only a switch to Wi-Fi while the mobile-data prompt is current relaunches the splash;
        // any other state is ignored.
        if (networkState == NetworkState.WIFI && ScreenManager.getInstance().getCurrentScreenTag() != null &&
                ScreenManager.getInstance().getCurrentScreenTag().equals("MobileConnectionFragment")) {
            final Intent intent;
            intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Required by ISplashActivity; this screen sets no texts through these hooks.
     */
    @Override
    public void getTexts(HashMap<String, TextView> textViews, HashMap<String, Integer> stringIds) {

    }

    @Override
    public void setTexts(HashMap<TextView, String> textViews) {

    }

    /**
     * Adds the error screen over the container and hides the status bar again.
     */
    public void showError(String errorMessage, ErrorType errorType) {
        final ErrorFragment errorFragment = ErrorFragment.newInstance(errorMessage, errorType);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.viewpager_in, R.anim.viewpager_out);
        transaction.add(R.id.container, errorFragment, "ErrorFragment");
        transaction.commit();

        ScreenUtils.hideStatusBar();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so inflated views use its custom fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Click target of the splash image, background holder and container; shows the status bar that
     * the other paths hide.
     */
    protected void backGroundClicked() {
        ScreenUtils.showStatusBar();
    }
}
