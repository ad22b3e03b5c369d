/*
 * Implements the experiences interface over a RoomDatabase. Inserts and deletes bind the action's
 * id string to the type column and the date as epoch milliseconds through Converter. Reads map
 * each cursor row back through the same converters. Each write runs inside its own transaction, so
 * a failure leaves the table unchanged. The insert and delete adapters and the delete-all
 * statement are built once in the constructor and reused on every call.
 */
package com.evtetec.disneychannel.model.room.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.evtetec.disneychannel.model.EmpathyEngine;
import com.evtetec.disneychannel.model.room.Converter;
import com.evtetec.disneychannel.model.room.entities.EmpathyEngineExperience;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class EmpathyEngineDao_Impl implements EmpathyEngineDao {
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT statement for one entity per call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEmpathyEngineExperience;

  /**
   * Binds the same two columns as the insert, so a delete finds a row only when both values equal
   * the stored ones.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEmpathyEngineExperience;

  /**
   * A statement shared across calls, acquired and released around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllExperiences;

  public EmpathyEngineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmpathyEngineExperience = new EntityInsertionAdapter<EmpathyEngineExperience>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a duplicate key throw, and the surrounding transaction then rolls back.
        return "INSERT OR ABORT INTO `experiences`(`type`,`date`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmpathyEngineExperience value) {
        final String _tmp;
        _tmp = Converter.fromEmpathyEngineAction(value.getType());
        // A null id string is bound as SQL NULL, because bindString does not accept null.
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // A null date is written as -1, which the reading path turns back into null.
        stmt.bindLong(2, Converter.fromDate(value.getDate()));
      }
    };
    this.__deletionAdapterOfEmpathyEngineExperience = new EntityDeletionOrUpdateAdapter<EmpathyEngineExperience>(__db) {
      @Override
      public String createQuery() {
        // The date must match to the millisecond, and a null date matches rows stored as -1.
        return "DELETE FROM `experiences` WHERE `type` = ? AND `date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmpathyEngineExperience value) {
        final String _tmp;
        _tmp = Converter.fromEmpathyEngineAction(value.getType());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindLong(2, Converter.fromDate(value.getDate()));
      }
    };
    this.__preparedStmtOfDeleteAllExperiences = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM experiences";
        return _query;
      }
    };
  }

  @Override
  public void insertExperience(EmpathyEngineExperience experience) {
    // Without setTransactionSuccessful, endTransaction rolls back, so an exception during the
    // insert writes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEmpathyEngineExperience.insert(experience);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExperiences(List<EmpathyEngineExperience> beacons) {
    __db.beginTransaction();
    try {
      // Every element is deleted inside this one transaction, so either all of the deletes apply
      // or none do.
      __deletionAdapterOfEmpathyEngineExperience.handleMultiple(beacons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllExperiences() {
    // The statement is released in the finally block so it can be reused even after a failed
    // delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllExperiences.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllExperiences.release(_stmt);
    }
  }

  @Override
  public Flowable<List<EmpathyEngineExperience>> getExperiences() {
    final String _sql = "SELECT * FROM experiences";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable is run again each time the experiences table is invalidated, so subscribers get
    // the full updated list each time.
    return RxRoom.createFlowable(__db, new String[]{"experiences"}, new Callable<List<EmpathyEngineExperience>>() {
      @Override
      public List<EmpathyEngineExperience> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // These calls throw if the column is absent, which catches a mismatch between the table
          // and this mapping.
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          // The list is presized to the row count, so adding rows does not make it grow.
          final List<EmpathyEngineExperience> _result = new ArrayList<EmpathyEngineExperience>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EmpathyEngine.EmpathyEngineAction _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = Converter.fromStringToEmpathyEngineAction(_tmp);
            // The entity is built from its type first, and the date is set after.
            final EmpathyEngineExperience _item = new EmpathyEngineExperience(_tmpType);
            final java.util.Date _tmpDate;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            // A stored -1 becomes a null date here.
            _tmpDate = Converter.fromLongToDate(_tmp_1);
            _item.setDate(_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a conversion throws partway through.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is reused on every re-run, so it is returned to the pool only when the
        // callable itself is finalized.
        _statement.release();
      }
    });
  }
}
