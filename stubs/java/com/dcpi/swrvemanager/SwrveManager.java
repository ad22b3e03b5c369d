// Stand-in for SwrveManager (a Swrve wrapper, not served): logs what it is given.
package com.dcpi.swrvemanager;

import android.app.Application;
import android.util.Log;

import com.swrve.sdk.config.SwrveConfig;

public final class SwrveManager {
    private static boolean debugLogging;

    private SwrveManager() {
    }

    public static void setDebugLogging(boolean enabled) {
        debugLogging = enabled;
    }

    public static SwrveManager createInstance(Application application) {
        return new SwrveManager();
    }

    public void initWithAnalyticsKeySecretAndConfig(int appId, String apiKey, SwrveConfig config) {
        Log.i("SwrveManager", "init app " + appId + ", notifications " + config.getNotificationConfig() + ", debug " + debugLogging);
    }
}
