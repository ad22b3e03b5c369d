package com.evtetec.disneychannel.presenter.wrapper;

import com.evtetec.disneychannel.model.room.entities.DiscoverItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Sorts the given list in place, then returns a new list. It holds only items starting in the next
 * 24 hours, each with its next start time set where known.
 */
public class EPGItemSorter implements Function<List<DiscoverItem>, List<DiscoverItem>> {

    private boolean includeCurrentlyPlaying = false;

    public EPGItemSorter(boolean includeCurrentlyPlaying) {
        this.includeCurrentlyPlaying = includeCurrentlyPlaying;
    }

    /**
     * this sorts the items by time and filters out the show items that are not within the
     * next 24 hours.  It will optionally include the currently playing show if that is included.
     *
     * @param discoverItems all discovers items
     * @return filtered and sorted discover item list
     */
    @Override
    public List<DiscoverItem> apply(List<DiscoverItem> discoverItems) {
        List<DiscoverItem> filteredItems = new ArrayList<>();
        if (discoverItems != null) {
            // Items with a null time sort after every item that has a time.
            Collections.sort(discoverItems, new Comparator<DiscoverItem>() {
                @Override
                public int compare(DiscoverItem discoverItem, DiscoverItem discoverItem2) {
                    int sort = 0;
                    if (discoverItem.getTime() != null && discoverItem2.getTime() != null) {
                        sort = discoverItem.getTime().compareTo(discoverItem2.getTime());
                    } else if (discoverItem.getTime() != null) {
                        sort = -1;
                    } else if (discoverItem2.getTime() != null) {
                        sort = 1;
                    }
                    return sort;
                }
            });
            DateTime minTime = DateTime.now();
            DateTime maxTime = minTime.plusDays(1);

            boolean currentlyPlayingAdded = false;
            for (int index = 0; index < discoverItems.size(); index++) {
                DiscoverItem currItem = discoverItems.get(index);
                DateTime currentItemTime = currItem.getTime();

                // only shows starting within the next 24 hours
                if (currentItemTime != null && currentItemTime.isAfter(minTime) && currentItemTime.isBefore(maxTime)) {

                    // move back 1 spot in the list to get the currently playing for endTime
                    if (includeCurrentlyPlaying && !currentlyPlayingAdded && index - 1 >= 0) {
                        DiscoverItem currPlayingItem = discoverItems.get(index - 1);
                        DateTime currItemTime = currPlayingItem.getTime();
                        if (currItemTime != null && currentItemTime.getDayOfMonth() == currItemTime.getDayOfMonth()) {
                            currPlayingItem.setNextTime(currentItemTime);
                        }

                        filteredItems.add(currPlayingItem);
                        currentlyPlayingAdded = true;
                    }

                    // get next schedule item to get the endtime
                    if (index + 1 < discoverItems.size()) {
                        DiscoverItem nextSchedItem = discoverItems.get(index + 1);
                        DateTime nextItemTime = nextSchedItem.getTime();
                        // The end time is set only when the next item starts on the same day of
                        // the month. The last show of a day therefore keeps no next time.
                        if (nextItemTime != null && currentItemTime.getDayOfMonth() == nextItemTime.getDayOfMonth()) {
                            currItem.setNextTime(nextItemTime);
                        }
                    }

                    filteredItems.add(currItem);
                }
            }
        }

        return filteredItems;
    }
}
