/*
 * Creates and loads an inline ad view of fluid size inside a recycler view holder. getInlineAdView
 * discards any ad view the holder already has and hides the holder's ad area. It then builds a new
 * PublisherAdView using the unit id from InlineAdUnitIdService and the request from
 * InlineAdPublisherRequestService, and places it in the holder's container. The ad area becomes
 * visible only when the ad loads.
 */
package com.evtetec.disneychannel.services.InlineAd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evtetec.disneychannel.view.recycler.viewHolder.InlineAdViewHolder;
import com.evtetec.disneychannel.view.utils.AnimationValues;
import com.evtetec.disneychannel.view.utils.ViewUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import timber.log.Timber;

public class InlineAdConfiguratorService {

    private InlineAdUnitIdService inlineAdUnitIdService;
    private InlineAdPublisherRequestService inlineAdPublisherRequestService;
    private Context context;

    public InlineAdConfiguratorService(Context context) {
        this.context = context;
        this.inlineAdUnitIdService = new InlineAdUnitIdService();
        this.inlineAdPublisherRequestService = new InlineAdPublisherRequestService(this.context);
    }

    public PublisherAdView getInlineAdView(String showName, final InlineAdViewHolder holder) {
        // This method never assigns holder.adView, so the reuse path runs only if something else
        // stores the returned view there; destroy comes before removal so the old ad is released.
        if (holder.adView != null) {
            Timber.i("reusing PublisherAdView ... ");
            holder.adView.destroy();
            holder.adContainer.removeView(holder.adView);
        }
        // Kept hidden so an empty slot never shows; the listener fades it in on success and keeps
        // it hidden on failure.
        holder.adholder.setVisibility(View.GONE);

        // Create a new ad view.
        PublisherAdView adView = new PublisherAdView(context);
        adView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        adView.setAdSizes(AdSize.FLUID);
        adView.setAdUnitId(inlineAdUnitIdService.getAdUnitId(showName));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                ViewUtils.fadeIn(holder.adholder, AnimationValues.TRANSITION_DURATION);
                Timber.i("ad loaded.");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                holder.adholder.setVisibility(View.GONE);
                Timber.e(String.format("InlineAd: AdFailedToLoad! Error code: %d", errorCode));
            }
        });

        // The listener is attached before loading so load callbacks are not missed; the view is
        // added to the container whether or not the ad later loads.
        loadAdRequest(adView);
        holder.adContainer.addView(adView);
        return adView;
    }

    private void loadAdRequest(PublisherAdView adView) {
        PublisherAdRequest adRequest = inlineAdPublisherRequestService.getPublisherRequest();
        Timber.i("Loading InlineAd " + adView.getAdUnitId() + " targeting: " + adRequest.getCustomTargeting());
        adView.loadAd(adRequest);
    }
}
