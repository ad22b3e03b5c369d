/*
 * Gives ad code one place to read advertising settings, which come from the shared Configs
 * singleton, plus an app version string built once at construction from the installed package.
 * Each getter reads the Configs field on every call, so values assigned to Configs later are still
 * seen; only the version is fixed when the object is made.
 */
package com.evtetec.disneychannel.model.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.model.config.Configs;

public class AdsConfig {

    private Configs configs;
    /**
     * Version name, a dot, then the version code, e.g. name "2.1" and code 45 give "2.1.45"; stays
     * null if the package lookup throws.
     */
    private String version;

    public AdsConfig() {
        configs = Configs.getInstance();

        Context context = DisneyChannelApp.getContext();
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pInfo != null) {
                // From API 28 the long version code is read; older releases only offer the int
                // versionCode field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    version = pInfo.versionName+'.'+pInfo.getLongVersionCode();
                }
                else {
                    version = pInfo.versionName+'.'+pInfo.versionCode;
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getAppVersion() { return version; }
    public String getDescriptionUrl() { return configs.adverts_description_url; }
    public String getHub() { return configs.adverts_hub; }
    public String getSite() { return configs.adverts_site; }
    public String getSection() { return configs.adverts_section; }
    public String getCmsId() { return configs.adverts_cmsid; }
    public String getCountry() { return configs.adverts_country; }
    public String getDisneyCms() { return configs.adverts_disneycms; }
    public String getNetworkId() { return configs.advertsNetworkId; }
}
