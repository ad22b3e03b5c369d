/*
 * Wraps a native ad as a discover item so it can sit in a discover list. It reports ADVERTISEMENT
 * as its content type and keeps its own id, which starts as the ad's title. Its theme is borrowed
 * from the optional base item, or else taken from the current theme.
 */
package com.evtetec.disneychannel.view.entities;

import com.evtetec.disneychannel.model.rest.entities.MyNativeAd;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.view.ThemeManager;
import com.evtetec.disneychannel.view.enums.ContentType;

public class AdDiscoveryItem extends DiscoverItem {

    private DiscoverItem baseItem;
    private MyNativeAd myNativeAd;
    private String id;

    public AdDiscoveryItem(DiscoverItem baseItem, MyNativeAd ad) {
        // The ad must be non-null, since its title becomes the initial id; the base item may be
        // null.
        this.id = ad.getTitle();
        this.baseItem = baseItem;
        this.myNativeAd = ad;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public MyNativeAd getMyNativeAd() {
        return myNativeAd;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.ADVERTISEMENT;
    }

    @Override
    public Theme getTheme() {
        // With no base item, the theme comes from the ThemeManager's current theme at the time of
        // the call.
        if (baseItem != null) {
            return baseItem.getTheme();
        } else {
            return ThemeManager.getInstance().getCurrentTheme();
        }
    }

    public DiscoverItem getBaseItem() {
        return baseItem;
    }
}
