/*
 * Orders discover items into seven tiers for display, relative to the time given at construction.
 * The order is: promos first, then items published in the last 24 hours, then older items still
 * within their content type's publish limit, then everything else. Within each non-promo tier,
 * items whose show has been clicked are sorted by the priority comparator and put ahead of
 * unclicked ones, which are shuffled. Duplicate ids are dropped, so only the first occurrence is
 * kept.
 */
package com.evtetec.disneychannel.presenter.wrapper;

import com.evtetec.disneychannel.model.comparators.PriorityBasedShowDiscoverItemComparator;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.view.enums.ContentType;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class DiscoveryItemSorter implements Function<List<DiscoverItem>, List<DiscoverItem>> {
    /**
     * The reference time for every age check; passing it in makes the bucketing independent of
     * when apply runs.
     */
    private DateTime currentDateTime;

    public DiscoveryItemSorter(DateTime currentDateTime) {
        this.currentDateTime = currentDateTime;
    }

    @Override
    public List<DiscoverItem> apply(List<DiscoverItem> discoverItems) {

        ArrayList<String> alreadyAdded = new ArrayList<>();
        List<DiscoverItem> resultList = new ArrayList<>();

        ArrayList<DiscoverItem> promoList = new ArrayList<>();

        ArrayList<DiscoverItem> recentClickedUnfragmentedPool = new ArrayList<>();
        ArrayList<DiscoverItem> recentUnclickedUnfragmentedPool = new ArrayList<>();

        ArrayList<DiscoverItem> oldClickedUnfragmentedPool = new ArrayList<>();
        ArrayList<DiscoverItem> oldUnclickedUnfragmentedPool = new ArrayList<>();

        ArrayList<DiscoverItem> originalClickedFragmentedPool = new ArrayList<>();
        ArrayList<DiscoverItem> originalUnclickedFragmentedPool = new ArrayList<>();

        // Start of the 24-hour window that separates recent items from old ones.
        DateTime beforeYesterday = currentDateTime.minusHours(24);

        if (discoverItems != null) {
            for (DiscoverItem discoverItemTmp : discoverItems) {
                // Dedup is by id through a linear list lookup, so the first item with a given id
                // wins; a null id also counts once.
                if (!alreadyAdded.contains(discoverItemTmp.getId())) {

                    // A promo value above 0 sends the item to the shuffled front tier, whatever
                    // its date or clicks.
                    if (discoverItemTmp.getPromo() != null && discoverItemTmp.getPromo().intValue() > 0) {
                        promoList.add(discoverItemTmp);
                    } else {

                        if (discoverItemTmp.getPublishedDate() != null) {
                            // The limit depends on the content type. With a limit of 72 hours, an
                            // item 10 hours old is recent, 30 hours old is old, and 100 hours old
                            // goes to the remaining pools. If a type's limit is under 24 hours,
                            // every item within it is recent.
                            int limitInHours = ContentType.getPublishedDaySortLimitInHours(discoverItemTmp.getContentType());
                            DateTime lastLimitByContentType = currentDateTime.minusHours(limitInHours);

                            // Both bounds are strict, so an item published exactly at
                            // currentDateTime, or later, falls to the remaining pools like an
                            // undated one.
                            if (discoverItemTmp.getPublishedDate().isAfter(lastLimitByContentType.getMillis())
                                    && discoverItemTmp.getPublishedDate().isBefore(currentDateTime.getMillis())) {
                                if (discoverItemTmp.getPublishedDate().isAfter(beforeYesterday.getMillis())
                                        && discoverItemTmp.getPublishedDate().isBefore(currentDateTime.getMillis())) {
                                    addToPool(discoverItemTmp, recentClickedUnfragmentedPool, recentUnclickedUnfragmentedPool);

                                } else {
                                    addToPool(discoverItemTmp, oldClickedUnfragmentedPool, oldUnclickedUnfragmentedPool);
                                }
                            } else {
                                addToPool(discoverItemTmp, originalClickedFragmentedPool, originalUnclickedFragmentedPool);
                            }
                        } else {
                            addToPool(discoverItemTmp, originalClickedFragmentedPool, originalUnclickedFragmentedPool);
                        }
                    }
                    alreadyAdded.add(discoverItemTmp.getId());
                }
            }
        }


        // 1. promos - random
        Collections.shuffle(promoList);
        resultList.addAll(promoList);

        // 2. 24 hours, clicks - priority
        Collections.sort(recentClickedUnfragmentedPool, new PriorityBasedShowDiscoverItemComparator());
        resultList.addAll(recentClickedUnfragmentedPool);

        // 3. 24 hours, no clicks - random
        Collections.shuffle(recentUnclickedUnfragmentedPool);
        resultList.addAll(recentUnclickedUnfragmentedPool);

        // 4. older, clicks - priority
        Collections.sort(oldClickedUnfragmentedPool, new PriorityBasedShowDiscoverItemComparator());
        resultList.addAll(oldClickedUnfragmentedPool);

        // 5. older, no clicks - random
        Collections.shuffle(oldUnclickedUnfragmentedPool);
        resultList.addAll(oldUnclickedUnfragmentedPool);

        // 6. rest, clicks - priority
        Collections.sort(originalClickedFragmentedPool, new PriorityBasedShowDiscoverItemComparator());
        resultList.addAll(originalClickedFragmentedPool);

        // 7. rest, no clicks - random
        Collections.shuffle(originalUnclickedFragmentedPool);
        resultList.addAll(originalUnclickedFragmentedPool);

        return resultList;
    }

    /**
     * An item counts as clicked only if it has a show with timesClicked above 0; an item without a
     * show goes to the unclicked pool.
     */
    private void addToPool(DiscoverItem discoverItem, ArrayList<DiscoverItem> clickedPool, ArrayList<DiscoverItem> unclickedPool) {
        if (discoverItem.getShow() != null && discoverItem.getShow().getTimesClicked() > 0) {
            clickedPool.add(discoverItem);
        } else {
            unclickedPool.add(discoverItem);
        }
    }
}
