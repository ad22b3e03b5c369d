/*
 * Creates new IMA SDK settings whose language is the IMA_LANGUAGE string resource resolved through
 * LocaleHelper.
 */
package com.evtetec.disneychannel.view.utils;

import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.utils.LocaleHelper;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

public class VideoPlayerUtils {

    public static ImaSdkSettings createImaSettings() {
        ImaSdkSettings settings = ImaSdkFactory.getInstance().createImaSdkSettings();
        settings.setLanguage(LocaleHelper.getString(R.string.IMA_LANGUAGE));
        return settings;
    }
}
