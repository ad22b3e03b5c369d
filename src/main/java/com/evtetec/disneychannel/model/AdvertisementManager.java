/*
 * Lazily created singleton that loads native custom-template ads and hands them to callers as
 * RxJava Flowables. The ad unit id and the image and video template ids are read from Configs when
 * the instance is built, and again by reloadAdUnitIdsForMarket. Both public methods pick image or
 * video by a coin toss, wait the AppConf ad delay, then load through loadAdvertisement and map the
 * result with AdvertisementConverter for the chosen type. They differ in shape: one emits the load
 * as an inner Flowable, the other flattens it into the stream.
 */
package com.evtetec.disneychannel.model;

import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.model.config.AppConf;
import com.evtetec.disneychannel.model.config.Configs;
import com.evtetec.disneychannel.model.rest.entities.MyNativeAd;
import com.evtetec.disneychannel.presenter.wrapper.AdvertisementConverter;
import com.evtetec.disneychannel.view.enums.AdvertisementType;
import com.evtetec.disneychannel.view.utils.AdLoadException;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class AdvertisementManager {

    private static AdvertisementManager instance;

    private String adUnitId;
    private String imageTemplateId;
    private String videoTemplateId;

    private AdvertisementManager() {
        reloadAdUnitIdsForMarket();
    }

    public static AdvertisementManager getInstance() {
        if (null == instance) {
            instance = new AdvertisementManager();
        }
        return instance;
    }

    /**
     * Callers can run this again to pick up new Configs values; it overwrites all three fields.
     */
    public void reloadAdUnitIdsForMarket() {
        adUnitId = Configs.getInstance().getString(Configs.getInstance().adverts_google_unitid_full_screen, "GOOGLE_AD_UNITID_FULL_SCREEN", true);
        imageTemplateId = Configs.getInstance().getString(Configs.getInstance().adverts_google_image_template_id, "GOOGLE_AD_IMAGE_TEMPLATE_ID", true);
        videoTemplateId = Configs.getInstance().getString(Configs.getInstance().adverts_google_image_video_template_id, "GOOGLE_AD_VIDEO_TEMPLATE_ID", true);

        Timber.i("using adUnitId: " + adUnitId);
        Timber.i("imageTemplateId: " + imageTemplateId);
        Timber.i("videoTemplateId: " + videoTemplateId);
    }


    public Flowable<Flowable<MyNativeAd>> initiateAdLoaderFlowableTimer() {
        AdvertisementType adType;
        String templateId;
        // The ids are already loaded in the constructor, so this reloads only if that first read
        // left the ad unit id null.
        if (null == adUnitId) {
            reloadAdUnitIdsForMarket();
        }

        // The type is chosen once per call, so every retry of the returned Flowable reuses the
        // same template.
        boolean coinToss = new Random().nextBoolean();
        if (coinToss) {
            Timber.i("get IMAGEAD");
            adType = AdvertisementType.IMAGE;
            templateId = imageTemplateId;
        } else {
            Timber.i("get VIDEOAD");
            adType = AdvertisementType.VIDEO;
            templateId = videoTemplateId;
        }

        final AdvertisementType type = adType;

        String finalTemplateId = templateId;
        return Flowable
            .timer(AppConf.getInstance().getAdDelay(), TimeUnit.SECONDS)
            .flatMap(i -> {
                // The inner load is wrapped, not subscribed, so the outer Flowable emits one
                // Flowable after the delay and the ad request starts only when the caller
                // subscribes to it; load errors reach that inner subscription rather than the
                // retry below.
                return Flowable.just(
                    loadAdvertisement(finalTemplateId)
                        .map(new AdvertisementConverter(type))
                );
            })
            .retry();
    }


    public Flowable<MyNativeAd> initiateAdTimer() {
        AdvertisementType adType;
        String templateId;

        boolean coinToss = new Random().nextBoolean();
        if (coinToss) {
            Timber.i("get IMAGEAD");
            adType = AdvertisementType.IMAGE;
            templateId = imageTemplateId;
        } else {
            Timber.i("get VIDEOAD");
            adType = AdvertisementType.VIDEO;
            templateId = videoTemplateId;
        }

        final AdvertisementType type = adType;

        String finalTemplateId = templateId;
        return Flowable
            .timer(AppConf.getInstance().getAdDelay(), TimeUnit.SECONDS)
            .flatMap(i -> {
                // Here the load is flattened into the stream, so a failed load reaches retry,
                // which resubscribes the whole chain: the timer waits the full ad delay again
                // before each new attempt, with no limit on attempts.
                return loadAdvertisement(finalTemplateId)
                        .map(new AdvertisementConverter(type));
            })
            .retry();
    }


    /**
     * Each subscription builds a new AdLoader and sends one request. Success emits the ad and then
     * completes; failure emits an AdLoadException carrying the error code. The isCancelled checks
     * skip emitting once the subscriber has gone. The application must already be created, since
     * the loader takes its context from DisneyChannelApp.getContext.
     */
    private Flowable<NativeCustomTemplateAd> loadAdvertisement(String templateId) {
        return Flowable.create(emitter -> {
            AdLoader adLoader = new AdLoader.Builder(DisneyChannelApp.getContext(), adUnitId)
                .forCustomTemplateAd(templateId, new NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener() {
                    @Override
                    public void onCustomTemplateAdLoaded(NativeCustomTemplateAd nativeCustomTemplateAd) {

                        Timber.d("CustomTemplateAdLoaded " + nativeCustomTemplateAd );
                        Timber.d("Advertisement : " + nativeCustomTemplateAd.getText("Advertisement"));
                        Timber.d("fgimage : " + nativeCustomTemplateAd.getImage("fgimage"));
                        Timber.d("fgimage : " + nativeCustomTemplateAd.getImage("bgimage"));
                        Timber.d("nativeCustomTemplateAd assets : " + nativeCustomTemplateAd.getAvailableAssetNames());

                        if (!emitter.isCancelled()) {
                            emitter.onNext(nativeCustomTemplateAd);
                            emitter.onComplete();
                        }
                    }
                }, null)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        Timber.e(String.format("AdFailedToLoad! Error code: %d", errorCode));
                        if (!emitter.isCancelled()) {
                            emitter.onError(new AdLoadException(errorCode));
                        }
                    }
                }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }, BackpressureStrategy.BUFFER);
    }



}
