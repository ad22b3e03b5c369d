/*
 * Builds a StoreItem from the feed inside a DataItem. The feed's shows are registered first,
 * because each social entry is then linked to those shows through the store's show map. Each
 * social entry with a known content type becomes a DiscoverItem, filled per type with ratio,
 * image, Kaltura data, dates and ids. It is then added to the store once for each matched show.
 * Entries listed as suppressed, entries with no object and entries whose type is unknown are
 * skipped. An exception in one entry is printed and does not stop the rest.
 */
package com.evtetec.disneychannel.presenter.wrapper;

import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.model.comparators.ShowHierarchyComparator;
import com.evtetec.disneychannel.model.entities.StoreItem;
import com.evtetec.disneychannel.model.rest.DataItem;
import com.evtetec.disneychannel.model.rest.entities.FeedJson;
import com.evtetec.disneychannel.model.rest.entities.GameObjectJson;
import com.evtetec.disneychannel.model.rest.entities.ImageJson;
import com.evtetec.disneychannel.model.rest.entities.KalturaJson;
import com.evtetec.disneychannel.model.rest.entities.ObjectJson;
import com.evtetec.disneychannel.model.rest.entities.ShowField;
import com.evtetec.disneychannel.model.rest.entities.SocialJson;
import com.evtetec.disneychannel.model.rest.entities.SocialObjectJson;
import com.evtetec.disneychannel.model.rest.entities.TagJson;
import com.evtetec.disneychannel.model.rest.entities.VideoObjectJson;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.model.room.entities.Show;
import com.evtetec.disneychannel.model.utils.DeviceUtil;
import com.evtetec.disneychannel.view.enums.ContentRatio;
import com.evtetec.disneychannel.view.enums.ContentType;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

public class DataToStoreItem implements Function<DataItem, StoreItem> {

    @Override
    public StoreItem apply(DataItem dataItem) {
        FeedJson feedJson = dataItem.getFeedJson();

        StoreItem result = null;

        if (feedJson != null) {

            result = new StoreItem(feedJson.getConfig());
            // Shows must be added before the social loop, since show matching and the generic
            // fallback read result.getShowsHashMap().
            if (feedJson.getShow() != null) {
                for (ShowField showField : feedJson.getShow()) {
                    result.addShow(new Show(showField));
                }
            }

            if (feedJson.getSocial() != null) {
                for (SocialJson socialJson : feedJson.getSocial()) {

                    // Suppression is checked with List.contains, so it depends on how SocialJson
                    // defines equals.
                    if (feedJson.getSocialSuppressed() != null &&
                            feedJson.getSocialSuppressed().contains(socialJson)) {
                        continue;
                    }

                    try {
                        if (socialJson.getObject() != null) {

                            DiscoverItem discoverItem;
                            ContentType contentType = ContentType.getContentTypeToApiValue(socialJson.getObject().getObjectType());

                            // An object type that ContentType cannot map yields null, and the
                            // entry is dropped without creating an item.
                            if (contentType != null) {
                                discoverItem = new DiscoverItem();
                            } else {
                                discoverItem = null;
                            }

                            if (discoverItem != null) {
                                ObjectJson objectJson = socialJson.getObject();

                                List<Show> shows = getShowsForDiscoverItemItem(socialJson, result.getShowsHashMap());

                                discoverItem.setShows(shows);
                                // The first matched show, in the order set by the tag sort in
                                // getShowsForDiscoverItemItem, becomes the tracked show.
                                if (shows.size()>0)
                                    discoverItem.setTrackedShow(shows.get(0));
                                discoverItem.setContentType(contentType);

                                // When DeviceUtil reports too little RAM, every item takes the
                                // theme of the show keyed "generic" instead of its own show's
                                // theme.
                                if (!DeviceUtil.isRAMEnough(DisneyChannelApp.getContext())) {
                                    Show genericShow = result.getShowsHashMap().get("generic");
                                    discoverItem.setTheme(genericShow.getTheme());
                                }

                                String title = socialJson.getObject().getDisplayName();
                                // Items without a display name get the app's string resource
                                // R.string.disney as their title.
                                if (title == null) {
                                    title = DisneyChannelApp.getContext().getResources().getString(com.evtetec.disneychannel.R.string.disney);
                                }
                                discoverItem.setTitle(title);

                                // The casts below rely on the object's runtime class matching its
                                // content type, for example VIDEO to VideoObjectJson. A mismatch
                                // throws, and the catch below skips that entry.
                                switch (contentType) {

                                    case VIDEO: {
                                        discoverItem.setContentRatio(ContentRatio.SIXTEENNINE);
                                        discoverItem.setContentImageUrl(getContentImageUrl(((VideoObjectJson) objectJson).getImage()));
                                        discoverItem.setKalturaId(getKalturaId(((VideoObjectJson) objectJson).getKaltura()));
                                        discoverItem.setKalturaChannel(getKalturaChannel(((VideoObjectJson) objectJson).getKaltura()));
                                        discoverItem.setKalturaEpisode(getKalturaEpisode(((VideoObjectJson) objectJson).getKaltura()));
                                        discoverItem.setKalturaSeason(getKalturaSeason(((VideoObjectJson) objectJson).getKaltura()));
                                        discoverItem.setKalturaBroadcastDate(getKalturaBroadcastDate(((VideoObjectJson) objectJson).getKaltura()));
                                        discoverItem.setDuration(getVideoDuration((VideoObjectJson) objectJson));
                                        // Feed videos are stored with video type 0.
                                        discoverItem.setVideoType(0);
                                    }
                                    break;

                                    case GAME: {
                                        discoverItem.setContentRatio(ContentRatio.FOURTHREE);
                                        discoverItem.setContentImageUrl(getContentImageUrl(((GameObjectJson) objectJson).getImage()));
                                        discoverItem.setDisplayName(objectJson.getDisplayName());
                                        discoverItem.setUrl(((GameObjectJson) objectJson).getUrl());
                                    }
                                    break;

                                    case EPG: {
                                        // EPG items only get a square ratio here; no image or
                                        // Kaltura fields are filled from the feed.
                                        discoverItem.setContentRatio(ContentRatio.ONEONE);
                                    }
                                    break;

                                    case SOCIAL: {
                                        discoverItem.setContentRatio(getContentRatio(((SocialObjectJson) objectJson).getImage(), contentType));
                                        discoverItem.setContentImageUrl(getContentImageUrl(((SocialObjectJson) objectJson).getImage()));
                                    }
                                    break;

                                    // Any other mapped content type falls back to 16:9 with no
                                    // type-specific fields.
                                    default:
                                        discoverItem.setContentRatio(ContentRatio.SIXTEENNINE);
                                }

                                // Published and expiry strings that are null or fail to parse are
                                // stored as null dates; see getDateTime.
                                discoverItem.setPublishedDate(getDateTime(socialJson.getPublished()));

                                discoverItem.setExpiresDate(getDateTime(socialJson.getExpires()));

                                if (null != socialJson.getPromo()) {
                                    discoverItem.setPromo(socialJson.getPromo());
                                }

                                discoverItem.setId(socialJson.getGuid());
                                discoverItem.setCoreId(socialJson.getCoreId());

                                // The same DiscoverItem instance is added under every matched
                                // show, so a change to it shows in each show's list.
                                for (Show item : shows) {
                                    result.addItem(item, discoverItem);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }


    /**
     * Picks a ratio only for SOCIAL content, from width divided by height. For example, 1200x900
     * gives 1.33, which maps to FOURTHREE, and 1920x1080 gives 1.78, which maps to SIXTEENNINE.
     * Values in the gaps, such as 1.15 or 1.6, keep the ONEONE default.
     */
    private ContentRatio getContentRatio(ImageJson imageJson, ContentType contentType) {
        ContentRatio result = ContentRatio.ONEONE;
        // allow only social
        if (contentType.equals(ContentType.SOCIAL)) {
            if (null != imageJson && null != imageJson.getHeight() && null != imageJson.getWidth()) {
                //decide ratio based on image dimensions
                double heightWidthRatio = (double) imageJson.getWidth().intValue() / imageJson.getHeight().intValue();
                if (((heightWidthRatio > .9) && (heightWidthRatio < 1.1))) {
                    result = ContentRatio.ONEONE;
                } else if ((heightWidthRatio > 1.2) && (heightWidthRatio < 1.5)) {
                    result = ContentRatio.FOURTHREE;
                } else if ((heightWidthRatio > 1.7) && (heightWidthRatio < 1.9)) {
                    result = ContentRatio.SIXTEENNINE;
                }
            }
        }
        return result;
    }

    /**
     * Returns the full-size image URL when present, else the base URL, or null without an image.
     */
    private String getContentImageUrl(ImageJson imageJson) {
        String imageUrl = null;
        if (null !=imageJson){
            imageUrl = imageJson.getUrl();
            if (null != imageJson.getFull() && null != imageJson.getFull().getUrl()){
                imageUrl = imageJson.getFull().getUrl();
            }
        }
        return imageUrl;
    }

    /**
     * Collects the distinct shows named by the entry's "Show" subtype tags, trying each tag's name
     * first and its property id second. If none match, the result holds just the show keyed
     * "generic", so callers always get at least one element.
     */
    public List<Show> getShowsForDiscoverItemItem(SocialJson socialJson, HashMap<String, Show> showHashMap) {

        ArrayList<TagJson> tags = socialJson.getTag();
        List<Show> result = new ArrayList<>();

        if (showHashMap != null && tags != null && tags.size() > 0) {
            // Sorting changes the tag list held by socialJson in place; this order decides which
            // show comes first and is tracked.
            Collections.sort(tags, new ShowHierarchyComparator());

            for (TagJson tagJson : tags) {
                if (tagJson != null && (tagJson.getSubtype() != null) && tagJson.getSubtype().equals("Show")) {
                    Show show = null;
                    String tagName = tagJson.getName();
                    String tagPropertyId = tagJson.getPropertyId();
                    if (tagName != null) {
                        show = this.getMatchingShow(tagName, showHashMap);
                    }
                    if (show == null && tagPropertyId != null) {
                        show = this.getMatchingShow(tagPropertyId, showHashMap);
                    }
                    if (show != null) {
                        // Two tags that resolve to the same show add it only once.
                        if (!result.contains(show)){
                            result.add(show);
                        }
                    }
                }
            }
        }

        if (result.size() == 0) {
            Timber.i("found no matching show, use generic");
            result.add(showHashMap.get("generic"));
        }

        return result;
    }

    /**
     * An exact key in the map wins. Otherwise the first show whose guid, DIMG property codes,
     * property ids or property names contain the id is returned, in HashMap iteration order, which
     * is unspecified. Returns null when nothing matches.
     */
    private Show getMatchingShow(String showId, HashMap<String, Show> showHashMap) {
        if (showHashMap.containsKey(showId)) {
            return showHashMap.get(showId);
        } else {
            for (Show show : showHashMap.values()) {
                if (show.getGuid().equals(showId) || show.getDimgPropertyCodes().contains(showId) ||
                        show.getPropertyIds().contains(showId) || show.getPropertyNames().contains(showId)) {
                    return show;
                }
            }
        }
        return null;
    }


    /**
     * Each Kaltura getter returns null when the Kaltura block is absent or the field itself is
     * null.
     */
    private DateTime getKalturaBroadcastDate(KalturaJson kalturaJson) {
        if (kalturaJson != null) {
            if (kalturaJson.getOriginal_broadcast() != null) {
                return getDateTime(kalturaJson.getOriginal_broadcast());
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    private String getKalturaSeason(KalturaJson kalturaJson) {
        if (kalturaJson != null) {
            if (kalturaJson.getSeason_number() != null) {
                return kalturaJson.getSeason_number();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    private String getKalturaEpisode(KalturaJson kalturaJson) {
        if (kalturaJson != null) {
            if (kalturaJson.getEpisode_number() != null) {
                return kalturaJson.getEpisode_number();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    private String getKalturaChannel(KalturaJson kalturaJson) {
        if (kalturaJson != null) {
            if (kalturaJson.getChannel_name() != null) {
                return kalturaJson.getChannel_name();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    private String getKalturaId(KalturaJson kalturaJson) {
        if (kalturaJson != null) {
            if (kalturaJson.getId() != null) {
                return kalturaJson.getId();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Reads a timestamp in the pattern yyyy-MM-dd'T'HH:mm:ss as GMT, then converts it to the
     * device's default zone. Strings with an offset, fractions or any other extra text fail to
     * parse and give null after the stack trace is printed.
     */
    private DateTime getDateTime(String dateTime) {
        if (dateTime != null) {
            try {
                DateTimeZone timeZone = DateTimeZone.forID("GMT+0");
                DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(timeZone);
                return formatter.parseDateTime(dateTime).toDateTime(DateTimeZone.getDefault());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns 0 when the object or its duration is missing.
     */
    private long getVideoDuration(VideoObjectJson objectJson) {
        if (null != objectJson) {
            if (null != objectJson.getDuration()) {
                return objectJson.getDuration().longValue();
            }
        }
        return 0;
    }

}
