package com.evtetec.disneychannel.services;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the app's version name from the package manager.
 */
public class AppVersionService {

    /**
     * Empty when the version name is unknown, never null.
     */
    public String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
