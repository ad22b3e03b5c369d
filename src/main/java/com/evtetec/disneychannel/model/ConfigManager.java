/*
 * Keeps the backend endpoint choice, the market code and an ads staging flag in one process-wide
 * singleton. Endpoint and market strings are static resource reads done through
 * DisneyChannelApp.getContext during class initialization, so the class must not load before the
 * application's onCreate has stored its instance. init must be called first; it stores the context
 * used by getApteligentKey and restores the production-debug flag. The three set*Endpoint methods
 * change the selected hostname and persist the production-debug flag only when its value actually
 * flips.
 */
package com.evtetec.disneychannel.model;

import android.content.Context;

import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.utils.LocaleHelper;

import java.util.Objects;

public class ConfigManager {

    private static ConfigManager instance;

    private static final String RELEASE_ENDPOINT = DisneyChannelApp.getContext().getResources().getString(R.string.PRODUCTION_ENDPOINT);
    private static final String DEBUG_ENDPOINT = DisneyChannelApp.getContext().getResources().getString(R.string.DEBUG_ENDPOINT);
    private static final String PRODUCTION_DEBUG_ENDPOINT = DisneyChannelApp.getContext().getResources().getString(R.string.PRODUCTION_DEBUG_ENDPOINT);
    private static final String PRODUCTION_DEBUG_MARKET_UK = DisneyChannelApp.getContext().getResources().getString(R.string.PRODUCTION_DEBUG_MARKET_UK);
    private static final String PRODUCTION_DEBUG_MARKET_FR = DisneyChannelApp.getContext().getResources().getString(R.string.PRODUCTION_DEBUG_MARKET_FR);
    private static final String PRODUCTION_DEBUG_MARKET_IT = DisneyChannelApp.getContext().getResources().getString(R.string.PRODUCTION_DEBUG_MARKET_IT);
    private static final String PRODUCTION_DEBUG_MARKET_PL = DisneyChannelApp.getContext().getResources().getString(R.string.PRODUCTION_DEBUG_MARKET_PL);
    private Context context;
    private String selectedHostname;
    /**
     * Read back in init from the preference written by updateIsProductionDebug, so the choice
     * survives the process restart of the production-debug reload.
     */
    private Boolean isProductionDebug = false;
    private boolean isAdsStaging;

    public static ConfigManager getInstance() {
        if (null == instance) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * Selects the debug endpoint initially, or the production-debug one when that was chosen
     * before; the selection only drives the is*Selected checks.
     */
    public void init(Context context) {
        this.context = context;
        isProductionDebug = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getBoolean("isProductionDebug", false);
        selectedHostname = isProductionDebug ? PRODUCTION_DEBUG_ENDPOINT : DEBUG_ENDPOINT;
    }

    public String getApteligentKey() {
        return context.getString(R.string.APTELIGENT_KEY);
    }

    public String getHostname() {
        return RELEASE_ENDPOINT;
    }

    /**
     * In production-debug mode the market follows the current locale: "it" gives the IT market,
     * while anything unlisted, such as "de", falls back to UK. Otherwise the MARKET string
     * resolved through LocaleHelper is returned.
     */
    public String getMarket() {

        if (isProductionDebug) {
            String locale = LocaleHelper.getLocale();
            switch (locale) {
                case "fr":
                    return PRODUCTION_DEBUG_MARKET_FR;
                case "it":
                    return PRODUCTION_DEBUG_MARKET_IT;
                case "pl":
                    return PRODUCTION_DEBUG_MARKET_PL;
                default:
                    return PRODUCTION_DEBUG_MARKET_UK;
            }
        }

        return LocaleHelper.getString(R.string.MARKET);
    }

    public void setDebugEndpoint() {
        selectedHostname = DEBUG_ENDPOINT;
        if (isProductionDebug) {
            updateIsProductionDebug(false);
        }
    }

    public void setReleaseEndpoint() {
        selectedHostname = RELEASE_ENDPOINT;
        if (isProductionDebug) {
            updateIsProductionDebug(false);
        }
    }

    public void setProductionDebugEndpoint() {
        selectedHostname = PRODUCTION_DEBUG_ENDPOINT;
        if (!isProductionDebug) {
            updateIsProductionDebug(true);
        }
    }

    /**
     * commit writes the preference synchronously, so the flag is stored before the caller
     * continues.
     */
    private void updateIsProductionDebug(Boolean isDebug) {
        isProductionDebug = isDebug;
        DisneyChannelApp.getContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("isProductionDebug", isDebug)
                .commit();
    }

    /**
     * selectedHostname is null until init runs, so this check and isReleaseEndpointSelected both
     * return false before then.
     */
    public boolean isDebugEndpointSelected() {
        return Objects.equals(selectedHostname, DEBUG_ENDPOINT);
    }

    public boolean isReleaseEndpointSelected() {
        return Objects.equals(selectedHostname, RELEASE_ENDPOINT);
    }

    /**
     * Reports the persisted flag instead of comparing selectedHostname.
     */
    public Boolean isProductionDebugEndpointSelected() {
        return isProductionDebug;
    }

    /**
     * Held in memory only, so it is false again after each process start.
     */
    public void setAdsStaging(boolean isAdsStaging) {
        this.isAdsStaging = isAdsStaging;
    }

    public boolean isAdsStaging() {
        return isAdsStaging;
    }
}
