/*
 * Maps `Show` objects to and from rows of the `shows` table and exposes the reads as RxJava
 * `Flowable` streams that run again whenever a watched table changes. Writes go through three
 * statement holders built once in the constructor: an insert-or-replace adapter, an update-by-id
 * adapter and a shared delete-all statement. Each write runs inside its own database transaction.
 * Reads build a pooled query, run it on each table change and copy every row into a new `Show`,
 * column by column. Three list fields are stored as single text columns and converted by
 * `Converter` in both directions.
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

import com.evtetec.disneychannel.model.room.Converter;
import com.evtetec.disneychannel.model.room.entities.Show;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements `ShowDao` on top of a single `RoomDatabase`. All statement holders are created once
 * per instance and reused on every call, so one instance should live as long as the database it
 * wraps.
 */
public class ShowDao_Impl implements ShowDao {
  /**
   * Database every statement, transaction and query in this class runs against; the three adapters
   * below are bound to this same instance in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT OR REPLACE statement and the code that binds a `Show` into it;
   * `insertShows` drives it for each element of a list.
   */
  private final EntityInsertionAdapter __insertionAdapterOfShow;

  /**
   * Holds the UPDATE statement keyed on `id`; `updateShow` hands one `Show` to it, and the adapter
   * binds the values and runs the update.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfShow;

  /**
   * Reusable DELETE statement. `acquire` hands out a compiled statement and `release` returns it,
   * so repeated `deleteAllShows` calls need not recompile the SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllShows;

  /**
   * Only builds the three statement holders and runs no SQL. Each holder compiles its query lazily
   * the first time it is used, so creating the DAO costs nothing on the database.
   */
  public ShowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShow = new EntityInsertionAdapter<Show>(__db) {
      @Override
      public String createQuery() {
        // Column list and placeholder count must stay in step: 25 columns, 25 `?` marks, bound 1
        // to 25 in `bind` below. With OR REPLACE, a new row that clashes with an existing row on a
        // primary key or unique constraint deletes that row first, so inserting a show whose id is
        // already stored overwrites it rather than failing.
        return "INSERT OR REPLACE INTO `shows`(`id`,`guid`,`url`,`sidekickFeaturedDesktopImage`,`bodyBackgroundImage`,`dimgPropertyCodes`,`assetLogoImage`,`logoImage`,`propertyIds`,`heroLogoImage`,`logoRetinaImage`,`name`,`assetLogoRetinaImage`,`headerRetinaImage`,`catalogPosterImage`,`mobileHeroImage`,`secondaryBackgroundColor`,`primaryBackgroundColor`,`mobileHeaderImage`,`primaryHeaderColor`,`headerImage`,`propertyNames`,`heroImage`,`order`,`timesClicked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Show value) {
        // Each nullable text field is bound as SQL NULL when absent, because `bindString` needs a
        // non-null value. The same check-then-bind shape repeats for every string column, and its
        // index must match the column's position in the INSERT list (here 1 is `id`).
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuid());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getSidekickFeaturedDesktopImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSidekickFeaturedDesktopImage());
        }
        if (value.getBodyBackgroundImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBodyBackgroundImage());
        }
        // Array-list fields have no column type of their own, so `Converter.fromArrayList` turns
        // the list into a single string stored in column 6. If the converter returns null, the
        // column gets NULL. Reading it back in the queries below uses
        // `Converter.fromStringToArrayList`, so both directions must agree on the format.
        final String _tmp;
        _tmp = Converter.fromArrayList(value.getDimgPropertyCodes());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getAssetLogoImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAssetLogoImage());
        }
        if (value.getLogoImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLogoImage());
        }
        // Same list-to-text conversion as above, for the property ids into column 9.
        final String _tmp_1;
        _tmp_1 = Converter.fromArrayList(value.getPropertyIds());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        if (value.getHeroLogoImage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHeroLogoImage());
        }
        if (value.getLogoRetinaImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLogoRetinaImage());
        }
        if (value.getName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getName());
        }
        if (value.getAssetLogoRetinaImage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAssetLogoRetinaImage());
        }
        if (value.getHeaderRetinaImage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHeaderRetinaImage());
        }
        if (value.getCatalogPosterImage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCatalogPosterImage());
        }
        if (value.getMobileHeroImage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMobileHeroImage());
        }
        if (value.getSecondaryBackgroundColor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSecondaryBackgroundColor());
        }
        if (value.getPrimaryBackgroundColor() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPrimaryBackgroundColor());
        }
        if (value.getMobileHeaderImage() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMobileHeaderImage());
        }
        if (value.getPrimaryHeaderColor() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPrimaryHeaderColor());
        }
        if (value.getHeaderImage() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getHeaderImage());
        }
        // Same list-to-text conversion for property names into column 22; this is the third and
        // last converted column.
        final String _tmp_2;
        _tmp_2 = Converter.fromArrayList(value.getPropertyNames());
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_2);
        }
        if (value.getHeroImage() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getHeroImage());
        }
        // `order` and `timesClicked` are primitive ints here, never null, so they are bound
        // without a null check. The int value widens to the long that `bindLong` takes: an order
        // of 3 is stored as the integer 3.
        stmt.bindLong(24, value.getOrder());
        stmt.bindLong(25, value.getTimesClicked());
      }
    };
    this.__updateAdapterOfShow = new EntityDeletionOrUpdateAdapter<Show>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT sets all 25 columns and picks the row by `id`. If the new values break a
        // constraint, the statement aborts, and because `updateShow` then never marks the
        // transaction successful, the change is rolled back. A `Show` whose id matches no row
        // changes nothing and raises no error.
        return "UPDATE OR ABORT `shows` SET `id` = ?,`guid` = ?,`url` = ?,`sidekickFeaturedDesktopImage` = ?,`bodyBackgroundImage` = ?,`dimgPropertyCodes` = ?,`assetLogoImage` = ?,`logoImage` = ?,`propertyIds` = ?,`heroLogoImage` = ?,`logoRetinaImage` = ?,`name` = ?,`assetLogoRetinaImage` = ?,`headerRetinaImage` = ?,`catalogPosterImage` = ?,`mobileHeroImage` = ?,`secondaryBackgroundColor` = ?,`primaryBackgroundColor` = ?,`mobileHeaderImage` = ?,`primaryHeaderColor` = ?,`headerImage` = ?,`propertyNames` = ?,`heroImage` = ?,`order` = ?,`timesClicked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Show value) {
        // Parameters 1 to 25 are bound in exactly the same order and with the same null rules as
        // the insert adapter, so any column added to one `bind` must be added to the other at the
        // same index.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuid());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getSidekickFeaturedDesktopImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSidekickFeaturedDesktopImage());
        }
        if (value.getBodyBackgroundImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBodyBackgroundImage());
        }
        // List fields are converted to text the same way as on insert, so an updated row reads
        // back identically through the query methods.
        final String _tmp;
        _tmp = Converter.fromArrayList(value.getDimgPropertyCodes());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getAssetLogoImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAssetLogoImage());
        }
        if (value.getLogoImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLogoImage());
        }
        final String _tmp_1;
        _tmp_1 = Converter.fromArrayList(value.getPropertyIds());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        if (value.getHeroLogoImage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHeroLogoImage());
        }
        if (value.getLogoRetinaImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLogoRetinaImage());
        }
        if (value.getName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getName());
        }
        if (value.getAssetLogoRetinaImage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAssetLogoRetinaImage());
        }
        if (value.getHeaderRetinaImage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHeaderRetinaImage());
        }
        if (value.getCatalogPosterImage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCatalogPosterImage());
        }
        if (value.getMobileHeroImage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMobileHeroImage());
        }
        if (value.getSecondaryBackgroundColor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSecondaryBackgroundColor());
        }
        if (value.getPrimaryBackgroundColor() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPrimaryBackgroundColor());
        }
        if (value.getMobileHeaderImage() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMobileHeaderImage());
        }
        if (value.getPrimaryHeaderColor() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPrimaryHeaderColor());
        }
        if (value.getHeaderImage() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getHeaderImage());
        }
        final String _tmp_2;
        _tmp_2 = Converter.fromArrayList(value.getPropertyNames());
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_2);
        }
        if (value.getHeroImage() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getHeroImage());
        }
        stmt.bindLong(24, value.getOrder());
        stmt.bindLong(25, value.getTimesClicked());
        // Parameter 26 fills the `WHERE id = ?` clause with the same id bound at index 1, so the
        // row keeps its key. Example: a show with id "abc" sets `id` to "abc" where `id` is "abc".
        // If the id is null, `id = NULL` is never true in SQL, so no row is updated.
        if (value.getId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllShows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of `shows` is removed. Observers of `shows`, such as the
        // `Flowable`s below, are notified after the transaction ends and emit the now-empty
        // result.
        final String _query = "DELETE FROM shows";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list inside one transaction. If any insert throws, `setTransactionSuccessful`
   * is skipped, so none of the rows are kept. An empty list opens and commits a transaction that
   * changes nothing.
   */
  @Override
  public void insertShows(List<Show> shows) {
    __db.beginTransaction();
    try {
      // The adapter acquires its compiled statement, binds and runs it once per element in list
      // order, then releases it. Later elements with the same key replace earlier ones because of
      // OR REPLACE.
      __insertionAdapterOfShow.insert(shows);
      // Must come after all inserts and before `endTransaction`. Without it, ending the
      // transaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on exception alike. It commits only if the transaction was marked
      // successful, otherwise it rolls back, and it always releases the transaction so the
      // database is not left locked.
      __db.endTransaction();
    }
  }

  /**
   * Updates one show in its own transaction, with the same commit-or-rollback rule as
   * `insertShows`.
   */
  @Override
  public void updateShow(Show show) {
    __db.beginTransaction();
    try {
      // `handle` binds the `Show` into the UPDATE statement and runs it. The affected-row count it
      // returns is discarded here, so callers cannot tell whether a row matched.
      __updateAdapterOfShow.handle(show);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the table using the shared statement. Acquire and release bracket the transaction so
   * the compiled statement is returned even when the delete throws.
   */
  @Override
  public void deleteAllShows() {
    // The statement is taken before the transaction begins. If it were taken inside the `try` and
    // failed, `release` would be handed a statement that was never acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllShows.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after `endTransaction` so the shared statement is not handed to another caller
      // while this transaction is still open.
      __preparedStmtOfDeleteAllShows.release(_stmt);
    }
  }

  /**
   * Streams the full contents of `shows`. The list is rebuilt from scratch each time the table
   * changes, so subscribers always get a fresh list and never a mutated earlier one.
   */
  @Override
  public Flowable<List<Show>> getShows() {
    final String _sql = "SELECT * FROM shows";
    // Takes a query object from Room's pool with zero bind arguments. It is held until the
    // callable below is finalized, so every re-run of the stream reuses the same prepared query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // `RxRoom.createFlowable` runs the callable once on subscription and again after each
    // committed change to any table in the array. Only `shows` is listed, so changes elsewhere do
    // not trigger a re-read.
    return RxRoom.createFlowable(__db, new String[]{"shows"}, new Callable<List<Show>>() {
      @Override
      public List<Show> call() throws Exception {
        // Opens a cursor over the query. The cursor is closed in the `finally` below, even if
        // mapping a row throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once per run rather than once per row.
          // `getColumnIndexOrThrow` fails fast if the table no longer has a column this mapping
          // needs.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfSidekickFeaturedDesktopImage = _cursor.getColumnIndexOrThrow("sidekickFeaturedDesktopImage");
          final int _cursorIndexOfBodyBackgroundImage = _cursor.getColumnIndexOrThrow("bodyBackgroundImage");
          final int _cursorIndexOfDimgPropertyCodes = _cursor.getColumnIndexOrThrow("dimgPropertyCodes");
          final int _cursorIndexOfAssetLogoImage = _cursor.getColumnIndexOrThrow("assetLogoImage");
          final int _cursorIndexOfLogoImage = _cursor.getColumnIndexOrThrow("logoImage");
          final int _cursorIndexOfPropertyIds = _cursor.getColumnIndexOrThrow("propertyIds");
          final int _cursorIndexOfHeroLogoImage = _cursor.getColumnIndexOrThrow("heroLogoImage");
          final int _cursorIndexOfLogoRetinaImage = _cursor.getColumnIndexOrThrow("logoRetinaImage");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAssetLogoRetinaImage = _cursor.getColumnIndexOrThrow("assetLogoRetinaImage");
          final int _cursorIndexOfHeaderRetinaImage = _cursor.getColumnIndexOrThrow("headerRetinaImage");
          final int _cursorIndexOfCatalogPosterImage = _cursor.getColumnIndexOrThrow("catalogPosterImage");
          final int _cursorIndexOfMobileHeroImage = _cursor.getColumnIndexOrThrow("mobileHeroImage");
          final int _cursorIndexOfSecondaryBackgroundColor = _cursor.getColumnIndexOrThrow("secondaryBackgroundColor");
          final int _cursorIndexOfPrimaryBackgroundColor = _cursor.getColumnIndexOrThrow("primaryBackgroundColor");
          final int _cursorIndexOfMobileHeaderImage = _cursor.getColumnIndexOrThrow("mobileHeaderImage");
          final int _cursorIndexOfPrimaryHeaderColor = _cursor.getColumnIndexOrThrow("primaryHeaderColor");
          final int _cursorIndexOfHeaderImage = _cursor.getColumnIndexOrThrow("headerImage");
          final int _cursorIndexOfPropertyNames = _cursor.getColumnIndexOrThrow("propertyNames");
          final int _cursorIndexOfHeroImage = _cursor.getColumnIndexOrThrow("heroImage");
          final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
          final int _cursorIndexOfTimesClicked = _cursor.getColumnIndexOrThrow("timesClicked");
          // Sized from the row count so adding every row needs no resizing. An empty table gives
          // an empty list, which is still emitted.
          final List<Show> _result = new ArrayList<Show>(_cursor.getCount());
          // `moveToNext` starts before the first row, so the loop visits every row exactly once
          // and stops after the last one.
          while(_cursor.moveToNext()) {
            final Show _item;
            _item = new Show();
            final String _tmpId;
            // `Cursor.getString` yields null for a SQL NULL, so a field bound as NULL on insert
            // comes back null rather than as a string.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpGuid;
            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            _item.setGuid(_tmpGuid);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpSidekickFeaturedDesktopImage;
            _tmpSidekickFeaturedDesktopImage = _cursor.getString(_cursorIndexOfSidekickFeaturedDesktopImage);
            _item.setSidekickFeaturedDesktopImage(_tmpSidekickFeaturedDesktopImage);
            final String _tmpBodyBackgroundImage;
            _tmpBodyBackgroundImage = _cursor.getString(_cursorIndexOfBodyBackgroundImage);
            _item.setBodyBackgroundImage(_tmpBodyBackgroundImage);
            final ArrayList<String> _tmpDimgPropertyCodes;
            // Reads the text written by `Converter.fromArrayList` and turns it back into a list;
            // what a NULL column becomes depends on `Converter.fromStringToArrayList`.
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDimgPropertyCodes);
            _tmpDimgPropertyCodes = Converter.fromStringToArrayList(_tmp);
            _item.setDimgPropertyCodes(_tmpDimgPropertyCodes);
            final String _tmpAssetLogoImage;
            _tmpAssetLogoImage = _cursor.getString(_cursorIndexOfAssetLogoImage);
            _item.setAssetLogoImage(_tmpAssetLogoImage);
            final String _tmpLogoImage;
            _tmpLogoImage = _cursor.getString(_cursorIndexOfLogoImage);
            _item.setLogoImage(_tmpLogoImage);
            final ArrayList<String> _tmpPropertyIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPropertyIds);
            _tmpPropertyIds = Converter.fromStringToArrayList(_tmp_1);
            _item.setPropertyIds(_tmpPropertyIds);
            final String _tmpHeroLogoImage;
            _tmpHeroLogoImage = _cursor.getString(_cursorIndexOfHeroLogoImage);
            _item.setHeroLogoImage(_tmpHeroLogoImage);
            final String _tmpLogoRetinaImage;
            _tmpLogoRetinaImage = _cursor.getString(_cursorIndexOfLogoRetinaImage);
            _item.setLogoRetinaImage(_tmpLogoRetinaImage);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpAssetLogoRetinaImage;
            _tmpAssetLogoRetinaImage = _cursor.getString(_cursorIndexOfAssetLogoRetinaImage);
            _item.setAssetLogoRetinaImage(_tmpAssetLogoRetinaImage);
            final String _tmpHeaderRetinaImage;
            _tmpHeaderRetinaImage = _cursor.getString(_cursorIndexOfHeaderRetinaImage);
            _item.setHeaderRetinaImage(_tmpHeaderRetinaImage);
            final String _tmpCatalogPosterImage;
            _tmpCatalogPosterImage = _cursor.getString(_cursorIndexOfCatalogPosterImage);
            _item.setCatalogPosterImage(_tmpCatalogPosterImage);
            final String _tmpMobileHeroImage;
            _tmpMobileHeroImage = _cursor.getString(_cursorIndexOfMobileHeroImage);
            _item.setMobileHeroImage(_tmpMobileHeroImage);
            final String _tmpSecondaryBackgroundColor;
            _tmpSecondaryBackgroundColor = _cursor.getString(_cursorIndexOfSecondaryBackgroundColor);
            _item.setSecondaryBackgroundColor(_tmpSecondaryBackgroundColor);
            final String _tmpPrimaryBackgroundColor;
            _tmpPrimaryBackgroundColor = _cursor.getString(_cursorIndexOfPrimaryBackgroundColor);
            _item.setPrimaryBackgroundColor(_tmpPrimaryBackgroundColor);
            final String _tmpMobileHeaderImage;
            _tmpMobileHeaderImage = _cursor.getString(_cursorIndexOfMobileHeaderImage);
            _item.setMobileHeaderImage(_tmpMobileHeaderImage);
            final String _tmpPrimaryHeaderColor;
            _tmpPrimaryHeaderColor = _cursor.getString(_cursorIndexOfPrimaryHeaderColor);
            _item.setPrimaryHeaderColor(_tmpPrimaryHeaderColor);
            final String _tmpHeaderImage;
            _tmpHeaderImage = _cursor.getString(_cursorIndexOfHeaderImage);
            _item.setHeaderImage(_tmpHeaderImage);
            final ArrayList<String> _tmpPropertyNames;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPropertyNames);
            _tmpPropertyNames = Converter.fromStringToArrayList(_tmp_2);
            _item.setPropertyNames(_tmpPropertyNames);
            final String _tmpHeroImage;
            _tmpHeroImage = _cursor.getString(_cursorIndexOfHeroImage);
            _item.setHeroImage(_tmpHeroImage);
            final int _tmpOrder;
            // `getInt` returns 0 for a SQL NULL, so an `order` or `timesClicked` stored as NULL
            // reads back as 0, not as an error.
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
            final int _tmpTimesClicked;
            _tmpTimesClicked = _cursor.getInt(_cursorIndexOfTimesClicked);
            _item.setTimesClicked(_tmpTimesClicked);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here frees the cursor on every run. Because the stream can re-run many times,
          // a missed close would leak one cursor per table change.
          _cursor.close();
        }
      }

      // Returns the pooled query only when this callable is garbage-collected. The query has to
      // stay valid for every re-run while the stream is alive, so it cannot be released at the end
      // of `call`.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Show>> getShowsWithItems() {
    // Keeps only shows referred to by at least one discover item whose content type is not 'epg'.
    // The match is a text search: `showIds` must contain the show id wrapped in double quotes.
    // Example: for id `42`, a `showIds` value of `["7","42"]` matches, but `["142"]` does not,
    // because the quote must come right before the 4. An item whose `contentType` is NULL also
    // fails `<> 'epg'`, since a comparison with NULL is not true. DISTINCT collapses a show
    // matched by several items to one row.
    final String _sql = "SELECT DISTINCT s.* FROM shows s INNER JOIN discover_items di ON di.showIds LIKE '%\"' || s.id || '\"%' WHERE di.contentType <> 'epg'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are watched, so the list refreshes when shows change and also when discover
    // items are added, removed or retyped.
    return RxRoom.createFlowable(__db, new String[]{"shows","discover_items"}, new Callable<List<Show>>() {
      @Override
      public List<Show> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // `s.*` returns only the `shows` columns, so the same 25 column names resolve here as in
          // `getShows` and the row mapping is identical.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfSidekickFeaturedDesktopImage = _cursor.getColumnIndexOrThrow("sidekickFeaturedDesktopImage");
          final int _cursorIndexOfBodyBackgroundImage = _cursor.getColumnIndexOrThrow("bodyBackgroundImage");
          final int _cursorIndexOfDimgPropertyCodes = _cursor.getColumnIndexOrThrow("dimgPropertyCodes");
          final int _cursorIndexOfAssetLogoImage = _cursor.getColumnIndexOrThrow("assetLogoImage");
          final int _cursorIndexOfLogoImage = _cursor.getColumnIndexOrThrow("logoImage");
          final int _cursorIndexOfPropertyIds = _cursor.getColumnIndexOrThrow("propertyIds");
          final int _cursorIndexOfHeroLogoImage = _cursor.getColumnIndexOrThrow("heroLogoImage");
          final int _cursorIndexOfLogoRetinaImage = _cursor.getColumnIndexOrThrow("logoRetinaImage");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAssetLogoRetinaImage = _cursor.getColumnIndexOrThrow("assetLogoRetinaImage");
          final int _cursorIndexOfHeaderRetinaImage = _cursor.getColumnIndexOrThrow("headerRetinaImage");
          final int _cursorIndexOfCatalogPosterImage = _cursor.getColumnIndexOrThrow("catalogPosterImage");
          final int _cursorIndexOfMobileHeroImage = _cursor.getColumnIndexOrThrow("mobileHeroImage");
          final int _cursorIndexOfSecondaryBackgroundColor = _cursor.getColumnIndexOrThrow("secondaryBackgroundColor");
          final int _cursorIndexOfPrimaryBackgroundColor = _cursor.getColumnIndexOrThrow("primaryBackgroundColor");
          final int _cursorIndexOfMobileHeaderImage = _cursor.getColumnIndexOrThrow("mobileHeaderImage");
          final int _cursorIndexOfPrimaryHeaderColor = _cursor.getColumnIndexOrThrow("primaryHeaderColor");
          final int _cursorIndexOfHeaderImage = _cursor.getColumnIndexOrThrow("headerImage");
          final int _cursorIndexOfPropertyNames = _cursor.getColumnIndexOrThrow("propertyNames");
          final int _cursorIndexOfHeroImage = _cursor.getColumnIndexOrThrow("heroImage");
          final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
          final int _cursorIndexOfTimesClicked = _cursor.getColumnIndexOrThrow("timesClicked");
          // One `Show` per distinct matching show. When no item links to any show, the list is
          // empty but is still emitted.
          final List<Show> _result = new ArrayList<Show>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Show _item;
            _item = new Show();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpGuid;
            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            _item.setGuid(_tmpGuid);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpSidekickFeaturedDesktopImage;
            _tmpSidekickFeaturedDesktopImage = _cursor.getString(_cursorIndexOfSidekickFeaturedDesktopImage);
            _item.setSidekickFeaturedDesktopImage(_tmpSidekickFeaturedDesktopImage);
            final String _tmpBodyBackgroundImage;
            _tmpBodyBackgroundImage = _cursor.getString(_cursorIndexOfBodyBackgroundImage);
            _item.setBodyBackgroundImage(_tmpBodyBackgroundImage);
            final ArrayList<String> _tmpDimgPropertyCodes;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDimgPropertyCodes);
            // Same text-to-list conversion as in `getShows`, so list fields from this query match
            // those from the plain table read.
            _tmpDimgPropertyCodes = Converter.fromStringToArrayList(_tmp);
            _item.setDimgPropertyCodes(_tmpDimgPropertyCodes);
            final String _tmpAssetLogoImage;
            _tmpAssetLogoImage = _cursor.getString(_cursorIndexOfAssetLogoImage);
            _item.setAssetLogoImage(_tmpAssetLogoImage);
            final String _tmpLogoImage;
            _tmpLogoImage = _cursor.getString(_cursorIndexOfLogoImage);
            _item.setLogoImage(_tmpLogoImage);
            final ArrayList<String> _tmpPropertyIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPropertyIds);
            _tmpPropertyIds = Converter.fromStringToArrayList(_tmp_1);
            _item.setPropertyIds(_tmpPropertyIds);
            final String _tmpHeroLogoImage;
            _tmpHeroLogoImage = _cursor.getString(_cursorIndexOfHeroLogoImage);
            _item.setHeroLogoImage(_tmpHeroLogoImage);
            final String _tmpLogoRetinaImage;
            _tmpLogoRetinaImage = _cursor.getString(_cursorIndexOfLogoRetinaImage);
            _item.setLogoRetinaImage(_tmpLogoRetinaImage);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpAssetLogoRetinaImage;
            _tmpAssetLogoRetinaImage = _cursor.getString(_cursorIndexOfAssetLogoRetinaImage);
            _item.setAssetLogoRetinaImage(_tmpAssetLogoRetinaImage);
            final String _tmpHeaderRetinaImage;
            _tmpHeaderRetinaImage = _cursor.getString(_cursorIndexOfHeaderRetinaImage);
            _item.setHeaderRetinaImage(_tmpHeaderRetinaImage);
            final String _tmpCatalogPosterImage;
            _tmpCatalogPosterImage = _cursor.getString(_cursorIndexOfCatalogPosterImage);
            _item.setCatalogPosterImage(_tmpCatalogPosterImage);
            final String _tmpMobileHeroImage;
            _tmpMobileHeroImage = _cursor.getString(_cursorIndexOfMobileHeroImage);
            _item.setMobileHeroImage(_tmpMobileHeroImage);
            final String _tmpSecondaryBackgroundColor;
            _tmpSecondaryBackgroundColor = _cursor.getString(_cursorIndexOfSecondaryBackgroundColor);
            _item.setSecondaryBackgroundColor(_tmpSecondaryBackgroundColor);
            final String _tmpPrimaryBackgroundColor;
            _tmpPrimaryBackgroundColor = _cursor.getString(_cursorIndexOfPrimaryBackgroundColor);
            _item.setPrimaryBackgroundColor(_tmpPrimaryBackgroundColor);
            final String _tmpMobileHeaderImage;
            _tmpMobileHeaderImage = _cursor.getString(_cursorIndexOfMobileHeaderImage);
            _item.setMobileHeaderImage(_tmpMobileHeaderImage);
            final String _tmpPrimaryHeaderColor;
            _tmpPrimaryHeaderColor = _cursor.getString(_cursorIndexOfPrimaryHeaderColor);
            _item.setPrimaryHeaderColor(_tmpPrimaryHeaderColor);
            final String _tmpHeaderImage;
            _tmpHeaderImage = _cursor.getString(_cursorIndexOfHeaderImage);
            _item.setHeaderImage(_tmpHeaderImage);
            final ArrayList<String> _tmpPropertyNames;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPropertyNames);
            _tmpPropertyNames = Converter.fromStringToArrayList(_tmp_2);
            _item.setPropertyNames(_tmpPropertyNames);
            final String _tmpHeroImage;
            _tmpHeroImage = _cursor.getString(_cursorIndexOfHeroImage);
            _item.setHeroImage(_tmpHeroImage);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
            final int _tmpTimesClicked;
            _tmpTimesClicked = _cursor.getInt(_cursorIndexOfTimesClicked);
            _item.setTimesClicked(_tmpTimesClicked);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every run, whether mapping succeeded or threw.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases this query's pooled statement once the stream's callable is garbage-collected,
        // as in `getShows`.
        _statement.release();
      }
    });
  }

  /**
   * Streams one show by id and re-reads it whenever `shows` changes, so an update or delete of
   * that row reaches the subscriber.
   */
  @Override
  public Flowable<Show> getShowById(String showId) {
    final String _sql = "SELECT * FROM shows WHERE id = ? LIMIT 1";
    // Acquired with one argument slot for the id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL. Then `id = NULL` never matches, so the query finds no row.
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Bound once here, not inside `call`, so every re-run of the stream looks up the same id.
      _statement.bindString(_argIndex, showId);
    }
    // The callable may return null. Room's `Flowable` does not emit null values, so when the row
    // is missing that run emits nothing rather than a null `Show`.
    return RxRoom.createFlowable(__db, new String[]{"shows"}, new Callable<Show>() {
      @Override
      public Show call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfSidekickFeaturedDesktopImage = _cursor.getColumnIndexOrThrow("sidekickFeaturedDesktopImage");
          final int _cursorIndexOfBodyBackgroundImage = _cursor.getColumnIndexOrThrow("bodyBackgroundImage");
          final int _cursorIndexOfDimgPropertyCodes = _cursor.getColumnIndexOrThrow("dimgPropertyCodes");
          final int _cursorIndexOfAssetLogoImage = _cursor.getColumnIndexOrThrow("assetLogoImage");
          final int _cursorIndexOfLogoImage = _cursor.getColumnIndexOrThrow("logoImage");
          final int _cursorIndexOfPropertyIds = _cursor.getColumnIndexOrThrow("propertyIds");
          final int _cursorIndexOfHeroLogoImage = _cursor.getColumnIndexOrThrow("heroLogoImage");
          final int _cursorIndexOfLogoRetinaImage = _cursor.getColumnIndexOrThrow("logoRetinaImage");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAssetLogoRetinaImage = _cursor.getColumnIndexOrThrow("assetLogoRetinaImage");
          final int _cursorIndexOfHeaderRetinaImage = _cursor.getColumnIndexOrThrow("headerRetinaImage");
          final int _cursorIndexOfCatalogPosterImage = _cursor.getColumnIndexOrThrow("catalogPosterImage");
          final int _cursorIndexOfMobileHeroImage = _cursor.getColumnIndexOrThrow("mobileHeroImage");
          final int _cursorIndexOfSecondaryBackgroundColor = _cursor.getColumnIndexOrThrow("secondaryBackgroundColor");
          final int _cursorIndexOfPrimaryBackgroundColor = _cursor.getColumnIndexOrThrow("primaryBackgroundColor");
          final int _cursorIndexOfMobileHeaderImage = _cursor.getColumnIndexOrThrow("mobileHeaderImage");
          final int _cursorIndexOfPrimaryHeaderColor = _cursor.getColumnIndexOrThrow("primaryHeaderColor");
          final int _cursorIndexOfHeaderImage = _cursor.getColumnIndexOrThrow("headerImage");
          final int _cursorIndexOfPropertyNames = _cursor.getColumnIndexOrThrow("propertyNames");
          final int _cursorIndexOfHeroImage = _cursor.getColumnIndexOrThrow("heroImage");
          final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
          final int _cursorIndexOfTimesClicked = _cursor.getColumnIndexOrThrow("timesClicked");
          final Show _result;
          // With `LIMIT 1`, at most one row can come back; `moveToFirst` is false for an empty
          // result, which sends control to the null branch.
          if(_cursor.moveToFirst()) {
            _result = new Show();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpGuid;
            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            _result.setGuid(_tmpGuid);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _result.setUrl(_tmpUrl);
            final String _tmpSidekickFeaturedDesktopImage;
            _tmpSidekickFeaturedDesktopImage = _cursor.getString(_cursorIndexOfSidekickFeaturedDesktopImage);
            _result.setSidekickFeaturedDesktopImage(_tmpSidekickFeaturedDesktopImage);
            final String _tmpBodyBackgroundImage;
            _tmpBodyBackgroundImage = _cursor.getString(_cursorIndexOfBodyBackgroundImage);
            _result.setBodyBackgroundImage(_tmpBodyBackgroundImage);
            final ArrayList<String> _tmpDimgPropertyCodes;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDimgPropertyCodes);
            _tmpDimgPropertyCodes = Converter.fromStringToArrayList(_tmp);
            _result.setDimgPropertyCodes(_tmpDimgPropertyCodes);
            final String _tmpAssetLogoImage;
            _tmpAssetLogoImage = _cursor.getString(_cursorIndexOfAssetLogoImage);
            _result.setAssetLogoImage(_tmpAssetLogoImage);
            final String _tmpLogoImage;
            _tmpLogoImage = _cursor.getString(_cursorIndexOfLogoImage);
            _result.setLogoImage(_tmpLogoImage);
            final ArrayList<String> _tmpPropertyIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPropertyIds);
            _tmpPropertyIds = Converter.fromStringToArrayList(_tmp_1);
            _result.setPropertyIds(_tmpPropertyIds);
            final String _tmpHeroLogoImage;
            _tmpHeroLogoImage = _cursor.getString(_cursorIndexOfHeroLogoImage);
            _result.setHeroLogoImage(_tmpHeroLogoImage);
            final String _tmpLogoRetinaImage;
            _tmpLogoRetinaImage = _cursor.getString(_cursorIndexOfLogoRetinaImage);
            _result.setLogoRetinaImage(_tmpLogoRetinaImage);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpAssetLogoRetinaImage;
            _tmpAssetLogoRetinaImage = _cursor.getString(_cursorIndexOfAssetLogoRetinaImage);
            _result.setAssetLogoRetinaImage(_tmpAssetLogoRetinaImage);
            final String _tmpHeaderRetinaImage;
            _tmpHeaderRetinaImage = _cursor.getString(_cursorIndexOfHeaderRetinaImage);
            _result.setHeaderRetinaImage(_tmpHeaderRetinaImage);
            final String _tmpCatalogPosterImage;
            _tmpCatalogPosterImage = _cursor.getString(_cursorIndexOfCatalogPosterImage);
            _result.setCatalogPosterImage(_tmpCatalogPosterImage);
            final String _tmpMobileHeroImage;
            _tmpMobileHeroImage = _cursor.getString(_cursorIndexOfMobileHeroImage);
            _result.setMobileHeroImage(_tmpMobileHeroImage);
            final String _tmpSecondaryBackgroundColor;
            _tmpSecondaryBackgroundColor = _cursor.getString(_cursorIndexOfSecondaryBackgroundColor);
            _result.setSecondaryBackgroundColor(_tmpSecondaryBackgroundColor);
            final String _tmpPrimaryBackgroundColor;
            _tmpPrimaryBackgroundColor = _cursor.getString(_cursorIndexOfPrimaryBackgroundColor);
            _result.setPrimaryBackgroundColor(_tmpPrimaryBackgroundColor);
            final String _tmpMobileHeaderImage;
            _tmpMobileHeaderImage = _cursor.getString(_cursorIndexOfMobileHeaderImage);
            _result.setMobileHeaderImage(_tmpMobileHeaderImage);
            final String _tmpPrimaryHeaderColor;
            _tmpPrimaryHeaderColor = _cursor.getString(_cursorIndexOfPrimaryHeaderColor);
            _result.setPrimaryHeaderColor(_tmpPrimaryHeaderColor);
            final String _tmpHeaderImage;
            _tmpHeaderImage = _cursor.getString(_cursorIndexOfHeaderImage);
            _result.setHeaderImage(_tmpHeaderImage);
            final ArrayList<String> _tmpPropertyNames;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPropertyNames);
            _tmpPropertyNames = Converter.fromStringToArrayList(_tmp_2);
            _result.setPropertyNames(_tmpPropertyNames);
            final String _tmpHeroImage;
            _tmpHeroImage = _cursor.getString(_cursorIndexOfHeroImage);
            _result.setHeroImage(_tmpHeroImage);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _result.setOrder(_tmpOrder);
            final int _tmpTimesClicked;
            _tmpTimesClicked = _cursor.getInt(_cursorIndexOfTimesClicked);
            _result.setTimesClicked(_tmpTimesClicked);
          } else {
            // No row with this id. The null result means subscribers see no emission until a
            // matching row appears on a later re-run.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed whether a row was found, missing, or mapping threw.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Keeps the bound query alive for the stream's lifetime and returns it to the pool only
        // when the callable is collected.
        _statement.release();
      }
    });
  }
}
