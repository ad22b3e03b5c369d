/*
 * Implements LocalisationDao by hand in the shape Room generates. The insert and the delete-all
 * each run inside a transaction. The list queries return Flowables that re-run whenever the
 * localisations table changes, while the id lookup returns a Single that errors when no row
 * matches. Both list reads map rows through __readAll, and each query statement comes from
 * RoomSQLiteQuery's pool and goes back to it when its callable is finalized.
 */
package com.evtetec.disneychannel.model.room.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.evtetec.disneychannel.model.room.entities.Localisation;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style LocalisationDao for the localisations table (id, value).
 */
public class LocalisationDao_Impl implements LocalisationDao {
  private final RoomDatabase __db;

  /**
   * Binds one Localisation per row of the batch insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLocalisation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLocalisations;

  public LocalisationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means inserting an id that already exists overwrites that row's value instead of
    // failing.
    this.__insertionAdapterOfLocalisation = new EntityInsertionAdapter<Localisation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `localisations`(`id`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Localisation value) {
        // A null id or value is bound as SQL NULL rather than calling bindString with null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
    // One compiled DELETE statement reused across calls through acquire and release.
    this.__preparedStmtOfDeleteAllLocalisations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM localisations";
        return _query;
      }
    };
  }

  @Override
  public void insertLocalisations(List<Localisation> localisations) {
    // Wraps the whole batch in a single transaction, so either every row is written or none is. If
    // insert throws, setTransactionSuccessful is skipped and endTransaction in the finally block
    // rolls the batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalisation.insert(localisations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllLocalisations() {
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, so it is never handed back while it is still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLocalisations.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllLocalisations.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Localisation>> getLocalisations() {
    final String _sql = "SELECT * FROM localisations";
    // Zero bind arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom re-runs call() and emits a new list each time the localisations table is invalidated.
    // call() first runs when the Flowable is subscribed.
    return RxRoom.createFlowable(__db, new String[]{"localisations"}, new Callable<List<Localisation>>() {
      @Override
      public List<Localisation> call() throws Exception {
        return __readAll(__db.query(_statement));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Localisation>> getLocalisations(List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM localisations WHERE id in (");
    // The IN list gets one placeholder per id. For example, three ids give "id in (?,?,?)" and
    // bind to indexes 1, 2 and 3.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQL bind indexes start at 1, not 0.
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return RxRoom.createFlowable(__db, new String[]{"localisations"}, new Callable<List<Localisation>>() {
      @Override
      public List<Localisation> call() throws Exception {
        return __readAll(__db.query(_statement));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Localisation> getLocalisationById(String id) {
    final String _sql = "SELECT * FROM localisations WHERE id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // fromCallable runs the query once on subscription. Unlike the Flowables, it does not follow
    // later table changes.
    return Single.fromCallable(new Callable<Localisation>() {
      @Override
      public Localisation call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
          final Localisation _result;
          if(_cursor.moveToFirst()) {
            _result = new Localisation(_cursor.getString(_cursorIndexOfId),_cursor.getString(_cursorIndexOfValue));
          } else {
            _result = null;
          }
          // RxJava Singles cannot emit null, so an empty result is turned into an
          // EmptyResultSetException error that names the SQL.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Columns are looked up by name, so their order in the table does not matter. The finally block
   * closes the cursor even when getColumnIndexOrThrow throws.
   */
  private static List<Localisation> __readAll(Cursor _cursor) {
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      // Pre-sized to the cursor's row count, so adding the rows never grows the list.
      final List<Localisation> _result = new ArrayList<Localisation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new Localisation(_cursor.getString(_cursorIndexOfId),_cursor.getString(_cursorIndexOfValue)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
