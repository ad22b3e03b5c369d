package com.evtetec.disneychannel.model.room;

import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.model.room.entities.EmpathyEngineExperience;
import com.evtetec.disneychannel.model.room.entities.Localisation;
import com.evtetec.disneychannel.model.room.entities.Reaction;
import com.evtetec.disneychannel.model.room.entities.Show;
import com.evtetec.disneychannel.view.enums.ContentType;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;

import org.joda.time.DateTime;

/**
 * Static entry point over the Room DAOs. Discover item reads are passed through addShows or
 * addShow so that each item carries its Show objects.
 */
public class DatabaseManager {

    //ROOM


    /**
     * Reset discover items database.
     */
    public static void resetContent() {
        AppDatabase.getInstance().discoverItemDao().deleteAllDiscoverItems();
        AppDatabase.getInstance().showDao().deleteAllShows();
    }

    /**
     * Save discover items.
     * @param  items discover items
     */
    public static void saveDiscoverItems(List<DiscoverItem> items) {
        AppDatabase.getInstance().discoverItemDao().saveDiscoverItems(items);
    }

    /**
     * Get all discover items.
     */
    public static Flowable<List<DiscoverItem>> getDiscoverItems() {
        return addShows(AppDatabase.getInstance().discoverItemDao().getDiscoverItems());
    }

    /**
     * Get discover items by showId and content type.
     * @param showId show id
     * @param type content type
     */
    public static Flowable<List<DiscoverItem>> getDiscoverItemsByShowAndType(String showId, ContentType type) {

        // Matches the whole quoted showId in the show_ids text.
        String query = "%\"" + showId + "\"%";
        String typeValue = ContentType.getString(type);
        return addShow(AppDatabase.getInstance().discoverItemDao().getDiscoverItemsByShowAndType(query, typeValue), showId);
    }

    /**
     * Get discover items by show id
     * @param showId show id
     */
    public static Flowable<List<DiscoverItem>> getDiscoverItemsByShow(String showId) {

        // The quotes on both sides make the match cover a whole quoted element. For example,
        // %"12"% matches ["12","7"].
        String query = "%\"" + showId + "\"%";
        return addShow(AppDatabase.getInstance().discoverItemDao().getDiscoverItemsByShow(query), showId);
    }

    /**
     * Get paging discover items by type that are order chronologically
     * @param type discover type
     */
    public static Flowable<List<DiscoverItem>> getPagingDiscoverItemsChronologicallyByType(int offset, int limit, ContentType type) {

        String typeValue = ContentType.getString(type);
        // The DAO applies offset and limit before grouping by core_id, so a page can hold fewer
        // than limit items.
        return addShows(AppDatabase.getInstance().discoverItemDao().getPagingDiscoverItemsChronologicallyByType(offset, limit, typeValue));
    }

    /**
     * Get paging discover items by type that are order randomly
     * @param type discover type
     */
    public static Flowable<List<DiscoverItem>> getPagingDiscoverItemsRandomByType(int offset, int limit, ContentType type) {

        String typeValue = ContentType.getString(type);
        return addShows(AppDatabase.getInstance().discoverItemDao().getPagingDiscoverItemsRandomByType(offset, limit, typeValue));
    }


    /**
     * Get discover items by content type
     * @param type discover type
     */
    public static Flowable<List<DiscoverItem>> getDiscoverItemsByType(ContentType type) {

        String typeValue = ContentType.getString(type);
        return addShows(AppDatabase.getInstance().discoverItemDao().getDiscoverItemsByType(typeValue));
    }

    /**
     * Get discover items by core id
     * @param coreId discover item coreId
     */
    public static Flowable<DiscoverItem>  getDiscoverItemByCoreId(String coreId) {

        // Only the first item of each emitted list is passed on. An empty list ends the stream
        // with an error, so callers can report a missing item.
        return addShows(AppDatabase.getInstance().discoverItemDao().getDiscoverItemsByCoreId(coreId))
                .flatMap(discoverItems -> {
                    if (discoverItems.size() > 0) {
                        return Flowable.just(discoverItems.get(0));
                    } else {
                        return Flowable.error(new NoSuchElementException(coreId));
                    }
                });
    }

    /**
     * Get discover items by id
     * @param id discover item id
     */
    public static Flowable<DiscoverItem>  getDiscoverItemById(String id) {

        return addShows(AppDatabase.getInstance().discoverItemDao().getDiscoverItemsById(id))
                .flatMap(discoverItems -> {
                    if (discoverItems.size() > 0) {
                        return Flowable.just(discoverItems.get(0));
                    } else {
                        return Flowable.error(new NoSuchElementException(id));
                    }
                });
    }

    /**
     * Get discover items excluding type
     * @param type discover type
     */
    public static Flowable<List<DiscoverItem>> getDiscoverItemsExcludingType(ContentType type) {

        String typeValue = ContentType.getString(type);
        return addShows(AppDatabase.getInstance().discoverItemDao().getDiscoverItemsExcludingType(typeValue));
    }

    /**
     * Get paging discover items excluding type
     * @param type discover type
     */
    public static Flowable<List<DiscoverItem>> getPagingDiscoverItemsExcludingType(int offset, int limit, ContentType type) {

        String typeValue = ContentType.getString(type);
        return addShows(AppDatabase.getInstance().discoverItemDao().getPagingDiscoverItemsExcludingType(offset, limit, typeValue));
    }

    /**
     * Get discover items by show and type, sorted by start date
     * @param showId show id
     * @param type content type
     */
    public static Flowable<List<DiscoverItem>> getDiscoverItemsChronologicallyByShowAndType(String showId, ContentType type) {

        // The whole quoted id, so "comet-crew" does not match ["comet-crew-jr"].
        String query = "%\"" + showId + "\"%";
        String typeValue = ContentType.getString(type);
        return addShow(AppDatabase.getInstance().discoverItemDao().getDiscoverItemsChronologicallyByShowAndType(query, typeValue), showId);
    }

    /**
     * Get discover items by show excluding type, sorted by start date
     * @param showId show id
     * @param type content type
     */
    public static Flowable<List<DiscoverItem>> getDiscoverItemsChronologicallyByShowExcludingType(String showId, ContentType type) {

        String query = "%\"" + showId + "\"%";
        String typeValue = ContentType.getString(type);
        return addShow(AppDatabase.getInstance().discoverItemDao().getDiscoverItemsChronologicallyByShowExcludingType(query, typeValue), showId);
    }

    /**
     * Get favorite items
     */
    public static Flowable<List<DiscoverItem>> getFavorites() {

        return addShows(AppDatabase.getInstance().discoverItemDao().getFavorites());
    }

    /**
     * Get Upcoming epgs
     */
    public static Flowable<List<DiscoverItem>> getUpcomingEPGItems() {

        // Current time in milliseconds, compared with expires_date as stored by fromDateTime.
        return addShows(AppDatabase.getInstance().discoverItemDao().getUpcomingEPGItems(new Date().getTime()));
    }

    /**
     * Add Shows with their respective discover items, dropping expired items.
     * @param items discover items
     */
    private static Flowable<List<DiscoverItem>> addShows(Flowable<List<DiscoverItem>> items) {

        // combineLatest pairs the latest item list with the latest show list and emits nothing
        // until both sources have emitted.
        return Flowable.combineLatest(items, getShows(), (discoverItems, shows) -> {

            DateTime date = new DateTime();
            List<DiscoverItem> filteredItems = new ArrayList<>();
            for (DiscoverItem discoverItem : discoverItems) {

                // An item with no expiry date is always kept. An item whose expiry is now or
                // earlier is dropped.
                if (discoverItem.getExpiresDate() == null || discoverItem.getExpiresDate().isAfter(date)) {
                    List<Show> fonudShows = new ArrayList<>();
                    // Shows are collected in the order of the item's showIds. Ids with no matching
                    // Show are skipped, so fonudShows can be shorter than showIds.
                    for (String showId : discoverItem.getShowIds()) {

                        for (Show updatedShow : shows) {
                            if (updatedShow.getId().equals(showId)) {
                                fonudShows.add(updatedShow);
                                break;
                            }
                        }
                    }

                    // Items are changed in place. The first found show becomes the tracked show,
                    // and if none is found, the tracked show is left as it was.
                    discoverItem.setShows(fonudShows);
                    if (fonudShows.size() > 0) {
                        discoverItem.setTrackedShow(fonudShows.get(0));
                    }
                    filteredItems.add(discoverItem);
                }
            }
            return filteredItems;
        });
    }

    /**
     * Add a tracked Show with their respective discover items.
     * @param items discover items
     */
    private static Flowable<List<DiscoverItem>> addShow(Flowable<List<DiscoverItem>> items, String showId) {

        // Every item gets the same single show. No list is emitted until getShowById emits, so a
        // showId with no row yields nothing.
        return Flowable.combineLatest(items, getShowById(showId), (discoverItems, show) -> {

            for (DiscoverItem discoverItem : discoverItems) {
                List<Show> fonudShows = new ArrayList<>();
                fonudShows.add(show);

                discoverItem.setShows(fonudShows);
                discoverItem.setTrackedShow(show);
            }
            return discoverItems;
        });
    }

    //
    // Show
    //

    /**
     * Save shows.
     * @param  items shows
     */
    public static void saveShows(List<Show> items) {
        // Thin pass-throughs follow. The conflict handling, transactions and observation behaviour
        // come from the DAOs.
        AppDatabase.getInstance().showDao().insertShows(items);
    }

    /**
     * Get all shows
     */
    public static Flowable<List<Show>> getShows() {

        return AppDatabase.getInstance().showDao().getShows();
    }

    /**
     * Get all shows with items
     */
    public static Flowable<List<Show>> getShowsWithItems() {

        return AppDatabase.getInstance().showDao().getShowsWithItems();
    }

    /**
     * Get show by id
     * @param showId show id
     */
    public static Flowable<Show> getShowById(String showId) {

        return AppDatabase.getInstance().showDao().getShowById(showId);
    }

    /**
     * Update show.
     * @param  show show
     */
    public static void updateShow(Show show) {
        AppDatabase.getInstance().showDao().updateShow(show);
    }

    //
    // Reaction
    //-------------------------------------------------------------------------------------------------

    /**
     * Insert reaction.
     * @param  reaction reaction
     */
    public static void insertReaction(Reaction reaction) {
        AppDatabase.getInstance().reactionDao().insertReaction(reaction);
    }

    /**
     * Delete reaction.
     * @param  reaction reaction
     */
    public static void deleteReaction(Reaction reaction) {
        AppDatabase.getInstance().reactionDao().deleteReaction(reaction);
    }

    /**
     * Get all reacitons
     */
    public static Flowable<List<Reaction>> getReactions() {
        return AppDatabase.getInstance().reactionDao().getReactions();
    }

    /**
     * Get reaction by content
     */
    public static Flowable<Reaction> getReactionByContent(String quizContent) {
        return AppDatabase.getInstance().reactionDao().getReactionByContent(quizContent);
    }
    //
    // Localization
    //-------------------------------------------------------------------------------------------------

    /**
     * insert Localisations
     * @param localisations Localisations
     */
    public static void insertLocalisations(List<Localisation> localisations) {
        AppDatabase.getInstance().localisationDao().insertLocalisations(localisations);
    }

    /**
     * Get all Localisations
     * @return list of Localisations
     */
    public static Flowable<List<Localisation>> getLocalisations() {

        return AppDatabase.getInstance().localisationDao().getLocalisations();
    }

    /**
     * Get Localisations by keys
     * @params List<String> keys
     * @return Localisations
     */
    public static Flowable<List<Localisation>> getLocalisations(List<String> keys) {

        return AppDatabase.getInstance().localisationDao().getLocalisations(keys);
    }

    /**
     * Get Localisations by id
     * @params String key
     * @return Localisation
     */
    public static Single<Localisation> getLocalisationbyId(String key) {
        // Returns a Single, not a Flowable, so it reads once and does not follow later changes.
        return AppDatabase.getInstance().localisationDao().getLocalisationById(key);
    }

    /**
     * Reset Localisations
     */
    public static void resetLocalisations() {
        AppDatabase.getInstance().localisationDao().deleteAllLocalisations();
    }

    //
    // EmpathyEngine
    //-------------------------------------------------------------------------------------------------

    /**
     * insert experience
     * @param experience Experiences
     */
    public static void insertExperience(EmpathyEngineExperience experience) {
        AppDatabase.getInstance().empathyEngineDao().insertExperience(experience);
    }

    /**
     * delete experiences
     * @param experiences Experiences
     */
    public static void deleteExperiences(List<EmpathyEngineExperience> experiences) {
        AppDatabase.getInstance().empathyEngineDao().deleteExperiences(experiences);
    }

    /**
     * delete all experiences
     */
    public static void deleteAllExperiences() {
        AppDatabase.getInstance().empathyEngineDao().deleteAllExperiences();
    }

    /**
     * Get all experiences
     * @return list of experiences
     */
    public static Flowable<List<EmpathyEngineExperience>> getExperiences() {
        return AppDatabase.getInstance().empathyEngineDao().getExperiences();
    }

}
