/*
 * Builds a Google Ad Manager VAST tag URL for one DiscoverItem. buildVastURL first checks the
 * AdsConfig with validateConfigs, then joins fixed query fragments with config values. It adds the
 * ad unit path from buildIU and a cust_params value from buildCustParams, which is URL-encoded as
 * one parameter. When validation fails, it logs and returns null.
 */
package com.evtetec.disneychannel.services.GoogleDFP;

import com.evtetec.disneychannel.model.ConfigManager;
import com.evtetec.disneychannel.model.ads.AdsConfig;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import timber.log.Timber;

public class GoogleDFPRequestBuilder {

    /**
     * Base URL that already carries the fixed leading parameters; each fragment below starts with
     * "&" except APP_VERSION, which opens the cust_params value.
     */
    private String DFP_PREFIX_URL = "https://pubads.g.doubleclick.net/gampad/ads?env=vp&gdfp_req=1&impl=s&output=vast&unviewed_position_start=1";
    private String IU = "&iu=";
    private String DESCRIPTION_URL = "&description_url=";
    private String SZ = "&sz=1920x480";
    /**
     * The bracketed placeholders are appended literally; nothing in this class replaces them.
     */
    private String URL = "&url=[REFERRER_URL]";
    private String CORRELATOR = "&correlator=[TIMESTAMP]";
    private String AD_RULE = "&ad_rule=1";
    private String CMS_ID = "&cms_id=";
    private String CIU_SZS = "&ciu_szs=320x50,300x250";
    private String CUST_PARAMS = "&cust_params=";
    private String APP_VERSION = "appvsn=";
    private String CONTENT_TYPE = "&contenttype=videos";
    private String COUNTRY = "&country=";
    private String DISNEY_CMS = "&disneycms=";
    private String PLAYER = "&player=dc-app";
    private String PROPERTY = "&property=";
    private String VID = "&vid=";
    private String STAGING = "&staging=true";

    public String buildVastURL(AdsConfig adsConfig, DiscoverItem discoverItem, String version) {
        if (validateConfigs(adsConfig)) {
            // Only the description URL and the cust_params block are encoded; the ad unit path,
            // cms id and video id are appended as they are.
            return new StringBuilder(DFP_PREFIX_URL)
                    .append(DESCRIPTION_URL)
                    .append(urlEncode(adsConfig.getDescriptionUrl()))
                    .append(IU)
                    .append(buildIU(adsConfig, discoverItem.getDimgShortCode()))
                    .append(SZ)
                    .append(URL)
                    .append(CORRELATOR)
                    .append(AD_RULE)
                    .append(CMS_ID)
                    .append(adsConfig.getCmsId())
                    .append(CIU_SZS)
                    .append(CUST_PARAMS)
                    .append(buildCustParams(adsConfig, discoverItem, version))
                    .append(VID)
                    .append(discoverItem.getKalturaId())
                    .toString();
        } else {
            Timber.e("AdsConfig doesn't have all the required parameters to buildVastURL correct vast URL, please verify EDNA feed!");
        }
        return null;
    }

    private String buildCustParams(AdsConfig adsConfig, DiscoverItem discoverItem, String version) {
        StringBuilder builder = new StringBuilder();
        builder.append(APP_VERSION)
                .append(version)
                .append(CONTENT_TYPE)
                .append(COUNTRY)
                .append(adsConfig.getCountry())
                .append(DISNEY_CMS)
                .append(adsConfig.getDisneyCms())
                .append(PLAYER)
                .append(PROPERTY)
                .append(discoverItem.getDimgShortCode());
        // The staging flag is read from ConfigManager on every call, so it can differ between URLs
        // built by the same instance.
        if (ConfigManager.getInstance().isAdsStaging()) {
            builder.append(STAGING);
        }
        // Encoding the whole block at once turns its inner separators into escapes, so
        // "appvsn=X&contenttype=videos" becomes "appvsn%3DX%26contenttype%3Dvideos" and stays one
        // value of cust_params.
        return urlEncode(builder.toString());
    }

    private String urlEncode(String param) {
        String result = "";
        try {
            // URLEncoder uses form encoding, so spaces become "+"; UTF-8 is always supported, so
            // the empty-string fallback is not reached in practice.
            result = URLEncoder.encode(param, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // fall back to an empty string
        }
        return result;
    }

    /**
     * Joins the config parts into a slash path; for example, network 123, hub h, site s, section x
     * and short code abc give "/123/h/s/x/vod/abc".
     */
    private String buildIU(AdsConfig adsConfig, String dimensionsShortCode) {
        return "/" + adsConfig.getNetworkId() +
                "/" + adsConfig.getHub() +
                "/" + adsConfig.getSite() +
                "/" + adsConfig.getSection() +
                "/vod/" + dimensionsShortCode;
    }

    private boolean validateConfigs(AdsConfig adsConfig) {
        return (adsConfig != null
                && adsConfig.getDescriptionUrl() != null
                && adsConfig.getHub() != null
                && adsConfig.getSite() != null
                && adsConfig.getSection() != null
                && adsConfig.getCmsId() != null
                && adsConfig.getCountry() != null
                && adsConfig.getDisneyCms() != null);
    }
}
