/*
 * Maps the static-config block of the feed into one typed object per section, such as version,
 * help, EPG, adverts, games, killswitch, localisations, empathy engine and home screen. Gson fills
 * each field by its key, and callers reach each section through its getter. A section missing from
 * the JSON makes its getter return null.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.evtetec.disneychannel.model.rest.entities.empathyengine.EmpathyEngineConfigJson;
import com.google.gson.annotations.SerializedName;

/**
 * JSON object representing config object.
 * Contains general configurations and advert configs for all content
 */

public class ConfigJson {

    @SerializedName("version")
    private VersionConfigJson versionConfig;

    @SerializedName("help")
    private HelpConfigJson helpConfig;

    @SerializedName("kaltura")
    private KalturaConfigJson kalturaConfig;

    /**
     * There are two EPG entries: "epg" is a bare URL string, while "epg_config" holds an
     * EPGConfigJson with its own URL, days ahead and channel URLs.
     */
    @SerializedName("epg")
    private String epgUrl;

    @SerializedName("epg_config")
    private EPGConfigJson epgConfig;

    @SerializedName("adverts")
    private AdvertsConfigJson advertsConfigJson;

    /**
     * The JSON key is spelled "swerve" while the field and type use swrve; changing either side
     * breaks the mapping.
     */
    @SerializedName("swerve")
    private SwrveConfigJson swrveConfigJson;

    /**
     * Kept as a string, so callers must convert it before using it as a delay.
     */
    @SerializedName("native_ad_delay")
    private String nativeAdDelay;

    @SerializedName("games")
    private GamesConfigJson gamesConfig;

    @SerializedName("killswitch")
    private KillswitchConfigJson killswitchConfig;

    /**
     * The key uses "localisations" while the field and type use localizations.
     */
    @SerializedName("localisations")
    private LocalizationsConfigJson localizationsConfig;

    @SerializedName("empathy_engine")
    private EmpathyEngineConfigJson empathyEngineConfig;

    @SerializedName("home_screen")
    private HomeScreenConfigJson homeScreenConfig;

    public HelpConfigJson getHelpConfig() {
        return helpConfig;
    }

    public KalturaConfigJson getKalturaConfig() {
        return kalturaConfig;
    }

    public String getEpgUrl() {
        return epgUrl;
    }

    public EPGConfigJson getEpgConfig(){ return epgConfig;}

    public AdvertsConfigJson getAdvertsConfig() {
        return advertsConfigJson;
    }

    public String getNativeAdDelay() {
        return nativeAdDelay;
    }

    public GamesConfigJson getGamesConfig() {
        return gamesConfig;
    }

    public EmpathyEngineConfigJson getEmpathyEngineConfig() {
        return empathyEngineConfig;
    }

    public VersionConfigJson getVersionConfig() { return versionConfig; }

    public KillswitchConfigJson getKillswitchConfig() { return killswitchConfig; }

    public LocalizationsConfigJson getLocalizationsConfig() { return localizationsConfig; }

    public SwrveConfigJson getSwrveConfig() { return swrveConfigJson; }

    public HomeScreenConfigJson getHomeScreenConfig() { return homeScreenConfig; }
}
