/*
 * Application entry point that, on process start, wires up global services in a fixed order and
 * keeps a static handle to itself so code outside any activity can reach a Context. onCreate
 * installs MultiDex and stores the instance. It then starts the activity lifecycle listener, the
 * tracker Feature, Joda time zone data and ConfigManager. After that it logs the screen size,
 * registers a connectivity receiver and runs the push setup in SwrveUtils. The instance must be
 * stored before ConfigManager is first touched, because that class reads its endpoint strings
 * through getContext while being initialized. The app object also carries the latest deep link
 * between screens through setDeepLink and getDeepLink.
 */
package com.evtetec.disneychannel;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.multidex.MultiDex;
import android.support.v4.app.NotificationManagerCompat;
import android.util.DisplayMetrics;

import com.evtetec.disneychannel.model.ConfigManager;
import com.evtetec.disneychannel.model.ConnectivityChangeReceiver;
import com.evtetec.disneychannel.model.config.AppConf;
import com.evtetec.disneychannel.services.swrve.SwrveUtils;
import com.evtetec.disneychannel.view.deeplink.DeepLinkHelper;
import com.evtetec.disneychannel.view.utils.ScreenUtils;
import com.kochava.android.tracker.Feature;

import java.util.HashMap;

import net.danlew.android.joda.JodaTimeAndroid;

import timber.log.Timber;

public class DisneyChannelApp extends Application {

    private static DisneyChannelApp instance;
    private boolean swrveEnabled = false;

    private DeepLinkHelper.DisneyChannelDeepLink deepLink;

    public void setDeepLink(DeepLinkHelper.DisneyChannelDeepLink disneyChannelDeepLink) {
        this.deepLink = disneyChannelDeepLink;
    }

    public DeepLinkHelper.DisneyChannelDeepLink getDeepLink() {
        return deepLink;
    }

    @Override
    public void onCreate() {
        MultiDex.install(this);
        super.onCreate();

        instance = this;

        ScreenUtils.registerActivityLifecycleListener();

        //Create a map for your parameters.
        HashMap<String, Object> apiParams_Init = new HashMap<String, Object>();
        apiParams_Init.put(Feature.INPUTITEMS.KOCHAVA_APP_ID, getString(R.string.KOCHAVA_APP_ID));

        new Feature(this, apiParams_Init);

        Feature.enableDebug(true);

        JodaTimeAndroid.init(this);

        ConfigManager.getInstance().init(getBaseContext());

        consoleLogScreenSize();

        registerReceiver(new ConnectivityChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        initSwerve();
    }

    public static DisneyChannelApp getInstance() {
        return instance;
    }

    /**
     * Throws NullPointerException if called before onCreate has set instance.
     */
    public static Context getContext() {
        return instance.getBaseContext();
    }

    private void consoleLogScreenSize() {

        float dpHeight, dpWidth;
        int configMinWidth;
        DisplayMetrics displayMetrics;

        // Converts the pixel size of R.dimen.config to dp and truncates it to an int for the log
        // line below.
        configMinWidth = (int) (ScreenUtils.convertPixelsToDp(getBaseContext().getResources().getDimension(R.dimen.config)));

        displayMetrics = getBaseContext().getResources().getDisplayMetrics();

        // dp = pixels / density; a 1080 x 1920 screen at density 3.0 logs 360 dp wide and 640 dp
        // high.
        dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        dpWidth = (displayMetrics.widthPixels / displayMetrics.density);

        Timber.i("Device dp width: " + dpWidth + " dp height: " + dpHeight);
        Timber.i("Device densityX: " + displayMetrics.xdpi + " densityY: " + displayMetrics.ydpi);
        Timber.i("Device config min width: " + configMinWidth);
    }

    public void initSwerve() {
           new SwrveUtils().initSwrve(this);
    }

    public boolean checkPushNotificationPermissionEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    /**
     * True when the push setting stored in AppConf no longer matches the system setting, for
     * example stored true while the user has turned notifications off.
     */
    public boolean checkPushNotificationPermissionChanged() {
        return AppConf.getInstance().isPushNotificationEnabled() != checkPushNotificationPermissionEnabled();
    }
}
