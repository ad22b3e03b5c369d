/*
 * Collects shows and their discover items, keeping only shows that end up with at least one item.
 * addShow indexes each show by id and by its first property code. addItem files unexpired items
 * under the show id, or under a generic key when the show is null, and records which ids have
 * items; getShows joins the two. EPG items are kept apart in two lists chosen by an XD flag. Call
 * updateFavoriteShows after addShow, since addShow resets click counts to zero.
 */
package com.evtetec.disneychannel.model.entities;

import com.evtetec.disneychannel.model.rest.entities.ConfigJson;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.model.room.entities.Show;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.joda.time.DateTime;

public class StoreItem {
    /**
     * Item sets keyed by show id; a set drops items that are equal under DiscoverItem's equals.
     */
    private HashMap<String, HashSet<DiscoverItem>> items;
    private HashMap<String, Show> shows;
    private HashMap<String, Show> showsDimgPropertyCode;
    private ArrayList<DiscoverItem> epgXDItems;
    private ArrayList<DiscoverItem> epgDisneyItems;
    /**
     * Ids that own at least one item; seeded with the two generic keys when first created.
     */
    private HashSet<String> showsWithItems;
    private final String DISNEY_GENERIC_XD = "genericXD";
    private final String DISNEY_GENERIC = "generic";

    private ConfigJson config;

    public StoreItem() {
    }

    public StoreItem(ConfigJson config) {
        this.config = config;
    }

    public void addShow(Show show) {
        if (shows == null) {
            shows = new HashMap<>();
        }

        if (showsDimgPropertyCode == null) {
            showsDimgPropertyCode = new HashMap<>();
        }
        if (show != null) {
            if (show.getDimgPropertyCodes() != null && show.getDimgPropertyCodes().size() > 0) {
                // Only the first property code is indexed, and a later show with the same code
                // replaces the earlier one.
                showsDimgPropertyCode.put(show.getDimgPropertyCodes().get(0), show);
            }
            show.setTimesClicked(0);
            shows.put(show.getId(), show);
        }
    }

    public void addItem(Show show, DiscoverItem item) {
        DateTime now = new DateTime();
        // Expiry is checked only here, at insert time; an item with no expiry date is always kept.
        if (item.getExpiresDate() == null || item.getExpiresDate().isAfter(now)) {
            if (items == null) {
                items = new HashMap<>();
            }
            if (showsWithItems == null) {
                showsWithItems = new HashSet<>();
                showsWithItems.add(DISNEY_GENERIC);
                showsWithItems.add(DISNEY_GENERIC_XD);
            }

            String key = show != null ? show.getId() : DISNEY_GENERIC;

            // For example, show id "s1" is recorded in showsWithItems, while a null show maps to
            // the generic key, which is already present.
            if (!DISNEY_GENERIC.equals(key) && !DISNEY_GENERIC_XD.equals(key)) {
                showsWithItems.add(key);
            }
            HashSet<DiscoverItem> list;
            if (items.containsKey(key)) {
                list = items.get(key);
            } else {
                list = new HashSet<>();
            }
            list.add(item);
            // Re-putting the set stores it when it was newly created; for an existing key it puts
            // back the same object.
            items.put(key, list);
        }
    }

    public void addEPGItem(DiscoverItem item, boolean isXD){
        if(isXD){
            if(epgXDItems==null){
                epgXDItems = new ArrayList<>();
            }
            epgXDItems.add(item);
        }else{
            if(epgDisneyItems==null){
                epgDisneyItems = new ArrayList<>();
            }
            epgDisneyItems.add(item);
        }
    }

    public List<DiscoverItem> getDiscoverItems() {
        List<DiscoverItem> allItems = new ArrayList<>();
        if (items != null) {
            for (String key : items.keySet()) {
                // An item filed under two keys appears twice in the result.
                allItems.addAll(items.get(key));
            }
        }

        return allItems;
    }

    /**
     * Returns all the shows that contains at least one DiscoverItem available for the user
     * @return A List<Show>
     * */
    public List<Show> getShows() {
        List<Show> allShows = new ArrayList<>();
        if (shows == null || showsWithItems == null) {
            return allShows;
        }
        // For example, with shows s1 and s2 and items only under s1, just s1 is returned.
        for (String key : shows.keySet()) {
            if (showsWithItems.contains(key)) {
                allShows.add(shows.get(key));
            }
        }

        return allShows;
    }

    public List<DiscoverItem> getEpgDisneyItems(){
        if(epgDisneyItems==null){
            epgDisneyItems = new ArrayList<>();
        }
        // Returns the stored list itself, so changes made by the caller alter this store.
        return epgDisneyItems;
    }


    public List<DiscoverItem> getEpgXDItems(){
        if(epgXDItems == null){
            epgXDItems = new ArrayList<>();
        }
        return epgXDItems;
    }

    public HashMap<String, Show> getShowsHashMap() {
        return shows;
    }
    public HashMap<String, Show> getShowsDimgPropertyCodeHashMap() {
        return showsDimgPropertyCode;
    }

    public void updateFavoriteShows(List<Show> favoriteShows) {
        Show temp;
        for (Show fShow : favoriteShows) {
            // Favorites whose id is not among the added shows are ignored.
            temp = shows.get(fShow.getId());
            if (temp != null) {
                temp.setTimesClicked(fShow.getTimesClicked());
            }
        }
    }

}
