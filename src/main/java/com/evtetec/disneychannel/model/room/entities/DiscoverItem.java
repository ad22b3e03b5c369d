/*
 * Holds one content entry for the discover feed, with its metadata, the shows it belongs to and an
 * optional tracked show, and passes it between Android components as a Parcelable. Theme, show
 * titles, image URLs, short code and property name are worked out when asked for: an explicitly
 * set value wins, then the tracked show or the first entry of shows, then a default. setShows
 * keeps the show list and showIds in step. Parceling is handed to DiscoverItemParcelHelper in both
 * directions. equals and hashCode depend on id alone.
 */
package com.evtetec.disneychannel.model.room.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.utils.DiscoverItemParcelHelper;
import com.evtetec.disneychannel.view.ThemeManager;
import com.evtetec.disneychannel.view.entities.Theme;
import com.evtetec.disneychannel.view.enums.ContentRatio;
import com.evtetec.disneychannel.view.enums.ContentType;
import com.evtetec.disneychannel.view.enums.ReactionType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.joda.time.DateTime;

public class DiscoverItem implements Parcelable {

    /**
     * Two int codes for videoType; setVideoType stores any int without checking it against them.
     */
    public static final int SHORT_VIDEO = 0;
    public static final int LONG_VIDEO = 1;

    public DiscoverItem() {
        super();
    }

    public ReactionType getReactionType() {
        return reactionType;
    }

    public void setReactionType(ReactionType reactionType) {
        this.reactionType = reactionType;
    }

    /**
     * Returns the first element of shows, or null when the list is null or empty; the show-derived
     * getters fall back to this, so the order of the list decides which show supplies titles,
     * themes and images.
     */
    public Show getShow() {
        Show show = null;
        if (shows != null && shows.size() > 0) {
            show = shows.get(0);
        }
        return show;
    }

    /**
     * Wraps the show in a fresh one-element list and routes through setShows, so showIds is
     * rebuilt too; a null show is not accepted, because setShows calls getId on each element.
     */
    public void setShow(Show show) {
        List<Show> showList = new ArrayList<>();
        showList.add(show);

        setShows(showList);
    }

    /**
     * Replaces shows and rebuilds showIds from scratch in list order, e.g. shows [A with id "a", B
     * with id "b"] gives showIds ["a", "b"]. The list and its elements must be non-null because
     * they are iterated and read. The list is stored by reference, so later changes to it reach
     * getShow but not showIds.
     */
    public void setShows(List<Show> shows) {
        this.shows = shows;
        showIds = new ArrayList<>();
        for (Show show : shows) {
            showIds.add(show.getId());
        }
    }

    /**
     * Sets both the show object and its id, so trackedShow must be non-null; setTrackedShowId
     * alone changes only the id and leaves the object, which getDimgShortCode, getPropertyName and
     * getTrackedShowTitle read, as it was.
     */
    public void setTrackedShow(Show trackedShow) {
        this.trackedShow = trackedShow;
        this.trackedShowId = trackedShow.getId();
    }

    public Show getTrackedShow() { return trackedShow; }

    public ArrayList<String> getShowIds() {
        return showIds;
    }

    /**
     * Replaces only the id list; shows is left as it was, so the two may no longer match until
     * setShows is called again.
     */
    public void setShowIds(ArrayList<String> showIds) {
        this.showIds = showIds;
    }

    public String getTrackedShowId() { return trackedShowId; }

    public void setTrackedShowId(String trackedShowId) { this.trackedShowId = trackedShowId; }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getId() {
        return id;
    }

    public String getCoreId() { return coreId; }

    public void setId(String id) {
        this.id = id;
    }

    public void setCoreId(String coreId) { this.coreId = coreId; }

    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public ContentRatio getContentRatio() {
        return contentRatio;
    }

    public void setContentRatio(ContentRatio contentRatio) {
        this.contentRatio = contentRatio;
    }

    /**
     * Falls back in three steps: an explicitly set theme, else a Theme built from the first show's
     * colors and background, else the ThemeManager default. Show.getTheme builds a new object on
     * each call, so the middle case is not cached here.
     */
    public Theme getTheme() {
        Theme returnTheme = null;
        if (theme != null) {
            returnTheme = theme;
        } else {
            Show show = getShow();
            if (show != null) {
                returnTheme = show.getTheme();
            } else {
                returnTheme = ThemeManager.getInstance().getDefaultTheme();
            }
        }

        return returnTheme;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowTitle(String showTitle) { this.showTitle = showTitle; }

    /**
     * An explicitly set showTitle wins. Otherwise the first show's name is used, unless there is
     * no show or its name equals Show.DEFAULT_SHOW_FIELD_ID, in which case a fixed string resource
     * is read through the application context. Example: showTitle null and a first show named
     * "generic" yields the resource string.
     */
    public String getShowTitle() {
        String name = showTitle;
        if (name == null) {
            Show show = getShow();
            if (show == null || Show.DEFAULT_SHOW_FIELD_ID.equals(show.getName())) {
                name = DisneyChannelApp.getContext().getResources().getString(R.string.disney);
            } else {
                name = show.getName();
            }
        }
        return name;
    }

    /**
     * Same placeholder check as getShowTitle, but against trackedShow only; the showTitle override
     * is not consulted here.
     */
    public String getTrackedShowTitle() {
        return trackedShow == null || Show.DEFAULT_SHOW_FIELD_ID.equals(trackedShow.getName()) ?
             DisneyChannelApp.getContext().getResources().getString(R.string.disney) : trackedShow.getName();
    }

    /**
     * These three image getters read from the first show (mobile header, logo, hero logo) and
     * return null when there is no show; the item's own image fields are not consulted.
     */
    public String getDoodlesImageUrl() {
        String url = null;
        Show show = getShow();
        if (show != null) {
            url = show.getMobileHeaderImage();
        }
        return url;
    }

    public String getLogoImageUrl() {
        String url = null;
        Show show = getShow();
        if (show != null) {
            url = show.getLogoImage();
        }
        return url;
    }

    public String getCharacterImageUrl() {
        String url = null;
        Show show = getShow();
        if (show != null) {
            url = show.getHeroLogoImage();
        }
        return url;
    }

    public String getEllipseImageUrl() {
        return ellipseImageUrl;
    }

    public void setEllipseImageUrl(String ellipseImageUrl) {
        this.ellipseImageUrl = ellipseImageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getPromo() { return promo; }

    public void setPromo(Integer promo) { this.promo = promo; }

    public DateTime getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(DateTime publishedDate) {
        this.publishedDate = publishedDate;
    }

    public DateTime getExpiresDate() {
        return expiresDate;
    }

    public void setExpiresDate(DateTime expiresDate) {
        this.expiresDate = expiresDate;
    }

    /**
     * Prefers the tracked show over the first show. Once trackedShow is set its value is returned
     * even when null, e.g. a tracked show with no dimgPropertyCodes gives null although the first
     * show may have a code.
     */
    public String getDimgShortCode() {
        String dimgShortCode = null;
        if (trackedShow != null) {
            dimgShortCode = trackedShow.getDimgShortCode();
        } else {
            Show show = getShow();
            if (show != null) {
                dimgShortCode = show.getDimgShortCode();
            }
        }
        return dimgShortCode;
    }

    /**
     * Same precedence as getDimgShortCode, using the first entry of the chosen show's
     * propertyNames.
     */
    public String getPropertyName() {
        String propertyName = null;
        if (trackedShow != null) {
            propertyName = trackedShow.getPropertyName();
        } else {
            Show show = getShow();
            if (show != null) {
                propertyName = show.getPropertyName();
            }
        }
        return propertyName;
    }

    public List<Show> getShows() {
        return shows;
    }

    public String getKalturaEpisode() {
        return kalturaEpisode;
    }

    public void setKalturaEpisode(String kalturaEpisode) {
        this.kalturaEpisode = kalturaEpisode;
    }

    public String getKalturaSeason() {
        return kalturaSeason;
    }

    public void setKalturaSeason(String kalturaSeason) {
        this.kalturaSeason = kalturaSeason;
    }

    public String getKalturaChannel() {
        return kalturaChannel;
    }

    public void setKalturaChannel(String kalturaChannel) {
        this.kalturaChannel = kalturaChannel;
    }

    public DateTime getKalturaBroadcastDate() {
        return kalturaBroadcastDate;
    }

    public void setKalturaBroadcastDate(DateTime kalturaBroadcastDate) {
        this.kalturaBroadcastDate = kalturaBroadcastDate;
    }

    public String getContentImageUrl() {
        return contentImageUrl;
    }

    public void setContentImageUrl(String contentImageUrl) {
        this.contentImageUrl = contentImageUrl;
    }

    public String getKalturaId() {
        return kalturaId;
    }

    public void setKalturaId(String kalturaId) {
        this.kalturaId = kalturaId;
    }

    public int getVideoType() { return videoType; }

    public void setVideoType(int videoType) { this.videoType = videoType; }

    public long getDuration() { return duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public String getUrl() { return Url; }

    public void setUrl(String url) { this.Url = url; }

    public DateTime getTime() { return time; }

    public void setTime(DateTime time) { this.time = time; }

    public DateTime getNextTime() { return nextTime; }

    public void setNextTime(DateTime nextTime) { this.nextTime = nextTime; }

    public int getRandomOrder() { return randomOrder; }

    public void setRandomOrder(int randomOrder) { this.randomOrder = randomOrder; }

    public String getDescription() { return this.description; }

    public void setDescription(String description) { this.description = description; }

    public String getPropertyCode() { return this.propertyCode; }

    public void setPropertyCode(String propertyCode) { this.propertyCode = propertyCode; }

    public String getPrimaryImageUrl() { return this.primaryImageUrl; }

    public void setPrimaryImageUrl(String primaryImageUrl) { this.primaryImageUrl = primaryImageUrl; }

    public ArrayList<String> getDimgPropertyCodes() { return this.dimgPropertyCodes; }

    public void setDimgPropertyCodes(ArrayList<String> dimgPropertyCodes) { this.dimgPropertyCodes = dimgPropertyCodes; }

    public void setXD(boolean XD) { this.XD = XD; }

    public boolean isXD() { return this.XD; }

    public static Parcelable.Creator<DiscoverItem> getCREATOR() {
        return CREATOR;
    }

    private String id;
    private String coreId;
    private ContentType contentType;
    private ContentRatio contentRatio;
    private Theme theme;
    private String title;
    private List<Show> shows;
    private String showTitle;
    private String propertyId;
    private String content;
    private Integer promo;
    private DateTime publishedDate;
    private DateTime expiresDate;
    private String kalturaSeason;
    private String kalturaEpisode;
    private String kalturaChannel;
    private DateTime kalturaBroadcastDate;
    private String contentImageUrl;
    private String kalturaId;
    private ReactionType reactionType;
    private int videoType;
    private long duration;
    private DateTime time;
    private DateTime nextTime;
    private String displayName;
    private String Url;
    private String description;
    private String primaryImageUrl;
    private ArrayList<String> dimgPropertyCodes;
    private String propertyCode;
    private boolean XD;

    private String ellipseImageUrl;
    private ArrayList<String> showIds;
    private String trackedShowId;
    private Show trackedShow;

    /**
     * Drawn once per instance at construction: nextInt(9998) yields 0 to 9997, so the stored value
     * lies in 1 to 9998. Items made by CREATOR also draw one before the parcel helper fills their
     * fields.
     */
    private int randomOrder = new Random().nextInt(9998) + 1;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Rebuilds an item by creating an empty instance and letting
     * DiscoverItemParcelHelper.fromParcel fill it; writeToParcel uses the same helper, which has
     * to read values back in the order it wrote them.
     */
    public static final Parcelable.Creator<DiscoverItem> CREATOR = new Parcelable.Creator<DiscoverItem>() {
        @Override
        public DiscoverItem createFromParcel(Parcel in) {
            DiscoverItem discoverItem = new DiscoverItem();
            DiscoverItemParcelHelper.fromParcel(in, discoverItem);
            return discoverItem;
        }

        @Override
        public DiscoverItem[] newArray(int size) {
            return new DiscoverItem[size];
        }
    };

    /**
     * Items are equal when their ids match, whatever their other fields hold, so a refreshed copy
     * of an entry matches the old one in lists and sets. id must be set on this item, since equals
     * is called on it.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof DiscoverItem)) {
            return false;
        }
        DiscoverItem di = (DiscoverItem) obj;
        return id.equals(di.getId());
    }

    /**
     * Hashes id alone, consistent with equals, so equal items share a bucket; this also needs a
     * non-null id.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        DiscoverItemParcelHelper.writeToParcel(out, flags, this);
    }
}
