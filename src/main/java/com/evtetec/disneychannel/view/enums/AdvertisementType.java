/*
 * Maps advertisement kinds to the integer codes 0 and 1 and to display string resources.
 */
package com.evtetec.disneychannel.view.enums;

import com.evtetec.disneychannel.R;

public enum AdvertisementType {
    IMAGE, VIDEO;

    /**
     * Any code other than 1, including unknown ones, decodes to IMAGE.
     */
    public static AdvertisementType getType(int code) {
        switch (code) {
            case 0:
                return IMAGE;
            case 1 :
                return VIDEO;
            default:
                return IMAGE;
        }
    }

    /**
     * The inverse of getType: VIDEO is 1 and everything else is 0, so the codes round-trip.
     */
    public static int getInt(AdvertisementType type) {
        switch (type) {
            case VIDEO:
                return 1;
            default:
                return 0;
        }
    }

    public static int getStringId(AdvertisementType type) {
        switch (type) {
            case IMAGE:
                return R.string.page_nativead_type_image;
            case VIDEO:
                return R.string.page_nativead_type_video;
            default:
                return 0;
        }
    }
}
