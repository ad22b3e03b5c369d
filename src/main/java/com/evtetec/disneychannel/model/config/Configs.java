/*
 * Holds remote configuration values as public fields of a lazily created singleton, and offers
 * getString, getInt and getBoolean to sync a freshly received value with a locale-prefixed key in
 * the shared preferences file. A non-null value is saved when it is missing or differs from the
 * stored one; a null value is replaced by the stored one. When neither exists, a generic error is
 * shown on the last registered activity if it is one of three known screen types. It also lazily
 * creates the AdsConfig that reads these fields.
 */
package com.evtetec.disneychannel.model.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.ads.AdsConfig;
import com.evtetec.disneychannel.model.utils.LocaleHelper;
import com.evtetec.disneychannel.view.MainActivity;
import com.evtetec.disneychannel.view.SplashActivity;
import com.evtetec.disneychannel.view.VideoPlayerActivity;
import com.evtetec.disneychannel.view.enums.ErrorType;

import java.lang.ref.WeakReference;

public class Configs {

    private static Configs instance = null;

    /**
     * Static, so resetConfigs() leaves it in place, and it keeps reading the Configs instance that
     * existed when it was built.
     */
    private static AdsConfig adsConfigInstance = null;
    private static SharedPreferences sharedPreferences = null;

    public String advertsNetworkId;
    public Boolean killswitchEnabled;
    public String killswitchMessage;
    public String advertisementMessage;
    public String latestVersion;
    public String minimumVersion;

    public String kaltura_partner_id;
    public String kaltura_uiconf;
    public String kaltura_endpoint;
    public String kaltura_permission_referrer;
    public Boolean adverts_preroll_enabled;
    public String adverts_preroll_frequency;
    public Boolean adverts_native_enabled;
    public String adverts_native_frequency;
    public String adverts_google_image_video_template_id;
    public String adverts_google_image_template_id;
    public String adverts_google_unitid_native;
    public String adverts_google_unitid_full_screen;
    public String adverts_output;
    public String adverts_description_url;
    public String adverts_referer_url;
    public String adverts_hub;
    public String adverts_section;
    public String adverts_site;
    public String adverts_cmsid;
    public String adverts_country;
    public String adverts_disneycms;
    public String adverts_tag_url;
    public String adverts_sdk;
    public String adverts_slug1;
    public String adverts_player;
    public String adverts_contenttype_shortvideo;
    public String adverts_contenttype_longvideo;
    public int epg_days_ahead;
    public String epg_url;
    public String epg_disneychannel_url;
    public String epg_disneyxd_url;
    public String settings_customer_support_url;
    public String settings_customer_support_email;
    public String settings_published_by_url;
    public String settings_tos_url;
    public String settings_privacy_policy_url;
    public String settings_cookie_policy_url;
    public Boolean swrveEnabled = false;
    public Boolean testingEnabled = false;

    // RUNNABLE
    public Runnable testingUpdateFeedCallback;

    /**
     * Weak so that holding a screen does not keep it in memory; empty until setActivity, and
     * throwError does nothing while it is empty.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    private static void init()
    {
        if (sharedPreferences == null)
            sharedPreferences = DisneyChannelApp.getContext().getSharedPreferences(AppConf.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static Configs getInstance()
    {
        if (instance == null)
        {
            instance = new Configs();
        }
        return instance;
    }

    public static AdsConfig getAdsConfig()
    {
        if (adsConfigInstance == null)
        {
            adsConfigInstance = new AdsConfig();
        }
        return adsConfigInstance;
    }

    public void setActivity(Activity calledActivity)
    {
        activityRef = new WeakReference<>(calledActivity);
    }

    public String getString(String value, String key, boolean errorIfEmpty)
    {
        // Keys carry the current locale and an underscore in front, e.g. "epg_url" under locale
        // "uk" becomes "uk_epg_url", so each country keeps its own values.
        key = LocaleHelper.getLocale()+"_"+key;

        init();
        String storedValue = sharedPreferences.getString(key, "");

        if (value == null){
            value = storedValue;
        } else {
            // Writes only when nothing is stored or the value changed, sparing an apply on
            // repeated identical values.
            if (storedValue.equals("") || !value.equals(storedValue)){
                sharedPreferences.edit().putString(key, value).apply();
            }
        }

        // Empty means neither the argument nor the preferences held a value; with errorIfEmpty the
        // error is shown, but "" is still returned.
        if (value.equals("")){
            if (errorIfEmpty) {
                throwError();
            }

            return "";
        } else {
            return value;
        }
    }

    public Integer getInt(Integer value, String key)
    {
        key = LocaleHelper.getLocale()+"_"+key;

        init();
        // -999999 marks a value that is missing from the preferences
        int storedValue = sharedPreferences.getInt(key, -999999);

        if (value == null) {
            value = storedValue;
        } else {
            // E.g. value 7 with stored 5 writes 7; value 5 with stored 5 writes nothing.
            if (storedValue == -999999 || !value.equals(storedValue)){
                sharedPreferences.edit().putInt(key, value).apply();
            }
        }

        // The marker here means no argument and nothing stored; the error is shown and -999999 is
        // still returned, and a caller passing -999999 itself gets the same result.
        if (value == -999999){
            throwError();
        }

        return value;
    }

    public boolean getBoolean(Boolean value, String key)
    {
        key = LocaleHelper.getLocale()+"_"+key;

        init();
        // contains() is needed because getBoolean's default of false cannot tell a stored false
        // from a missing key.
        boolean keyExist = sharedPreferences.contains(key);
        boolean storedValue = sharedPreferences.getBoolean(key, false);

        if (value == null && keyExist) {
            value = storedValue;
        }
        else if (value != null) {
            if (!keyExist || !value.equals(storedValue)){
                sharedPreferences.edit().putBoolean(key, value).apply();
            }
        }

        // Reached only with no argument and no stored key; false is returned after the error.
        if (value == null){
            throwError();
            return false;
        }

        return value;
    }

    private void throwError()
    {
        // The error appears only while the activity is alive and not finishing; any other activity
        // type is ignored.
        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()){
            if (activity instanceof SplashActivity) {
                ((SplashActivity)activity).showError(DisneyChannelApp.getContext().getString(R.string.error_generic), ErrorType.GENERIC);
            } else if (activity instanceof MainActivity) {
                ((MainActivity)activity).showError(DisneyChannelApp.getContext().getString(R.string.error_generic), ErrorType.GENERIC);
            } else if (activity instanceof VideoPlayerActivity) {
                ((VideoPlayerActivity)activity).showError("0", DisneyChannelApp.getContext().getString(R.string.error_generic), "video_location_restriction_error", "error_dialog_title");
            }
        }
    }

    /**
     * Only drops the singleton, so the next getInstance() builds one with default fields; the
     * preferences and the AdsConfig remain.
     */
    public static void resetConfigs(){
        instance = null;
    }
}
