/*
 * Room query interface for the discover_items table, the single source behind the reads and writes
 * of the static database helpers. Every read returns a Flowable that Room emits again whenever the
 * table changes, so ordering by RANDOM reshuffles on each emission. The show_ids filters take a
 * LIKE pattern built by the caller, and type filters take the string form of a content type. Most
 * reads collapse rows sharing a core_id into one through GROUP BY, and SQLite then takes the other
 * columns from one of those rows.
 */
package com.evtetec.disneychannel.model.room.daos;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.evtetec.disneychannel.model.room.entities.DiscoverItem;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface DiscoverItemDao  {

    @Query("DELETE FROM discover_items")
    void deleteAllDiscoverItems();

    /**
     * A row whose key already exists is overwritten rather than failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveDiscoverItems(List<DiscoverItem> discoverItems);

    @Query("SELECT * FROM discover_items")
    Flowable<List<DiscoverItem>> getDiscoverItems();

    /**
     * Returns a list rather than one row, so the caller can see an empty result and report the
     * item as missing.
     */
    @Query("SELECT * FROM discover_items WHERE id = :id")
    Flowable<List<DiscoverItem>> getDiscoverItemsById(final String id);

    @Query("SELECT * FROM discover_items WHERE show_ids LIKE :showId AND type = :type ORDER BY RANDOM()")
    Flowable<List<DiscoverItem>> getDiscoverItemsByShowAndType(final String showId, final String type);

    @Query("SELECT * FROM discover_items WHERE show_ids LIKE :showId AND type = :type ORDER BY start_date ASC")
    Flowable<List<DiscoverItem>> getDiscoverItemsChronologicallyByShowAndType(final String showId, final String type);

    @Query("SELECT * FROM discover_items WHERE show_ids LIKE :showId AND type != :type ORDER BY start_date ASC")
    Flowable<List<DiscoverItem>> getDiscoverItemsChronologicallyByShowExcludingType(final String showId, final String type);

    /**
     * Several rows can share a core_id, so grouping returns one item per core_id, sorted by start
     * date.
     */
    @Query("SELECT DISTINCT * FROM (SELECT * FROM discover_items WHERE show_ids LIKE :showId) " +
            "GROUP BY core_id " +
            "ORDER BY start_date ASC")
    Flowable<List<DiscoverItem>> getDiscoverItemsByShow(final String showId);

    /**
     * In SQLite, LIMIT a, b skips a rows and takes b, and here the slice is cut before grouping.
     * For example, offset 20 and limit 10 take rows 21 to 30 of the type, so a page can hold fewer
     * than 10 items after grouping.
     */
    @Query("SELECT DISTINCT * FROM (SELECT * FROM discover_items WHERE type = :type " +
            "LIMIT :offset, :limit) " +
            "GROUP BY core_id " +
            "ORDER BY RANDOM()")
    Flowable<List<DiscoverItem>> getPagingDiscoverItemsRandomByType(int offset, int limit, String type);

    @Query("SELECT DISTINCT * FROM (SELECT * FROM discover_items WHERE type = :type " +
            "LIMIT :offset, :limit) " +
            "GROUP BY core_id " +
            "ORDER BY start_date ASC")
    Flowable<List<DiscoverItem>> getPagingDiscoverItemsChronologicallyByType(int offset, int limit, String type);

    /**
     * No ORDER BY, so the order is whatever SQLite returns.
     */
    @Query("SELECT DISTINCT * FROM (SELECT * FROM discover_items WHERE type = :type)" +
            "GROUP BY core_id ")
    Flowable<List<DiscoverItem>> getDiscoverItemsByType(final String type);

    @Query("SELECT DISTINCT * FROM (SELECT * FROM discover_items WHERE type != :type " +
            "LIMIT :offset, :limit) " +
            "GROUP BY core_id " +
            "ORDER BY start_date ASC")
    Flowable<List<DiscoverItem>> getPagingDiscoverItemsExcludingType(int offset, int limit, String type);

    @Query("SELECT DISTINCT * FROM (SELECT * FROM discover_items WHERE type != :type)" +
            "GROUP BY core_id ")
    Flowable<List<DiscoverItem>> getDiscoverItemsExcludingType(final String type);

    @Query("SELECT DISTINCT * FROM (SELECT * FROM discover_items WHERE core_id = :coreId)" +
            "GROUP BY core_id ")
    Flowable<List<DiscoverItem>> getDiscoverItemsByCoreId(final String coreId);

    /**
     * Takes tve_play rows, plus tve_info rows only when some tve_play row shares their core_id.
     * These are grouped per core_id, shuffled, and capped at 15.
     */
    @Query("SELECT DISTINCT * FROM (SELECT * FROM discover_items WHERE (type = 'tve_play') OR (type = 'tve_info' AND EXISTS(SELECT * FROM discover_items oi WHERE oi.type = 'tve_play' AND oi.core_id = discover_items.core_id)))" +
            "GROUP BY core_id " +
            "ORDER BY RANDOM() " +
            "LIMIT 0, 15")
    Flowable<List<DiscoverItem>> getFavorites();

    /**
     * Only tve_epg rows pass, because the type equality already rules out the other types. The
     * caller passes the current epoch milliseconds, so items stored with the converter's -1 for no
     * expiry never pass the date test.
     */
    @Query("SELECT DISTINCT * FROM (SELECT * FROM discover_items WHERE type != 'native_ad' AND type != 'empathy_engine' AND type != 'deep_link' AND (type = 'tve_epg' AND expires_date >= :todayDate)) " +
            "GROUP BY core_id " +
            "ORDER BY RANDOM()")
    Flowable<List<DiscoverItem>> getUpcomingEPGItems(long todayDate);
}
