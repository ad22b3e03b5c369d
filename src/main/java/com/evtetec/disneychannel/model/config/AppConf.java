/*
 * Keeps app-wide user settings in one lazily created singleton backed by the private preferences
 * file that Configs also uses. Most getters share one pattern: a field still at its marker value
 * (null, -1, "" or "none") counts as not loaded, so the first call opens the preferences through
 * init() and caches the stored value, and setters write both the field and the preferences. The
 * locale is resolved from the cache, then the stored value, then the device locale, keeping only
 * the four listed countries. The game interval lives only in memory.
 */
package com.evtetec.disneychannel.model.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.evtetec.disneychannel.DisneyChannelApp;

import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import timber.log.Timber;

public class AppConf {

    /**
     * Country codes accepted as locales; UNKNOWN ("none") marks a locale that is unresolved or
     * unsupported.
     */
    public class Countries {
        public static final String UK = "uk";
        public static final String FR = "fr";
        public static final String IT = "it";
        public static final String PL = "pl";
        public static final String UNKNOWN = "none";
    }

    private Boolean browseMobileChecked;
    private String  guestId;
    private Integer nativeAdDelay;

    public  static final String         SHARED_PREFERENCE_NAME              = "myPrefs";

    private static final String         KEY_LAST_VIDEO                      = "KeyLastFullScreenVideo";
    private static final String         KEY_LAST_VIDEO_POSITION             = "KeyLastFullScreenVideoPosition";
    private static final String         KEY_LAST_VIDEO_STARTED              = "KeyLastFullScreenVideoStarted";
    private static final String         KEY_DATA_LOADED                     = "KeyDataLoaded";
    private static final String         KEY_LOCALE                          = "KeyLocale";
    private static final String         KEY_APP_RUNNING                     = "KeyAppRunning";
    private static final String         KEY_CURRENT_APP_VERSION             = "KeyCurrentAppVersion";
    private static final String         KEY_ADVERT                          = "HAS_SEEN_LEGAL_ADVERTISEMENT_MESSAGE";
    private static final String         KEY_GUESTID                         = "KeyGuestId";
    private static final String         KEY_NATIVEIDDELAY                   = "KeyNativeAdDelay";
    private static final String         KEY_BROWSE_MOBILE                   = "KeyBrowseMobile";
    private static final String         KEY_EMPATHY_ENGINE_POSITIVE_FIRED   = "KeyEmpathyEnginePositiveFired";
    private static final String         KEY_EMPATHY_ENGINE_NEGATIVE_FIRED   = "KeyEmpathyEngineNegativeFired";
    private static final String         KEY_PUSH_NOTIFICATION_ENABLED       = "KeyPushNotificationEnabled";

    private static AppConf              instance                        = null;
    /**
     * Opened by init() and shared by every caller; reset() uses it without calling init(), so it
     * depends on an earlier method having opened it.
     */
    private static SharedPreferences    sharedPreferences               = null;
    /**
     * "" marks not loaded, so a stored empty name is read from preferences again on each call.
     */
    private String                      lastFullScreenVideo             = "";
    /**
     * -1 marks not loaded and is also the stored default, so until a position is saved each read
     * goes to preferences.
     */
    private long                        lastFullScreenVideoPosition     = -1;
    private Boolean                     lastFullScreenVideoStarted      = null;
    private long                        lastTimeDataLoaded              = -1;
    private String                      language                        = Countries.UNKNOWN;
    /**
     * Never persisted, so a new process starts with null and getGameInterval falls back to the
     * default.
     */
    private Integer                     gameInterval;
    private Boolean                     appIsRunning;
    private String                      currentAppVersion;
    private Boolean                     empathyEnginePositiveFired;
    private Boolean                     empathyEngineNegativeFired;
    private Boolean                     pushNotificationEnabled;

    private static final int            DEFAULT_GAME_INTERVAL = 5;

    public static AppConf getInstance()
    {
        if (instance == null)
        {
            instance = new AppConf();
        }
        return instance;
    }

    /**
     * Lazily opens the private preferences file with the application context; every method that
     * reads or writes sharedPreferences calls it first, except reset().
     */
    private static void init()
    {
        if (sharedPreferences == null)
            sharedPreferences = DisneyChannelApp.getContext().getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /* Getters and Setters */

    public String getGuestId()
    {
        if(guestId == null) {
            init();
            guestId = sharedPreferences.getString(KEY_GUESTID, null);
            if (guestId == null) {
                // A random UUID is made only when none is stored and is saved at once, so the same
                // id is returned across restarts until the preferences are cleared.
                guestId = UUID.randomUUID().toString();
                sharedPreferences.edit().putString(KEY_GUESTID, guestId).apply();
            }
        }

        return guestId;
    }

    public void setAdDelay(String time)
    {
        init();
        // 180 is the fallback when time is not an integer: "90" gives 90, while "abc" or null
        // gives 180, and the fallback is stored just like a parsed value.
        int adDelay = 180;

        try{
            adDelay = Integer.valueOf(time);
        } catch (Exception e) {}

        nativeAdDelay = adDelay;

        sharedPreferences.edit().putInt(KEY_NATIVEIDDELAY, nativeAdDelay).apply();
    }

    public int getAdDelay()
    {
        if(nativeAdDelay == null) {
            init();

            // Uses the same 180 default as setAdDelay when nothing was ever stored.
            nativeAdDelay = sharedPreferences.getInt(KEY_NATIVEIDDELAY, 180);
        }

        return nativeAdDelay;
    }


    /**
     * Read straight from preferences on each call, with no cached copy.
     */
    public boolean hasSeenLegalAdvertisementMessage() {
        init();
        return sharedPreferences.getBoolean(KEY_ADVERT, false);
    }

    public void setSeenLegalAdvertisementMessage() {
        init();
        sharedPreferences.edit().putBoolean(KEY_ADVERT, true).apply();
    }

    /**
     * The argument must be non-null, because it is unboxed for putBoolean; the same holds for the
     * other Boolean setters below.
     */
    public void setBrowseMobileChecked(Boolean browseMobileChecked)
    {
        init();
        this.browseMobileChecked = browseMobileChecked;

        sharedPreferences.edit().putBoolean(KEY_BROWSE_MOBILE, browseMobileChecked).apply();
    }

    public boolean isBrowseMobileChecked()
    {
        if(browseMobileChecked == null) {
            init();

            browseMobileChecked = sharedPreferences.getBoolean(KEY_BROWSE_MOBILE, false);
        }

        return browseMobileChecked;
    }

    public String getLastFullScreenVideo()
    {
        if (Objects.equals(lastFullScreenVideo, "")){
            init();
            lastFullScreenVideo = sharedPreferences.getString(KEY_LAST_VIDEO, "");
        }

        Timber.d("getLastFullScreenVideo() " + lastFullScreenVideo);
        return lastFullScreenVideo;
    }

    public long getLastFullScreenVideoPosition()
    {
        if (lastFullScreenVideoPosition == -1){
            init();
            lastFullScreenVideoPosition = sharedPreferences.getLong(KEY_LAST_VIDEO_POSITION, -1);
        }
        return lastFullScreenVideoPosition;
    }

    /**
     * Goes through the getters, so each value is loaded before it is compared even on a fresh
     * instance; afterwards the cache holds "", -1 and false.
     */
    public void resetLastFullScreenVideo()
    {
        Timber.d("resetLastFullScreenVideo()");
        // Each value is written only when its loaded copy differs from the reset value.
        if (!Objects.equals(getLastFullScreenVideo(), "")){
            init();
            sharedPreferences.edit().putString(KEY_LAST_VIDEO, "").apply();
            lastFullScreenVideo = "";
        }
        if (getLastFullScreenVideoPosition() != -1){
            init();
            sharedPreferences.edit().putLong(KEY_LAST_VIDEO_POSITION, -1).apply();
            lastFullScreenVideoPosition = -1;
        }
        if (getLastFullScreenVideoStarted()) {
            init();
            sharedPreferences.edit().putBoolean(KEY_LAST_VIDEO_STARTED, false).apply();
            lastFullScreenVideoStarted = false;
        }
    }

    public boolean getLastFullScreenVideoStarted()
    {
        if (lastFullScreenVideoStarted == null){
            init();
            lastFullScreenVideoStarted = sharedPreferences.getBoolean(KEY_LAST_VIDEO_STARTED, false);
        }
        return lastFullScreenVideoStarted;
    }

    /**
     * The name, the position and the started flag update both the cache and preferences.
     */
    public void setLastFullScreenVideo(String lastFullScreenVideo, final long lastFullScreenVideoPosition, final boolean lastFullScreenVideoStarted) {
        // Each value is written with its own editor and apply; the last apply adds no new values.
        init();

        this.lastFullScreenVideo = lastFullScreenVideo;
        sharedPreferences.edit().putString(KEY_LAST_VIDEO, lastFullScreenVideo).apply();
        this.lastFullScreenVideoPosition = lastFullScreenVideoPosition;
        sharedPreferences.edit().putLong(KEY_LAST_VIDEO_POSITION, lastFullScreenVideoPosition).apply();

        this.lastFullScreenVideoStarted = lastFullScreenVideoStarted;
        sharedPreferences.edit().putBoolean(KEY_LAST_VIDEO_STARTED, lastFullScreenVideoStarted).apply();

        sharedPreferences.edit().apply();
    }

    /**
     * Stores the value in preferences first, then in the cache; passing -1 leaves the getter
     * treating it as not loaded.
     */
    public void setLastTimeDataLoaded(long lastFullScreenVideo)
    {
        init();

        sharedPreferences.edit().putLong(KEY_DATA_LOADED, lastFullScreenVideo).apply();

        this.lastTimeDataLoaded = lastFullScreenVideo;
    }

    public long getLastTimedDataLoaded()
    {
        // -1 is both the not-loaded marker and the stored default, so before any save each call
        // reads preferences.
        if (lastTimeDataLoaded == -1){
            init();

            lastTimeDataLoaded = sharedPreferences.getLong(KEY_DATA_LOADED, -1);
        }

        return lastTimeDataLoaded;
    }

    /**
     * Stores any string without checking it; getLocale later rejects unsupported stored values and
     * asks the device instead.
     */
    public void setLocale(String locale) {
        Timber.d("AppConf GetLocale: Setting locale to: "+locale);
        init();
        this.language = locale;

        sharedPreferences.edit().putString(KEY_LOCALE, locale).apply();
    }

    public String getLocale()
    {
        init();
        // Only the "none" marker triggers resolution; any other cached value is returned as is.
        if (language.equals(Countries.UNKNOWN)){
            Timber.d("GetLocale: No country saved, getting from preferences");
            language = sharedPreferences.getString(KEY_LOCALE, Countries.UNKNOWN);
            Timber.d("AppConf GetLocale: Language from preferences: "+language);

            // E.g. a stored "de" is not supported, so the device locale is read; a device country
            // of "GB" then yields and saves "uk".
            if (language.equals(Countries.UNKNOWN) || !isSupportedCountry(language)) {
                Locale locale;

                // From API 24 the configuration holds a locale list; its first entry is the one
                // used.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    locale = DisneyChannelApp.getContext().getResources().getConfiguration().getLocales().get(0);
                }
                else{
                    locale = DisneyChannelApp.getContext().getResources().getConfiguration().locale;
                }

                Timber.d("AppConf GetLocale: Locale from device: "+locale.toString());
                // The overload both returns the code and, for a supported country, saves it.
                language = getLocale(locale);
            }
        }

        return language;
    }

    /**
     * Maps the device country, lowercased, to a supported code and saves it through setLocale,
     * e.g. "FR" gives "fr". An unsupported country such as "ES" sets the cache to "none" without
     * writing, so the next getLocale repeats the lookup.
     */
    public String getLocale(Locale locale)
    {
        String localeCountry = locale.getCountry().toLowerCase();

        // The device reports Great Britain as "gb", stored as "uk"
        if (localeCountry.equals("gb")) {
            setLocale(Countries.UK);

        } else if (localeCountry.equals(Countries.FR)) {
            setLocale(Countries.FR);

        } else if (localeCountry.equals(Countries.IT)) {
            setLocale(Countries.IT);

        } else if (localeCountry.equals(Countries.PL)) {
            setLocale(Countries.PL);

        }else {
            language = Countries.UNKNOWN;
        }

        return language;
    }

    /**
     * Returns the cached value without loading it, so it is "none" until getLocale or setLocale
     * has run.
     */
    public String returnLanguage()
    {
        return language;
    }

    public Integer getGameInterval()
    {
        // E.g. null, 0 or -3 give 5, while 8 gives 8.
        return (gameInterval == null  || gameInterval <= 0) ? DEFAULT_GAME_INTERVAL: gameInterval;
    }

    public void setGameInterval(Integer gameInterval)
    {
        this.gameInterval = gameInterval;
    }

    public void setAppIsRunning(Boolean appIsRunning)
    {
        init();
        this.appIsRunning = appIsRunning;

        sharedPreferences.edit().putBoolean(KEY_APP_RUNNING, appIsRunning).apply();
    }

    public boolean isAppRunning()
    {
        if (appIsRunning == null){
            init();

            appIsRunning = sharedPreferences.getBoolean(KEY_APP_RUNNING, false);
        }

        return appIsRunning;
    }

    public void setCurrentAppVersion(String currentAppVersion)
    {
        init();
        this.currentAppVersion = currentAppVersion;

        sharedPreferences.edit().putString(KEY_CURRENT_APP_VERSION, currentAppVersion).apply();
    }

    public String getCurrentAppVersion()
    {
        if (currentAppVersion == null){
            init();

            // Returns "" when nothing is stored; that "" is cached, so later calls no longer read
            // preferences.
            currentAppVersion = sharedPreferences.getString(KEY_CURRENT_APP_VERSION, "");
        }

        return currentAppVersion;
    }

    public void setEmpathyEnginePositiveFired( Boolean fired) {
        init();
        empathyEnginePositiveFired = fired;
        sharedPreferences.edit().putBoolean(KEY_EMPATHY_ENGINE_POSITIVE_FIRED, fired).apply();
    }

    public boolean isEmpathyEnginePositiveFired() {
        if (empathyEnginePositiveFired == null) {
            init();
            empathyEnginePositiveFired = sharedPreferences.getBoolean(KEY_EMPATHY_ENGINE_POSITIVE_FIRED, false);
        }

        return empathyEnginePositiveFired;
    }

    public void setEmpathyEngineNegativeFired( Boolean fired) {
        init();
        empathyEngineNegativeFired = fired;
        sharedPreferences.edit().putBoolean(KEY_EMPATHY_ENGINE_NEGATIVE_FIRED, fired).apply();
    }

    public boolean isEmpathyEngineNegativeFired() {
        if (empathyEngineNegativeFired == null) {
            init();
            empathyEngineNegativeFired = sharedPreferences.getBoolean(KEY_EMPATHY_ENGINE_NEGATIVE_FIRED, false);
        }

        return empathyEngineNegativeFired;
    }

    public void setPushNotificationEnabled( Boolean enabled) {
        init();
        pushNotificationEnabled = enabled;
        sharedPreferences.edit().putBoolean(KEY_PUSH_NOTIFICATION_ENABLED, enabled).apply();
    }

    public boolean isPushNotificationEnabled() {
        if (pushNotificationEnabled == null) {
            init();
            // Defaults to true, so notifications count as enabled until false is stored.
            pushNotificationEnabled = sharedPreferences.getBoolean(KEY_PUSH_NOTIFICATION_ENABLED, true);
        }

        return pushNotificationEnabled;
    }

    /**
     * Clears every key in the shared file, including the locale-prefixed values Configs keeps
     * there; only the locale cache is reset, and the other cached fields keep their values in
     * memory.
     */
    public void reset()
    {
        sharedPreferences.edit().clear().apply();
        language = Countries.UNKNOWN;
    }

    /**
     * country must be non-null; matching is case-sensitive, so "UK" is not supported.
     */
    public static boolean isSupportedCountry(String country) {
        return country.equals(Countries.UK) || country.equals(Countries.FR) || country.equals(Countries.IT) || country.equals(Countries.PL);
    }
}
