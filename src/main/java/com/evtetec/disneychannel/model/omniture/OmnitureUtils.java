/*
 * Builds the page-state, action and timed-action events the app reports through the Adobe Mobile
 * analytics library, and sends states and actions. A single lazily created instance holds the
 * running state: screen orientation, the last page and last action sent, and the asset ids and
 * positions seen since the last send. Every event builder starts from lifecycleEventsContextData,
 * which turns that state plus fixed resource strings into a fresh map; screen-specific keys are
 * then added or merged on top. Builders log the event at debug level and return it without
 * sending; the caller passes it to trackState or trackAction, which send it, record it as the new
 * previous page or last action, and clear the seen lists. getInstance also applies the stored
 * opt-in or opt-out privacy setting when it first creates the instance.
 */
package com.evtetec.disneychannel.model.omniture;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.adobe.mobile.MobilePrivacyStatus;
import com.adobe.primetime.va.simple.MediaHeartbeatConfig;
import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.config.AppConf;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.model.utils.LocaleHelper;
import com.evtetec.disneychannel.view.enums.ContentType;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * One shared instance serves the whole app. Its mutable fields feed every context map it builds,
 * so the values an event carries depend on which trackState, trackAction and addSeenItem calls
 * came before it.
 */
public class OmnitureUtils implements Omniture {
    /**
     * Marker stored in previousPage and lastTrackedAction until the first state or action is sent.
     * extractButtonNameFromActionString returns it as it is instead of splitting it.
     */
    private static final String NONE = "none";

    private static final String ORIENTATION_LANDSCAPE = "landscape";
    private static final String ORIENTATION_PORTRAIT = "portrait";

    /**
     * Static so that the static setOrientationLandscape can change it before any instance exists.
     * It starts as portrait and is written under two context keys, device orientation and action
     * value 4.
     */
    private static String currentOrientation = ORIENTATION_PORTRAIT;
    private static OmnitureUtils instance;
    /**
     * Built once in the constructor and only handed out through the package-private getter. Later
     * changes to resources or locale are not picked up.
     */
    private MediaHeartbeatConfig mediaHeartbeatConfig;
    /**
     * Name of the last page passed to trackState. trackStateEventsContextData reports it as the
     * previous page.
     */
    private String previousPage = NONE;
    /**
     * Name of the last action passed to trackAction, or set early by getTrackActionFilter. Only
     * its last dot-separated segment is reported, as the previous button.
     */
    private String lastTrackedAction = NONE;
    /**
     * Kept in step with seenPositions: element i of each list describes the same item. Both lists
     * grow only in addSeenItem and are emptied together after each send.
     */
    private List<String> seenAssetIds = new ArrayList<>();
    private List<Integer> seenPositions = new ArrayList<>();

    /**
     * Taken from the application context when the instance is created. Every context key and most
     * values are looked up from it each time an event is built.
     */
    private Resources resources;

    /**
     * Runs once, from getInstance. If the package lookup fails, the stack trace is printed and
     * appVersion is left as the empty string instead of aborting construction.
     */
    private OmnitureUtils() {
        resources = DisneyChannelApp.getContext().getResources();

        String versionName = "";
        try {
            versionName = DisneyChannelApp.getContext().getPackageManager().getPackageInfo(DisneyChannelApp.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mediaHeartbeatConfig = new MediaHeartbeatConfig();
        // The heartbeat settings are read through LocaleHelper, while the context-data keys
        // elsewhere come straight from resources.
        mediaHeartbeatConfig.trackingServer = LocaleHelper.getString(R.string.heartbeat_config_trackingServer);
        mediaHeartbeatConfig.channel = "";
        mediaHeartbeatConfig.appVersion = versionName;
        mediaHeartbeatConfig.ovp = LocaleHelper.getString(R.string.heartbeat_config_ovp);
        mediaHeartbeatConfig.playerName = LocaleHelper.getString(R.string.heartbeat_config_playerName);
        // Only the exact text "true" turns these flags on. Any other resource value, including
        // "True" or an empty string, leaves them false.
        mediaHeartbeatConfig.ssl = "true".equals(LocaleHelper.getString(R.string.heartbeat_config_ssl));
        mediaHeartbeatConfig.debugLogging = "true".equals(LocaleHelper.getString(R.string.heartbeat_config_debugLogging));
    }
    
    /**
     * On API 24 and newer it takes the first entry of the configuration's locale list. Older
     * versions only expose the single configuration locale field, so that is read instead.
     */
    private Locale getCurrentLocale() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= 24) {
            locale = resources.getConfiguration().getLocales().get(0);
        } else {
            locale = resources.getConfiguration().locale;
        }
        return locale;
    }

    /**
     * Returns a new map on every call, so callers can add or remove keys without touching anyone
     * else's copy. It reads the live orientation, last action and seen lists, so calling it before
     * or after a send gives different values.
     */
    public HashMap<String, Object> lifecycleEventsContextData() {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put(resources.getString(R.string.key_metadata_corebusinessunit), resources.getString(R.string.metadata_corebusinessunit_value));
        // The flex tier template is filled with the locale from AppConf, not the device locale
        // that is sent under the language key just below.
        contextData.put(resources.getString(R.string.key_metadata_flextier1), String.format(resources.getString(R.string.metadata_flextier1_value), AppConf.getInstance().getLocale()));
        // Locale.toString gives the language and region joined by an underscore, for example
        // "en_US", with no list formatting needed.
        contextData.put(resources.getString(R.string.key_device_language), formatNonTrivialObject(getCurrentLocale()));
        contextData.put(resources.getString(R.string.key_device_orientation), currentOrientation);
        contextData.put(resources.getString(R.string.key_actionvalue4), currentOrientation);
        // Reports the button part of the last action. For example, a last action "home.menu.play"
        // is sent as "play", and the initial "none" is sent as it is.
        contextData.put(resources.getString(R.string.key_link_previous_button), extractButtonNameFromActionString(lastTrackedAction));
        // The content id and position keys are present only while at least one item has been seen
        // since the last send. With ids [a1, b2] and positions [3, 7], they are sent as "a1,b2"
        // and "3,7".
        if (seenAssetIds.size() > 0) {
            contextData.put(resources.getString(R.string.key_contentid), formatNonTrivialObject(seenAssetIds));
            contextData.put(resources.getString(R.string.key_contentposition), formatNonTrivialObject(seenPositions));
        }

        // The cast holds because the map was created as a HashMap above. Callers depend on this
        // concrete type for their own putAll and remove calls.
        return (HashMap<String, Object>) contextData;
    }

    /**
     * Turns null into "" and any other object into its toString text. For a List it then strips
     * the brackets and every whitespace character, so [a1, b2] becomes "a1,b2", but an element "my
     * id" also becomes "myid".
     */
    private String formatNonTrivialObject(Object object) {
        if (object == null) return "";
        String formattedObject = object.toString();
        if ((object instanceof List) || (object instanceof Array)) {
            formattedObject = formattedObject.replaceAll("[\\[\\]\\s]", "");
        }
        return formattedObject;
    }

    /**
     * Adds the previous page on top of the lifecycle keys. Its value is the name given to the
     * latest trackState, or "none" before any state has been sent.
     */
    public HashMap<String, Object> trackStateEventsContextData() {
        Map<String, Object> contextData = lifecycleEventsContextData();
        contextData.put(resources.getString(R.string.key_pageprevious), previousPage);

        return (HashMap<String, Object>) contextData;
    }

    /**
     * Currently yields the same map as lifecycleEventsContextData. It is the starting point that
     * all action builders except the menu, empathy and push-permission ones share.
     */
    public HashMap<String, Object> trackActionEventsContextData() {
        Map<String, Object> contextData = lifecycleEventsContextData();
        return (HashMap<String, Object>) contextData;
    }

    /**
     * Takes the text after the last dot. "a.b.c" gives "c", an action with no dot is returned
     * whole, and "" gives "". A string made only of dots splits into an empty array, so that case
     * is logged and returned unchanged. A null action would fail at the equals call.
     */
    private static String extractButtonNameFromActionString(String action) {
        if (action.equals(NONE)) {
            return action;
        }

        String[] actionArray = action.split("\\.");
        if (actionArray.length > 0) {
            return actionArray[actionArray.length - 1];
        } else {
            Timber.e("action : " + action);
            return action;
        }
    }

    /**
     * The result is still a format template, not a finished name. Every caller passes it to
     * String.format with the locale and any screen-specific values, so the prefix resource must
     * not add format specifiers the callers do not supply.
     */
    private String getPageName(int pagename, boolean hasPrefix) {
        if (hasPrefix) {
            return resources.getString(R.string.page_name_prefix) + resources.getString(pagename);
        } else {
            return resources.getString(pagename);
        }
    }

    /**
     * An instance method, while the landscape setter is static, but both write the same static
     * field that every later event reports.
     */
    public void setOrientationPortrait() {
        currentOrientation = ORIENTATION_PORTRAIT;
    }

    public static void setOrientationLandscape() {
        currentOrientation = ORIENTATION_LANDSCAPE;
    }

    /**
     * Duplicate asset ids are ignored, and the first position recorded is kept. For example,
     * add("a", 2) then add("a", 5) leaves ids [a] and positions [2]. The pair is reported with the
     * next event built and then cleared by the next send.
     */
    public void addSeenItem(String assetId, int position) {
        if (!seenAssetIds.contains(assetId)) {
            seenAssetIds.add(assetId);
            seenPositions.add(position);
        }
    }

    /**
     * The privacy status is applied only when the instance is first created. A later change to the
     * stored preference takes effect only through a direct optIn or optOut call.
     */
    public static OmnitureUtils getInstance() {
        if (instance == null) {
            instance = new OmnitureUtils();

            checkOptOutStatus();
        }

        return instance;
    }

    /**
     * Maps the stored preference to the Adobe privacy status: enabled means opt in, disabled means
     * opt out.
     */
    private static void checkOptOutStatus() {
        if (isOmnitureEnabled()) {
            optIn();
        } else {
            optOut();
        }
    }

    public static void optOut() {
        Config.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT);
    }

    public static void optIn() {
        Config.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN);
    }

    /**
     * Reads "omniture_state" from the private "myPrefs" file. The default is true, so a device
     * that never stored the flag is opted in.
     */
    private static boolean isOmnitureEnabled() {
        return DisneyChannelApp.getContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                .getBoolean("omniture_state", true);
    }

    MediaHeartbeatConfig getMediaHeartbeatConfig() {
        return mediaHeartbeatConfig;
    }

    /**
     * The context data was built before this call, so the event carries the previous page from
     * before it. Only after sending does this page become the previous page for the next state.
     */
    public void trackState(OmnitureTrackState pageState) {
        Analytics.trackState(pageState.getPageName(), pageState.getContextData());
        previousPage = pageState.getPageName();
        // Clearing here means the next event reports only items seen after this state. Any items
        // added between building pageState and sending it are dropped without being reported.
        seenAssetIds.clear();
        seenPositions.clear();
    }

    public String getPreviousPage() {
        return previousPage;
    }

    /**
     * Records the action name as the source of the previous-button value and clears the seen
     * lists. previousPage is left unchanged, so the next state still reports the last page sent.
     */
    @Override
    public void trackAction(OmnitureTrackAction action) {
        Analytics.trackAction(action.getActionName(), action.getContextData());
        lastTrackedAction = action.getActionName();
        seenAssetIds.clear();
        seenPositions.clear();
    }

    /**
     * Debug logging only: a null state is skipped, and each context entry is printed as "key :
     * value". The context map is fetched again for every key.
     */
    private void consoleLogTrackState(OmnitureTrackState pageState) {
        if (pageState != null) {
            Timber.d("--- Omniture State ---");
            Timber.d("Page name: " + pageState.getPageName());
            for (String key: pageState.getContextData().keySet()) {
                Timber.d(key + " : " + pageState.getContextData().get(key));
            }
            Timber.d("--- Omniture State End ---");
        }
    }

    /**
     * Turns the numeric type into a label: 0 is START, 1 is UPDATE and 2 is END. Any other number
     * prints an empty label and is otherwise logged as usual.
     */
    private void consoleLogTimedAction(OmnitureTimedAction action) {
        if (action != null) {
            Timber.d("--- Omniture TimedAction ---");
            Timber.d("Action name: " + action.getActionName());
            String actionType;
            switch (action.getActionType()) {
                case 0:
                    actionType = "START";
                    break;
                case 1:
                    actionType = "UPDATE";
                    break;
                case 2:
                    actionType = "END";
                    break;
                default:
                    actionType = "";
            }
            Timber.d("Action type: " + actionType);
            for (String key: action.getContextData().keySet()) {
                Timber.d(key + " : " + action.getContextData().get(key));
            }
            Timber.d("--- Omniture TimedAction End ---");
        }
    }

    private void consoleLogTrackAction(OmnitureTrackAction action) {
        if (action != null) {
            Timber.d("--- Omniture TrackAction ---");
            Timber.d("Action name: " + action.getActionName());
            for (String key: action.getContextData().keySet()) {
                Timber.d(key + " : " + action.getContextData().get(key));
            }
            Timber.d("--- Omniture TrackAction End ---");
        }
    }

    /**
     * Index 0 is home, 1 is new, 2 is games and 3 is videos. Each template is filled with the
     * AppConf locale and that screen's page context string, and any other index returns "".
     * getPageContextForMainScreen uses the same index mapping.
     */
    public String getPageNameForMainScreen(int mainScreens) {
        String pageName = "";
        switch (mainScreens) {
            case 0:
                pageName = String.format(getPageName(R.string.menu_home_pagename, true), AppConf.getInstance().getLocale(), resources.getString(R.string.menu_home_pagecontext));
                break;
            case 1:
                pageName = String.format(getPageName(R.string.menu_new_pagename, true), AppConf.getInstance().getLocale(), resources.getString(R.string.menu_new_pagecontext));
                break;
            case 2:
                pageName = String.format(getPageName(R.string.menu_game_pagename, true), AppConf.getInstance().getLocale(), resources.getString(R.string.menu_game_pagecontext));
                break;
            case 3:
                pageName = String.format(getPageName(R.string.menu_video_pagename, true), AppConf.getInstance().getLocale(), resources.getString(R.string.menu_video_pagecontext));
                break;
        }

        return pageName;
    }

    /**
     * Returns the bare context resource for the same four indexes. Any other index returns "",
     * just as the page-name method does.
     */
    public String getPageContextForMainScreen(int mainScreens) {
        String pageContext = "";
        switch (mainScreens) {
            case 0:
                pageContext = resources.getString(R.string.menu_home_pagecontext);
                break;
            case 1:
                pageContext = resources.getString(R.string.menu_new_pagecontext);
                break;
            case 2:
                pageContext = resources.getString(R.string.menu_game_pagecontext);
                break;
            case 3:
                pageContext = resources.getString(R.string.menu_video_pagecontext);
                break;
        }

        return pageContext;
    }

    /**
     * The error template takes only the locale. With hasPrefix false, action names use the same
     * page name without the shared prefix.
     */
    private String getPageNameForErrorScreen(boolean hasPrefix) {
        return String.format(getPageName(R.string.page_name_errorscreen, hasPrefix), AppConf.getInstance().getLocale());
    }

    /**
     * Despite its parameter name, getTrackActionOnErrorScreen passes its action name here. The
     * result is the action template filled with the unprefixed error page name and that action,
     * with null treated as "".
     */
    private String getActionNameForErrorScreen(String linkPageurl) {
        String pageName = getPageNameForErrorScreen(false);
        return String.format(resources.getString(R.string.action_template), pageName, linkPageurl == null ? "" : linkPageurl);
    }

    /**
     * Only the link URL is added, with null stored as "". The returned map also carries a fresh
     * copy of every lifecycle key.
     */
    private HashMap<String, Object> getActionContextDataForErrorScreen(String linkPageurl) {
        Map<String, Object> contextData = lifecycleEventsContextData();
        contextData.put(resources.getString(R.string.key_linkpageurl), linkPageurl == null ? "" : linkPageurl);

        return (HashMap<String, Object>) contextData;
    }

    /**
     * This and the next three page-name builders fill a template with the locale only. Their
     * action counterparts call them with hasPrefix false.
     */
    public String getPageNameForEnterScreen(boolean hasPrefix) {
        return String.format(getPageName(R.string.page_name_enterscreen, hasPrefix), AppConf.getInstance().getLocale());
    }

    public String getPageNameForMobileWarningScreen(boolean hasPrefix) {
        return String.format(getPageName(R.string.page_name_mobilewarningscreen, hasPrefix), AppConf.getInstance().getLocale());
    }

    public String getPageNameForForcedUpdateAppScreen(boolean hasPrefix) {
        return String.format(getPageName(R.string.page_name_updateappscreen_forced, hasPrefix), AppConf.getInstance().getLocale());
    }

    public String getPageNameForRecommendedUpdateAppScreen(boolean hasPrefix) {
        return String.format(getPageName(R.string.page_name_updateappscreen_recommended, hasPrefix), AppConf.getInstance().getLocale());
    }

    /**
     * The show name goes in unchanged while the property name is slugified. For example, "Big &
     * Bold!" becomes "big-and-bold". A null for either becomes "".
     */
    public String getPageNameForVideoCardScreen(String showName, String propertyName, boolean hasPrefix) {
        return String.format(getPageName(R.string.page_name_watchvideocard, hasPrefix), AppConf.getInstance().getLocale(), showName == null ? "" : showName, propertyName != null ? formatShowName(propertyName) : "");
    }

    private String getActionNameForPlayVideo() {
        return resources.getString(R.string.action_play_video);
    }

    private String getActionNameForInitiateGame() {
        return resources.getString(R.string.action_initiate_game);
    }

    private String getActionNameForCloseGame() {
        return resources.getString(R.string.action_close_game);
    }

    /**
     * The featured key is written only for a non-empty value, and the social asset URL only when
     * it is non-null, with its query string removed. The other keys always appear, with null
     * stored as "". The show name is filed under the dimension-code key.
     */
    private HashMap<String, Object> getActionContextDataForVideos(String pageName, String linkPageurl, String feature, String showName, String propertyName, String socialAssetUrl, String socialGuid) {
        Map<String, Object> contextData = lifecycleEventsContextData();
        contextData.put(resources.getString(R.string.key_linkpageurl), linkPageurl == null ? "" : linkPageurl);
        contextData.put(resources.getString(R.string.key_pagename), pageName == null ? "" : pageName);

        if (feature != null && !feature.equals("")) {
            contextData.put(resources.getString(R.string.key_metadata_corefeatured), feature);
        }

        if (socialAssetUrl != null) {
            contextData.put(resources.getString(R.string.key_socialasseturl), getSocialAssetUrl(socialAssetUrl));
        }

        contextData.put(resources.getString(R.string.key_metadata_coredimgCode), showName == null ? "" : showName);
        contextData.put(resources.getString(R.string.key_socialguid), socialGuid == null ? "" : socialGuid);
        contextData.put(resources.getString(R.string.key_metadata_corepropertyname), propertyName == null ? "" : propertyName);

        return (HashMap<String, Object>) contextData;
    }

    /**
     * Same keys as the video version, plus the game name, stored as "" when null.
     */
    private HashMap<String, Object> getActionContextDataForGames(String pageName, String linkPageurl, String feature, String showName, String propertyName, String socialAssetUrl, String gameName, String socialGuid) {
        Map<String, Object> contextData = lifecycleEventsContextData();
        contextData.put(resources.getString(R.string.key_linkpageurl), linkPageurl == null ? "" : linkPageurl);
        contextData.put(resources.getString(R.string.key_pagename), pageName == null ? "" : pageName);

        if (feature != null && !feature.equals("")) {
            contextData.put(resources.getString(R.string.key_metadata_corefeatured), feature);
        }

        if (socialAssetUrl != null) {
            contextData.put(resources.getString(R.string.key_socialasseturl), getSocialAssetUrl(socialAssetUrl));
        }

        contextData.put(resources.getString(R.string.key_metadata_coredimgCode), showName == null ? "" : showName);
        contextData.put(resources.getString(R.string.key_socialguid), socialGuid == null ? "" : socialGuid);
        contextData.put(resources.getString(R.string.key_metadata_corepropertyname), propertyName == null ? "" : propertyName);
        contextData.put(resources.getString(R.string.key_metadata_coregamename), gameName == null ? "" : gameName);

        return (HashMap<String, Object>) contextData;
    }

    /**
     * Same template shape as the video card: locale, raw show name, then the slugified property
     * name.
     */
    public String getPageNameForSocialCardScreen(String showName, String propertyName, boolean hasPrefix) {
        return String.format(getPageName(R.string.page_name_funsocialcard, hasPrefix), AppConf.getInstance().getLocale(), showName == null ? "" : showName, propertyName != null ? formatShowName(propertyName) : "");
    }

    private String getActionNameForSocialCardScreen(String actionName, String propertyName, String showName) {
        String pageName = getPageNameForSocialCardScreen(propertyName, showName, false);
        return String.format(resources.getString(R.string.action_template), pageName, actionName == null ? "" : actionName);
    }

    /**
     * Formatting with no arguments still processes the template, so a "%%" in the resource comes
     * out as "%". A specifier that expects an argument would throw.
     */
    private String getActionNameForEmoticon() {
        return String.format(resources.getString(R.string.action_like_emoticon));
    }

    /**
     * The emoticon value is stored as an Integer under action value 1. Unlike the video and game
     * maps, the social GUID key is left out entirely when guid is null instead of being set to "".
     */
    private HashMap<String, Object> getActionContextDataForEmoticon(String pageName, String feature, String emoticon, int emoticonValue, String showName, String propertyName, String socialAssetUrl, String guid) {
        Map<String, Object> contextData = lifecycleEventsContextData();
        contextData.put(resources.getString(R.string.key_actionvalue1), emoticonValue);
        contextData.put(resources.getString(R.string.key_pagename), pageName == null ? "" : pageName);
        contextData.put(resources.getString(R.string.key_social_emoticon), emoticon == null ? "" : emoticon);
        contextData.put(resources.getString(R.string.key_metadata_coredimgCode), showName == null ? "" : showName);
        contextData.put(resources.getString(R.string.key_metadata_corepropertyname), propertyName == null ? "" : propertyName);

        if (feature != null && !feature.equals("")) {
            contextData.put(resources.getString(R.string.key_metadata_corefeatured), feature);
        }

        if (socialAssetUrl != null) {
            contextData.put(resources.getString(R.string.key_socialasseturl), getSocialAssetUrl(socialAssetUrl));
        }

        if(guid != null) {
            contextData.put(resources.getString(R.string.key_socialguid), guid);
        }
        return (HashMap<String, Object>) contextData;
    }

    private String getActionNameForEpgNotification() {
        return resources.getString(R.string.action_show_info);
    }

    /**
     * getTrackActionEpgNotification slugifies actionValue3 before passing it here, so the null
     * check only guards direct callers.
     */
    private HashMap<String, Object> getActionContextDataForEpgNotification(String pageName, String showName, String propertyName, String actionValue3) {
        Map<String, Object> contextData = lifecycleEventsContextData();
        contextData.put(resources.getString(R.string.key_metadata_coredimgCode), showName == null ? "" : showName);
        contextData.put(resources.getString(R.string.key_metadata_corepropertyname), propertyName == null ? "" : propertyName);

        contextData.put(resources.getString(R.string.key_actionvalue3), actionValue3 == null ? "" : actionValue3);
        contextData.put(resources.getString(R.string.key_pagename), pageName == null ? "" : pageName);
        return (HashMap<String, Object>) contextData;
    }

    private String getActionNameForPickShow() {
        return String.format(resources.getString(R.string.action_pick_show));
    }

    /**
     * An actionValue1 of -1 means "no value", and the key is then left out. isPinned must be
     * non-null, because the if unboxes it. A true value adds the fixed pinned marker, and false
     * adds nothing.
     */
    private HashMap<String, Object> getActionContextDataForPickShow(String pageName, String linkpageurl, String showName, String propertyName, int actionValue1, String socialGuid, Boolean isPinned) {
        Map<String, Object> contextData = lifecycleEventsContextData();
        contextData.put(resources.getString(R.string.key_pagename), pageName == null ? "" : pageName);

        contextData.put(resources.getString(R.string.key_linkpageurl), linkpageurl == null ? "" : linkpageurl);

        contextData.put(resources.getString(R.string.key_metadata_coredimgCode), showName == null ? "" : showName);
        contextData.put(resources.getString(R.string.key_metadata_corepropertyname), propertyName == null ? "" : propertyName);

        if(socialGuid != null) {
            contextData.put(resources.getString(R.string.key_socialguid), socialGuid);
        }

        if (actionValue1 != -1) {
            contextData.put(resources.getString(R.string.key_actionvalue1), actionValue1);
        }

        if (isPinned) {
            contextData.put(resources.getString(R.string.key_metadata_contentPinned),resources.getString(R.string.metadata_contentPinned_value));
        }

        return (HashMap<String, Object>) contextData;
    }

    /**
     * The slug of the show name fills the template. For example, "Fish & Chips" becomes
     * "fish-and-chips", and null becomes "".
     */
    public String getPageNameForShowDetailScreen(String showName, boolean hasPrefix) {
        return String.format(getPageName(R.string.page_name_showdetail, hasPrefix), AppConf.getInstance().getLocale(), showName == null ? "" : formatShowName(showName));
    }

    /**
     * Only propertyName feeds the page name. getTrackActionOnShowMenuScreen passes its own
     * showName in that position, so the action reads as the action template filled with that
     * show's detail page and the action name.
     */
    private String getActionNameForShowDetailScreen(String actionName, String propertyName, String showName) {
        String pageName = getPageNameForShowDetailScreen(propertyName, false);
        return String.format(resources.getString(R.string.action_template), pageName, actionName == null ? "" : actionName);
    }

    /**
     * The dimension-code key takes showCode, not showName, and a null showCode is stored as "".
     * The page-name key is not set here.
     */
    private HashMap<String, Object> getActionContextDataForShowDetailScreen(String linkPageurl, String showName, String showCode, String propertyName) {
        Map<String, Object> contextData = lifecycleEventsContextData();
        contextData.put(resources.getString(R.string.key_linkpageurl), linkPageurl == null ? "" : linkPageurl);
        contextData.put(resources.getString(R.string.key_metadata_coredimgCode), showCode == null ? "" : showCode);
        contextData.put(resources.getString(R.string.key_metadata_corepropertyname), propertyName == null ? "" : propertyName);

        return (HashMap<String, Object>) contextData;
    }

    /**
     * The property name is slugified before it fills the full-screen player template.
     * getTrackStateForVideoDetail passes its page title here.
     */
    public String getPageNameForVideoDetailScreen(String propertyName, boolean hasPrefix) {
        return String.format(getPageName(R.string.page_name_playerfullscreen, hasPrefix), AppConf.getInstance().getLocale(), propertyName == null ? "" : formatShowName(propertyName));
    }

    /**
     * The play and pause action names pass through bare, so they are identical on every screen.
     * Any other name, for example "share", becomes the action template filled with this screen's
     * unprefixed page name and "share".
     */
    private String getActionNameForVideoDetailScreen(String actionName, String propertyName) {
        if ((actionName != null) && (actionName.equals(resources.getString(R.string.action_pause_video)) || actionName.equals(resources.getString(R.string.action_play_video)))) {
            return actionName;
        } else {
            String pageName = getPageNameForVideoDetailScreen(propertyName, false);
            return String.format(resources.getString(R.string.action_template), pageName, actionName == null ? "" : actionName);
        }
    }

    /**
     * Adds the page title, link URL, optional featured flag and stripped asset URL, show and
     * property names, and the fixed full-screen video page context.
     */
    private HashMap<String, Object> getActionContextDataForVideoDetailScreen(String linkPageurl, String feature, String showName, String propertyName, String socialAssetUrl, String pagetitle) {
        Map<String, Object> contextData = lifecycleEventsContextData();
        contextData.put(resources.getString(R.string.key_pagetitle), pagetitle == null ? "" : pagetitle);
        contextData.put(resources.getString(R.string.key_linkpageurl), linkPageurl == null ? "" : linkPageurl);

        if (feature != null && !feature.equals("")) {
            contextData.put(resources.getString(R.string.key_metadata_corefeatured), feature);
        }

        if (socialAssetUrl != null) {
            contextData.put(resources.getString(R.string.key_socialasseturl), getSocialAssetUrl(socialAssetUrl));
        }

        contextData.put(resources.getString(R.string.key_metadata_coredimgCode), showName == null ? "" : showName);
        contextData.put(resources.getString(R.string.key_metadata_corepropertyname), propertyName == null ? "" : propertyName);
        contextData.put(resources.getString(R.string.key_pagecontext), resources.getString(R.string.page_context_watchvideofullscreen));

        return (HashMap<String, Object>) contextData;
    }

    /**
     * Builds the same keys as the overlay builder below, including the full-screen video page
     * context.
     */
    private HashMap<String, Object> getActionContextDataForPlayerUpNextScreen(String linkPageurl, String feature, String showName, String propertyName, String socialAssetUrl) {
        Map<String, Object> contextData = lifecycleEventsContextData();
        contextData.put(resources.getString(R.string.key_linkpageurl), linkPageurl == null ? "" : linkPageurl);

        if (feature != null && !feature.equals("")) {
            contextData.put(resources.getString(R.string.key_metadata_corefeatured), feature);
        }

        if (socialAssetUrl != null) {
            contextData.put(resources.getString(R.string.key_socialasseturl), getSocialAssetUrl(socialAssetUrl));
        }

        contextData.put(resources.getString(R.string.key_metadata_coredimgCode), showName == null ? "" : showName);
        contextData.put(resources.getString(R.string.key_metadata_corepropertyname), propertyName == null ? "" : propertyName);
        contextData.put(resources.getString(R.string.key_pagecontext), resources.getString(R.string.page_context_watchvideofullscreen));

        return (HashMap<String, Object>) contextData;
    }

    /**
     * The property name fills the overlay template without slugifying, locale or prefix.
     * String.format renders a null argument as the text "null", not "".
     */
    public String getPageNameForPlayerVideoOverlayScreen(String propertyName) {
        return String.format(resources.getString(R.string.overlay_pagename), propertyName);
    }

    /**
     * The pass-through rule for play and pause is the same as on the video detail screen. Other
     * names are prefixed with the overlay page name.
     */
    private String getActionNameForVideoOverlayScreen(String propertyName, String actionName, String pagetitle) {
        if ((actionName != null) && (actionName.equals(resources.getString(R.string.action_pause_video)) || actionName.equals(resources.getString(R.string.action_play_video)))) {
            return actionName;
        } else {
            String pageName = getPageNameForPlayerVideoOverlayScreen(propertyName);
            return String.format(resources.getString(R.string.action_template), pageName, actionName == null ? "" : actionName);
        }
    }

    private HashMap<String, Object> getActionContextDataForVideoOverlayScreen(String linkPageurl, String feature, String showName, String propertyName, String socialAssetUrl) {
        Map<String, Object> contextData = lifecycleEventsContextData();
        contextData.put(resources.getString(R.string.key_linkpageurl), linkPageurl == null ? "" : linkPageurl);

        if (feature != null && !feature.equals("")) {
            contextData.put(resources.getString(R.string.key_metadata_corefeatured), feature);
        }

        if (socialAssetUrl != null) {
            contextData.put(resources.getString(R.string.key_socialasseturl), getSocialAssetUrl(socialAssetUrl));
        }

        contextData.put(resources.getString(R.string.key_metadata_coredimgCode), showName == null ? "" : showName);
        contextData.put(resources.getString(R.string.key_metadata_corepropertyname), propertyName == null ? "" : propertyName);
        contextData.put(resources.getString(R.string.key_pagecontext), resources.getString(R.string.page_context_watchvideofullscreen));

        return (HashMap<String, Object>) contextData;
    }

    public String getPageNameForSettingsScreen(boolean hasPrefix) {
        return String.format(getPageName(R.string.page_name_settings, hasPrefix), AppConf.getInstance().getLocale());
    }

    /**
     * Uses the settings page name without the prefix, so the action text carries the bare screen
     * name.
     */
    private String getActionNameForSettingsScreen(String actionName) {
        String pageName = getPageNameForSettingsScreen(false);
        return String.format(resources.getString(R.string.action_template), pageName, actionName == null ? "" : actionName);
    }

    private HashMap<String, Object> getActionContextDataForSettingsScreen(String linkPageurl) {
        Map<String, Object> contextData = lifecycleEventsContextData();
        contextData.put(resources.getString(R.string.key_linkpageurl), linkPageurl == null ? "" : linkPageurl);

        return (HashMap<String, Object>) contextData;
    }

    /**
     * Action name for the mobile warning screen, with the same template and null handling as the
     * settings one.
     */
    private String getActionNameForMobileWarningScreen(String actionName) {
        String pageName = getPageNameForMobileWarningScreen(false);
        return String.format(resources.getString(R.string.action_template), pageName, actionName == null ? "" : actionName);
    }

    private HashMap<String, Object> getActionContextDataForMobileWarningScreen(String linkPageurl) {
        Map<String, Object> contextData = lifecycleEventsContextData();
        contextData.put(resources.getString(R.string.key_linkpageurl), linkPageurl == null ? "" : linkPageurl);

        return (HashMap<String, Object>) contextData;
    }

    /**
     * The forced-update action keeps the forced page name, which lets reports tell it apart from
     * the recommended-update dialog.
     */
    private String getActionNameForForcedUpdateAppScreen(String actionName) {
        String pageName = getPageNameForForcedUpdateAppScreen(false);
        return String.format(resources.getString(R.string.action_template), pageName, actionName == null ? "" : actionName);
    }

    private HashMap<String, Object> getActionContextDataForForcedUpdateAppScreen(String linkPageurl) {
        Map<String, Object> contextData = lifecycleEventsContextData();
        contextData.put(resources.getString(R.string.key_linkpageurl), linkPageurl == null ? "" : linkPageurl);

        return (HashMap<String, Object>) contextData;
    }

    private String getActionNameForRecommendedUpdateAppScreen(String actionName) {
        String pageName = getPageNameForRecommendedUpdateAppScreen(false);
        return String.format(resources.getString(R.string.action_template), pageName, actionName == null ? "" : actionName);
    }

    /**
     * A fixed resource string with no page name. getTrackActionDismissUpdateAppScreen pairs it
     * with the recommended-update context.
     */
    private String getActionNameForDismissUpdateAppScreen() {
        return resources.getString(R.string.action_dismiss_upgrade);
    }

    private String getActionNameForEmpathyExperience() {
        return resources.getString(R.string.action_empathy_experience);
    }

    private String getActionNameForPushEnabled() {
        return resources.getString(R.string.action_push_enable);
    }

    private String getActionNameForPushDisabled() {
        return resources.getString(R.string.action_push_disable);
    }

    private HashMap<String, Object> getActionContextDataForRecommendedUpdateAppScreen(String linkPageurl) {
        Map<String, Object> contextData = lifecycleEventsContextData();
        contextData.put(resources.getString(R.string.key_linkpageurl), linkPageurl == null ? "" : linkPageurl);

        return (HashMap<String, Object>) contextData;
    }

    /**
     * Country page name. Its action builder below uses the same name without the prefix.
     */
    public String getPageNameForCountryScreen(boolean hasPrefix) {
        return String.format(getPageName(R.string.page_name_country, hasPrefix), AppConf.getInstance().getLocale());
    }

    private String getActionNameForCountryScreen(String actionName) {
        String pageName = getPageNameForCountryScreen(false);
        return String.format(resources.getString(R.string.action_template), pageName, actionName == null ? "" : actionName);
    }

    /**
     * Adds nothing beyond the lifecycle keys. It exists so the country action follows the same
     * merge steps as the other screens.
     */
    private HashMap<String, Object> getActionContextDataForCountryScreen() {
        Map<String, Object> contextData = lifecycleEventsContextData();
        return (HashMap<String, Object>) contextData;
    }

    /**
     * Unlike most page names here, the property name is used raw, not slugified. A null becomes
     * "".
     */
    private String getPageNameForNativeAdScreen(String propertyName, boolean hasPrefix) {
        return String.format(getPageName(R.string.page_name_nativead, hasPrefix), AppConf.getInstance().getLocale(), propertyName == null ? "" : propertyName);
    }

    private String getActionNameForNativeAdScreen(String actionName, String propertyName) {
        String pageName = getPageNameForNativeAdScreen(propertyName, false);
        return String.format(resources.getString(R.string.action_template), pageName, actionName == null ? "" : actionName);
    }

    /**
     * The page title is the native-card template filled with the property name. Here a null
     * becomes the text "null", whereas getTrackStateForNativeAd substitutes "".
     */
    private HashMap<String, Object> getActionContextDataForNativeAdScreen(String propertyName, String linkPageurl) {
        Map<String, Object> contextData = lifecycleEventsContextData();
        contextData.put(resources.getString(R.string.key_pagetitle), String.format(resources.getString(R.string.page_context_nativecard), propertyName));
        contextData.put(resources.getString(R.string.key_linkpageurl), linkPageurl == null ? "" : linkPageurl);

        return (HashMap<String, Object>) contextData;
    }

    /**
     * The property name fills the first slot raw, and the game name the second, slugified. A null
     * for either becomes "".
     */
    public String getPageNameForGameDetailScreen(String propertyName, String gameName, boolean hasPrefix) {
        return String.format(getPageName(R.string.page_name_playgamesfullscreen, hasPrefix), AppConf.getInstance().getLocale(), propertyName == null ? "" : propertyName, gameName != null ? formatShowName(gameName) : "");
    }

    private String getActionNameForGameDetailScreen(String actionName, String propertyName, String gameName) {
        String pageName = getPageNameForGameDetailScreen(propertyName, gameName, false);
        return String.format(resources.getString(R.string.action_template), pageName, actionName == null ? "" : actionName);
    }

    /**
     * Adds the page title, link URL, optional featured flag and stripped asset URL, show, property
     * and game names, and the fixed full-screen games page context.
     */
    private HashMap<String, Object> getActionContextDataForGameDetailScreen(String linkPageurl, String feature, String showName, String propertyName, String socialAssetUrl, String gameName, String pagetitle) {
        Map<String, Object> contextData = lifecycleEventsContextData();
        contextData.put(resources.getString(R.string.key_pagetitle), pagetitle == null ? "" : pagetitle);
        contextData.put(resources.getString(R.string.key_linkpageurl), linkPageurl == null ? "" : linkPageurl);

        if (feature != null && !feature.equals("")) {
            contextData.put(resources.getString(R.string.key_metadata_corefeatured), feature);
        }

        if (socialAssetUrl != null) {
            contextData.put(resources.getString(R.string.key_socialasseturl), getSocialAssetUrl(socialAssetUrl));
        }

        contextData.put(resources.getString(R.string.key_metadata_coredimgCode), showName == null ? "" : showName);
        contextData.put(resources.getString(R.string.key_metadata_corepropertyname), propertyName == null ? "" : propertyName);
        contextData.put(resources.getString(R.string.key_metadata_coregamename), gameName == null ? "" : gameName);
        contextData.put(resources.getString(R.string.key_pagecontext), resources.getString(R.string.page_context_playgamesfullscreen));

        return (HashMap<String, Object>) contextData;

    }

    /**
     * The page name is both the state's name and the value of the page-name key. The state is
     * logged and returned but not sent until the caller passes it to trackState.
     */
    public OmnitureTrackState getTrackStateForSplash() {
        HashMap<String, Object> contextData = trackStateEventsContextData();
        String pageName = getPageNameForEnterScreen(true);
        contextData.put(resources.getString(R.string.key_pagename), pageName);

        OmnitureTrackState pageState = new OmnitureTrackState(pageName, contextData);
        consoleLogTrackState(pageState);

        return pageState;
    }

    public OmnitureTrackState getTrackStateForMobileWarning() {
        HashMap<String, Object> contextData = trackStateEventsContextData();
        String pageName = getPageNameForMobileWarningScreen(true);
        contextData.put(resources.getString(R.string.key_pagename), pageName);

        OmnitureTrackState pageState = new OmnitureTrackState(pageName, contextData);
        consoleLogTrackState(pageState);

        return pageState;
    }

    /**
     * The previous-page key is removed, so the forced-update card never reports where the user
     * came from. It adds the upgrade-card page context and its own page title.
     */
    public OmnitureTrackState getTrackStateForForcedUpdateApp() {
        HashMap<String, Object> contextData = trackStateEventsContextData();
        String pageName = getPageNameForForcedUpdateAppScreen(true);
        contextData.put(resources.getString(R.string.key_pagename), pageName);
        contextData.put(resources.getString(R.string.key_pagecontext), resources.getString(R.string.page_context_upgradecard));
        contextData.put(resources.getString(R.string.key_pagetitle), resources.getString(R.string.page_title_updateappscreen_forced));
        // This removes only the key from this copy. previousPage itself is unchanged and is still
        // reported by later states.
        contextData.remove(resources.getString(R.string.key_pageprevious));

        OmnitureTrackState pageState = new OmnitureTrackState(pageName, contextData);
        consoleLogTrackState(pageState);

        return pageState;
    }

    public OmnitureTrackState getTrackStateForRecommendedUpdateApp() {
        HashMap<String, Object> contextData = trackStateEventsContextData();
        String pageName = getPageNameForRecommendedUpdateAppScreen(true);
        contextData.put(resources.getString(R.string.key_pagename), pageName);
        contextData.put(resources.getString(R.string.key_pagecontext), resources.getString(R.string.page_context_upgradecard));
        contextData.put(resources.getString(R.string.key_pagetitle), resources.getString(R.string.page_title_updateappscreen_recommended));
        contextData.remove(resources.getString(R.string.key_pageprevious));

        OmnitureTrackState pageState = new OmnitureTrackState(pageName, contextData);
        consoleLogTrackState(pageState);

        return pageState;
    }

    /**
     * The caller's pageContext fills the error context template. A null is rendered as "null" by
     * String.format.
     */
    public OmnitureTrackState getTrackStateForError(String pageContext) {
        HashMap<String, Object> contextData = trackStateEventsContextData();
        String pageName = getPageNameForErrorScreen(true);
        contextData.put(resources.getString(R.string.key_pagename), pageName);
        contextData.put(resources.getString(R.string.key_pagecontext), String.format(resources.getString(R.string.page_context_error), pageContext));

        OmnitureTrackState pageState = new OmnitureTrackState(pageName, contextData);
        consoleLogTrackState(pageState);

        return pageState;
    }

    /**
     * The caller supplies the final action name and page name, and no template is applied. The
     * settings context adds only the link URL; its other keys were recomputed a moment later from
     * the same state, so they match the base map.
     */
    public OmnitureTrackAction getTrackActionHelpButton(String actionName, String pageName, String linkpageurl) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        contextData.putAll(getActionContextDataForSettingsScreen(linkpageurl));
        contextData.put(resources.getString(R.string.key_pagename), pageName);

        OmnitureTrackAction action = new OmnitureTrackAction(actionName, contextData);
        consoleLogTrackAction(action);

        return action;
    }

    /**
     * Main-screen index 0 gives the home page name and context. The caller's page title is stored
     * as given. The timeline, games and videos states below differ only in using index 1, 2 and 3.
     */
    public OmnitureTrackState getTrackStateForShowOverView(String pageTitle) {
        HashMap<String, Object> contextData = trackStateEventsContextData();
        String pageName = getPageNameForMainScreen(0);
        String pageContext = getPageContextForMainScreen(0);
        contextData.put(resources.getString(R.string.key_pagename), pageName);
        contextData.put(resources.getString(R.string.key_pagetitle), pageTitle);
        contextData.put(resources.getString(R.string.key_pagecontext), pageContext);

        OmnitureTrackState pageState = new OmnitureTrackState(pageName, contextData);
        consoleLogTrackState(pageState);

        return pageState;
    }

    public OmnitureTrackState getTrackStateForTimeline(String pageTitle) {
        HashMap<String, Object> contextData = trackStateEventsContextData();
        String pageName = getPageNameForMainScreen(1);
        String pageContext = getPageContextForMainScreen(1);
        contextData.put(resources.getString(R.string.key_pagename), pageName);
        contextData.put(resources.getString(R.string.key_pagetitle), pageTitle);
        contextData.put(resources.getString(R.string.key_pagecontext), pageContext);

        OmnitureTrackState pageState = new OmnitureTrackState(pageName, contextData);
        consoleLogTrackState(pageState);

        return pageState;
    }

    public OmnitureTrackState getTrackStateForGames(String pageTitle) {
        HashMap<String, Object> contextData = trackStateEventsContextData();
        String pageName = getPageNameForMainScreen(2);
        String pageContext = getPageContextForMainScreen(2);
        contextData.put(resources.getString(R.string.key_pagename), pageName);
        contextData.put(resources.getString(R.string.key_pagetitle), pageTitle);
        contextData.put(resources.getString(R.string.key_pagecontext), pageContext);

        OmnitureTrackState pageState = new OmnitureTrackState(pageName, contextData);
        consoleLogTrackState(pageState);

        return pageState;
    }

    public OmnitureTrackState getTrackStateForVideos(String pageTitle) {
        HashMap<String, Object> contextData = trackStateEventsContextData();
        String pageName = getPageNameForMainScreen(3);
        String pageContext = getPageContextForMainScreen(3);
        contextData.put(resources.getString(R.string.key_pagename), pageName);
        contextData.put(resources.getString(R.string.key_pagetitle), pageTitle);
        contextData.put(resources.getString(R.string.key_pagecontext), pageContext);

        OmnitureTrackState pageState = new OmnitureTrackState(pageName, contextData);
        consoleLogTrackState(pageState);

        return pageState;
    }

    /**
     * The page name uses the slugified show name while the page title keeps the raw one. The show
     * code goes under the dimension-code key, with the fixed show-detail page context.
     */
    public OmnitureTrackState getTrackStateForShowDetail(String showName, String showCode, String propertyName) {
        HashMap<String, Object> contextData = trackStateEventsContextData();
        String pageName = getPageNameForShowDetailScreen(showName, true);
        String pageContext = resources.getString(R.string.show_detail_pagecontext);
        contextData.put(resources.getString(R.string.key_pagename), pageName);
        contextData.put(resources.getString(R.string.key_metadata_coredimgCode), showCode == null ? "" : showCode);
        contextData.put(resources.getString(R.string.key_metadata_corepropertyname), propertyName == null ? "" : propertyName);
        contextData.put(resources.getString(R.string.key_pagetitle), showName == null ? "" : showName);
        contextData.put(resources.getString(R.string.key_pagecontext), pageContext);

        OmnitureTrackState pageState = new OmnitureTrackState(pageName, contextData);
        consoleLogTrackState(pageState);

        return pageState;
    }

    /**
     * showName is used as both the link URL and the page name. Unlike the other builders, this one
     * records the action as the last action as soon as it is built, so the next event built
     * reports this button even if it is never sent.
     */
    public OmnitureTrackAction getTrackActionFilter(String actionName, String showName, int actionValue1) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        contextData.put(resources.getString(R.string.key_actionvalue1), actionValue1);
        contextData.put(resources.getString(R.string.key_linkpageurl), showName);
        contextData.put(resources.getString(R.string.key_pagename), showName);
        OmnitureTrackAction action = new OmnitureTrackAction(actionName, contextData);
        // trackAction sets the same value again if this action is later sent, so the early write
        // only matters for events built before that.
        lastTrackedAction = action.getActionName();
        consoleLogTrackAction(action);

        return action;
    }

    /**
     * The page name comes from pageTitle, slugified, not from propertyName. The featured and asset
     * URL keys follow the same optional rules as the action maps.
     */
    public OmnitureTrackState getTrackStateForVideoDetail(String feature, String showName, String propertyName, String socialAssetUrl, String pageTitle) {
        HashMap<String, Object> contextData = trackStateEventsContextData();
        String pageName = getPageNameForVideoDetailScreen(pageTitle, true);
        contextData.put(resources.getString(R.string.key_pagename), pageName);
        contextData.put(resources.getString(R.string.key_pagecontext), resources.getString(R.string.page_context_watchvideofullscreen));

        if (feature != null && !feature.equals("")) {
            contextData.put(resources.getString(R.string.key_metadata_corefeatured), feature);

        }

        if (socialAssetUrl != null) {
            contextData.put(resources.getString(R.string.key_socialasseturl), getSocialAssetUrl(socialAssetUrl));
        }

        contextData.put(resources.getString(R.string.key_metadata_coredimgCode), showName == null ? "" : showName);
        contextData.put(resources.getString(R.string.key_metadata_corepropertyname), propertyName == null ? "" : propertyName);

        OmnitureTrackState pageState = new OmnitureTrackState(pageName, contextData);
        consoleLogTrackState(pageState);

        return pageState;
    }

    /**
     * The page title fills the overlay template raw. Unlike the video detail state, no fixed page
     * context key is added.
     */
    public OmnitureTrackState getTrackStateForPlayerVideoOverlay(String pageTitle, String feature, String showName, String propertyName, String socialAssetUrl) {
        HashMap<String, Object> contextData = trackStateEventsContextData();
        String pageName = getPageNameForPlayerVideoOverlayScreen(pageTitle);
        contextData.put(resources.getString(R.string.key_pagename), pageName);

        if (feature != null && !feature.equals("")) {
            contextData.put(resources.getString(R.string.key_metadata_corefeatured), feature);
        }

        if (socialAssetUrl != null) {
            contextData.put(resources.getString(R.string.key_socialasseturl), getSocialAssetUrl(socialAssetUrl));
        }

        contextData.put(resources.getString(R.string.key_metadata_coredimgCode), showName == null ? "" : showName);
        contextData.put(resources.getString(R.string.key_metadata_corepropertyname), propertyName == null ? "" : propertyName);

        OmnitureTrackState pageState = new OmnitureTrackState(pageName, contextData);
        consoleLogTrackState(pageState);

        return pageState;
    }

    public OmnitureTrackState getTrackStateForSettings() {
        HashMap<String, Object> contextData = trackStateEventsContextData();
        String pageName = getPageNameForSettingsScreen(true);
        contextData.put(resources.getString(R.string.key_pagename), pageName);

        OmnitureTrackState pageState = new OmnitureTrackState(pageName, contextData);
        consoleLogTrackState(pageState);

        return pageState;
    }

    /**
     * Country state with only the prefixed page name added to the base map.
     */
    public OmnitureTrackState getTrackStateForCountry() {
        HashMap<String, Object> contextData = trackStateEventsContextData();
        String pageName = getPageNameForCountryScreen(true);
        contextData.put(resources.getString(R.string.key_pagename), pageName);

        OmnitureTrackState pageState = new OmnitureTrackState(pageName, contextData);
        consoleLogTrackState(pageState);

        return pageState;
    }

    /**
     * The same formatted native-card string is used as both the page context and the page title,
     * with a null property name treated as "".
     */
    public OmnitureTrackState getTrackStateForNativeAd(String propertyName) {
        HashMap<String, Object> contextData = trackStateEventsContextData();
        String pageName = getPageNameForNativeAdScreen(propertyName, true);
        contextData.put(resources.getString(R.string.key_pagename), pageName);
        String pageContext = String.format(resources.getString(R.string.page_context_nativecard), propertyName == null ? "" : propertyName);
        contextData.put(resources.getString(R.string.key_pagecontext), pageContext);
        contextData.put(resources.getString(R.string.key_pagetitle), pageContext);

        OmnitureTrackState pageState = new OmnitureTrackState(pageName, contextData);
        consoleLogTrackState(pageState);

        return pageState;
    }

    /**
     * showName fills the property slot of the page name and pageTitle the game slot, where it is
     * slugified. The gameName argument is stored only as a context value.
     */
    public OmnitureTrackState getTrackStateForGameDetail(String feature, String showName, String propertyName, String socialAssetUrl, String gameName, String pageTitle) {
        HashMap<String, Object> contextData = trackStateEventsContextData();
        String pageName = getPageNameForGameDetailScreen(showName, pageTitle, true);
        contextData.put(resources.getString(R.string.key_pagename), pageName);

        if (feature != null && !feature.equals("")) {
            contextData.put(resources.getString(R.string.key_metadata_corefeatured), feature);
        }

        if (socialAssetUrl != null) {
            contextData.put(resources.getString(R.string.key_socialasseturl), getSocialAssetUrl(socialAssetUrl));
        }

        contextData.put(resources.getString(R.string.key_metadata_coredimgCode), showName == null ? "" : showName);
        contextData.put(resources.getString(R.string.key_pagecontext), resources.getString(R.string.page_context_playgamesfullscreen));
        contextData.put(resources.getString(R.string.key_metadata_corepropertyname), propertyName == null ? "" : propertyName);
        contextData.put(resources.getString(R.string.key_metadata_coregamename), gameName == null ? "" : gameName);

        OmnitureTrackState pageState = new OmnitureTrackState(pageName, contextData);
        consoleLogTrackState(pageState);

        return pageState;
    }

    /**
     * Starts from the state map, so it also carries the previous page. Type 0 is the value
     * consoleLogTimedAction prints as START, and the game action key gets the load marker.
     */
    public OmnitureTimedAction getTimedActionForGameStart(String gameName, String showName, String propertyName) {
        HashMap<String, Object> contextData = trackStateEventsContextData();
        contextData.put(resources.getString(R.string.game_action), resources.getString(R.string.gameplay_load));
        contextData.put(resources.getString(R.string.key_metadata_coredimgCode), showName == null ? "" : showName);
        contextData.put(resources.getString(R.string.key_metadata_corepropertyname), propertyName == null ? "" : propertyName);
        contextData.put(resources.getString(R.string.key_metadata_coregamename), gameName == null ? "" : gameName);
        // action type 0: start
        OmnitureTimedAction pageAction = new OmnitureTimedAction(resources.getString(R.string.key_gameplay), 0, contextData);
        consoleLogTimedAction(pageAction);

        return pageAction;
    }

    /**
     * Mirrors the start event with the end marker and type 2, which the logger prints as END.
     * Nothing here links the two events beyond their shared name and values.
     */
    public OmnitureTimedAction getTimedActionForGameEnd(String gameName, String showName, String propertyName) {
        HashMap<String, Object> contextData = trackStateEventsContextData();
        contextData.put(resources.getString(R.string.game_action), resources.getString(R.string.gameplay_end));
        contextData.put(resources.getString(R.string.key_metadata_coredimgCode), showName == null ? "" : showName);
        contextData.put(resources.getString(R.string.key_metadata_corepropertyname), propertyName == null ? "" : propertyName);
        contextData.put(resources.getString(R.string.key_metadata_coregamename), gameName == null ? "" : gameName);

        // action type 2: end
        OmnitureTimedAction pageAction = new OmnitureTimedAction(resources.getString(R.string.key_gameplay), 2, contextData);
        consoleLogTimedAction(pageAction);

        return pageAction;
    }

    /**
     * The action name is the error page template combined with actionName. The link URL goes into
     * the context map.
     */
    public OmnitureTrackAction getTrackActionOnErrorScreen(String actionName, String linkPageurl) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        String action = getActionNameForErrorScreen(actionName);
        contextData.putAll(getActionContextDataForErrorScreen(linkPageurl));
        OmnitureTrackAction trackActionAction = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(trackActionAction);

        return trackActionAction;
    }

    /**
     * actionValue3 is slugified before storage, so "Today & Tomorrow" is sent as
     * "today-and-tomorrow". formatShowName turns a null into "".
     */
    public OmnitureTrackAction getTrackActionEpgNotification(String pageName, String showName, String propertyName, String actionValue3) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        String action = getActionNameForEpgNotification();
        contextData.putAll(getActionContextDataForEpgNotification(pageName, showName, propertyName, formatShowName(actionValue3)));

        OmnitureTrackAction trackActionAction = new OmnitureTrackAction(action, contextData);

        consoleLogTrackAction(trackActionAction);
        return trackActionAction;

    }

    /**
     * The action name is sent as given. The video context map provides the page name, link URL and
     * content keys.
     */
    public OmnitureTrackAction getTrackActionVideoOverlay(String actionName, String pageName, String linkPageurl, String feature, String showName, String propertyName, String socialAssetUrl, String socialGuid) {
        HashMap<String, Object> contextData = trackActionEventsContextData();

        contextData.putAll(getActionContextDataForVideos(pageName, linkPageurl, feature, showName, propertyName, socialAssetUrl, socialGuid));
        OmnitureTrackAction trackActionAction = new OmnitureTrackAction(actionName, contextData);
        consoleLogTrackAction(trackActionAction);
        return trackActionAction;
    }

    /**
     * Action value 1 is written after the merge so nothing can overwrite it. The action name is
     * the fixed play-video resource.
     */
    public OmnitureTrackAction getTrackActionPlayVideo(String pageName, String linkPageurl, String feature, String showName, String propertyName, String socialAssetUrl, String socialGuid, int actionValue1) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        String action = getActionNameForPlayVideo();

        contextData.putAll(getActionContextDataForVideos(pageName, linkPageurl, feature, showName, propertyName, socialAssetUrl, socialGuid));
        contextData.put(resources.getString(R.string.key_actionvalue1), actionValue1);

        OmnitureTrackAction trackActionAction = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(trackActionAction);
        return trackActionAction;
    }

    /**
     * Same shape as play video, but uses the game map and the fixed initiate-game name. Closing a
     * game below sends no action value.
     */
    public OmnitureTrackAction getTrackActionInitiateGame(String pageName, String linkPageurl, String feature, String showName, String propertyName, String socialAssetUrl, String gameName, String socialGuid, int actionValue1) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        String action = getActionNameForInitiateGame();

        contextData.putAll(getActionContextDataForGames(pageName, linkPageurl, feature, showName, propertyName, socialAssetUrl, gameName, socialGuid));
        contextData.put(resources.getString(R.string.key_actionvalue1), actionValue1);

        OmnitureTrackAction trackActionAction = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(trackActionAction);
        return trackActionAction;
    }

    public OmnitureTrackAction getTrackActionCloseGame(String pageName, String linkPageurl, String feature, String showName, String propertyName, String socialAssetUrl, String gameName, String socialGuid) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        String action = getActionNameForCloseGame();

        contextData.putAll(getActionContextDataForGames(pageName, linkPageurl, feature, showName, propertyName, socialAssetUrl, gameName, socialGuid));

        OmnitureTrackAction trackActionAction = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(trackActionAction);
        return trackActionAction;
    }

    /**
     * The emoticon name and numeric value go through the emoticon map. The action name is the
     * fixed like-emoticon resource.
     */
    public OmnitureTrackAction getTrackActionForEmoticon(String pageName, String emoticon, int emoticonValue, String feature, String showName, String propertyName, String socialAssetUrl, String socialObjectGuid) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        String action = getActionNameForEmoticon();

        contextData.putAll(getActionContextDataForEmoticon(pageName, feature, emoticon, emoticonValue, showName, propertyName, socialAssetUrl, socialObjectGuid));
        OmnitureTrackAction trackActionAction = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(trackActionAction);

        return trackActionAction;
    }

    /**
     * Passes the -1 "no value" rule for actionValue1 and the non-null requirement for isPinned
     * down to the pick-show map.
     */
    public OmnitureTrackAction getTrackActionPickShow(String pageName,String linkPageurl, String showName, String propertyName, int actionValue1, String socialObjectGuid, Boolean isPinned) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        String action = getActionNameForPickShow();

        contextData.putAll(getActionContextDataForPickShow(pageName, linkPageurl, showName, propertyName, actionValue1, socialObjectGuid, isPinned));
        OmnitureTrackAction trackActionAction = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(trackActionAction);

        return trackActionAction;
    }

    /**
     * A fixed action name with the page title, name and context stored as given, with null treated
     * as "". No screen template is applied.
     */
    public OmnitureTrackAction getTrackActionScrollEnd(String pageName, String pageContext, String pageTitle) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        String action = resources.getString(R.string.action_scroll_end);

        contextData.put(resources.getString(R.string.key_pagetitle), pageTitle == null ? "" : pageTitle);
        contextData.put(resources.getString(R.string.key_pagename), pageName == null ? "" : pageName);
        contextData.put(resources.getString(R.string.key_pagecontext), pageContext == null ? "" : pageContext);

        OmnitureTrackAction trackActionAction = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(trackActionAction);

        return trackActionAction;
    }

    /**
     * The action name is built from showName, and the context map takes showCode and propertyName.
     * See the show-detail helpers for which argument fills which slot.
     */
    public OmnitureTrackAction getTrackActionOnShowMenuScreen(String actionName, String showName, String linkPageurl, String showCode, String propertyName) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        String action = getActionNameForShowDetailScreen(actionName, showName, showCode);

        contextData.putAll(getActionContextDataForShowDetailScreen(linkPageurl, showName, showCode, propertyName));
        OmnitureTrackAction trackActionAction = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(trackActionAction);
        return trackActionAction;
    }

    /**
     * propertyNameName, not propertyName, names the page inside the action text. pageName is
     * stored after the merge without null substitution, so a null is kept as a null map value.
     */
    public OmnitureTrackAction getTrackActionOnVideoDetailScreen(String actionName, String linkPageurl, String pageName, String feature, String showName, String propertyName, String socialAssetUrl, String propertyNameName, String pagetitle) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        String action = getActionNameForVideoDetailScreen(actionName, propertyNameName);

        contextData.putAll(getActionContextDataForVideoDetailScreen(linkPageurl, feature, showName, propertyName, socialAssetUrl, pagetitle));
        contextData.put(resources.getString(R.string.key_pagename), pageName);

        OmnitureTrackAction action1 = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(action1);
        return action1;
    }

    /**
     * Action value 1, page name and social GUID are written after the merge, so they take
     * precedence. The GUID is stored even when null.
     */
    public OmnitureTrackAction getTrackActionSelectVideoOverlay(String pageName, String feature, String showName, String propertyName, String socialAssetUrl, String linkPageurl, String socialGuid, int actionValue1) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        String action = resources.getString(R.string.action_overlay_video);

        contextData.putAll(getActionContextDataForPlayerUpNextScreen(feature, showName, propertyName, socialAssetUrl, linkPageurl));
        contextData.put(resources.getString(R.string.key_actionvalue1), actionValue1);
        contextData.put(resources.getString(R.string.key_pagename), pageName);
        contextData.put(resources.getString(R.string.key_socialguid), socialGuid);

        OmnitureTrackAction action1 = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(action1);
        return action1;
    }

    /**
     * The action name is resolved from the overlay rules: play and pause pass through, anything
     * else gets the overlay page name. pageName is then stored raw over the merged map.
     */
    public OmnitureTrackAction getTrackActionOnVideoOverlayScreen(String actionName, String propertyName, String pageName, String feature, String showName, String propertyNameName, String socialAssetUrl, String dimCodeName) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        String action = getActionNameForVideoOverlayScreen(actionName, propertyName, propertyNameName);

        contextData.putAll(getActionContextDataForVideoOverlayScreen(feature, showName, propertyNameName, socialAssetUrl, dimCodeName));
        contextData.put(resources.getString(R.string.key_pagename), pageName);

        OmnitureTrackAction action1 = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(action1);
        return action1;
    }

    /**
     * The settings action name and link URL follow the shared pattern: base map, then the screen
     * map merged, then logged.
     */
    public OmnitureTrackAction getTrackActionOnSettingsScreen(String actionName, String linkPageurl) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        String action = getActionNameForSettingsScreen(actionName);

        contextData.putAll(getActionContextDataForSettingsScreen(linkPageurl));
        OmnitureTrackAction action1 = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(action1);
        return action1;
    }

    public OmnitureTrackAction getTrackActionOnMobileWarningScreen(String actionName, String linkPageurl) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        String action = getActionNameForMobileWarningScreen(actionName);

        contextData.putAll(getActionContextDataForMobileWarningScreen(linkPageurl));
        OmnitureTrackAction action1 = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(action1);
        return action1;
    }

    public OmnitureTrackAction getTrackActionOnForcedUpdateAppScreen(String actionName, String linkPageurl) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        String action = getActionNameForForcedUpdateAppScreen(actionName);

        contextData.putAll(getActionContextDataForForcedUpdateAppScreen(linkPageurl));
        OmnitureTrackAction action1 = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(action1);
        return action1;
    }

    public OmnitureTrackAction getTrackActionOnRecommendedUpdateAppScreen(String actionName, String linkPageurl) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        String action = getActionNameForRecommendedUpdateAppScreen(actionName);

        contextData.putAll(getActionContextDataForRecommendedUpdateAppScreen(linkPageurl));
        OmnitureTrackAction action1 = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(action1);
        return action1;
    }

    /**
     * Reuses the recommended-update context map, so the dismiss action reports the same link URL
     * keys as the recommended-update card.
     */
    public OmnitureTrackAction getTrackActionDismissUpdateAppScreen(String linkPageurl) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        String action = getActionNameForDismissUpdateAppScreen();

        contextData.putAll(getActionContextDataForRecommendedUpdateAppScreen(linkPageurl));
        OmnitureTrackAction action1 = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(action1);
        return action1;
    }

    /**
     * The menu template is filled with the page title, or "" when it is null.
     */
    private String getActionNameForMenu(String actionName) {
        return String.format(resources.getString(R.string.menu_action), actionName == null ? "" : actionName);
    }

    /**
     * Starts from the lifecycle map directly, with no previous page. The page title is used both
     * in the action name and as action value 2, and the integer goes in as action value 1.
     */
    public OmnitureTrackAction getTrackActionForMenu(int actionValue, String pagetitle, String pageName, String linkPageurl) {
        HashMap<String, Object> contextData = lifecycleEventsContextData();
        String action = getActionNameForMenu(pagetitle);
        contextData.put(resources.getString(R.string.key_linkpageurl), linkPageurl == null ? "" : linkPageurl);
        contextData.put(resources.getString(R.string.key_pagename), pageName);
        contextData.put(resources.getString(R.string.key_actionvalue1), actionValue);
        contextData.put(resources.getString(R.string.key_actionvalue2), pagetitle);
        OmnitureTrackAction action1 = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(action1);
        return action1;
    }

    /**
     * A single key records the choice, picked from two fixed resource values by the flag.
     */
    public OmnitureTrackAction getTrackActionEmpathyExperience(boolean positive) {

        HashMap<String, Object> contextData = lifecycleEventsContextData();
        String action = getActionNameForEmpathyExperience();
        contextData.put(resources.getString(R.string.key_empathy_experience),
                positive ? resources.getString(R.string.value_empathy_experience_positive) : resources.getString(R.string.value_empathy_experience_negative));
        OmnitureTrackAction action1 = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(action1);
        return action1;
    }

    /**
     * Only the action name carries the choice, picked by the flag. The context map is the bare
     * lifecycle data.
     */
    public OmnitureTrackAction getTrackActionPushNotificationPermissionChanged(boolean enabled) {
        HashMap<String, Object> contextData = lifecycleEventsContextData();

        String action = enabled ? getActionNameForPushEnabled() : getActionNameForPushDisabled();

        OmnitureTrackAction action1 = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(action1);
        return action1;
    }

    public OmnitureTrackAction getTrackActionOnCountryScreen(String actionName) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        String action = getActionNameForCountryScreen(actionName);

        contextData.putAll(getActionContextDataForCountryScreen());
        OmnitureTrackAction action1 = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(action1);
        return action1;
    }

    /**
     * The property name feeds both the action's page name (raw) and the native-card page title in
     * the context map.
     */
    public OmnitureTrackAction getTrackActionOnNativeAdScreen(String actionName, String propertyName, String linkPageurl) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        String action = getActionNameForNativeAdScreen(actionName, propertyName);

        contextData.putAll(getActionContextDataForNativeAdScreen(propertyName, linkPageurl));
        OmnitureTrackAction action1 = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(action1);
        return action1;
    }

    /**
     * The action text uses showName and gameTitle, while the context map takes gameName and
     * pageTitle, so the game named in the action and the one in the data can differ.
     */
    public OmnitureTrackAction getTrackActionOnGamDetailScreen(String actionName, String linkPageurl, String featured, String showName, String propertyName, String socialAssetUrl, String gameName, String gameTitle, String pageTitle) {
        HashMap<String, Object> contextData = trackActionEventsContextData();
        String action = getActionNameForGameDetailScreen(actionName, showName, gameTitle);

        contextData.putAll(getActionContextDataForGameDetailScreen(linkPageurl, featured, showName, propertyName, socialAssetUrl, gameName, pageTitle));
        OmnitureTrackAction action1 = new OmnitureTrackAction(action, contextData);
        consoleLogTrackAction(action1);
        return action1;
    }

    /**
     * Joda's ISO numbering runs from 1 for Monday to 7 for Sunday. The names are fixed English
     * words, whatever the device locale. Any value outside 1 to 7 leaves null.
     */
    public static String getNameOfDayOfWeek(DateTime dateTime) {
        int dayOfWeek = dateTime.getDayOfWeek();
        String day = null;
        switch (dayOfWeek) {
            case 1:
                day = "Monday";
                break;
            case 2:
                day = "Tuesday";
                break;
            case 3:
                day = "Wednesday";
                break;
            case 4:
                day = "Thursday";
                break;
            case 5:
                day = "Friday";
                break;
            case 6:
                day = "Saturday";
                break;
            case 7:
                day = "Sunday";
        }

        return day;
    }

    /**
     * Lowercases, turns "&" into "and", drops every character that is neither a word character nor
     * whitespace, then replaces spaces with hyphens. For example, "Café & Co." gives "caf-and-co",
     * because Java's default \w covers only ASCII letters, digits and underscore. Tabs survive
     * unchanged.
     */
    public static String formatShowName(String showName) {
        if (showName == null) {
            return "";
        }
        return showName.toLowerCase()
                .replace("&", "and")
                .replaceAll("[^\\w\\s]","")
                .replace(" ", "-");
    }

    /**
     * Drops the query string. "a/b.jpg?w=100" gives "a/b.jpg", and "?x" gives "". A lone "?"
     * splits into an empty array, so the original is returned. Callers check for null before
     * calling, because split would fail.
     */
    public String getSocialAssetUrl(String socialAssetUrl) {
        String[] assetComponent = socialAssetUrl.split("\\?");

        return assetComponent.length > 0?assetComponent[0]:socialAssetUrl;
    }

    /**
     * A null item, an EPG entry or an advertisement all give " - ". Other items give "property -
     * title", where a missing show leaves the left side empty and a null title prints as "null".
     */
    public static String getPageTitleForDiscoverItem(DiscoverItem item) {
        if (item == null || item.getContentType() == ContentType.EPG || item.getContentType() == ContentType.ADVERTISEMENT) {
            return " - ";

        }

        return String.format("%s - %s", item.getShow() == null ? "" : item.getShow().getPropertyName(), item.getTitle());
    }

    /**
     * item must be non-null. Any promo gives the fixed featured value. The "" returned otherwise
     * is skipped by the builders' feature checks, which only write the key for non-empty values.
     */
    public static String getPromoValueForDiscoverItem(DiscoverItem item, Resources resources) {
        return item.getPromo() == null ? "" : resources.getString(R.string.metadata_corefeatured_value);
    }
}
