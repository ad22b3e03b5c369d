/*
 * Room DAO contract for the shows table: batch insert or replace, single update, delete-all, and
 * Flowable reads. getShowsWithItems joins discover_items by text match: showIds must contain the
 * show id wrapped in double quotes, so id 12 matches a value holding "12" but not "123". It
 * excludes items whose contentType is epg and uses DISTINCT so that a show with several items
 * appears once.
 */
package com.evtetec.disneychannel.model.room.daos;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.evtetec.disneychannel.model.room.entities.Show;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface ShowDao {

    /**
     * REPLACE overwrites any stored show that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertShows(List<Show> shows);

    /**
     * Room matches the show to its row by primary key. If no row matches, nothing changes.
     */
    @Update
    void updateShow(Show show);

    @Query("DELETE FROM shows")
    void deleteAllShows();

    @Query("SELECT * FROM shows")
    Flowable<List<Show>> getShows();

    /**
     * Shows that have at least one non-EPG discover item.
     */
    @Query("SELECT DISTINCT s.* FROM shows s INNER JOIN discover_items di ON di.showIds LIKE '%\"' || s.id || '\"%' WHERE di.contentType <> 'epg'")
    Flowable<List<Show>> getShowsWithItems();

    /**
     * LIMIT 1 returns at most one show. The Flowable re-emits whenever the shows table changes.
     */
    @Query("SELECT * FROM shows WHERE id = :showId LIMIT 1")
    Flowable<Show> getShowById(String showId);
}
