/*
 * Holds the app's user-facing text as one String per JSON key, filled by Gson from a localizations
 * object; screens read each label through its getter. Nothing here supplies defaults, so any key
 * missing from the payload makes its getter return null, and every caller must cope with that.
 * Gson matches the key string in each SerializedName, not the field name. Renaming a field is
 * harmless, but changing a key string breaks the mapping.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

public class LocalizationsConfigJson {

    //CHECKSTYLE IGNORE LocalVariableName FOR NEXT 200 LINES
    @SerializedName("ok")
    private String ok;


    public String getOk() {
        return ok;
    }

    /**
     * Like every field in this class, this one is written by Gson through reflection; the class
     * has no setters and never assigns it, so values are fixed once parsed.
     */
    @SerializedName("app_name")
    private String app_name;

    public String getApp_name() {
        return app_name;
    }
    /**
     * no_title and app_name are separate keys; a missing no_title does not fall back to app_name.
     */
    @SerializedName("no_title")
    private String no_title;

    public String getNo_title() {
        return no_title;
    }

    @SerializedName("confirm_app_leave")
    private String confirm_app_leave;

    public String getConfirm_app_leave() {
        return confirm_app_leave;
    }

    @SerializedName("hold_me")
    private String hold_me;

    public String getHold_me() {
        return hold_me;
    }

    /**
     * The three video error texts are separate keys: localized, location restriction and general.
     * A payload that sets only the general one leaves the other two null rather than falling back
     * to it.
     */
    @SerializedName("video_localized_error")
    private String video_localized_error;

    public String getVideo_localized_error() {
        return video_localized_error;
    }

    @SerializedName("video_location_restriction_error")
    private String video_location_restriction_error;

    public String getVideo_location_restriction_error() {
        return video_location_restriction_error;
    }

    @SerializedName("video_general_error")
    private String video_general_error;

    public String getVideo_general_error() {
        return video_general_error;
    }

    /**
     * swipe_card, now_you_try, swipe_me and press_me are independent keys with no grouping object;
     * each one is parsed, and can be null, on its own.
     */
    @SerializedName("swipe_card")
    private String swipe_card;

    public String getSwipe_card() {
        return swipe_card;
    }

    @SerializedName("now_you_try")
    private String now_you_try;

    public String getNow_you_try() {
        return now_you_try;
    }

    @SerializedName("swipe_me")
    private String swipe_me;

    public String getSwipe_me() {
        return swipe_me;
    }

    @SerializedName("press_me")
    private String press_me;

    public String getPress_me() {
        return press_me;
    }

    /**
     * favorites_empty is its own key, distinct from favorites and the pick_favorites_* keys
     * further down.
     */
    @SerializedName("favorites_empty")
    private String favorites_empty;

    public String getFavorites_empty() {
        return favorites_empty;
    }

    /**
     * cookie_policy through terms_of_service are label strings only; this class stores no link or
     * target for them.
     */
    @SerializedName("cookie_policy")
    private String cookie_policy;

    public String getCookie_policy() {
        return cookie_policy;
    }

    @SerializedName("customer_support")
    private String customer_support;

    public String getCustomer_support() {
        return customer_support;
    }

    @SerializedName("privacy_policy")
    private String privacy_policy;

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    @SerializedName("terms_of_service")
    private String terms_of_service;

    public String getTerms_of_service() {
        return terms_of_service;
    }

    @SerializedName("all_rights_reserved")
    private String all_rights_reserved;

    public String getAll_rights_reserved() {
        return all_rights_reserved;
    }

    /**
     * version is a String like every other key here, and nothing in this class parses or compares
     * it.
     */
    @SerializedName("version")
    private String version;

    public String getVersion() {
        return version;
    }

    @SerializedName("published_by")
    private String published_by;

    public String getPublished_by() {
        return published_by;
    }

    @SerializedName("advertisement_message")
    private String advertisement_message;

    public String getAdvertisement_message() {
        return advertisement_message;
    }

    /**
     * This JSON key contains a space, "last chance", unlike its underscore field name; the payload
     * must use that exact spaced key or the field stays null.
     */
    @SerializedName("last chance")
    private String last_chance;

    public String getLast_chance() {
        return last_chance;
    }

    /**
     * expires_in_days holds text, not a day count; nothing here parses it or puts a number into
     * it.
     */
    @SerializedName("expires_in_days")
    private String expires_in_days;

    public String getExpires_in_days() {
        return expires_in_days;
    }

    @SerializedName("expires_soon")
    private String expires_soon;

    public String getExpires_soon() {
        return expires_soon;
    }

    @SerializedName("video_just_watched_this")
    private String video_just_watched_this;

    public String getVideo_just_watched_this() {
        return video_just_watched_this;
    }

    /**
     * starting_in sits beside starting_in_minute and starting_in_minutes further down. The
     * singular and plural forms are separate keys, so the caller must choose the right one for a
     * given count.
     */
    @SerializedName("starting_in")
    private String starting_in;

    public String getStarting_in() {
        return starting_in;
    }
    /**
     * Like "last chance", this key is spelled with spaces, "what do you think", so the JSON cannot
     * use the underscore field name.
     */
    @SerializedName("what do you think")
    private String what_do_you_think;

    public String getWhat_do_you_think() {
        return what_do_you_think;
    }

    /**
     * The error_dialog_* keys give a title and two message variants as separate Strings.
     * error_network_* and error_general further down are also independent keys, and none of them
     * defaults to another.
     */
    @SerializedName("error_dialog_unknown_error")
    private String error_dialog_unknown_error;

    public String getError_dialog_unknown_error() {
        return error_dialog_unknown_error;
    }

    @SerializedName("error_dialog_no_connection")
    private String error_dialog_no_connection;

    public String getError_dialog_no_connection() {
        return error_dialog_no_connection;
    }

    @SerializedName("error_dialog_title")
    private String error_dialog_title;

    public String getError_dialog_title() {
        return error_dialog_title;
    }

    /**
     * There are four connection_changed keys: a plain one and variants for mobile, wifi and none.
     * Each is read on its own, so a missing variant yields null, not the plain text.
     */
    @SerializedName("connection_changed_mobile")
    private String connection_changed_mobile;

    public String getConnection_changed_mobile() {
        return connection_changed_mobile;
    }

    @SerializedName("connection_changed_wifi")
    private String connection_changed_wifi;

    public String getConnection_changed_wifi() {
        return connection_changed_wifi;
    }

    @SerializedName("connection_changed_none")
    private String connection_changed_none;

    public String getConnection_changed_none() {
        return connection_changed_none;
    }

    @SerializedName("connection_changed")
    private String connection_changed;

    public String getConnection_changed() {
        return connection_changed;
    }

    @SerializedName("tap_here_for_more")
    private String tap_here_for_more;
    public String getTap_here_for_more() {
        return tap_here_for_more;
    }

    @SerializedName("error_network_title")
    private String error_network_title;

    public String getError_network_title() {
        return error_network_title;
    }

    @SerializedName("error_network_message")
    private String error_network_message;

    public String getError_network_message() {
        return error_network_message;
    }

    /**
     * The browse_on_mobile_* keys give a title, two descriptions and a change-later note; the _dog
     * description is a separate key, and this class does not choose between the two descriptions.
     */
    @SerializedName("browse_on_mobile_title")
    private String browse_on_mobile_title;

    public String getBrowse_on_mobile_title() {
        return browse_on_mobile_title;
    }

    @SerializedName("browse_on_mobile_description")
    private String browse_on_mobile_description;

    public String getBrowse_on_mobile_description() {
        return browse_on_mobile_description;
    }

    @SerializedName("browse_on_mobile_description_dog")
    private String browse_on_mobile_description_dog;

    public String getBrowse_on_mobile_description_dog() {
        return browse_on_mobile_description_dog;
    }

    @SerializedName("browse_on_mobile_change_later")
    private String browse_on_mobile_change_later;

    public String getBrowse_on_mobile_change_later() {
        return browse_on_mobile_change_later;
    }

    @SerializedName("error_general")
    private String error_general;

    public String getError_general() {
        return error_general;
    }

    /**
     * Upgrade texts come in two sets. force_upgrade_dialog_* has title, message, footer and cta;
     * upgrade_dialog_* has title, message, cta and later. Only the forced set has a footer key,
     * and only the other set has a later key.
     */
    @SerializedName("upgrade_dialog_cta")
    private String upgrade_dialog_cta;

    public String getUpgrade_dialog_cta() {
        return upgrade_dialog_cta;
    }

    @SerializedName("force_upgrade_dialog_title")
    private String force_upgrade_dialog_title;

    public String getForce_upgrade_dialog_title() {
        return force_upgrade_dialog_title;
    }

    @SerializedName("force_upgrade_dialog_message")
    private String force_upgrade_dialog_message;

    public String getForce_upgrade_dialog_message() {
        return force_upgrade_dialog_message;
    }

    @SerializedName("force_upgrade_dialog_footer")
    private String force_upgrade_dialog_footer;

    public String getForce_upgrade_dialog_footer() {
        return force_upgrade_dialog_footer;
    }

    @SerializedName("force_upgrade_dialog_cta")
    private String force_upgrade_dialog_cta;

    public String getForce_upgrade_dialog_cta() {
        return force_upgrade_dialog_cta;
    }

    @SerializedName("upgrade_dialog_title")
    private String upgrade_dialog_title;

    public String getUpgrade_dialog_title() {
        return upgrade_dialog_title;
    }

    @SerializedName("upgrade_dialog_message")
    private String upgrade_dialog_message;

    public String getUpgrade_dialog_message() {
        return upgrade_dialog_message;
    }

    @SerializedName("upgrade_dialog_later")
    private String upgrade_dialog_later;

    public String getUpgrade_dialog_later() {
        return upgrade_dialog_later;
    }

    @SerializedName("kill_switch_title")
    private String kill_switch_title;

    public String getKill_switch_title() {
        return kill_switch_title;
    }

    /**
     * epg_now comes with epg_upcoming_singular and epg_upcoming_plural; as with the
     * starting_in_minute(s) pair, the caller must choose between singular and plural by count.
     */
    @SerializedName("epg_now")
    private String epg_now;

    public String getEpg_now() {
        return epg_now;
    }

    @SerializedName("epg_upcoming_singular")
    private String epg_upcoming_singular;

    public String getEpg_upcoming_singular() {
        return epg_upcoming_singular;
    }

    @SerializedName("epg_upcoming_plural")
    private String epg_upcoming_plural;

    public String getEpg_upcoming_plural() {
        return epg_upcoming_plural;
    }

    /**
     * The home_* keys hold a title and three section labels: new, videos and games.
     */
    @SerializedName("home_title")
    private String home_title;

    public String getHome_title() {
        return home_title;
    }

    @SerializedName("home_new")
    private String home_new;

    public String getHome_new() {
        return home_new;
    }

    @SerializedName("home_videos")
    private String home_videos;

    public String getHome_videos() {
        return home_videos;
    }

    @SerializedName("home_games")
    private String home_games;

    public String getHome_games() {
        return home_games;
    }

    @SerializedName("channel_selection_title")
    private String channel_selection_title;

    public String getChannel_selection_title() {
        return channel_selection_title;
    }

    @SerializedName("discover_default_show_name")
    private String discover_default_show_name;

    public String getDiscover_default_show_name() {
        return discover_default_show_name;
    }

    /**
     * Five discover_*_type_name labels (game, poll, social, epg, video) sit beside
     * discover_default_show_name. Each is a separate nullable key, and this class offers no lookup
     * by type.
     */
    @SerializedName("discover_game_type_name")
    private String discover_game_type_name;

    public String getDiscover_game_type_name() {
        return discover_game_type_name;
    }

    @SerializedName("discover_poll_type_name")
    private String discover_poll_type_name;

    public String getDiscover_poll_type_name() {
        return discover_poll_type_name;
    }

    @SerializedName("discover_social_type_name")
    private String discover_social_type_name;

    public String getDiscover_social_type_name() {
        return discover_social_type_name;
    }

    @SerializedName("discover_epg_type_name")
    private String discover_epg_type_name;

    public String getDiscover_epg_type_name() {
        return discover_epg_type_name;
    }

    @SerializedName("discover_video_type_name")
    private String discover_video_type_name;

    public String getDiscover_video_type_name() {
        return discover_video_type_name;
    }

    @SerializedName("filter_control_all")
    private String filter_control_all;

    public String getFilter_control_all() {
        return filter_control_all;
    }

    /**
     * Country names are keyed by short prefixes, ten in all from fr to benl, each with its own
     * getter. There is no map or lookup by code, so a new country needs a new field,
     * SerializedName and getter.
     */
    @SerializedName("fr_country_name")
    private String fr_country_name;

    public String getFr_country_name() {
        return fr_country_name;
    }

    @SerializedName("it_country_name")
    private String it_country_name;

    public String getIt_country_name() {
        return it_country_name;
    }

    @SerializedName("pl_country_name")
    private String pl_country_name;

    public String getPl_country_name() {
        return pl_country_name;
    }

    @SerializedName("se_country_name")
    private String se_country_name;

    public String getSe_country_name() {
        return se_country_name;
    }

    @SerializedName("dk_country_name")
    private String dk_country_name;

    public String getDk_country_name() {
        return dk_country_name;
    }

    @SerializedName("nl_country_name")
    private String nl_country_name;

    public String getNl_country_name() {
        return nl_country_name;
    }

    @SerializedName("gb_country_name")
    private String gb_country_name;

    public String getGb_country_name() {
        return gb_country_name;
    }

    /**
     * no_country_name follows the same prefix pattern as its neighbours and is a plain label
     * String, not a flag.
     */
    @SerializedName("no_country_name")
    private String no_country_name;

    public String getNo_country_name() {
        return no_country_name;
    }

    @SerializedName("befr_country_name")
    private String befr_country_name;

    public String getBefr_country_name() {
        return befr_country_name;
    }

    @SerializedName("benl_country_name")
    private String benl_country_name;

    public String getBenl_country_name() {
        return benl_country_name;
    }

    @SerializedName("about_this_app")
    private String about_this_app;

    public String getAbout_this_app() {
        return about_this_app;
    }

    @SerializedName("settings_change_country_label_text")
    private String settings_change_country_label_text;

    public String getSettings_change_country_label_text() {
        return settings_change_country_label_text;
    }

    @SerializedName("settings_change_country_button_text")
    private String settings_change_country_button_text;

    public String getSettings_change_country_button_text() {
        return settings_change_country_button_text;
    }

    /**
     * starting_in_minute, starting_in_minutes and started_minutes_ago hold wording only; no minute
     * value is stored in this class.
     */
    @SerializedName("starting_in_minute")
    private String starting_in_minute;

    public String getStarting_in_minute() {
        return starting_in_minute;
    }

    @SerializedName("starting_in_minutes")
    private String starting_in_minutes;

    public String getStarting_in_minutes() {
        return starting_in_minutes;
    }

    @SerializedName("started_minutes_ago")
    private String started_minutes_ago;

    public String getStarted_minutes_ago() {
        return started_minutes_ago;
    }

    @SerializedName("video_browser_more_shows")
    private String video_browser_more_shows;

    public String getVideo_browser_more_shows() {
        return video_browser_more_shows;
    }

    @SerializedName("show_overview_title")
    private String show_overview_title;

    public String getShow_overview_title() {
        return show_overview_title;
    }

    /**
     * now, next and later are separate keys from epg_now, so two different "now" labels are parsed
     * and read independently.
     */
    @SerializedName("now")
    private String now;

    public String getNow() {
        return now;
    }

    @SerializedName("next")
    private String next;

    public String getNext() {
        return next;
    }

    @SerializedName("later")
    private String later;

    public String getLater() {
        return later;
    }

    @SerializedName("history_title")
    private String history_title;

    public String getHistory_title() {
        return history_title;
    }

    /**
     * alert_yes and alert_no are separate keys, and either one may be null without the other.
     */
    @SerializedName("alert_yes")
    private String alert_yes;

    public String getAlert_yes() {
        return alert_yes;
    }

    @SerializedName("alert_no")
    private String alert_no;

    public String getAlert_no() {
        return alert_no;
    }

    /**
     * The chose_ spelling is part of the JSON keys, so it must stay in the SerializedName values
     * to match the payload. The _ftu confirm text is a separate key from the plain confirm text.
     */
    @SerializedName("chose_country_title")
    private String chose_country_title;

    public String getChose_country_title() {
        return chose_country_title;
    }

    @SerializedName("chose_country_text")
    private String chose_country_text;

    public String getChose_country_text() {
        return chose_country_text;
    }

    @SerializedName("chose_country_confirm_text")
    private String chose_country_confirm_text;

    public String getChose_country_confirm_text() {
        return chose_country_confirm_text;
    }

    @SerializedName("chose_country_confirm_text_ftu")
    private String chose_country_confirm_text_ftu;

    public String getChose_country_confirm_text_ftu() {
        return chose_country_confirm_text_ftu;
    }

    @SerializedName("settings_title")
    private String settings_title;

    public String getSettings_title() {
        return settings_title;
    }

    /**
     * The game_* keys give a discover-more label, a keep-playing label and a stop title.
     */
    @SerializedName("game_discover_more")
    private String game_discover_more;

    public String getGame_discover_more() {
        return game_discover_more;
    }

    @SerializedName("game_keep_playing")
    private String game_keep_playing;

    public String getGame_keep_playing() {
        return game_keep_playing;
    }

    @SerializedName("game_stop_title")
    private String game_stop_title;

    public String getGame_stop_title() {
        return game_stop_title;
    }

    /**
     * pick_favorites_title and pick_favorites_too_many surround the plain favorites key; no limit
     * count is stored here.
     */
    @SerializedName("pick_favorites_title")
    private String pick_favorites_title;

    public String getPick_favorites_title() {
        return pick_favorites_title;
    }

    @SerializedName("favorites")
    private String favorites;

    public String getFavorites() {
        return favorites;
    }

    @SerializedName("pick_favorites_too_many")
    private String pick_favorites_too_many;

    public String getPick_favorites_too_many() {
        return pick_favorites_too_many;
    }

    /**
     * There are four omniture keys: the about text, the opt-out, the legal text and the legal
     * text's title. Each is fetched separately.
     */
    @SerializedName("about_omniture")
    private String about_omniture;

    public String getAbout_omniture() {
        return about_omniture;
    }

    @SerializedName("omniture_legal_optout")
    private String omniture_legal_optout;

    public String getOmniture_legal_optout() {
        return omniture_legal_optout;
    }

    @SerializedName("omniture_legal_text")
    private String omniture_legal_text;

    public String getOmniture_legal_text() {
        return omniture_legal_text;
    }

    @SerializedName("omniture_legal_text_title")
    private String omniture_legal_text_title;

    public String getOmniture_legal_text_title() {
        return omniture_legal_text_title;
    }

    /**
     * find_out_more is the last key. Gson ignores JSON keys that have no matching field, so extra
     * strings in the payload are dropped without error.
     */
    @SerializedName("find_out_more")
    private String find_out_more;

    public String getFind_out_more() {
        return find_out_more;
    }

}
