/*
 * Implements ReactionDao by hand in the shape Room generates. Writes go through an insertion
 * adapter and a deletion adapter, each inside its own transaction. Reads return Flowables that
 * re-query on every change to the reactions table. The ReactionType enum crosses the database
 * boundary through Converter: it is stored as an int and turned back into the enum when rows are
 * read.
 */
package com.evtetec.disneychannel.model.room.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import com.evtetec.disneychannel.model.room.Converter;
import com.evtetec.disneychannel.model.room.entities.Reaction;
import com.evtetec.disneychannel.view.enums.ReactionType;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style ReactionDao for the reactions table; reactionType is stored as its int.
 */
public class ReactionDao_Impl implements ReactionDao {
  private final RoomDatabase __db;

  /**
   * Builds the INSERT OR REPLACE statement and binds a Reaction's two columns.
   */
  private final EntityInsertionAdapter __insertionAdapterOfReaction;

  /**
   * Builds the DELETE-by-contentId statement and binds only the content id.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReaction;

  public ReactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReaction = new EntityInsertionAdapter<Reaction>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `reactions`(`contentId`,`reactionType`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reaction value) {
        if (value.getContentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContentId());
        }
        // Converter maps the enum to the int that the reactionType column stores, bound with
        // bindLong.
        final int _tmp;
        _tmp = Converter.fromReactionType(value.getReactionType());
        stmt.bindLong(2, _tmp);
      }
    };
    // Only contentId is bound, so a delete removes the stored reaction for that content whatever
    // its type.
    this.__deletionAdapterOfReaction = new EntityDeletionOrUpdateAdapter<Reaction>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `reactions` WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reaction value) {
        if (value.getContentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContentId());
        }
      }
    };
  }

  @Override
  public void insertReaction(Reaction reaction) {
    // The transaction makes the write atomic. If the adapter throws, endTransaction rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReaction.insert(reaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteReaction(Reaction reaction) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this one reaction. A content id with no stored row changes
      // nothing.
      __deletionAdapterOfReaction.handle(reaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<Reaction>> getReactions() {
    final String _sql = "SELECT * FROM reactions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits the full list again each time the reactions table changes.
    return RxRoom.createFlowable(__db, new String[]{"reactions"}, new Callable<List<Reaction>>() {
      @Override
      public List<Reaction> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("contentId");
          final int _cursorIndexOfReactionType = _cursor.getColumnIndexOrThrow("reactionType");
          final List<Reaction> _result = new ArrayList<Reaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Reaction _item;
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final ReactionType _tmpReactionType;
            final int _tmp;
            // The stored int goes back through Converter to rebuild the enum. It reverses
            // fromReactionType used on insert.
            _tmp = _cursor.getInt(_cursorIndexOfReactionType);
            _tmpReactionType = Converter.fromIntToReactionType(_tmp);
            _item = new Reaction(_tmpContentId,_tmpReactionType);
            _result.add(_item);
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
   * Emits nothing while no reaction is stored for the content id.
   */
  @Override
  public Flowable<Reaction> getReactionByContent(String contentId) {
    final String _sql = "SELECT * FROM reactions WHERE contentId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentId);
    }
    return RxRoom.createFlowable(__db, new String[]{"reactions"}, new Callable<Reaction>() {
      @Override
      public Reaction call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("contentId");
          final int _cursorIndexOfReactionType = _cursor.getColumnIndexOrThrow("reactionType");
          final Reaction _result;
          // With LIMIT 1 there is at most one row, and moveToFirst returns false when there is
          // none, which leaves the result null.
          if(_cursor.moveToFirst()) {
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final ReactionType _tmpReactionType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfReactionType);
            _tmpReactionType = Converter.fromIntToReactionType(_tmp);
            _result = new Reaction(_tmpContentId,_tmpReactionType);
          } else {
            _result = null;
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
}
