/*
 * Room DAO contract for reactions keyed by content id: insert or replace, delete, and two
 * observable reads.
 */
package com.evtetec.disneychannel.model.room.daos;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.evtetec.disneychannel.model.room.entities.Reaction;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface ReactionDao {

    /**
     * REPLACE keeps one reaction per content id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertReaction(Reaction reaction);

    /**
     * Room deletes the row whose primary key matches the given reaction. The implementation
     * matches on contentId alone.
     */
    @Delete
    void deleteReaction(Reaction reaction);

    @Query("SELECT * FROM reactions")
    Flowable<List<Reaction>> getReactions();

    /**
     * LIMIT 1 yields at most one row. Room re-queries each time the reactions table changes.
     */
    @Query("SELECT * FROM reactions WHERE contentId = :contentId LIMIT 1")
    Flowable<Reaction> getReactionByContent(String contentId);
}
