/*
 * Holds the parts of one native ad: two images, a title, a kalturaId string, a type, an outside
 * URL and the ad object itself. They are filled through setters rather than by Gson, since no
 * field has a SerializedName. performClick reads the type and forwards a click to the stored ad
 * under an asset name, so setNativeAd must run before it.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.evtetec.disneychannel.view.enums.AdvertisementType;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public class MyNativeAd {

    private NativeAd.Image backgroundImage;

    public NativeAd.Image getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(final NativeAd.Image backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }


    private String kalturaId;

    public String getKalturaId() {
        return kalturaId;
    }

    public void setKalturaId(final String kalturaId) {
        this.kalturaId = kalturaId;
    }


    private NativeAd.Image foregroundImage;

    public NativeAd.Image getForegroundImage() {
        return foregroundImage;
    }

    public void setForegroundImage(final NativeAd.Image foregroundImage) {
        this.foregroundImage = foregroundImage;
    }

    private NativeCustomTemplateAd nativeAd;

    public NativeCustomTemplateAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(final NativeCustomTemplateAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    private AdvertisementType type;

    public AdvertisementType getType() {
        return type;
    }

    public void setType(final AdvertisementType type) {
        this.type = type;
    }

    private String externalPartyUrl;

    public String getExternalPartyUrl() {
        return externalPartyUrl;
    }

    public void setExternalPartyUrl(final String externalPartyUrl) {
        this.externalPartyUrl = externalPartyUrl;
    }

    /**
     * IMAGE sends the click under the asset name "fgimage". Any other type sends "videoasset", and
     * so does a null type, because the constant's equals is the one called.
     */
    public void performClick() {
        if (AdvertisementType.IMAGE.equals(getType())) {
            getNativeAd().performClick("fgimage");
        }
        else {
            getNativeAd().performClick("videoasset");
        }
    }
}
