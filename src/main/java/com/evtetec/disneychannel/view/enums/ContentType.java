/*
 * Maps content kinds to icons, title string resources, resource key names and the API string
 * values used for parsing and serialising. Every lookup except the API parser falls back to the
 * video variant for a type it does not list, such as ADVERTISEMENT.
 */
package com.evtetec.disneychannel.view.enums;

import com.evtetec.disneychannel.R;

public enum ContentType {
    VIDEO, GAME, EPG, SOCIAL, ADVERTISEMENT;

    public static int getIconId(ContentType type) {
        switch (type) {
            case VIDEO:
                return R.drawable.icon_watch;
            case GAME:
                return R.drawable.icon_play;
            case EPG:
                return R.drawable.icon_air;
            case SOCIAL:
                return R.drawable.icon_social;
            default:
                return R.drawable.icon_watch;
        }
    }

    public static int getTitleId(ContentType type) {
        switch (type) {
            case VIDEO:
                return R.string.discover_video_type_name;
            case GAME:
                return R.string.discover_game_type_name;
            case EPG:
                return R.string.discover_epg_type_name;
            case SOCIAL:
                return R.string.discover_social_type_name;
            default:
                return R.string.discover_video_type_name;
        }
    }

    /**
     * Returns the same resource names that getTitleId refers to, but as plain strings for
     * name-based lookup.
     */
    public static String getTitleMessage(ContentType type) {
        switch (type) {
            case VIDEO:
                return "discover_video_type_name";
            case GAME:
                return "discover_game_type_name";
            case EPG:
                return "discover_epg_type_name";
            case SOCIAL:
                return "discover_social_type_name";
            default:
                return "discover_video_type_name";
        }
    }

    /**
     * SOCIAL is written as "photo" for the API; getContentTypeToApiValue reads it back the same
     * way.
     */
    public static String getString(ContentType type) {
        switch (type) {
            case GAME:
                return "game";
            case VIDEO:
                return "video";
            case EPG:
                return "epg";
            case SOCIAL:
                return "photo";
            case ADVERTISEMENT:
                return "advertisement";
            default:
                return "video";
        }
    }

    /**
     * Unknown values give null, not a default; the argument must be non-null, because switching on
     * a null String throws NullPointerException.
     */
    public static ContentType getContentTypeToApiValue(String apiValue) {
        switch (apiValue) {
            case "game":
                return GAME;
            case "video":
                return VIDEO;
            case "epg":
                return EPG;
            case "photo":
                return SOCIAL;
            case "advertisement":
                return ADVERTISEMENT;
            default:
                return null;
        }
    }

    /**
     * Published-date sort limit in hours, defined per ContentType.
     */
    public static int getPublishedDaySortLimitInHours(ContentType contentType) {
        // Limits are given in days and converted to hours: VIDEO is 10 days, or 240 hours, SOCIAL
        // is 5 days, or 120 hours, and every other type is 0.
        double publishedDaySortLimit;

        switch (contentType) {
            case VIDEO:
                publishedDaySortLimit = 10;
                break;
            case SOCIAL:
                publishedDaySortLimit = 5;
                break;
            default:
                publishedDaySortLimit = 0;
        }

        // convert to hours
        return (int) (publishedDaySortLimit * 24);
    }

}
