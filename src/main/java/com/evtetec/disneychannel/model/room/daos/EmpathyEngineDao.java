/*
 * Room query interface for the experiences table, holding timestamped actions that are inserted
 * one at a time, deleted in batches or all at once, and observed as a live list.
 */
package com.evtetec.disneychannel.model.room.daos;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.evtetec.disneychannel.model.room.entities.EmpathyEngineExperience;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface EmpathyEngineDao {

    /**
     * A second row with the same key makes the insert throw instead of replacing the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertExperience(EmpathyEngineExperience experience);

    /**
     * Rows are matched on their key columns, which are type and date in the implementation's
     * delete.
     */
    @Delete
    void deleteExperiences(List<EmpathyEngineExperience> beacons);

    @Query("DELETE FROM experiences")
    void deleteAllExperiences();

    @Query("SELECT * FROM experiences")
    Flowable<List<EmpathyEngineExperience>> getExperiences();
}
