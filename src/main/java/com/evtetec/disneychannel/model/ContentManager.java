/*
 * Fetches the app's content feed and two days of programme guide data for two channels through the
 * REST service, turns them into Show and DiscoverItem lists, and stores them through
 * DatabaseManager. As each feed arrives, its configuration is copied into the shared Configs,
 * AppConf, ThemeManager, EmpathyEngine and TextManager singletons. getData and getEPGData first
 * read the stored shows, then fetch from the API, merge, save and emit the results.
 * getEPGDataFromAPI builds its request URLs from Configs fields that setConfigs fills from the
 * feed. getShowMatrix and getSortedEPGContent regroup stored or given items for display, and
 * resetContent clears stored content, image caches, texts and themes and drops the singleton.
 */
package com.evtetec.disneychannel.model;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.model.comparators.AlphabeticShowVideosShowNameComparator;
import com.evtetec.disneychannel.model.comparators.ChronologicComparator;
import com.evtetec.disneychannel.model.config.AppConf;
import com.evtetec.disneychannel.model.config.Configs;
import com.evtetec.disneychannel.model.entities.StoreItem;
import com.evtetec.disneychannel.model.rest.APIManager;
import com.evtetec.disneychannel.model.rest.DataItem;
import com.evtetec.disneychannel.model.rest.EPGDataItem;
import com.evtetec.disneychannel.model.rest.entities.AdvertsConfigJson;
import com.evtetec.disneychannel.model.rest.entities.EPGJson;
import com.evtetec.disneychannel.model.rest.entities.FeedJson;
import com.evtetec.disneychannel.model.room.DatabaseManager;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.model.room.entities.Localisation;
import com.evtetec.disneychannel.model.room.entities.Show;
import com.evtetec.disneychannel.model.utils.PrioritiesHelper;
import com.evtetec.disneychannel.presenter.wrapper.DataToStoreItem;
import com.evtetec.disneychannel.presenter.wrapper.DiscoveryItemSorter;
import com.evtetec.disneychannel.presenter.wrapper.EPGContent;
import com.evtetec.disneychannel.presenter.wrapper.EPGDataToStoreItem;
import com.evtetec.disneychannel.presenter.wrapper.EPGItemSorter;
import com.evtetec.disneychannel.presenter.wrapper.ShowVideos;
import com.evtetec.disneychannel.view.ThemeManager;
import com.evtetec.disneychannel.view.enums.ContentType;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Lazily created singleton holding one REST client. After resetContent clears the static
 * reference, the next getInstance call builds a new manager with a new APIManager.
 */
public class ContentManager {
	/**
	 * Null until the first getInstance call, and null again after resetContent.
	 */
	private static ContentManager instance = null;
	/**
	 * Every network call in this class goes through this client's getService(), so each manager
	 * instance has its own client.
	 */
	private final APIManager apiManager = new APIManager();

	/**
	 * Creates the instance on first use and returns the same one until resetContent sets it back
	 * to null.
	 */
	public static ContentManager getInstance() {
		if (instance == null) {
			instance = new ContentManager();
		}
		return instance;
	}

	/**
	 * Private so that instances are only made through getInstance.
	 */
	private ContentManager() {
	}

	/**
	 * Emits the sorted discover items built from a fresh feed. For each list of stored shows that
	 * DatabaseManager.getShows emits, it fetches the feed and converts it with DataToStoreItem. It
	 * passes the stored shows to updateFavoriteShows before the fetched shows are saved. It then
	 * sorts the discover items against the current time, saves them and emits them. The API call
	 * sits inside flatMap on getShows, so every new emission of stored shows starts another feed
	 * request.
	 */
	public Flowable<List<DiscoverItem>> getData() {
		Timber.i("getData");

		return DatabaseManager.getShows().flatMap(shows -> getDataFromAPI().map(new DataToStoreItem()).flatMap(dataItem -> {
			// This must run before saveShows so the saved shows already reflect what
			// updateFavoriteShows did with the stored list.
			dataItem.updateFavoriteShows(shows);

			DatabaseManager.saveShows(dataItem.getShows());
			// DateTime.now() is evaluated when this lambda runs, that is, when the feed response
			// arrives, not when getData was called. The sorter therefore ranks items against the
			// moment the data came in.
			return Flowable.just(dataItem.getDiscoverItems()).map(new DiscoveryItemSorter(DateTime.now())).flatMap(discoverItems -> {
				// The sorted list is what gets stored, so later reads from DatabaseManager see the
				// same order that this stream emits.
				DatabaseManager.saveDiscoverItems(discoverItems);
				return Flowable.just(discoverItems);
			});
		}));
	}

	/**
	 * For each stored-shows emission, fetches the guide for the given day and the next day for
	 * both channels. It maps the result with EPGDataToStoreItem, which receives a new StoreItem,
	 * the given day and the stored shows. It then saves and emits one combined list.
	 */
	public Flowable<List<DiscoverItem>> getEPGData(DateTime today) {
		Timber.i("getEPGData");
		return DatabaseManager.getShows().flatMap(shows ->
				getEPGDataFromAPI(today).map(new EPGDataToStoreItem(new StoreItem(), today, shows)).flatMap(epgDataItem -> {
					// The combined list holds the items from getEpgDisneyItems followed by those
					// from getEpgXDItems. getSortedEPGContent later splits them again by isXD(),
					// so this order is not relied on there.
					List<DiscoverItem> items = new ArrayList<>();
					items.addAll(epgDataItem.getEpgDisneyItems());
					items.addAll(epgDataItem.getEpgXDItems());
					DatabaseManager.saveDiscoverItems(items);
					return Flowable.just(items);
				}));
	}

	/**
	 * Requests the feed with an empty string argument. For each FeedJson received, it stores the
	 * native ad delay and game frequency in AppConf and every other setting through setConfigs,
	 * then wraps the feed in a DataItem. The configuration is applied only when the stream is
	 * subscribed and a feed arrives, not when this method is called. A NullPointerException from a
	 * missing config section inside the lambda is delivered as the stream's error, and no DataItem
	 * follows.
	 */
	public Flowable<DataItem> getDataFromAPI() {
		Timber.i("getDataFromAPI");
		reset();
		return apiManager.getService().getData("").flatMap(feedJson -> {
			// These two AppConf values are set before setConfigs. If a later getter in setConfigs
			// throws, these two have already been updated.
			AppConf.getInstance().setAdDelay(feedJson.getConfig().getNativeAdDelay());
			AppConf.getInstance().setGameInterval(feedJson.getConfig().getGamesConfig().getFrequency());
			setConfigs(feedJson);
			return Flowable.just(new DataItem(feedJson));
		});
	}

	/**
	 * Builds four guide requests, one each for the given day and the next day on both channels,
	 * and zips them into a single EPGDataItem.
	 */
	public Flowable<EPGDataItem> getEPGDataFromAPI(DateTime today) {
		Timber.i("getDataFromAPI");
		// plusDays keeps the time of day and rolls over month and year ends, so the second request
		// always targets the calendar day after today.
		DateTime tomorrow = today.plusDays(1);

		// Both lookups hand the URL field that setConfigs stored from the feed to
		// Configs.getString, together with a key and a flag. A null result selects the fallback
		// branch below.
		String epgUrlDisneyChannel = Configs.getInstance().getString(Configs.getInstance().epg_disneychannel_url, "EPG_URL", true);
		String epgUrlDisneyXD = Configs.getInstance().getString(Configs.getInstance().epg_disneyxd_url, "EPG_URL", true);

		Flowable<EPGJson> disneyChannelToday;
		Flowable<EPGJson> disneyChannelTomorrow;
		if (epgUrlDisneyChannel != null) {
			// The [OFFSET] placeholder is always set to 0 before the date is inserted, so both
			// days use the same offset.
			epgUrlDisneyChannel = epgUrlDisneyChannel.replace("[OFFSET]", "0");
			// [DATESTAMP] becomes the four-digit year followed by the zero-padded month and day.
			// For example, year Y, month 3 and day 5 give Y + "03" + "05", an eight-character
			// yyyyMMdd string.
			disneyChannelToday = apiManager.getService().getEPGData(epgUrlDisneyChannel.replace("[DATESTAMP]", today.getYear() + String.format("%02d", today.getMonthOfYear()) + String.format("%02d", today.getDayOfMonth())));
			// The next day uses its own year and month fields, so a month or year rollover is
			// reflected in the stamp.
			disneyChannelTomorrow = apiManager.getService().getEPGData(epgUrlDisneyChannel.replace("[DATESTAMP]", tomorrow.getYear() + String.format("%02d", tomorrow.getMonthOfYear()) + String.format("%02d", tomorrow.getDayOfMonth())));
		} else {
			// With no URL, both requests are still issued with an empty string. The zip below
			// therefore still receives four sources.
			disneyChannelToday = apiManager.getService().getEPGData("");
			disneyChannelTomorrow = apiManager.getService().getEPGData("");
		}

		Flowable<EPGJson> disneyXDToday;
		Flowable<EPGJson> disneyXDTomorrow;
		if (epgUrlDisneyXD != null) {
			// Same substitution as for the first channel, using the second channel's URL template.
			epgUrlDisneyXD = epgUrlDisneyXD.replace("[OFFSET]", "0");
			disneyXDToday = apiManager.getService().getEPGData(epgUrlDisneyXD.replace("[DATESTAMP]", today.getYear() + String.format("%02d", today.getMonthOfYear()) + String.format("%02d", today.getDayOfMonth())));
			disneyXDTomorrow = apiManager.getService().getEPGData(epgUrlDisneyXD.replace("[DATESTAMP]", tomorrow.getYear() + String.format("%02d", tomorrow.getMonthOfYear()) + String.format("%02d", tomorrow.getDayOfMonth())));
		} else {
			// Same empty-string fallback as the first channel, which keeps the zip at four
			// sources.
			disneyXDToday = apiManager.getService().getEPGData("");
			disneyXDTomorrow = apiManager.getService().getEPGData("");
		}

		// zip emits only when it has one item from each of the four requests, and it emits no more
		// items than the shortest source provides. If any request fails, the combined stream fails
		// and no EPGDataItem is built.
		return Flowable.zip(disneyChannelToday, disneyChannelTomorrow, disneyXDToday, disneyXDTomorrow, new Function4<EPGJson, EPGJson, EPGJson, EPGJson, EPGDataItem>() {
			@Override
			public EPGDataItem apply(EPGJson disneyChannelTodayEPGJson, EPGJson disneyChannelTomorrowEPGJson, EPGJson disneyXDTodayEPGJson, EPGJson disneyXDTomorrowEPGJson) throws Exception {
				// The argument order matters: first channel today, first channel tomorrow, second
				// channel today, second channel tomorrow, matching the EPGDataItem constructor's
				// parameters.
				return new EPGDataItem(disneyChannelTodayEPGJson, disneyChannelTomorrowEPGJson, disneyXDTodayEPGJson, disneyXDTomorrowEPGJson);
			}
		});
	}

	/**
	 * Copies the feed's configuration into Configs and the other singletons, then builds the
	 * localisation texts. Every section getter is dereferenced directly, so each config section
	 * the code reads must be present in the feed or this method throws part-way, leaving the
	 * earlier assignments in place.
	 */
	private void setConfigs(FeedJson feedJson) {
		Configs.getInstance().settings_privacy_policy_url = feedJson.getConfig().getHelpConfig().getPrivacy_policy_url();
		Configs.getInstance().settings_tos_url = feedJson.getConfig().getHelpConfig().getTos_url();
		Configs.getInstance().settings_published_by_url = feedJson.getConfig().getHelpConfig().getPublished_by_url();
		Configs.getInstance().settings_customer_support_email = feedJson.getConfig().getHelpConfig().getCustomer_support_email();
		Configs.getInstance().settings_cookie_policy_url = feedJson.getConfig().getHelpConfig().getCookie_policy_url();
		Configs.getInstance().settings_customer_support_url = feedJson.getConfig().getHelpConfig().getCustomer_support_url();

		// These four values configure the video player service and are read from the player config
		// section as they come.
		Configs.getInstance().kaltura_permission_referrer = feedJson.getConfig().getKalturaConfig().getPermission_referrer();
		Configs.getInstance().kaltura_endpoint = feedJson.getConfig().getKalturaConfig().getEndpoint();
		Configs.getInstance().kaltura_partner_id = feedJson.getConfig().getKalturaConfig().getPartner_id();
		Configs.getInstance().kaltura_uiconf = feedJson.getConfig().getKalturaConfig().getUiconf();

		// The two channel URL fields set below are the ones getEPGDataFromAPI passes to
		// Configs.getString. A guide fetch made before any feed is applied sees whatever these
		// fields held earlier.
		Configs.getInstance().epg_url = feedJson.getConfig().getEpgConfig().getEpgUrl();
		Configs.getInstance().epg_disneychannel_url = feedJson.getConfig().getEpgConfig().getEpgChannels().getDisneyChannelUrl();
		Configs.getInstance().epg_disneyxd_url = feedJson.getConfig().getEpgConfig().getEpgChannels().getDisneyXDUrl();
		Configs.getInstance().epg_days_ahead = feedJson.getConfig().getEpgConfig().getDaysAhead();

		// The kill switch flag and its message are stored together, so readers see them updated in
		// the same pass.
		Configs.getInstance().killswitchEnabled = feedJson.getConfig().getKillswitchConfig().getEnabled();
		Configs.getInstance().killswitchMessage = feedJson.getConfig().getKillswitchConfig().getMessage();

		// The minimum and latest version values are stored as the feed gives them, with no
		// comparison against the installed version here.
		Configs.getInstance().minimumVersion = feedJson.getConfig().getVersionConfig().getMinimumAndroid();
		Configs.getInstance().latestVersion = feedJson.getConfig().getVersionConfig().getLatestAndroid();

		Configs.getInstance().swrveEnabled = feedJson.getConfig().getSwrveConfig().getEnabled();

		// Advert settings have their own copier because they come from a separate section of the
		// config.
		setAdsConfig(feedJson.getConfig().getAdvertsConfig());

		// The home screen section is handed to ThemeManager whole, and ThemeManager decides how to
		// apply it.
		ThemeManager.getInstance().setHomeThemes(feedJson.getConfig().getHomeScreenConfig());

		// The engine's enabled flag, experience window, positive and negative trigger thresholds
		// and action values are all set from one config section, in this order, on the shared
		// instance.
		EmpathyEngine empathyEngine = EmpathyEngine.getInstance();
		empathyEngine.setEnabled(feedJson.getConfig().getEmpathyEngineConfig().getEnabled());
		empathyEngine.setExperienceWindow(feedJson.getConfig().getEmpathyEngineConfig().getExperienceDuration());
		empathyEngine.setPositiveTriggerThreshold(feedJson.getConfig().getEmpathyEngineConfig().getTriggers().getPositive());
		empathyEngine.setNegativeTriggerThreshold(feedJson.getConfig().getEmpathyEngineConfig().getTriggers().getNegative());
		empathyEngine.updateEmpathyEngineActionValues(feedJson.getConfig().getEmpathyEngineConfig().getActions());

		// Each Localisation pairs a fixed key with the feed's text for that key. Text lookups must
		// use these exact literal keys, including the ones that contain spaces.
		List<Localisation> localisationList = new ArrayList<>();
		localisationList.add(new Localisation("about_this_app", feedJson.getConfig().getLocalizationsConfig().getAbout_this_app()));
		localisationList.add(new Localisation("advertisement_message", feedJson.getConfig().getLocalizationsConfig().getAdvertisement_message()));
		localisationList.add(new Localisation("alert_no", feedJson.getConfig().getLocalizationsConfig().getAlert_no()));
		localisationList.add(new Localisation("alert_yes", feedJson.getConfig().getLocalizationsConfig().getAlert_yes()));
		localisationList.add(new Localisation("all_rights_reserved", feedJson.getConfig().getLocalizationsConfig().getAll_rights_reserved()));
		localisationList.add(new Localisation("app_name", feedJson.getConfig().getLocalizationsConfig().getApp_name()));
		localisationList.add(new Localisation("befr_country_name", feedJson.getConfig().getLocalizationsConfig().getBefr_country_name()));
		localisationList.add(new Localisation("benl_country_name", feedJson.getConfig().getLocalizationsConfig().getBenl_country_name()));
		localisationList.add(new Localisation("browse_on_mobile_change_later", feedJson.getConfig().getLocalizationsConfig().getBrowse_on_mobile_change_later()));
		localisationList.add(new Localisation("browse_on_mobile_description", feedJson.getConfig().getLocalizationsConfig().getBrowse_on_mobile_description()));
		localisationList.add(new Localisation("browse_on_mobile_description_dog", feedJson.getConfig().getLocalizationsConfig().getBrowse_on_mobile_description_dog()));
		localisationList.add(new Localisation("browse_on_mobile_title", feedJson.getConfig().getLocalizationsConfig().getBrowse_on_mobile_title()));
		localisationList.add(new Localisation("channel_selection_title", feedJson.getConfig().getLocalizationsConfig().getChannel_selection_title()));
		localisationList.add(new Localisation("chose_country_confirm_text", feedJson.getConfig().getLocalizationsConfig().getChose_country_confirm_text()));
		localisationList.add(new Localisation("chose_country_confirm_text_ftu", feedJson.getConfig().getLocalizationsConfig().getChose_country_confirm_text_ftu()));
		localisationList.add(new Localisation("chose_country_text", feedJson.getConfig().getLocalizationsConfig().getChose_country_text()));
		localisationList.add(new Localisation("chose_country_title", feedJson.getConfig().getLocalizationsConfig().getChose_country_title()));
		localisationList.add(new Localisation("confirm_app_leave", feedJson.getConfig().getLocalizationsConfig().getConfirm_app_leave()));
		localisationList.add(new Localisation("connection_changed", feedJson.getConfig().getLocalizationsConfig().getConnection_changed()));
		localisationList.add(new Localisation("connection_changed_mobile", feedJson.getConfig().getLocalizationsConfig().getConnection_changed_mobile()));
		localisationList.add(new Localisation("connection_changed_none", feedJson.getConfig().getLocalizationsConfig().getConnection_changed_none()));
		localisationList.add(new Localisation("connection_changed_wifi", feedJson.getConfig().getLocalizationsConfig().getConnection_changed_wifi()));
		localisationList.add(new Localisation("cookie_policy", feedJson.getConfig().getLocalizationsConfig().getCookie_policy()));
		localisationList.add(new Localisation("customer_support", feedJson.getConfig().getLocalizationsConfig().getCustomer_support()));
		localisationList.add(new Localisation("discover_default_show_name", feedJson.getConfig().getLocalizationsConfig().getDiscover_default_show_name()));
		localisationList.add(new Localisation("discover_epg_type_name", feedJson.getConfig().getLocalizationsConfig().getDiscover_epg_type_name()));
		localisationList.add(new Localisation("discover_game_type_name", feedJson.getConfig().getLocalizationsConfig().getDiscover_game_type_name()));
		localisationList.add(new Localisation("discover_poll_type_name", feedJson.getConfig().getLocalizationsConfig().getDiscover_poll_type_name()));
		localisationList.add(new Localisation("discover_social_type_name", feedJson.getConfig().getLocalizationsConfig().getDiscover_social_type_name()));
		localisationList.add(new Localisation("discover_video_type_name", feedJson.getConfig().getLocalizationsConfig().getDiscover_video_type_name()));
		localisationList.add(new Localisation("dk_country_name", feedJson.getConfig().getLocalizationsConfig().getDk_country_name()));
		localisationList.add(new Localisation("epg_now", feedJson.getConfig().getLocalizationsConfig().getEpg_now()));
		localisationList.add(new Localisation("epg_upcoming_plural", feedJson.getConfig().getLocalizationsConfig().getEpg_upcoming_plural()));
		localisationList.add(new Localisation("epg_upcoming_singular", feedJson.getConfig().getLocalizationsConfig().getEpg_upcoming_singular()));
		localisationList.add(new Localisation("error_dialog_no_connection", feedJson.getConfig().getLocalizationsConfig().getError_dialog_no_connection()));
		localisationList.add(new Localisation("error_dialog_title", feedJson.getConfig().getLocalizationsConfig().getError_dialog_title()));
		localisationList.add(new Localisation("error_dialog_unknown_error", feedJson.getConfig().getLocalizationsConfig().getError_dialog_unknown_error()));
		localisationList.add(new Localisation("error_general", feedJson.getConfig().getLocalizationsConfig().getError_general()));
		localisationList.add(new Localisation("error_network_message", feedJson.getConfig().getLocalizationsConfig().getError_network_message()));
		localisationList.add(new Localisation("error_network_title", feedJson.getConfig().getLocalizationsConfig().getError_network_title()));
		localisationList.add(new Localisation("expires_in_days", feedJson.getConfig().getLocalizationsConfig().getExpires_in_days()));
		localisationList.add(new Localisation("expires_soon", feedJson.getConfig().getLocalizationsConfig().getExpires_soon()));
		localisationList.add(new Localisation("favorites", feedJson.getConfig().getLocalizationsConfig().getFavorites()));
		localisationList.add(new Localisation("favorites_empty", feedJson.getConfig().getLocalizationsConfig().getFavorites_empty()));
		localisationList.add(new Localisation("find_out_more", feedJson.getConfig().getLocalizationsConfig().getFind_out_more()));
		localisationList.add(new Localisation("fr_country_name", feedJson.getConfig().getLocalizationsConfig().getFr_country_name()));
		localisationList.add(new Localisation("game_discover_more", feedJson.getConfig().getLocalizationsConfig().getGame_discover_more()));
		localisationList.add(new Localisation("game_keep_playing", feedJson.getConfig().getLocalizationsConfig().getGame_keep_playing()));
		localisationList.add(new Localisation("game_stop_title", feedJson.getConfig().getLocalizationsConfig().getGame_stop_title()));
		localisationList.add(new Localisation("gb_country_name", feedJson.getConfig().getLocalizationsConfig().getGb_country_name()));
		localisationList.add(new Localisation("history_title", feedJson.getConfig().getLocalizationsConfig().getHistory_title()));
		localisationList.add(new Localisation("home_title", feedJson.getConfig().getLocalizationsConfig().getHome_title()));
		localisationList.add(new Localisation("home_new", feedJson.getConfig().getLocalizationsConfig().getHome_new()));
		localisationList.add(new Localisation("home_videos", feedJson.getConfig().getLocalizationsConfig().getHome_videos()));
		localisationList.add(new Localisation("filter_control_all", feedJson.getConfig().getLocalizationsConfig().getFilter_control_all()));
		localisationList.add(new Localisation("home_games", feedJson.getConfig().getLocalizationsConfig().getHome_games()));
		localisationList.add(new Localisation("hold_me", feedJson.getConfig().getLocalizationsConfig().getHold_me()));
		localisationList.add(new Localisation("it_country_name", feedJson.getConfig().getLocalizationsConfig().getIt_country_name()));
		localisationList.add(new Localisation("last chance", feedJson.getConfig().getLocalizationsConfig().getLast_chance()));
		localisationList.add(new Localisation("later", feedJson.getConfig().getLocalizationsConfig().getLater()));
		localisationList.add(new Localisation("next", feedJson.getConfig().getLocalizationsConfig().getNext()));
		localisationList.add(new Localisation("nl_country_name", feedJson.getConfig().getLocalizationsConfig().getNl_country_name()));
		localisationList.add(new Localisation("no_country_name", feedJson.getConfig().getLocalizationsConfig().getNo_country_name()));
		localisationList.add(new Localisation("no_title", feedJson.getConfig().getLocalizationsConfig().getNo_title()));
		localisationList.add(new Localisation("now", feedJson.getConfig().getLocalizationsConfig().getNow()));
		localisationList.add(new Localisation("now_you_try", feedJson.getConfig().getLocalizationsConfig().getNow_you_try()));
		localisationList.add(new Localisation("ok", feedJson.getConfig().getLocalizationsConfig().getOk()));
		localisationList.add(new Localisation("pick_favorites_title", feedJson.getConfig().getLocalizationsConfig().getPick_favorites_title()));
		localisationList.add(new Localisation("pick_favorites_too_many", feedJson.getConfig().getLocalizationsConfig().getPick_favorites_too_many()));
		localisationList.add(new Localisation("pl_country_name", feedJson.getConfig().getLocalizationsConfig().getPl_country_name()));
		localisationList.add(new Localisation("press_me", feedJson.getConfig().getLocalizationsConfig().getPress_me()));
		localisationList.add(new Localisation("privacy_policy", feedJson.getConfig().getLocalizationsConfig().getPrivacy_policy()));
		localisationList.add(new Localisation("published_by", feedJson.getConfig().getLocalizationsConfig().getPublished_by()));
		localisationList.add(new Localisation("se_country_name", feedJson.getConfig().getLocalizationsConfig().getSe_country_name()));
		localisationList.add(new Localisation("settings_change_country_button_text", feedJson.getConfig().getLocalizationsConfig().getSettings_change_country_button_text()));
		localisationList.add(new Localisation("settings_change_country_label_text", feedJson.getConfig().getLocalizationsConfig().getSettings_change_country_label_text()));
		localisationList.add(new Localisation("settings_title", feedJson.getConfig().getLocalizationsConfig().getSettings_title()));
		localisationList.add(new Localisation("show_overview_title", feedJson.getConfig().getLocalizationsConfig().getShow_overview_title()));
		localisationList.add(new Localisation("started_minutes_ago", feedJson.getConfig().getLocalizationsConfig().getStarted_minutes_ago()));
		localisationList.add(new Localisation("starting_in", feedJson.getConfig().getLocalizationsConfig().getStarting_in()));
		localisationList.add(new Localisation("starting_in_minute", feedJson.getConfig().getLocalizationsConfig().getStarting_in_minute()));
		localisationList.add(new Localisation("starting_in_minutes", feedJson.getConfig().getLocalizationsConfig().getStarting_in_minutes()));
		localisationList.add(new Localisation("swipe_card", feedJson.getConfig().getLocalizationsConfig().getSwipe_card()));
		localisationList.add(new Localisation("swipe_me", feedJson.getConfig().getLocalizationsConfig().getSwipe_me()));
		localisationList.add(new Localisation("terms_of_service", feedJson.getConfig().getLocalizationsConfig().getTerms_of_service()));
		localisationList.add(new Localisation("version", feedJson.getConfig().getLocalizationsConfig().getVersion()));
		localisationList.add(new Localisation("video_browser_more_shows", feedJson.getConfig().getLocalizationsConfig().getVideo_browser_more_shows()));
		localisationList.add(new Localisation("video_general_error", feedJson.getConfig().getLocalizationsConfig().getVideo_general_error()));
		localisationList.add(new Localisation("video_just_watched_this", feedJson.getConfig().getLocalizationsConfig().getVideo_just_watched_this()));
		localisationList.add(new Localisation("video_localized_error", feedJson.getConfig().getLocalizationsConfig().getVideo_localized_error()));
		localisationList.add(new Localisation("video_location_restriction_error", feedJson.getConfig().getLocalizationsConfig().getVideo_location_restriction_error()));
		localisationList.add(new Localisation("what do you think", feedJson.getConfig().getLocalizationsConfig().getWhat_do_you_think()));
		localisationList.add(new Localisation("force_upgrade_dialog_title", feedJson.getConfig().getLocalizationsConfig().getForce_upgrade_dialog_title()));
		localisationList.add(new Localisation("force_upgrade_dialog_message", feedJson.getConfig().getLocalizationsConfig().getForce_upgrade_dialog_message()));
		localisationList.add(new Localisation("force_upgrade_dialog_footer", feedJson.getConfig().getLocalizationsConfig().getForce_upgrade_dialog_footer()));
		localisationList.add(new Localisation("force_upgrade_dialog_cta", feedJson.getConfig().getLocalizationsConfig().getForce_upgrade_dialog_cta()));
		localisationList.add(new Localisation("upgrade_dialog_title", feedJson.getConfig().getLocalizationsConfig().getUpgrade_dialog_title()));
		localisationList.add(new Localisation("upgrade_dialog_message", feedJson.getConfig().getLocalizationsConfig().getUpgrade_dialog_message()));
		localisationList.add(new Localisation("upgrade_dialog_later", feedJson.getConfig().getLocalizationsConfig().getUpgrade_dialog_later()));
		localisationList.add(new Localisation("upgrade_dialog_cta", feedJson.getConfig().getLocalizationsConfig().getUpgrade_dialog_cta()));
		localisationList.add(new Localisation("tap_here_for_more", feedJson.getConfig().getLocalizationsConfig().getTap_here_for_more()));
		localisationList.add(new Localisation("kill_switch_title", feedJson.getConfig().getLocalizationsConfig().getKill_switch_title()));
		localisationList.add(new Localisation("about_omniture", feedJson.getConfig().getLocalizationsConfig().getAbout_omniture()));
		localisationList.add(new Localisation("omniture_legal_optout", feedJson.getConfig().getLocalizationsConfig().getOmniture_legal_optout()));
		localisationList.add(new Localisation("omniture_legal_text", feedJson.getConfig().getLocalizationsConfig().getOmniture_legal_text()));
		localisationList.add(new Localisation("omniture_legal_text_title", feedJson.getConfig().getLocalizationsConfig().getOmniture_legal_text_title()));
		// The whole list is handed to TextManager in one call after every entry is built, so a
		// failing getter above means no texts are inserted at all.
		TextManager.getInstance().insertTexts(localisationList);

		// In testing mode, the registered callback is posted to the main looper. It therefore runs
		// on the main thread after its current work, even when the feed is processed on a
		// background thread.
		if (Configs.getInstance().testingEnabled) {
			if (Configs.getInstance().testingUpdateFeedCallback != null){
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(Configs.getInstance().testingUpdateFeedCallback);
			}
		}
	}

	/**
	 * Copies each advert setting into Configs. Only the Google unit ID block is null-checked: when
	 * that block is absent, the full-screen and native unit IDs keep their previous values while
	 * every other field is overwritten.
	 */
	private void setAdsConfig(AdvertsConfigJson advertsConfigJson) {
		Configs.getInstance().adverts_native_enabled = advertsConfigJson.getNative_enabled();
		Configs.getInstance().adverts_contenttype_longvideo = advertsConfigJson.getContenttype_longvideo();
		Configs.getInstance().adverts_hub = advertsConfigJson.getHub();
		Configs.getInstance().adverts_contenttype_shortvideo = advertsConfigJson.getContenttype_shortvideo();
		Configs.getInstance().adverts_site = advertsConfigJson.getSite();
		Configs.getInstance().adverts_player = advertsConfigJson.getPlayer();
		Configs.getInstance().adverts_referer_url = advertsConfigJson.getReferer_url();
		Configs.getInstance().adverts_preroll_enabled = advertsConfigJson.getPreroll_enabled();
		Configs.getInstance().adverts_google_image_template_id = advertsConfigJson.getGoogle_image_template_id();
		Configs.getInstance().adverts_cmsid = advertsConfigJson.getCmsid();
		Configs.getInstance().adverts_disneycms = advertsConfigJson.getDisneycms();
		Configs.getInstance().adverts_sdk = advertsConfigJson.getSdk();
		Configs.getInstance().adverts_tag_url = advertsConfigJson.getTag_url();
		Configs.getInstance().adverts_country = advertsConfigJson.getCountry();
		Configs.getInstance().adverts_section = advertsConfigJson.getSection();
		Configs.getInstance().adverts_description_url = advertsConfigJson.getDescription_url();
		if (advertsConfigJson.getGoogle_unitid() != null){
			Configs.getInstance().adverts_google_unitid_full_screen = advertsConfigJson.getGoogle_unitid().getFull_screen();
			Configs.getInstance().adverts_google_unitid_native = advertsConfigJson.getGoogle_unitid().getNativeID();
		}
		Configs.getInstance().adverts_native_frequency = advertsConfigJson.getNative_frequency();
		Configs.getInstance().adverts_google_image_video_template_id = advertsConfigJson.getGoogle_image_video_template_id();
		Configs.getInstance().adverts_output = advertsConfigJson.getOutput();
		Configs.getInstance().adverts_preroll_frequency = advertsConfigJson.getPreroll_frequency();
		Configs.getInstance().adverts_slug1 = advertsConfigJson.getSlug1();
		Configs.getInstance().advertsNetworkId = advertsConfigJson.getNetwork_id();
	}

	/**
	 * Groups stored VIDEO discover items by show. zip pairs the n-th emission of stored shows with
	 * the n-th emission of videos. For each show, it collects every video that lists that show,
	 * sorts those videos chronologically, and marks the show current when it matches
	 * currentDiscoverItem, rotating its list to start there. It keeps only shows with at least one
	 * video and sorts them by show name.
	 */
	public Flowable<ArrayList<ShowVideos>> getShowMatrix(DiscoverItem currentDiscoverItem) {

		return Flowable.zip(DatabaseManager.getShows(), DatabaseManager.getDiscoverItemsByType(ContentType.VIDEO), new BiFunction<List<Show>, List<DiscoverItem>, ArrayList<ShowVideos>>() {
			@Override
			public ArrayList<ShowVideos> apply(List<Show> shows, List<DiscoverItem> allVideos) {
				ArrayList<ShowVideos> showVideos = new ArrayList<>();
				// Taken once, so every expiry check in this pass compares against the same
				// instant.
				DateTime now = new DateTime();
				for (Show show : shows) {
					ShowVideos sv = new ShowVideos();
					sv.setShow(show);
					// A video that lists several shows is added to the group of each of them.
					for (DiscoverItem discoverItem : allVideos) {
						for (Show showInList : discoverItem.getShows()) {
							if (showInList.getId().equals(show.getId())) {
								sv.addItem(discoverItem);
							}
						}
					}
					// The chronological sort happens before the rotation below, so the rotated
					// list wraps around in time order.
					Collections.sort(sv.getItems(), new ChronologicComparator());
					// && binds tighter than ||, so a show is current in two cases. In the first,
					// the current item has no expiry date or expires after now, and its show ID
					// equals this show's ID. In the second, the current item has no show and this
					// show's ID is "generic", with no expiry check. An expired item that has a
					// show marks no show as current.
					if (currentDiscoverItem != null && (currentDiscoverItem.getExpiresDate() == null || currentDiscoverItem.getExpiresDate().isAfter(now)) && currentDiscoverItem.getShow() != null && show.getId().equals(currentDiscoverItem.getShow().getId()) ||
							currentDiscoverItem != null && currentDiscoverItem.getShow() == null && "generic".equals(show.getId())) {
						sv.setCurrent(true);
						// indexOf relies on DiscoverItem equality. It returns -1 when the item is
						// not among this show's videos, and in that case the show stays current
						// but keeps plain chronological order.
						int startIdx = sv.getItems().indexOf(currentDiscoverItem);
						if (startIdx != -1) {
							// Current item first, then the items after it, then the ones before it
							List<DiscoverItem> firstPart = sv.getItems().subList(0, startIdx);
							// Example: sorted items [A, B, C, D] with the current item C at index
							// 2 give firstPart [A, B], secondPart [D] and the final order [C, D,
							// A, B].
							List<DiscoverItem> secondPart = new ArrayList<>();
							if (startIdx + 1 <= sv.getItems().size()) {
								secondPart = sv.getItems().subList(startIdx + 1, sv.getItems().size());
							}

							List<DiscoverItem> reoderedDiscoverItems = new ArrayList<>();
							reoderedDiscoverItems.add(currentDiscoverItem);
							reoderedDiscoverItems.addAll(secondPart);
							reoderedDiscoverItems.addAll(firstPart);
							// Both parts are subList views backed by sv.getItems(). Their contents
							// are copied into the new list before the backing list is cleared,
							// because clearing first would empty the views too.
							sv.getItems().clear();
							sv.getItems().addAll(reoderedDiscoverItems);
						}
					} else {
						sv.setCurrent(false);
					}
					// The show's theme is copied onto the group so display code can read it from
					// ShowVideos directly.
					if (sv.getShow() != null) {
						sv.setTheme(sv.getShow().getTheme());
					}
					// Shows without matching videos are dropped even when they were marked
					// current.
					if (!sv.getItems().isEmpty()) {
						showVideos.add(sv);
					}
				}

				// Sorting by show name happens after filtering, so the current show appears at its
				// alphabetical position rather than first.
				Collections.sort(showVideos, new AlphabeticShowVideosShowNameComparator());
				return showVideos;
			}
		});
	}

	/**
	 * Wraps the list as a single-item Flowable and sorts it with EPGItemSorter. The order flag is
	 * passed straight to the sorter.
	 */
	public Flowable<List<DiscoverItem>> getSortedEpgDisneyItemsFlowable(List<DiscoverItem> discoverItems, boolean order) {
		return Flowable.just(discoverItems).map(new EPGItemSorter(order));
	}

	/**
	 * Splits the items by isXD() into two lists, sorts each with the order flag false, and
	 * combines them into EPGContent. Both sources come from Flowable.just, so the zip emits
	 * exactly once.
	 */
	public Flowable<EPGContent> getSortedEPGContent(List<DiscoverItem> disneyDiscoverItems) {
		List<DiscoverItem> disneyChannelDiscoverItems = new ArrayList<>();
		List<DiscoverItem> disneyXDDiscoverItems = new ArrayList<>();

		for (DiscoverItem discoverItem : disneyDiscoverItems) {
			if (discoverItem.isXD()) {
				disneyXDDiscoverItems.add(discoverItem);
			} else {
				disneyChannelDiscoverItems.add(discoverItem);
			}
		}
		return Flowable.zip(getSortedEpgDisneyItemsFlowable(disneyChannelDiscoverItems, false), getSortedEpgDisneyItemsFlowable(disneyXDDiscoverItems, false), new BiFunction<List<DiscoverItem>, List<DiscoverItem>, EPGContent>() {
			@Override
			public EPGContent apply(List<DiscoverItem> disneyChannelEPGList, List<DiscoverItem> disneyXDEPGList) throws Exception {
				return new EPGContent(disneyChannelEPGList, disneyXDEPGList);
			}
		});
	}

	/**
	 * Passes the URL unchanged to the service. The response body arrives only through the returned
	 * Flowable.
	 */
	public Flowable<ResponseBody> getAdUrl(String adUrl) {
		return apiManager.getService().getAdUrl(adUrl);
	}

	/**
	 * Same pass-through as getAdUrl, but it goes to the service's separate call3rdPartyAdUrl
	 * endpoint.
	 */
	public Flowable<ResponseBody> call3rdPartyAdUrl(String adUrl) {
		return apiManager.getService().call3rdPartyAdUrl(adUrl);
	}

	/**
	 * Wraps DatabaseManager.resetContent in a Completable. Nothing is cleared until that
	 * Completable is subscribed.
	 */
	private Completable reset() {
		return Completable.fromAction(DatabaseManager::resetContent);
	}

	/**
	 * Subscribes on the io scheduler so the database clear runs off the calling thread. The method
	 * returns before the clear finishes.
	 */
	private void resetDiscoveryItems() {
		reset().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
	}

	/**
	 * Clears stored content asynchronously and resets priorities. It clears Glide's disk cache on
	 * an AsyncTask, since Glide requires a background thread for that call, and clears Glide's
	 * memory cache on the calling thread, which Glide requires to be the main thread. It then
	 * drops the singleton and resets texts and themes. The database and disk cache clears may
	 * still be running when this returns.
	 */
	public void resetContent() {
		resetDiscoveryItems();
		PrioritiesHelper.getInstance().resetPriorities();
		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				Glide.get(DisneyChannelApp.getContext()).clearDiskCache();
			}
		});
		Glide.get(DisneyChannelApp.getContext()).clearMemory();
		// Only the static reference is cleared. Code that still holds this instance keeps using it
		// and its APIManager, while the next getInstance call builds a new one.
		instance = null;
		TextManager.getInstance().resetTexts();
		ThemeManager.reset();
	}
}
