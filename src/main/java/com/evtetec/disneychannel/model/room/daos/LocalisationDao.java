/*
 * Room query interface for the localisations table, keyed by id. Batch inserts replace existing
 * rows, reads return the whole table or only the rows for the given ids, and a delete empties the
 * table.
 */
package com.evtetec.disneychannel.model.room.daos;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.evtetec.disneychannel.model.room.entities.Localisation;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface LocalisationDao {

    /**
     * Rows with an existing id are overwritten, so reloading the same keys updates them in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLocalisations(List<Localisation> localisations);

    @Query("SELECT * FROM localisations")
    Flowable<List<Localisation>> getLocalisations();

    /**
     * Room expands the list into one bound parameter per id, and any id with no row is simply
     * absent from the result.
     */
    @Query("SELECT * FROM localisations WHERE id in (:ids)")
    Flowable<List<Localisation>> getLocalisations(List<String> ids);

    /**
     * A Single emits once and does not follow later changes. If no row exists, Room signals an
     * error instead of emitting a value.
     */
    @Query("SELECT * FROM localisations WHERE id = :id limit 1")
    Single<Localisation> getLocalisationById(String id);

    @Query("DELETE FROM localisations")
    void deleteAllLocalisations();
}
