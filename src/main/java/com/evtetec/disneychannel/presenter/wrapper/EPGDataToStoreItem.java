/*
 * Turns an EPGDataItem holding up to four schedule feeds (generic and XD, each for a start day and
 * the day after) into EPG DiscoverItems added to one shared StoreItem. The constructor loads the
 * shows into that store item, and apply then runs processEPGFeed on each feed. processEPGFeed
 * builds a DiscoverItem per schedule entry through tranformScheduleToEPGDiscoverItem, links it to
 * a show found by property code, picks its theme and adds it to the store item. Every apply call
 * changes and returns the same StoreItem instance.
 */
package com.evtetec.disneychannel.presenter.wrapper;

import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.model.entities.StoreItem;
import com.evtetec.disneychannel.model.rest.EPGDataItem;
import com.evtetec.disneychannel.model.rest.entities.EPGJson;
import com.evtetec.disneychannel.model.rest.entities.ScheduleItemJson;
import com.evtetec.disneychannel.model.rest.entities.ScheduleJson;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.model.room.entities.Show;
import com.evtetec.disneychannel.model.utils.DeviceUtil;
import com.evtetec.disneychannel.view.ThemeManager;
import com.evtetec.disneychannel.view.enums.ContentRatio;
import com.evtetec.disneychannel.view.enums.ContentType;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import timber.log.Timber;

public class EPGDataToStoreItem implements Function<EPGDataItem, StoreItem> {

    /**
     * Shared target: shows are added at construction and EPG items during apply, and the same
     * object is what apply returns.
     */
    private StoreItem storeItem;
    /**
     * Day paired with the first feed of each kind; the second feed is paired with this date plus
     * one day.
     */
    private DateTime date;

    /**
     * Constructor
     *
     * @param storeItem store item that receives the shows and EPG items
     * @param date      day of the first EPG feed
     * @param allShows  shows added to the store item
     */
    public EPGDataToStoreItem(StoreItem storeItem, DateTime date, List<Show> allShows) {
        this.date = date;
        this.storeItem = storeItem;

        // add all the shows to the store item
        for (Show show : allShows) {
            // Runs once, before any apply call, because processEPGFeed later reads the store
            // item's show maps to link each schedule entry.
            storeItem.addShow(show);
        }
    }

    @Override
    public StoreItem apply(EPGDataItem itemDataListItem) {
        // Any of the four feeds may be null; processEPGFeed skips a null feed or a null schedule
        // list.
        EPGJson day1GenFeedEpg = itemDataListItem.getEpgJson();
        EPGJson day2GenFeedEpg = itemDataListItem.getEpgJson2();
        EPGJson day1XDFeedEpg = itemDataListItem.getEpgXDJson();
        EPGJson day2XDFeedEpg = itemDataListItem.getEpgXDJson2();

        // non-xd feed, day 1 and day2
        processEPGFeed(day1GenFeedEpg, date, false);
        // Generic feeds are processed before XD feeds, and within each kind day 1 comes before day
        // 2.
        processEPGFeed(day2GenFeedEpg, date.plusDays(1), false);

        // xd feed day 1 and day2
        processEPGFeed(day1XDFeedEpg, date, true);
        processEPGFeed(day2XDFeedEpg, date.plusDays(1), true);

        return storeItem;
    }

    private void processEPGFeed(EPGJson epgJson, DateTime startDateTime, boolean isXD) {
        // Suffix for item ids, so that generic and XD entries airing at the same minute get
        // different ids.
        String idText = isXD ? "xd" : "generic";

        if (epgJson != null && epgJson.getSchedule() != null) {
            for (ScheduleJson scheduleJson : epgJson.getSchedule()) {
                if (scheduleJson != null) {
                    for (ScheduleItemJson scheduleItemJson : scheduleJson.getScheduleItems()) {
                        // A null result means the entry's time was missing or could not be parsed;
                        // that entry is only logged and is not added.
                        DiscoverItem discoverItem = tranformScheduleToEPGDiscoverItem(scheduleItemJson, startDateTime, idText);
                        if (discoverItem != null) {
                            discoverItem.setXD(isXD);
                            discoverItem.setContentType(ContentType.EPG);
                            List<Show> epgShows = new ArrayList<>();
                            Show epgShow = null;
                            // Looks up the property code first and then falls back to the
                            // "genericXD" or "generic" key; if the map itself is null, epgShow
                            // stays null.
                            if (storeItem.getShowsDimgPropertyCodeHashMap() != null) {
                                // look up the show based on the property code
                                epgShow = storeItem.getShowsDimgPropertyCodeHashMap().get(discoverItem.getPropertyCode());
                                if (epgShow == null) {
                                    epgShow = storeItem.getShowsDimgPropertyCodeHashMap().get(isXD ? "genericXD" : "generic");
                                }
                            }
                            // The list always holds exactly one element, which may be null when no
                            // show matched.
                            epgShows.add(epgShow);

                            discoverItem.setShows(epgShows);

                            if (epgShow != null) {
                                // When RAM is short, the generic show's theme is used instead of
                                // the show's own, which needs an entry under the "generic" key in
                                // getShowsHashMap.
                                if (DeviceUtil.isRAMEnough(DisneyChannelApp.getContext())) {
                                    discoverItem.setTheme(epgShow.getTheme());
                                } else {
                                    discoverItem.setTheme(storeItem.getShowsHashMap().get("generic").getTheme());
                                }
                            } else {
                                discoverItem.setTheme(ThemeManager.getInstance().getDefaultTheme());
                            }
                            storeItem.addEPGItem(discoverItem, isXD);
                        } else {
                            Timber.e("EPG item null");
                        }
                    }
                }
            }
        }
    }

    /**
     * Take a schedule item which includes time and info on the show
     * and create a DiscoverItem from it.  A DiscoverItem for EPG will contain
     * the time of the airing in the time field
     */
    private DiscoverItem tranformScheduleToEPGDiscoverItem(ScheduleItemJson scheduleItemJson, DateTime date, String idText) {
        DiscoverItem discoverItem = null;
        // Yields null when the time string is null or cannot be parsed, and the item is then
        // skipped.
        DateTime sceduleTime = getSceduleDateTime(scheduleItemJson.getIso8601UtcTime(), date);
        if (sceduleTime != null) {
            // Day, hour and minute are joined without padding, in the GMT+0 zone set by
            // getSceduleDateTime; for example, day 5 at 14:30 on the XD feed gives "51430xd".
            String id = "" + sceduleTime.getDayOfMonth() + sceduleTime.getHourOfDay() + sceduleTime.getMinuteOfHour() + idText;
            discoverItem = new DiscoverItem();
            discoverItem.setId(id);
            discoverItem.setContentType(ContentType.EPG);
            discoverItem.setContentRatio(ContentRatio.FOURTHREE);
            discoverItem.setShowTitle(scheduleItemJson.getShowTitle());
            discoverItem.setTime(sceduleTime);
            discoverItem.setDescription(scheduleItemJson.getDescription());
            discoverItem.setTitle(scheduleItemJson.getEpisodeTitle());
            discoverItem.setPropertyCode(scheduleItemJson.getPropertyCode());
            discoverItem.setPrimaryImageUrl(scheduleItemJson.getPrimaryImageUrl());
            discoverItem.setDimgPropertyCodes(scheduleItemJson.getDimgPropertyCodes());
            discoverItem.setUrl(scheduleItemJson.getUrl());

        }
        return discoverItem;
    }

    /**
     * Parses the ISO 8601 schedule time and converts it to GMT.
     * Returns null if the time is missing or cannot be parsed.
     */
    private DateTime getSceduleDateTime(String timeStr, DateTime date) {
        DateTime sceduleTime = null;
        if (timeStr != null) {
            try {
                // Joda's string constructor parses ISO 8601 text and throws
                // IllegalArgumentException on bad input, which the catch below absorbs.
                sceduleTime = new DateTime(timeStr);
                // withZone keeps the same instant and only changes the fields read later to a zero
                // offset, so the day, hour and minute used in the id are UTC values.
                sceduleTime = sceduleTime.withZone(DateTimeZone.forID("GMT+0"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sceduleTime;
    }
}
