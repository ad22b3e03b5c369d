/*
 * Turns a Google native custom template ad into the app's MyNativeAd, reading named template
 * assets. The AdvertisementType given at construction decides whether a foreground image or a
 * Kaltura video id is taken. It is an RxJava Function, so it can be used directly as a mapping
 * step on a stream of loaded ads.
 */
package com.evtetec.disneychannel.presenter.wrapper;

import com.evtetec.disneychannel.model.rest.entities.MyNativeAd;
import com.evtetec.disneychannel.view.enums.AdvertisementType;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

import io.reactivex.functions.Function;

public class AdvertisementConverter implements Function<NativeCustomTemplateAd, MyNativeAd> {
    
    private AdvertisementType type;
    
    public AdvertisementConverter(AdvertisementType type) {
        this.type = type;
    }

    
    @Override
    public MyNativeAd apply(NativeCustomTemplateAd nativeCustomTemplateAd) {

        MyNativeAd myAd = new MyNativeAd();
        myAd.setNativeAd(nativeCustomTemplateAd);
        myAd.setType(type);
        myAd.setBackgroundImage(nativeCustomTemplateAd.getImage("bgimage"));

        // A missing "Advertisement" text gives an empty title, while a missing "3rdparty" text
        // leaves the external URL null.
        if (nativeCustomTemplateAd.getText("Advertisement") != null) {
            myAd.setTitle(nativeCustomTemplateAd.getText("Advertisement").toString());
        } else {
            myAd.setTitle("");
        }

        String externalUrl = null;
        if (nativeCustomTemplateAd.getText("3rdparty") != null) {
            externalUrl = nativeCustomTemplateAd.getText("3rdparty").toString();
        }
        myAd.setExternalPartyUrl(externalUrl);


        // Every type other than IMAGE is treated as video and takes its Kaltura id from the
        // "videoasset" text.
        if (AdvertisementType.IMAGE.equals(type)) {
            myAd.setForegroundImage(nativeCustomTemplateAd.getImage("fgimage"));
        } else {
            myAd.setKalturaId(nativeCustomTemplateAd.getText("videoasset").toString());
        }

        return myAd;
    }
}
