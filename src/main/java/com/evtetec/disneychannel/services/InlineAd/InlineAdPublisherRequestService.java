/*
 * Builds a new ad request on each call, with two custom targeting keys: the app's version name and
 * a fixed cms value.
 */
package com.evtetec.disneychannel.services.InlineAd;

import android.content.Context;

import com.evtetec.disneychannel.services.AppVersionService;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

/**
 * Builds a PublisherRequest to call DFP
 */
public class InlineAdPublisherRequestService {

    private Context context;
    private AppVersionService appVersionService;

    public InlineAdPublisherRequestService(Context context) {
        this.appVersionService = new AppVersionService();
        this.context = context;
    }

    /**
     * Uses an empty version if no context has been set.
     *
     * @return publisherAdRequest
     */
    public PublisherAdRequest getPublisherRequest() {
        String appVersionNumber = "";
        // With a null context the "version" key is sent with an empty string instead of being left
        // out.
        if (context != null) {
            appVersionNumber = appVersionService.getAppVersionName(context);
        }
        final PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        builder.addCustomTargeting("version", appVersionNumber);
        builder.addCustomTargeting("disneycms", "twc-app");
        return builder.build();
    }
}
