/*
 * Stores and reads `DiscoverItem` rows in the `discover_items` SQLite table through Room's support
 * classes. The constructor builds two reusable statements against the shared `RoomDatabase`: an
 * insert-or-replace adapter that flattens each item into 33 positional columns, some through
 * `Converter`, and an unconditional delete. `saveDiscoverItems` and `deleteAllDiscoverItems` each
 * run their statement inside one transaction. Every read method binds its arguments into a pooled
 * `RoomSQLiteQuery` and gives `RxRoom` a `Callable`. That `Callable` runs the query, rebuilds each
 * cursor row into a `DiscoverItem` with the reverse conversions, and returns the list. `RxRoom`
 * runs it again whenever a watched table changes, and the `Callable`'s `finalize` returns the
 * query to the pool.
 */
package com.evtetec.disneychannel.model.room.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.evtetec.disneychannel.model.room.Converter;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The insertion adapter field is declared as a raw `EntityInsertionAdapter`, so passing a
 * `List<DiscoverItem>` to its `insert` method is an unchecked call. The annotation silences that
 * warning for the whole class rather than for that one call.
 */
@SuppressWarnings("unchecked")
public class DiscoverItemDao_Impl implements DiscoverItemDao {
  /**
   * The single database that all statements and queries in this class run against. Its
   * transactions make each save or delete all-or-nothing, and its invalidation tracking is what
   * makes the read Flowables emit again after a write.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by every save. It pairs the INSERT text from
   * `createQuery` with `bind`, which is called once for each entity in the list passed to
   * `insert`.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDiscoverItem;

  /**
   * Holder for the compiled DELETE statement. Callers must pair `acquire` with `release`, as
   * `deleteAllDiscoverItems` does, so the cached compiled statement is handed back for the next
   * call instead of staying checked out.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDiscoverItems;

  /**
   * Only stores the database and creates the two statement holders. No SQL is compiled or executed
   * here; that waits until a save or delete first asks for a statement.
   */
  public DiscoverItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter typed to `DiscoverItem`. Its `createQuery` and `bind` must agree column
    // for column, because placeholders are matched by position and not by name.
    this.__insertionAdapterOfDiscoverItem = new EntityInsertionAdapter<DiscoverItem>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row whose key collides with a stored row makes SQLite delete the
        // old row and insert the new one. Saving an item that is already present therefore
        // overwrites it instead of failing the transaction. The 33 column names, in order, are
        // bind indices 1 to 33. A new column has to be added at the same position both here and in
        // `bind`, or every later value shifts one slot.
        return "INSERT OR REPLACE INTO `discover_items`(`id`,`coreId`,`contentType`,`contentRatio`,`showIds`,`trackedShowId`,`propertyId`,`title`,`showTitle`,`ellipseImageUrl`,`content`,`promo`,`publishedDate`,`expiresDate`,`reactionType`,`contentImageUrl`,`Url`,`randomOrder`,`kalturaId`,`kalturaEpisode`,`kalturaSeason`,`kalturaChannel`,`kalturaBroadcastDate`,`videoType`,`duration`,`displayName`,`time`,`nextTime`,`description`,`propertyCode`,`primaryImageUrl`,`dimgPropertyCodes`,`XD`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one `DiscoverItem` into the prepared statement using 1-based indices that follow
      // the column list above. Object-typed values that may be null get an explicit branch,
      // because `bindString` does not accept null and SQL NULL needs `bindNull`. Primitive and
      // converted numeric values are bound directly with `bindLong`.
      @Override
      public void bind(SupportSQLiteStatement stmt,
          DiscoverItem value) {
        // Index 1 is the `id` column, the same column the `getDiscoverItemsById` query and the
        // favorites subquery compare against.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCoreId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCoreId());
        }
        // The content type is stored as text produced by `Converter.fromContentType`. The null
        // check is made on the converter's output, not on the getter, so whatever the converter
        // returns for a given value decides whether the column holds text or NULL.
        final String _tmp;
        _tmp = Converter.fromContentType(value.getContentType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // Content ratio is turned into a number by `Converter` and bound with `bindLong` without a
        // null branch, so this column is always written as an integer.
        stmt.bindLong(4, Converter.fromContentRatio(value.getContentRatio()));
        final String _tmp_1;
        // The list of show ids is flattened into one string by `Converter.fromArrayList`. Every
        // `showIds LIKE ?` filter in the read methods matches against this whole flattened text,
        // never against individual list entries.
        _tmp_1 = Converter.fromArrayList(value.getShowIds());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // Indices 6 through 11 are optional strings. Each is written as SQL NULL when its getter
        // returns null, and `getString` later reads such a column back as null.
        if (value.getTrackedShowId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTrackedShowId());
        }
        if (value.getPropertyId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPropertyId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        if (value.getShowTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShowTitle());
        }
        if (value.getEllipseImageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEllipseImageUrl());
        }
        if (value.getContent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContent());
        }
        // `promo` is bound as a boxed number, so it gets a null branch like the strings do. The
        // readers mirror this with an `isNull` check, which lets a missing promo survive the round
        // trip as null rather than turning into 0.
        if (value.getPromo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPromo());
        }
        // Both dates pass through `Converter.fromDateTime` and are stored as longs at indices 13
        // and 14. The stored `publishedDate` number is what the chronological queries sort on in
        // descending order, so a larger stored value appears earlier in their lists.
        stmt.bindLong(13, Converter.fromDateTime(value.getPublishedDate()));
        stmt.bindLong(14, Converter.fromDateTime(value.getExpiresDate()));
        // The reaction type is reduced to a number by `Converter` and written without a null
        // branch, so this column always holds an integer.
        stmt.bindLong(15, Converter.fromReactionType(value.getReactionType()));
        if (value.getContentImageUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getContentImageUrl());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUrl());
        }
        // `randomOrder` is a primitive int stored as given. The random paging query sorts on it
        // ascending, so an item stored with 3 is listed before one stored with 7, and the order
        // stays the same between emissions until the values are rewritten.
        stmt.bindLong(18, value.getRandomOrder());
        // Indices 19 to 22 hold four optional strings, each written as NULL when absent and read
        // back with `getString`.
        if (value.getKalturaId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getKalturaId());
        }
        if (value.getKalturaEpisode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getKalturaEpisode());
        }
        if (value.getKalturaSeason() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getKalturaSeason());
        }
        if (value.getKalturaChannel() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getKalturaChannel());
        }
        // Index 23 holds a third converted date, written the same way as indices 13 and 14 and
        // rebuilt by `fromLongToDateTime` on read.
        stmt.bindLong(23, Converter.fromDateTime(value.getKalturaBroadcastDate()));
        // `videoType` and `duration` are primitives bound as integers with no null case.
        // `duration` is read back with `getLong`, so a value beyond the int range keeps its full
        // size.
        stmt.bindLong(24, value.getVideoType());
        stmt.bindLong(25, value.getDuration());
        if (value.getDisplayName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDisplayName());
        }
        // `time` and `nextTime` are stored as converted longs at 27 and 28. `getUpcomingEPGItems`
        // compares `time` against a caller-supplied long, so that argument has to be in the same
        // units `fromDateTime` produces, or the comparison selects the wrong rows.
        stmt.bindLong(27, Converter.fromDateTime(value.getTime()));
        stmt.bindLong(28, Converter.fromDateTime(value.getNextTime()));
        if (value.getDescription() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDescription());
        }
        if (value.getPropertyCode() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPropertyCode());
        }
        if (value.getPrimaryImageUrl() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPrimaryImageUrl());
        }
        final String _tmp_2;
        // A second list field, flattened with the same converter as `showIds` at index 5 and split
        // again by `fromStringToArrayList` when read.
        _tmp_2 = Converter.fromArrayList(value.getDimgPropertyCodes());
        if (_tmp_2 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_2);
        }
        final int _tmp_3;
        // The boolean is stored as 1 for true and 0 for false. The readers treat any non-zero
        // value as true.
        _tmp_3 = value.isXD() ? 1 : 0;
        stmt.bindLong(33, _tmp_3);
      }
    };
    // Holder for clearing the table. The SQL has no placeholders, so one compiled copy serves
    // every call unchanged.
    this.__preparedStmtOfDeleteAllDiscoverItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of `discover_items` is removed regardless of its
        // type, show or reaction.
        final String _query = "DELETE FROM discover_items";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction. If any insert throws, `setTransactionSuccessful` is
   * skipped and `endTransaction` rolls back the rows already written, so a list of 50 items is
   * stored either completely or not at all. An empty list opens and commits a transaction that
   * writes nothing.
   */
  @Override
  public void saveDiscoverItems(List<DiscoverItem> discoverItem) {
    __db.beginTransaction();
    try {
      // The adapter binds and executes once per element, in list order. If two elements share a
      // key, the later one replaces the earlier because of OR REPLACE, so the list's last copy
      // wins.
      __insertionAdapterOfDiscoverItem.insert(discoverItem);
      // Marks the transaction for commit. If an exception skips this line, the finally block rolls
      // back everything written in this call.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction is always closed. It commits only when
      // `setTransactionSuccessful` was reached.
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in one transaction. Every read Flowable below watches `discover_items`, so
   * once this commits each active subscriber is sent a fresh, empty list.
   */
  @Override
  public void deleteAllDiscoverItems() {
    // The statement is acquired before the transaction opens and released only in the finally
    // block after `endTransaction`. This returns it to the holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDiscoverItems.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded. Deleting from an already empty table is not an
      // error; it simply affects zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Pairs with the `acquire` above. Without it the holder's cached statement would stay
      // checked out, and later deletes could not reuse it.
      __preparedStmtOfDeleteAllDiscoverItems.release(_stmt);
    }
  }

  /**
   * Streams the entire table with no filter and no ORDER BY, so rows arrive in whatever order
   * SQLite scans them. Each emission builds a brand-new list.
   */
  @Override
  public Flowable<List<DiscoverItem>> getDiscoverItems() {
    final String _sql = "SELECT * FROM discover_items";
    // No placeholders, so the pooled query is taken with a bind count of 0 and nothing is bound
    // before the Flowable is created.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells `RxRoom` which invalidations re-run the `Callable`. A write to
    // any other table does not produce a new emission from this Flowable.
    return RxRoom.createFlowable(__db, new String[]{"discover_items"}, new Callable<List<DiscoverItem>>() {
      @Override
      public List<DiscoverItem> call() throws Exception {
        // The same bound query object is executed on each emission. It stays alive for as long as
        // the `Callable` does and is returned to the pool only in `finalize`.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per emission, before the row loop.
          // `getColumnIndexOrThrow` throws `IllegalArgumentException` if any of these 33 names is
          // absent, and that exception escapes `call` without returning a partial list.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCoreId = _cursor.getColumnIndexOrThrow("coreId");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfContentRatio = _cursor.getColumnIndexOrThrow("contentRatio");
          final int _cursorIndexOfShowIds = _cursor.getColumnIndexOrThrow("showIds");
          final int _cursorIndexOfTrackedShowId = _cursor.getColumnIndexOrThrow("trackedShowId");
          final int _cursorIndexOfPropertyId = _cursor.getColumnIndexOrThrow("propertyId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfShowTitle = _cursor.getColumnIndexOrThrow("showTitle");
          final int _cursorIndexOfEllipseImageUrl = _cursor.getColumnIndexOrThrow("ellipseImageUrl");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfPromo = _cursor.getColumnIndexOrThrow("promo");
          final int _cursorIndexOfPublishedDate = _cursor.getColumnIndexOrThrow("publishedDate");
          final int _cursorIndexOfExpiresDate = _cursor.getColumnIndexOrThrow("expiresDate");
          final int _cursorIndexOfReactionType = _cursor.getColumnIndexOrThrow("reactionType");
          final int _cursorIndexOfContentImageUrl = _cursor.getColumnIndexOrThrow("contentImageUrl");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
          final int _cursorIndexOfRandomOrder = _cursor.getColumnIndexOrThrow("randomOrder");
          final int _cursorIndexOfKalturaId = _cursor.getColumnIndexOrThrow("kalturaId");
          final int _cursorIndexOfKalturaEpisode = _cursor.getColumnIndexOrThrow("kalturaEpisode");
          final int _cursorIndexOfKalturaSeason = _cursor.getColumnIndexOrThrow("kalturaSeason");
          final int _cursorIndexOfKalturaChannel = _cursor.getColumnIndexOrThrow("kalturaChannel");
          final int _cursorIndexOfKalturaBroadcastDate = _cursor.getColumnIndexOrThrow("kalturaBroadcastDate");
          final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfNextTime = _cursor.getColumnIndexOrThrow("nextTime");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfPropertyCode = _cursor.getColumnIndexOrThrow("propertyCode");
          final int _cursorIndexOfPrimaryImageUrl = _cursor.getColumnIndexOrThrow("primaryImageUrl");
          final int _cursorIndexOfDimgPropertyCodes = _cursor.getColumnIndexOrThrow("dimgPropertyCodes");
          final int _cursorIndexOfXD = _cursor.getColumnIndexOrThrow("XD");
          // The list is sized to the cursor's row count up front. When there are no rows the loop
          // body never runs, and an empty list, not null, is returned.
          final List<DiscoverItem> _result = new ArrayList<DiscoverItem>(_cursor.getCount());
          // The cursor starts before the first row. The first `moveToNext` lands on row 0, and the
          // call after the last row returns false and ends the loop.
          while(_cursor.moveToNext()) {
            final DiscoverItem _item;
            // A fresh `DiscoverItem` is made for each row and filled only through setters, so the
            // entity needs a no-argument constructor for this mapping to compile.
            _item = new DiscoverItem();
            final String _tmpId;
            // `getString` yields null for a NULL column, so string fields that `bind` wrote as
            // NULL come back as null here.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCoreId;
            _tmpCoreId = _cursor.getString(_cursorIndexOfCoreId);
            _item.setCoreId(_tmpCoreId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContentType);
            // This is the reverse of `Converter.fromContentType` at bind index 3. The raw stored
            // text, which may be null, is handed to the converter, and the converter decides what
            // a NULL becomes.
            _item.setContentType(Converter.fromStringToContentType(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfContentRatio);
            // Content ratio is read with `getInt`, which gives 0 for a NULL column, before it is
            // turned back into its type by the converter.
            _item.setContentRatio(Converter.fromIntToContentRatio(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfShowIds);
            // The flattened show-id string is split back into a list by the converter, mirroring
            // `fromArrayList` at bind index 5.
            _item.setShowIds(Converter.fromStringToArrayList(_tmp_2));
            final String _tmpTrackedShowId;
            _tmpTrackedShowId = _cursor.getString(_cursorIndexOfTrackedShowId);
            _item.setTrackedShowId(_tmpTrackedShowId);
            final String _tmpPropertyId;
            _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
            _item.setPropertyId(_tmpPropertyId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpShowTitle;
            _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
            _item.setShowTitle(_tmpShowTitle);
            final String _tmpEllipseImageUrl;
            _tmpEllipseImageUrl = _cursor.getString(_cursorIndexOfEllipseImageUrl);
            _item.setEllipseImageUrl(_tmpEllipseImageUrl);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final Integer _tmpPromo;
            // `promo` is the only numeric column checked with `isNull`. Without this check
            // `getInt` would read a stored NULL as 0, and the item would come back with promo 0
            // instead of null.
            if (_cursor.isNull(_cursorIndexOfPromo)) {
              _tmpPromo = null;
            } else {
              _tmpPromo = _cursor.getInt(_cursorIndexOfPromo);
            }
            _item.setPromo(_tmpPromo);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfPublishedDate);
            // Dates come back as raw longs and are rebuilt by `fromLongToDateTime`, the
            // counterpart of the `fromDateTime` used in `bind`.
            _item.setPublishedDate(Converter.fromLongToDateTime(_tmp_3));
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfExpiresDate);
            _item.setExpiresDate(Converter.fromLongToDateTime(_tmp_4));
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfReactionType);
            _item.setReactionType(Converter.fromIntToReactionType(_tmp_5));
            final String _tmpContentImageUrl;
            _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
            _item.setContentImageUrl(_tmpContentImageUrl);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpRandomOrder;
            // `randomOrder` is read straight into a primitive, matching how `bind` stored it
            // without a null branch.
            _tmpRandomOrder = _cursor.getInt(_cursorIndexOfRandomOrder);
            _item.setRandomOrder(_tmpRandomOrder);
            final String _tmpKalturaId;
            _tmpKalturaId = _cursor.getString(_cursorIndexOfKalturaId);
            _item.setKalturaId(_tmpKalturaId);
            final String _tmpKalturaEpisode;
            _tmpKalturaEpisode = _cursor.getString(_cursorIndexOfKalturaEpisode);
            _item.setKalturaEpisode(_tmpKalturaEpisode);
            final String _tmpKalturaSeason;
            _tmpKalturaSeason = _cursor.getString(_cursorIndexOfKalturaSeason);
            _item.setKalturaSeason(_tmpKalturaSeason);
            final String _tmpKalturaChannel;
            _tmpKalturaChannel = _cursor.getString(_cursorIndexOfKalturaChannel);
            _item.setKalturaChannel(_tmpKalturaChannel);
            final long _tmp_6;
            _tmp_6 = _cursor.getLong(_cursorIndexOfKalturaBroadcastDate);
            _item.setKalturaBroadcastDate(Converter.fromLongToDateTime(_tmp_6));
            final int _tmpVideoType;
            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
            _item.setVideoType(_tmpVideoType);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            _item.setDisplayName(_tmpDisplayName);
            final long _tmp_7;
            _tmp_7 = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(Converter.fromLongToDateTime(_tmp_7));
            final long _tmp_8;
            _tmp_8 = _cursor.getLong(_cursorIndexOfNextTime);
            _item.setNextTime(Converter.fromLongToDateTime(_tmp_8));
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpPropertyCode;
            _tmpPropertyCode = _cursor.getString(_cursorIndexOfPropertyCode);
            _item.setPropertyCode(_tmpPropertyCode);
            final String _tmpPrimaryImageUrl;
            _tmpPrimaryImageUrl = _cursor.getString(_cursorIndexOfPrimaryImageUrl);
            _item.setPrimaryImageUrl(_tmpPrimaryImageUrl);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfDimgPropertyCodes);
            _item.setDimgPropertyCodes(Converter.fromStringToArrayList(_tmp_9));
            final boolean _tmpXD;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfXD);
            // Any non-zero integer counts as true. A stored 1 gives true, a 0 gives false, and a
            // stray 2 would also give true.
            _tmpXD = _tmp_10 != 0;
            _item.setXD(_tmpXD);
            _result.add(_item);
          }
          // Handed back to `RxRoom`, which emits it as the Flowable's next value.
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a converter throws
          // partway through the rows.
          _cursor.close();
        }
      }

      // Runs when the garbage collector reclaims this `Callable`. The query can't be released any
      // earlier, because every emission after a table change reuses it.
      @Override
      protected void finalize() {
        // Returns the pooled query so a later `RoomSQLiteQuery.acquire` can reuse it instead of
        // allocating a new one.
        _statement.release();
      }
    });
  }

  /**
   * Filters by show and by content type together. `showId` is used as the LIKE pattern exactly as
   * passed; nothing adds % signs. "abc" therefore matches only a stored show-list string equal to
   * "abc", ignoring ASCII case, while "%abc%" matches any list string containing abc. An
   * underscore in `showId` acts as a one-character wildcard.
   */
  @Override
  public Flowable<List<DiscoverItem>> getDiscoverItemsByShowAndType(String showId,
      String contentType) {
    // Comparing with a bound NULL evaluates to NULL, never true. A null `showId` or a null
    // `contentType` therefore yields an empty list on every emission.
    final String _sql = "SELECT * FROM discover_items WHERE showIds LIKE ? AND contentType = ?";
    // Two placeholders, so the pool entry is taken with a bind count of 2. The indices below must
    // stay 1 and 2, in the order the question marks appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    // `_argIndex` is assigned an absolute value instead of being incremented, so the type lands on
    // placeholder 2 whichever null branch ran for `showId`.
    _argIndex = 2;
    if (contentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The type must be given in the same text form that `Converter.fromContentType` writes. A
      // different spelling or casing of the same type makes `=` find no rows.
      _statement.bindString(_argIndex, contentType);
    }
    // The filter values were fixed when this method ran. To watch a different show or type, the
    // caller requests a new Flowable; this one keeps re-running the same filter after every table
    // change.
    return RxRoom.createFlowable(__db, new String[]{"discover_items"}, new Callable<List<DiscoverItem>>() {
      @Override
      public List<DiscoverItem> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // `SELECT *` returns all 33 columns even though only two are filtered on, so each
          // matching row is rebuilt into a complete entity.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCoreId = _cursor.getColumnIndexOrThrow("coreId");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfContentRatio = _cursor.getColumnIndexOrThrow("contentRatio");
          final int _cursorIndexOfShowIds = _cursor.getColumnIndexOrThrow("showIds");
          final int _cursorIndexOfTrackedShowId = _cursor.getColumnIndexOrThrow("trackedShowId");
          final int _cursorIndexOfPropertyId = _cursor.getColumnIndexOrThrow("propertyId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfShowTitle = _cursor.getColumnIndexOrThrow("showTitle");
          final int _cursorIndexOfEllipseImageUrl = _cursor.getColumnIndexOrThrow("ellipseImageUrl");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfPromo = _cursor.getColumnIndexOrThrow("promo");
          final int _cursorIndexOfPublishedDate = _cursor.getColumnIndexOrThrow("publishedDate");
          final int _cursorIndexOfExpiresDate = _cursor.getColumnIndexOrThrow("expiresDate");
          final int _cursorIndexOfReactionType = _cursor.getColumnIndexOrThrow("reactionType");
          final int _cursorIndexOfContentImageUrl = _cursor.getColumnIndexOrThrow("contentImageUrl");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
          final int _cursorIndexOfRandomOrder = _cursor.getColumnIndexOrThrow("randomOrder");
          final int _cursorIndexOfKalturaId = _cursor.getColumnIndexOrThrow("kalturaId");
          final int _cursorIndexOfKalturaEpisode = _cursor.getColumnIndexOrThrow("kalturaEpisode");
          final int _cursorIndexOfKalturaSeason = _cursor.getColumnIndexOrThrow("kalturaSeason");
          final int _cursorIndexOfKalturaChannel = _cursor.getColumnIndexOrThrow("kalturaChannel");
          final int _cursorIndexOfKalturaBroadcastDate = _cursor.getColumnIndexOrThrow("kalturaBroadcastDate");
          final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfNextTime = _cursor.getColumnIndexOrThrow("nextTime");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfPropertyCode = _cursor.getColumnIndexOrThrow("propertyCode");
          final int _cursorIndexOfPrimaryImageUrl = _cursor.getColumnIndexOrThrow("primaryImageUrl");
          final int _cursorIndexOfDimgPropertyCodes = _cursor.getColumnIndexOrThrow("dimgPropertyCodes");
          final int _cursorIndexOfXD = _cursor.getColumnIndexOrThrow("XD");
          // An emission with no matching rows still produces a value, an empty list, instead of
          // being skipped.
          final List<DiscoverItem> _result = new ArrayList<DiscoverItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiscoverItem _item;
            _item = new DiscoverItem();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCoreId;
            _tmpCoreId = _cursor.getString(_cursorIndexOfCoreId);
            _item.setCoreId(_tmpCoreId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContentType);
            // Every row here passed the `contentType = ?` filter, so its stored text equals the
            // bound argument before the converter turns it back into a type.
            _item.setContentType(Converter.fromStringToContentType(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfContentRatio);
            _item.setContentRatio(Converter.fromIntToContentRatio(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfShowIds);
            // The list built here is the converter's split of the entire stored string, including
            // ids that had nothing to do with the LIKE match.
            _item.setShowIds(Converter.fromStringToArrayList(_tmp_2));
            final String _tmpTrackedShowId;
            _tmpTrackedShowId = _cursor.getString(_cursorIndexOfTrackedShowId);
            _item.setTrackedShowId(_tmpTrackedShowId);
            final String _tmpPropertyId;
            _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
            _item.setPropertyId(_tmpPropertyId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpShowTitle;
            _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
            _item.setShowTitle(_tmpShowTitle);
            final String _tmpEllipseImageUrl;
            _tmpEllipseImageUrl = _cursor.getString(_cursorIndexOfEllipseImageUrl);
            _item.setEllipseImageUrl(_tmpEllipseImageUrl);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final Integer _tmpPromo;
            if (_cursor.isNull(_cursorIndexOfPromo)) {
              _tmpPromo = null;
            } else {
              _tmpPromo = _cursor.getInt(_cursorIndexOfPromo);
            }
            _item.setPromo(_tmpPromo);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfPublishedDate);
            _item.setPublishedDate(Converter.fromLongToDateTime(_tmp_3));
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfExpiresDate);
            _item.setExpiresDate(Converter.fromLongToDateTime(_tmp_4));
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfReactionType);
            _item.setReactionType(Converter.fromIntToReactionType(_tmp_5));
            final String _tmpContentImageUrl;
            _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
            _item.setContentImageUrl(_tmpContentImageUrl);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpRandomOrder;
            _tmpRandomOrder = _cursor.getInt(_cursorIndexOfRandomOrder);
            _item.setRandomOrder(_tmpRandomOrder);
            final String _tmpKalturaId;
            _tmpKalturaId = _cursor.getString(_cursorIndexOfKalturaId);
            _item.setKalturaId(_tmpKalturaId);
            final String _tmpKalturaEpisode;
            _tmpKalturaEpisode = _cursor.getString(_cursorIndexOfKalturaEpisode);
            _item.setKalturaEpisode(_tmpKalturaEpisode);
            final String _tmpKalturaSeason;
            _tmpKalturaSeason = _cursor.getString(_cursorIndexOfKalturaSeason);
            _item.setKalturaSeason(_tmpKalturaSeason);
            final String _tmpKalturaChannel;
            _tmpKalturaChannel = _cursor.getString(_cursorIndexOfKalturaChannel);
            _item.setKalturaChannel(_tmpKalturaChannel);
            final long _tmp_6;
            // The third stored date, from bind index 23, is rebuilt from its long in the same way
            // as the published and expiry dates.
            _tmp_6 = _cursor.getLong(_cursorIndexOfKalturaBroadcastDate);
            _item.setKalturaBroadcastDate(Converter.fromLongToDateTime(_tmp_6));
            final int _tmpVideoType;
            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
            _item.setVideoType(_tmpVideoType);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            _item.setDisplayName(_tmpDisplayName);
            final long _tmp_7;
            _tmp_7 = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(Converter.fromLongToDateTime(_tmp_7));
            final long _tmp_8;
            _tmp_8 = _cursor.getLong(_cursorIndexOfNextTime);
            _item.setNextTime(Converter.fromLongToDateTime(_tmp_8));
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpPropertyCode;
            _tmpPropertyCode = _cursor.getString(_cursorIndexOfPropertyCode);
            _item.setPropertyCode(_tmpPropertyCode);
            final String _tmpPrimaryImageUrl;
            _tmpPrimaryImageUrl = _cursor.getString(_cursorIndexOfPrimaryImageUrl);
            _item.setPrimaryImageUrl(_tmpPrimaryImageUrl);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfDimgPropertyCodes);
            _item.setDimgPropertyCodes(Converter.fromStringToArrayList(_tmp_9));
            final boolean _tmpXD;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfXD);
            _tmpXD = _tmp_10 != 0;
            _item.setXD(_tmpXD);
            _result.add(_item);
          }
          // Rows come back in SQLite's scan order, since this query has no ORDER BY.
          return _result;
        } finally {
          // Released in finally so a converter exception during mapping does not leave the cursor
          // open.
          _cursor.close();
        }
      }

      // Same pool release as the other queries: the shared bound statement lives until the
      // `Callable` itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns items of every content type whose stored show-list text matches the pattern, in no
   * defined order.
   */
  @Override
  public Flowable<List<DiscoverItem>> getDiscoverItemsByShow(String showId) {
    // With `showId` "%" every row whose `showIds` column is non-NULL matches, since % also matches
    // the empty string. A row whose show list was stored as NULL never satisfies LIKE.
    final String _sql = "SELECT * FROM discover_items WHERE showIds LIKE ?";
    // One placeholder, so the query is taken from the pool with a bind count of 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null `showId` turns the condition into LIKE NULL, which is never true, so every emission
    // is an empty list.
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    // Only `discover_items` is watched. A save or delete through this class re-runs the query and
    // emits the new matching set.
    return RxRoom.createFlowable(__db, new String[]{"discover_items"}, new Callable<List<DiscoverItem>>() {
      @Override
      public List<DiscoverItem> call() throws Exception {
        // Each run opens a new cursor over the current contents. Lists from earlier emissions are
        // not changed in place; subscribers receive a new list object.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCoreId = _cursor.getColumnIndexOrThrow("coreId");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfContentRatio = _cursor.getColumnIndexOrThrow("contentRatio");
          final int _cursorIndexOfShowIds = _cursor.getColumnIndexOrThrow("showIds");
          final int _cursorIndexOfTrackedShowId = _cursor.getColumnIndexOrThrow("trackedShowId");
          final int _cursorIndexOfPropertyId = _cursor.getColumnIndexOrThrow("propertyId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfShowTitle = _cursor.getColumnIndexOrThrow("showTitle");
          final int _cursorIndexOfEllipseImageUrl = _cursor.getColumnIndexOrThrow("ellipseImageUrl");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfPromo = _cursor.getColumnIndexOrThrow("promo");
          final int _cursorIndexOfPublishedDate = _cursor.getColumnIndexOrThrow("publishedDate");
          final int _cursorIndexOfExpiresDate = _cursor.getColumnIndexOrThrow("expiresDate");
          final int _cursorIndexOfReactionType = _cursor.getColumnIndexOrThrow("reactionType");
          final int _cursorIndexOfContentImageUrl = _cursor.getColumnIndexOrThrow("contentImageUrl");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
          final int _cursorIndexOfRandomOrder = _cursor.getColumnIndexOrThrow("randomOrder");
          final int _cursorIndexOfKalturaId = _cursor.getColumnIndexOrThrow("kalturaId");
          final int _cursorIndexOfKalturaEpisode = _cursor.getColumnIndexOrThrow("kalturaEpisode");
          final int _cursorIndexOfKalturaSeason = _cursor.getColumnIndexOrThrow("kalturaSeason");
          final int _cursorIndexOfKalturaChannel = _cursor.getColumnIndexOrThrow("kalturaChannel");
          final int _cursorIndexOfKalturaBroadcastDate = _cursor.getColumnIndexOrThrow("kalturaBroadcastDate");
          final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfNextTime = _cursor.getColumnIndexOrThrow("nextTime");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfPropertyCode = _cursor.getColumnIndexOrThrow("propertyCode");
          final int _cursorIndexOfPrimaryImageUrl = _cursor.getColumnIndexOrThrow("primaryImageUrl");
          final int _cursorIndexOfDimgPropertyCodes = _cursor.getColumnIndexOrThrow("dimgPropertyCodes");
          final int _cursorIndexOfXD = _cursor.getColumnIndexOrThrow("XD");
          // Capacity equals the number of matching rows, so a show with 12 items allocates room
          // for exactly 12 and the list never grows during the loop.
          final List<DiscoverItem> _result = new ArrayList<DiscoverItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiscoverItem _item;
            _item = new DiscoverItem();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCoreId;
            _tmpCoreId = _cursor.getString(_cursorIndexOfCoreId);
            _item.setCoreId(_tmpCoreId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContentType);
            _item.setContentType(Converter.fromStringToContentType(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfContentRatio);
            _item.setContentRatio(Converter.fromIntToContentRatio(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfShowIds);
            _item.setShowIds(Converter.fromStringToArrayList(_tmp_2));
            final String _tmpTrackedShowId;
            _tmpTrackedShowId = _cursor.getString(_cursorIndexOfTrackedShowId);
            _item.setTrackedShowId(_tmpTrackedShowId);
            final String _tmpPropertyId;
            _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
            _item.setPropertyId(_tmpPropertyId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpShowTitle;
            _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
            _item.setShowTitle(_tmpShowTitle);
            final String _tmpEllipseImageUrl;
            _tmpEllipseImageUrl = _cursor.getString(_cursorIndexOfEllipseImageUrl);
            _item.setEllipseImageUrl(_tmpEllipseImageUrl);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final Integer _tmpPromo;
            // For example, a row written with promo null reads `isNull` as true and keeps null,
            // while a row written with promo 5 reads back 5.
            if (_cursor.isNull(_cursorIndexOfPromo)) {
              _tmpPromo = null;
            } else {
              _tmpPromo = _cursor.getInt(_cursorIndexOfPromo);
            }
            _item.setPromo(_tmpPromo);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfPublishedDate);
            _item.setPublishedDate(Converter.fromLongToDateTime(_tmp_3));
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfExpiresDate);
            _item.setExpiresDate(Converter.fromLongToDateTime(_tmp_4));
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfReactionType);
            _item.setReactionType(Converter.fromIntToReactionType(_tmp_5));
            final String _tmpContentImageUrl;
            _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
            _item.setContentImageUrl(_tmpContentImageUrl);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpRandomOrder;
            // The stored ordering number is carried into the entity even though this query does
            // not sort on it.
            _tmpRandomOrder = _cursor.getInt(_cursorIndexOfRandomOrder);
            _item.setRandomOrder(_tmpRandomOrder);
            final String _tmpKalturaId;
            _tmpKalturaId = _cursor.getString(_cursorIndexOfKalturaId);
            _item.setKalturaId(_tmpKalturaId);
            final String _tmpKalturaEpisode;
            _tmpKalturaEpisode = _cursor.getString(_cursorIndexOfKalturaEpisode);
            _item.setKalturaEpisode(_tmpKalturaEpisode);
            final String _tmpKalturaSeason;
            _tmpKalturaSeason = _cursor.getString(_cursorIndexOfKalturaSeason);
            _item.setKalturaSeason(_tmpKalturaSeason);
            final String _tmpKalturaChannel;
            _tmpKalturaChannel = _cursor.getString(_cursorIndexOfKalturaChannel);
            _item.setKalturaChannel(_tmpKalturaChannel);
            final long _tmp_6;
            _tmp_6 = _cursor.getLong(_cursorIndexOfKalturaBroadcastDate);
            _item.setKalturaBroadcastDate(Converter.fromLongToDateTime(_tmp_6));
            final int _tmpVideoType;
            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
            _item.setVideoType(_tmpVideoType);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            _item.setDisplayName(_tmpDisplayName);
            final long _tmp_7;
            _tmp_7 = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(Converter.fromLongToDateTime(_tmp_7));
            final long _tmp_8;
            _tmp_8 = _cursor.getLong(_cursorIndexOfNextTime);
            _item.setNextTime(Converter.fromLongToDateTime(_tmp_8));
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpPropertyCode;
            _tmpPropertyCode = _cursor.getString(_cursorIndexOfPropertyCode);
            _item.setPropertyCode(_tmpPropertyCode);
            final String _tmpPrimaryImageUrl;
            _tmpPrimaryImageUrl = _cursor.getString(_cursorIndexOfPrimaryImageUrl);
            _item.setPrimaryImageUrl(_tmpPrimaryImageUrl);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfDimgPropertyCodes);
            _item.setDimgPropertyCodes(Converter.fromStringToArrayList(_tmp_9));
            final boolean _tmpXD;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfXD);
            // 0 becomes false and anything else true, the reverse of the 1-or-0 written at bind
            // index 33.
            _tmpXD = _tmp_10 != 0;
            _item.setXD(_tmpXD);
            _result.add(_item);
          }
          // The caller receives rows for all content types mixed together; any grouping by type
          // happens outside this method.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the bound one-argument query to the pool once the Flowable's `Callable` is no
      // longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Uses the same two filters as `getDiscoverItemsByShowAndType`, but the rows come back newest
   * first by stored publish date.
   */
  @Override
  public Flowable<List<DiscoverItem>> getDiscoverItemsChronologicallyByShowAndType(String showId,
      String contentType) {
    // ORDER BY publishedDate desc sorts the longs written by `fromDateTime` at bind index 13. Rows
    // stored as 300, 100 and 200 come out as 300, 200, 100. Rows with equal values have no defined
    // order among themselves.
    final String _sql = "SELECT * FROM discover_items WHERE showIds LIKE ? AND contentType = ? ORDER BY publishedDate desc";
    // Two arguments, so a bind count of 2. ORDER BY adds no placeholders because the sort column
    // is fixed in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Matched with LIKE as given. Include % signs in `showId` when a match inside a longer
      // show-list string is wanted.
      _statement.bindString(_argIndex, showId);
    }
    _argIndex = 2;
    if (contentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Matched with `=`, so this must equal the stored converter text exactly.
      _statement.bindString(_argIndex, contentType);
    }
    // Any insert, replace or delete on `discover_items` re-runs the sorted query, so a newly saved
    // item with the latest publish date shows up first in the next emission.
    return RxRoom.createFlowable(__db, new String[]{"discover_items"}, new Callable<List<DiscoverItem>>() {
      @Override
      public List<DiscoverItem> call() throws Exception {
        // The ORDER BY is applied inside SQLite, so rows reach the cursor already sorted and the
        // loop below keeps that order by appending.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCoreId = _cursor.getColumnIndexOrThrow("coreId");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfContentRatio = _cursor.getColumnIndexOrThrow("contentRatio");
          final int _cursorIndexOfShowIds = _cursor.getColumnIndexOrThrow("showIds");
          final int _cursorIndexOfTrackedShowId = _cursor.getColumnIndexOrThrow("trackedShowId");
          final int _cursorIndexOfPropertyId = _cursor.getColumnIndexOrThrow("propertyId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfShowTitle = _cursor.getColumnIndexOrThrow("showTitle");
          final int _cursorIndexOfEllipseImageUrl = _cursor.getColumnIndexOrThrow("ellipseImageUrl");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfPromo = _cursor.getColumnIndexOrThrow("promo");
          final int _cursorIndexOfPublishedDate = _cursor.getColumnIndexOrThrow("publishedDate");
          final int _cursorIndexOfExpiresDate = _cursor.getColumnIndexOrThrow("expiresDate");
          final int _cursorIndexOfReactionType = _cursor.getColumnIndexOrThrow("reactionType");
          final int _cursorIndexOfContentImageUrl = _cursor.getColumnIndexOrThrow("contentImageUrl");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
          final int _cursorIndexOfRandomOrder = _cursor.getColumnIndexOrThrow("randomOrder");
          final int _cursorIndexOfKalturaId = _cursor.getColumnIndexOrThrow("kalturaId");
          final int _cursorIndexOfKalturaEpisode = _cursor.getColumnIndexOrThrow("kalturaEpisode");
          final int _cursorIndexOfKalturaSeason = _cursor.getColumnIndexOrThrow("kalturaSeason");
          final int _cursorIndexOfKalturaChannel = _cursor.getColumnIndexOrThrow("kalturaChannel");
          final int _cursorIndexOfKalturaBroadcastDate = _cursor.getColumnIndexOrThrow("kalturaBroadcastDate");
          final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfNextTime = _cursor.getColumnIndexOrThrow("nextTime");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfPropertyCode = _cursor.getColumnIndexOrThrow("propertyCode");
          final int _cursorIndexOfPrimaryImageUrl = _cursor.getColumnIndexOrThrow("primaryImageUrl");
          final int _cursorIndexOfDimgPropertyCodes = _cursor.getColumnIndexOrThrow("dimgPropertyCodes");
          final int _cursorIndexOfXD = _cursor.getColumnIndexOrThrow("XD");
          // The list order is the cursor's order; the loop appends and never re-sorts, so index 0
          // holds the newest matching item.
          final List<DiscoverItem> _result = new ArrayList<DiscoverItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiscoverItem _item;
            _item = new DiscoverItem();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCoreId;
            _tmpCoreId = _cursor.getString(_cursorIndexOfCoreId);
            _item.setCoreId(_tmpCoreId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContentType);
            _item.setContentType(Converter.fromStringToContentType(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfContentRatio);
            _item.setContentRatio(Converter.fromIntToContentRatio(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfShowIds);
            _item.setShowIds(Converter.fromStringToArrayList(_tmp_2));
            final String _tmpTrackedShowId;
            _tmpTrackedShowId = _cursor.getString(_cursorIndexOfTrackedShowId);
            _item.setTrackedShowId(_tmpTrackedShowId);
            final String _tmpPropertyId;
            _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
            _item.setPropertyId(_tmpPropertyId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpShowTitle;
            _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
            _item.setShowTitle(_tmpShowTitle);
            final String _tmpEllipseImageUrl;
            _tmpEllipseImageUrl = _cursor.getString(_cursorIndexOfEllipseImageUrl);
            _item.setEllipseImageUrl(_tmpEllipseImageUrl);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final Integer _tmpPromo;
            if (_cursor.isNull(_cursorIndexOfPromo)) {
              _tmpPromo = null;
            } else {
              _tmpPromo = _cursor.getInt(_cursorIndexOfPromo);
            }
            _item.setPromo(_tmpPromo);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfPublishedDate);
            // This is the same stored value the ORDER BY used, so moving through the list the
            // stored publish values never increase.
            _item.setPublishedDate(Converter.fromLongToDateTime(_tmp_3));
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfExpiresDate);
            _item.setExpiresDate(Converter.fromLongToDateTime(_tmp_4));
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfReactionType);
            _item.setReactionType(Converter.fromIntToReactionType(_tmp_5));
            final String _tmpContentImageUrl;
            _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
            _item.setContentImageUrl(_tmpContentImageUrl);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpRandomOrder;
            _tmpRandomOrder = _cursor.getInt(_cursorIndexOfRandomOrder);
            _item.setRandomOrder(_tmpRandomOrder);
            final String _tmpKalturaId;
            _tmpKalturaId = _cursor.getString(_cursorIndexOfKalturaId);
            _item.setKalturaId(_tmpKalturaId);
            final String _tmpKalturaEpisode;
            _tmpKalturaEpisode = _cursor.getString(_cursorIndexOfKalturaEpisode);
            _item.setKalturaEpisode(_tmpKalturaEpisode);
            final String _tmpKalturaSeason;
            _tmpKalturaSeason = _cursor.getString(_cursorIndexOfKalturaSeason);
            _item.setKalturaSeason(_tmpKalturaSeason);
            final String _tmpKalturaChannel;
            _tmpKalturaChannel = _cursor.getString(_cursorIndexOfKalturaChannel);
            _item.setKalturaChannel(_tmpKalturaChannel);
            final long _tmp_6;
            _tmp_6 = _cursor.getLong(_cursorIndexOfKalturaBroadcastDate);
            _item.setKalturaBroadcastDate(Converter.fromLongToDateTime(_tmp_6));
            final int _tmpVideoType;
            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
            _item.setVideoType(_tmpVideoType);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            _item.setDisplayName(_tmpDisplayName);
            final long _tmp_7;
            _tmp_7 = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(Converter.fromLongToDateTime(_tmp_7));
            final long _tmp_8;
            _tmp_8 = _cursor.getLong(_cursorIndexOfNextTime);
            _item.setNextTime(Converter.fromLongToDateTime(_tmp_8));
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpPropertyCode;
            _tmpPropertyCode = _cursor.getString(_cursorIndexOfPropertyCode);
            _item.setPropertyCode(_tmpPropertyCode);
            final String _tmpPrimaryImageUrl;
            _tmpPrimaryImageUrl = _cursor.getString(_cursorIndexOfPrimaryImageUrl);
            _item.setPrimaryImageUrl(_tmpPrimaryImageUrl);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfDimgPropertyCodes);
            _item.setDimgPropertyCodes(Converter.fromStringToArrayList(_tmp_9));
            final boolean _tmpXD;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfXD);
            _tmpXD = _tmp_10 != 0;
            _item.setXD(_tmpXD);
            _result.add(_item);
          }
          // An empty list is emitted when no row matches both filters.
          return _result;
        } finally {
          // The cursor is closed before the sorted list reaches `RxRoom`; the list holds no
          // reference to it.
          _cursor.close();
        }
      }

      // Released to the pool only when the `Callable` is collected, since the sorted query is
      // re-run after every change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns items whose show-list text matches the pattern and whose type is anything except the
   * given one, newest first.
   */
  @Override
  public Flowable<List<DiscoverItem>> getDiscoverItemsChronologicallyByShowExcludingType(
      String showId, String contentType) {
    // `<>` against a NULL on either side gives NULL, not true. Rows stored with a NULL content
    // type are therefore left out, and a null argument leaves out every row. For example, stored
    // types "a", "b" and NULL with argument "a" return only the "b" row.
    final String _sql = "SELECT * FROM discover_items WHERE showIds LIKE ? AND contentType <> ? ORDER BY publishedDate desc";
    // Two placeholders, the pattern first and the excluded type second, matching the binding order
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Example: "%x%" keeps rows whose flattened show list contains x anywhere.
      _statement.bindString(_argIndex, showId);
    }
    _argIndex = 2;
    if (contentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Only an exact match with the stored converter text is excluded. A differently spelled
      // value excludes nothing, and every matching show row comes back.
      _statement.bindString(_argIndex, contentType);
    }
    // Re-queried on every change to `discover_items`, so an item whose type is rewritten to the
    // excluded value disappears from the next emission.
    return RxRoom.createFlowable(__db, new String[]{"discover_items"}, new Callable<List<DiscoverItem>>() {
      @Override
      public List<DiscoverItem> call() throws Exception {
        // The filters bound outside `call` still apply on every later emission of this Flowable.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCoreId = _cursor.getColumnIndexOrThrow("coreId");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfContentRatio = _cursor.getColumnIndexOrThrow("contentRatio");
          final int _cursorIndexOfShowIds = _cursor.getColumnIndexOrThrow("showIds");
          final int _cursorIndexOfTrackedShowId = _cursor.getColumnIndexOrThrow("trackedShowId");
          final int _cursorIndexOfPropertyId = _cursor.getColumnIndexOrThrow("propertyId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfShowTitle = _cursor.getColumnIndexOrThrow("showTitle");
          final int _cursorIndexOfEllipseImageUrl = _cursor.getColumnIndexOrThrow("ellipseImageUrl");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfPromo = _cursor.getColumnIndexOrThrow("promo");
          final int _cursorIndexOfPublishedDate = _cursor.getColumnIndexOrThrow("publishedDate");
          final int _cursorIndexOfExpiresDate = _cursor.getColumnIndexOrThrow("expiresDate");
          final int _cursorIndexOfReactionType = _cursor.getColumnIndexOrThrow("reactionType");
          final int _cursorIndexOfContentImageUrl = _cursor.getColumnIndexOrThrow("contentImageUrl");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
          final int _cursorIndexOfRandomOrder = _cursor.getColumnIndexOrThrow("randomOrder");
          final int _cursorIndexOfKalturaId = _cursor.getColumnIndexOrThrow("kalturaId");
          final int _cursorIndexOfKalturaEpisode = _cursor.getColumnIndexOrThrow("kalturaEpisode");
          final int _cursorIndexOfKalturaSeason = _cursor.getColumnIndexOrThrow("kalturaSeason");
          final int _cursorIndexOfKalturaChannel = _cursor.getColumnIndexOrThrow("kalturaChannel");
          final int _cursorIndexOfKalturaBroadcastDate = _cursor.getColumnIndexOrThrow("kalturaBroadcastDate");
          final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfNextTime = _cursor.getColumnIndexOrThrow("nextTime");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfPropertyCode = _cursor.getColumnIndexOrThrow("propertyCode");
          final int _cursorIndexOfPrimaryImageUrl = _cursor.getColumnIndexOrThrow("primaryImageUrl");
          final int _cursorIndexOfDimgPropertyCodes = _cursor.getColumnIndexOrThrow("dimgPropertyCodes");
          final int _cursorIndexOfXD = _cursor.getColumnIndexOrThrow("XD");
          // An empty table, a show with no items, or a show whose items all have the excluded type
          // each give an empty list.
          final List<DiscoverItem> _result = new ArrayList<DiscoverItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiscoverItem _item;
            _item = new DiscoverItem();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCoreId;
            _tmpCoreId = _cursor.getString(_cursorIndexOfCoreId);
            _item.setCoreId(_tmpCoreId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContentType);
            // Rows here never carry the excluded type text, though a converter may still map
            // different stored texts to similar values.
            _item.setContentType(Converter.fromStringToContentType(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfContentRatio);
            _item.setContentRatio(Converter.fromIntToContentRatio(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfShowIds);
            _item.setShowIds(Converter.fromStringToArrayList(_tmp_2));
            final String _tmpTrackedShowId;
            _tmpTrackedShowId = _cursor.getString(_cursorIndexOfTrackedShowId);
            _item.setTrackedShowId(_tmpTrackedShowId);
            final String _tmpPropertyId;
            _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
            _item.setPropertyId(_tmpPropertyId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpShowTitle;
            _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
            _item.setShowTitle(_tmpShowTitle);
            final String _tmpEllipseImageUrl;
            _tmpEllipseImageUrl = _cursor.getString(_cursorIndexOfEllipseImageUrl);
            _item.setEllipseImageUrl(_tmpEllipseImageUrl);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final Integer _tmpPromo;
            if (_cursor.isNull(_cursorIndexOfPromo)) {
              _tmpPromo = null;
            } else {
              _tmpPromo = _cursor.getInt(_cursorIndexOfPromo);
            }
            _item.setPromo(_tmpPromo);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfPublishedDate);
            // Converted back from the stored long that the descending sort used.
            _item.setPublishedDate(Converter.fromLongToDateTime(_tmp_3));
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfExpiresDate);
            _item.setExpiresDate(Converter.fromLongToDateTime(_tmp_4));
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfReactionType);
            _item.setReactionType(Converter.fromIntToReactionType(_tmp_5));
            final String _tmpContentImageUrl;
            _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
            _item.setContentImageUrl(_tmpContentImageUrl);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpRandomOrder;
            _tmpRandomOrder = _cursor.getInt(_cursorIndexOfRandomOrder);
            _item.setRandomOrder(_tmpRandomOrder);
            final String _tmpKalturaId;
            _tmpKalturaId = _cursor.getString(_cursorIndexOfKalturaId);
            _item.setKalturaId(_tmpKalturaId);
            final String _tmpKalturaEpisode;
            _tmpKalturaEpisode = _cursor.getString(_cursorIndexOfKalturaEpisode);
            _item.setKalturaEpisode(_tmpKalturaEpisode);
            final String _tmpKalturaSeason;
            _tmpKalturaSeason = _cursor.getString(_cursorIndexOfKalturaSeason);
            _item.setKalturaSeason(_tmpKalturaSeason);
            final String _tmpKalturaChannel;
            _tmpKalturaChannel = _cursor.getString(_cursorIndexOfKalturaChannel);
            _item.setKalturaChannel(_tmpKalturaChannel);
            final long _tmp_6;
            _tmp_6 = _cursor.getLong(_cursorIndexOfKalturaBroadcastDate);
            _item.setKalturaBroadcastDate(Converter.fromLongToDateTime(_tmp_6));
            final int _tmpVideoType;
            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
            _item.setVideoType(_tmpVideoType);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            _item.setDisplayName(_tmpDisplayName);
            final long _tmp_7;
            _tmp_7 = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(Converter.fromLongToDateTime(_tmp_7));
            final long _tmp_8;
            _tmp_8 = _cursor.getLong(_cursorIndexOfNextTime);
            _item.setNextTime(Converter.fromLongToDateTime(_tmp_8));
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpPropertyCode;
            _tmpPropertyCode = _cursor.getString(_cursorIndexOfPropertyCode);
            _item.setPropertyCode(_tmpPropertyCode);
            final String _tmpPrimaryImageUrl;
            _tmpPrimaryImageUrl = _cursor.getString(_cursorIndexOfPrimaryImageUrl);
            _item.setPrimaryImageUrl(_tmpPrimaryImageUrl);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfDimgPropertyCodes);
            _item.setDimgPropertyCodes(Converter.fromStringToArrayList(_tmp_9));
            final boolean _tmpXD;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfXD);
            _tmpXD = _tmp_10 != 0;
            _item.setXD(_tmpXD);
            _result.add(_item);
          }
          // The newest-first order from SQLite is kept because the loop only appends.
          return _result;
        } finally {
          // The cursor is closed here whether the mapping finishes or throws.
          _cursor.close();
        }
      }

      // Returns the two-argument query to the pool once nothing references the `Callable` any
      // more.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every item whose stored content type text equals the argument, across all shows, in
   * SQLite's scan order.
   */
  @Override
  public Flowable<List<DiscoverItem>> getDiscoverItemsByType(String contentType) {
    // An exact `=` comparison; unlike the show filters there is no pattern matching, so % or _ in
    // `contentType` are compared literally.
    final String _sql = "SELECT * FROM discover_items WHERE contentType = ?";
    // Bind count 1 for the single type placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contentType == null) {
      // A null type compares as NULL, so no rows match and each emission is an empty list.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentType);
    }
    // The Flowable emits once on subscription and again after each committed write to
    // `discover_items`, even if the write touched no items of this type.
    return RxRoom.createFlowable(__db, new String[]{"discover_items"}, new Callable<List<DiscoverItem>>() {
      @Override
      public List<DiscoverItem> call() throws Exception {
        // The type argument was bound outside `call` and is reused unchanged on every emission.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCoreId = _cursor.getColumnIndexOrThrow("coreId");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfContentRatio = _cursor.getColumnIndexOrThrow("contentRatio");
          final int _cursorIndexOfShowIds = _cursor.getColumnIndexOrThrow("showIds");
          final int _cursorIndexOfTrackedShowId = _cursor.getColumnIndexOrThrow("trackedShowId");
          final int _cursorIndexOfPropertyId = _cursor.getColumnIndexOrThrow("propertyId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfShowTitle = _cursor.getColumnIndexOrThrow("showTitle");
          final int _cursorIndexOfEllipseImageUrl = _cursor.getColumnIndexOrThrow("ellipseImageUrl");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfPromo = _cursor.getColumnIndexOrThrow("promo");
          final int _cursorIndexOfPublishedDate = _cursor.getColumnIndexOrThrow("publishedDate");
          final int _cursorIndexOfExpiresDate = _cursor.getColumnIndexOrThrow("expiresDate");
          final int _cursorIndexOfReactionType = _cursor.getColumnIndexOrThrow("reactionType");
          final int _cursorIndexOfContentImageUrl = _cursor.getColumnIndexOrThrow("contentImageUrl");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
          final int _cursorIndexOfRandomOrder = _cursor.getColumnIndexOrThrow("randomOrder");
          final int _cursorIndexOfKalturaId = _cursor.getColumnIndexOrThrow("kalturaId");
          final int _cursorIndexOfKalturaEpisode = _cursor.getColumnIndexOrThrow("kalturaEpisode");
          final int _cursorIndexOfKalturaSeason = _cursor.getColumnIndexOrThrow("kalturaSeason");
          final int _cursorIndexOfKalturaChannel = _cursor.getColumnIndexOrThrow("kalturaChannel");
          final int _cursorIndexOfKalturaBroadcastDate = _cursor.getColumnIndexOrThrow("kalturaBroadcastDate");
          final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfNextTime = _cursor.getColumnIndexOrThrow("nextTime");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfPropertyCode = _cursor.getColumnIndexOrThrow("propertyCode");
          final int _cursorIndexOfPrimaryImageUrl = _cursor.getColumnIndexOrThrow("primaryImageUrl");
          final int _cursorIndexOfDimgPropertyCodes = _cursor.getColumnIndexOrThrow("dimgPropertyCodes");
          final int _cursorIndexOfXD = _cursor.getColumnIndexOrThrow("XD");
          // Room for exactly as many items as share the requested type.
          final List<DiscoverItem> _result = new ArrayList<DiscoverItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiscoverItem _item;
            _item = new DiscoverItem();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCoreId;
            _tmpCoreId = _cursor.getString(_cursorIndexOfCoreId);
            _item.setCoreId(_tmpCoreId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContentType);
            // Every row's stored text equals the argument, so all items in this list convert back
            // to the same content type.
            _item.setContentType(Converter.fromStringToContentType(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfContentRatio);
            _item.setContentRatio(Converter.fromIntToContentRatio(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfShowIds);
            // The show list is decoded even though this query never filters on it.
            _item.setShowIds(Converter.fromStringToArrayList(_tmp_2));
            final String _tmpTrackedShowId;
            _tmpTrackedShowId = _cursor.getString(_cursorIndexOfTrackedShowId);
            _item.setTrackedShowId(_tmpTrackedShowId);
            final String _tmpPropertyId;
            _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
            _item.setPropertyId(_tmpPropertyId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpShowTitle;
            _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
            _item.setShowTitle(_tmpShowTitle);
            final String _tmpEllipseImageUrl;
            _tmpEllipseImageUrl = _cursor.getString(_cursorIndexOfEllipseImageUrl);
            _item.setEllipseImageUrl(_tmpEllipseImageUrl);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final Integer _tmpPromo;
            if (_cursor.isNull(_cursorIndexOfPromo)) {
              _tmpPromo = null;
            } else {
              _tmpPromo = _cursor.getInt(_cursorIndexOfPromo);
            }
            _item.setPromo(_tmpPromo);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfPublishedDate);
            _item.setPublishedDate(Converter.fromLongToDateTime(_tmp_3));
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfExpiresDate);
            _item.setExpiresDate(Converter.fromLongToDateTime(_tmp_4));
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfReactionType);
            _item.setReactionType(Converter.fromIntToReactionType(_tmp_5));
            final String _tmpContentImageUrl;
            _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
            _item.setContentImageUrl(_tmpContentImageUrl);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpRandomOrder;
            _tmpRandomOrder = _cursor.getInt(_cursorIndexOfRandomOrder);
            _item.setRandomOrder(_tmpRandomOrder);
            final String _tmpKalturaId;
            _tmpKalturaId = _cursor.getString(_cursorIndexOfKalturaId);
            _item.setKalturaId(_tmpKalturaId);
            final String _tmpKalturaEpisode;
            _tmpKalturaEpisode = _cursor.getString(_cursorIndexOfKalturaEpisode);
            _item.setKalturaEpisode(_tmpKalturaEpisode);
            final String _tmpKalturaSeason;
            _tmpKalturaSeason = _cursor.getString(_cursorIndexOfKalturaSeason);
            _item.setKalturaSeason(_tmpKalturaSeason);
            final String _tmpKalturaChannel;
            _tmpKalturaChannel = _cursor.getString(_cursorIndexOfKalturaChannel);
            _item.setKalturaChannel(_tmpKalturaChannel);
            final long _tmp_6;
            _tmp_6 = _cursor.getLong(_cursorIndexOfKalturaBroadcastDate);
            _item.setKalturaBroadcastDate(Converter.fromLongToDateTime(_tmp_6));
            final int _tmpVideoType;
            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
            _item.setVideoType(_tmpVideoType);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            _item.setDisplayName(_tmpDisplayName);
            final long _tmp_7;
            _tmp_7 = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(Converter.fromLongToDateTime(_tmp_7));
            final long _tmp_8;
            _tmp_8 = _cursor.getLong(_cursorIndexOfNextTime);
            _item.setNextTime(Converter.fromLongToDateTime(_tmp_8));
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpPropertyCode;
            _tmpPropertyCode = _cursor.getString(_cursorIndexOfPropertyCode);
            _item.setPropertyCode(_tmpPropertyCode);
            final String _tmpPrimaryImageUrl;
            _tmpPrimaryImageUrl = _cursor.getString(_cursorIndexOfPrimaryImageUrl);
            _item.setPrimaryImageUrl(_tmpPrimaryImageUrl);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfDimgPropertyCodes);
            _item.setDimgPropertyCodes(Converter.fromStringToArrayList(_tmp_9));
            final boolean _tmpXD;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfXD);
            _tmpXD = _tmp_10 != 0;
            _item.setXD(_tmpXD);
            _result.add(_item);
          }
          // Order is unspecified because the query has no ORDER BY.
          return _result;
        } finally {
          // Closed in finally on both normal and exceptional exit.
          _cursor.close();
        }
      }

      // Hands the one-argument query back to the pool when the `Callable` is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns one page of items of a single type, newest first. The caller steps through pages by
   * raising `offset` in steps of `limit`, and each page is a separate Flowable that keeps
   * re-emitting its own slice.
   */
  @Override
  public Flowable<List<DiscoverItem>> getPagingDiscoverItemsChronologicallyByType(int limit,
      int offset, String contentType) {
    // The type is bound at 1, LIMIT at 2 and OFFSET at 3. With limit 20 and offset 40, SQLite
    // skips the 40 newest matching rows and returns the next 20. An offset past the end gives an
    // empty list, and in SQLite a negative LIMIT means no upper bound.
    final String _sql = "SELECT * FROM discover_items WHERE contentType = ? ORDER BY publishedDate desc LIMIT ? OFFSET ?";
    // Three placeholders, so a bind count of 3. The indices must follow the order type, limit,
    // offset as they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (contentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Compared with `=`, so pages include only rows whose stored type text matches exactly.
      _statement.bindString(_argIndex, contentType);
    }
    _argIndex = 2;
    // The int is widened to a long for binding; no range check is made here.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    // OFFSET counts rows after sorting, so it is a position in the newest-first order, not an id
    // or a date.
    _statement.bindLong(_argIndex, offset);
    // The page re-emits after every write. Because it is positional, saving one item newer than
    // all others shifts every item one place later, so the first item of the next page can repeat
    // the last item of this one.
    return RxRoom.createFlowable(__db, new String[]{"discover_items"}, new Callable<List<DiscoverItem>>() {
      @Override
      public List<DiscoverItem> call() throws Exception {
        // SQLite sorts, skips and limits before any row reaches the cursor, so at most `limit`
        // rows are mapped per emission.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCoreId = _cursor.getColumnIndexOrThrow("coreId");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfContentRatio = _cursor.getColumnIndexOrThrow("contentRatio");
          final int _cursorIndexOfShowIds = _cursor.getColumnIndexOrThrow("showIds");
          final int _cursorIndexOfTrackedShowId = _cursor.getColumnIndexOrThrow("trackedShowId");
          final int _cursorIndexOfPropertyId = _cursor.getColumnIndexOrThrow("propertyId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfShowTitle = _cursor.getColumnIndexOrThrow("showTitle");
          final int _cursorIndexOfEllipseImageUrl = _cursor.getColumnIndexOrThrow("ellipseImageUrl");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfPromo = _cursor.getColumnIndexOrThrow("promo");
          final int _cursorIndexOfPublishedDate = _cursor.getColumnIndexOrThrow("publishedDate");
          final int _cursorIndexOfExpiresDate = _cursor.getColumnIndexOrThrow("expiresDate");
          final int _cursorIndexOfReactionType = _cursor.getColumnIndexOrThrow("reactionType");
          final int _cursorIndexOfContentImageUrl = _cursor.getColumnIndexOrThrow("contentImageUrl");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
          final int _cursorIndexOfRandomOrder = _cursor.getColumnIndexOrThrow("randomOrder");
          final int _cursorIndexOfKalturaId = _cursor.getColumnIndexOrThrow("kalturaId");
          final int _cursorIndexOfKalturaEpisode = _cursor.getColumnIndexOrThrow("kalturaEpisode");
          final int _cursorIndexOfKalturaSeason = _cursor.getColumnIndexOrThrow("kalturaSeason");
          final int _cursorIndexOfKalturaChannel = _cursor.getColumnIndexOrThrow("kalturaChannel");
          final int _cursorIndexOfKalturaBroadcastDate = _cursor.getColumnIndexOrThrow("kalturaBroadcastDate");
          final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfNextTime = _cursor.getColumnIndexOrThrow("nextTime");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfPropertyCode = _cursor.getColumnIndexOrThrow("propertyCode");
          final int _cursorIndexOfPrimaryImageUrl = _cursor.getColumnIndexOrThrow("primaryImageUrl");
          final int _cursorIndexOfDimgPropertyCodes = _cursor.getColumnIndexOrThrow("dimgPropertyCodes");
          final int _cursorIndexOfXD = _cursor.getColumnIndexOrThrow("XD");
          // Sized to the page's actual row count, which can be smaller than `limit` on the final
          // page.
          final List<DiscoverItem> _result = new ArrayList<DiscoverItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiscoverItem _item;
            _item = new DiscoverItem();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCoreId;
            _tmpCoreId = _cursor.getString(_cursorIndexOfCoreId);
            _item.setCoreId(_tmpCoreId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContentType);
            _item.setContentType(Converter.fromStringToContentType(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfContentRatio);
            _item.setContentRatio(Converter.fromIntToContentRatio(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfShowIds);
            _item.setShowIds(Converter.fromStringToArrayList(_tmp_2));
            final String _tmpTrackedShowId;
            _tmpTrackedShowId = _cursor.getString(_cursorIndexOfTrackedShowId);
            _item.setTrackedShowId(_tmpTrackedShowId);
            final String _tmpPropertyId;
            _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
            _item.setPropertyId(_tmpPropertyId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpShowTitle;
            _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
            _item.setShowTitle(_tmpShowTitle);
            final String _tmpEllipseImageUrl;
            _tmpEllipseImageUrl = _cursor.getString(_cursorIndexOfEllipseImageUrl);
            _item.setEllipseImageUrl(_tmpEllipseImageUrl);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final Integer _tmpPromo;
            if (_cursor.isNull(_cursorIndexOfPromo)) {
              _tmpPromo = null;
            } else {
              _tmpPromo = _cursor.getInt(_cursorIndexOfPromo);
            }
            _item.setPromo(_tmpPromo);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfPublishedDate);
            // This stored publish value decides the item's position in the paged order.
            _item.setPublishedDate(Converter.fromLongToDateTime(_tmp_3));
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfExpiresDate);
            _item.setExpiresDate(Converter.fromLongToDateTime(_tmp_4));
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfReactionType);
            _item.setReactionType(Converter.fromIntToReactionType(_tmp_5));
            final String _tmpContentImageUrl;
            _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
            _item.setContentImageUrl(_tmpContentImageUrl);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpRandomOrder;
            _tmpRandomOrder = _cursor.getInt(_cursorIndexOfRandomOrder);
            _item.setRandomOrder(_tmpRandomOrder);
            final String _tmpKalturaId;
            _tmpKalturaId = _cursor.getString(_cursorIndexOfKalturaId);
            _item.setKalturaId(_tmpKalturaId);
            final String _tmpKalturaEpisode;
            _tmpKalturaEpisode = _cursor.getString(_cursorIndexOfKalturaEpisode);
            _item.setKalturaEpisode(_tmpKalturaEpisode);
            final String _tmpKalturaSeason;
            _tmpKalturaSeason = _cursor.getString(_cursorIndexOfKalturaSeason);
            _item.setKalturaSeason(_tmpKalturaSeason);
            final String _tmpKalturaChannel;
            _tmpKalturaChannel = _cursor.getString(_cursorIndexOfKalturaChannel);
            _item.setKalturaChannel(_tmpKalturaChannel);
            final long _tmp_6;
            _tmp_6 = _cursor.getLong(_cursorIndexOfKalturaBroadcastDate);
            _item.setKalturaBroadcastDate(Converter.fromLongToDateTime(_tmp_6));
            final int _tmpVideoType;
            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
            _item.setVideoType(_tmpVideoType);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            _item.setDisplayName(_tmpDisplayName);
            final long _tmp_7;
            _tmp_7 = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(Converter.fromLongToDateTime(_tmp_7));
            final long _tmp_8;
            _tmp_8 = _cursor.getLong(_cursorIndexOfNextTime);
            _item.setNextTime(Converter.fromLongToDateTime(_tmp_8));
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpPropertyCode;
            _tmpPropertyCode = _cursor.getString(_cursorIndexOfPropertyCode);
            _item.setPropertyCode(_tmpPropertyCode);
            final String _tmpPrimaryImageUrl;
            _tmpPrimaryImageUrl = _cursor.getString(_cursorIndexOfPrimaryImageUrl);
            _item.setPrimaryImageUrl(_tmpPrimaryImageUrl);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfDimgPropertyCodes);
            _item.setDimgPropertyCodes(Converter.fromStringToArrayList(_tmp_9));
            final boolean _tmpXD;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfXD);
            _tmpXD = _tmp_10 != 0;
            _item.setXD(_tmpXD);
            _result.add(_item);
          }
          // The page keeps the descending order it had in the cursor.
          return _result;
        } finally {
          // Closed in finally, even if mapping throws.
          _cursor.close();
        }
      }

      // Returns the three-argument query to the pool once the `Callable` is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns one page of items of a single type, ordered by each item's stored `randomOrder`
   * integer instead of by date.
   */
  @Override
  public Flowable<List<DiscoverItem>> getPagingDiscoverItemsRandomByType(int limit, int offset,
      String contentType) {
    // The order comes from the stored column, not from SQLite's random(), so pages are repeatable
    // between emissions while those values stay the same. With stored values 5, 1 and 3, limit 2
    // and offset 0 return the rows holding 1 and 3, and offset 2 returns the row holding 5. Equal
    // values have no defined relative order.
    final String _sql = "SELECT * FROM discover_items WHERE contentType = ? ORDER BY randomOrder asc LIMIT ? OFFSET ?";
    // Bind count 3, in the order type, limit, offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (contentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Same exact text comparison as the date-ordered paging query, so both page through the same
      // set of rows.
      _statement.bindString(_argIndex, contentType);
    }
    _argIndex = 2;
    // A limit of 0 returns no rows, so that page is an empty list.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    // The offset is counted in `randomOrder` sequence, so page boundaries depend on the stored
    // ordering values.
    _statement.bindLong(_argIndex, offset);
    // Saving items with new ordering numbers reshuffles the pages on the next emission, because
    // each page is re-queried after the write.
    return RxRoom.createFlowable(__db, new String[]{"discover_items"}, new Callable<List<DiscoverItem>>() {
      @Override
      public List<DiscoverItem> call() throws Exception {
        // Sorting and slicing happen in SQLite; only the requested slice is mapped.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCoreId = _cursor.getColumnIndexOrThrow("coreId");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfContentRatio = _cursor.getColumnIndexOrThrow("contentRatio");
          final int _cursorIndexOfShowIds = _cursor.getColumnIndexOrThrow("showIds");
          final int _cursorIndexOfTrackedShowId = _cursor.getColumnIndexOrThrow("trackedShowId");
          final int _cursorIndexOfPropertyId = _cursor.getColumnIndexOrThrow("propertyId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfShowTitle = _cursor.getColumnIndexOrThrow("showTitle");
          final int _cursorIndexOfEllipseImageUrl = _cursor.getColumnIndexOrThrow("ellipseImageUrl");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfPromo = _cursor.getColumnIndexOrThrow("promo");
          final int _cursorIndexOfPublishedDate = _cursor.getColumnIndexOrThrow("publishedDate");
          final int _cursorIndexOfExpiresDate = _cursor.getColumnIndexOrThrow("expiresDate");
          final int _cursorIndexOfReactionType = _cursor.getColumnIndexOrThrow("reactionType");
          final int _cursorIndexOfContentImageUrl = _cursor.getColumnIndexOrThrow("contentImageUrl");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
          final int _cursorIndexOfRandomOrder = _cursor.getColumnIndexOrThrow("randomOrder");
          final int _cursorIndexOfKalturaId = _cursor.getColumnIndexOrThrow("kalturaId");
          final int _cursorIndexOfKalturaEpisode = _cursor.getColumnIndexOrThrow("kalturaEpisode");
          final int _cursorIndexOfKalturaSeason = _cursor.getColumnIndexOrThrow("kalturaSeason");
          final int _cursorIndexOfKalturaChannel = _cursor.getColumnIndexOrThrow("kalturaChannel");
          final int _cursorIndexOfKalturaBroadcastDate = _cursor.getColumnIndexOrThrow("kalturaBroadcastDate");
          final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfNextTime = _cursor.getColumnIndexOrThrow("nextTime");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfPropertyCode = _cursor.getColumnIndexOrThrow("propertyCode");
          final int _cursorIndexOfPrimaryImageUrl = _cursor.getColumnIndexOrThrow("primaryImageUrl");
          final int _cursorIndexOfDimgPropertyCodes = _cursor.getColumnIndexOrThrow("dimgPropertyCodes");
          final int _cursorIndexOfXD = _cursor.getColumnIndexOrThrow("XD");
          final List<DiscoverItem> _result = new ArrayList<DiscoverItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiscoverItem _item;
            _item = new DiscoverItem();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCoreId;
            _tmpCoreId = _cursor.getString(_cursorIndexOfCoreId);
            _item.setCoreId(_tmpCoreId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContentType);
            _item.setContentType(Converter.fromStringToContentType(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfContentRatio);
            _item.setContentRatio(Converter.fromIntToContentRatio(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfShowIds);
            _item.setShowIds(Converter.fromStringToArrayList(_tmp_2));
            final String _tmpTrackedShowId;
            _tmpTrackedShowId = _cursor.getString(_cursorIndexOfTrackedShowId);
            _item.setTrackedShowId(_tmpTrackedShowId);
            final String _tmpPropertyId;
            _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
            _item.setPropertyId(_tmpPropertyId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpShowTitle;
            _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
            _item.setShowTitle(_tmpShowTitle);
            final String _tmpEllipseImageUrl;
            _tmpEllipseImageUrl = _cursor.getString(_cursorIndexOfEllipseImageUrl);
            _item.setEllipseImageUrl(_tmpEllipseImageUrl);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final Integer _tmpPromo;
            if (_cursor.isNull(_cursorIndexOfPromo)) {
              _tmpPromo = null;
            } else {
              _tmpPromo = _cursor.getInt(_cursorIndexOfPromo);
            }
            _item.setPromo(_tmpPromo);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfPublishedDate);
            _item.setPublishedDate(Converter.fromLongToDateTime(_tmp_3));
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfExpiresDate);
            _item.setExpiresDate(Converter.fromLongToDateTime(_tmp_4));
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfReactionType);
            _item.setReactionType(Converter.fromIntToReactionType(_tmp_5));
            final String _tmpContentImageUrl;
            _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
            _item.setContentImageUrl(_tmpContentImageUrl);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpRandomOrder;
            _tmpRandomOrder = _cursor.getInt(_cursorIndexOfRandomOrder);
            // This is the value the page was sorted on, so within one page it never decreases from
            // one item to the next.
            _item.setRandomOrder(_tmpRandomOrder);
            final String _tmpKalturaId;
            _tmpKalturaId = _cursor.getString(_cursorIndexOfKalturaId);
            _item.setKalturaId(_tmpKalturaId);
            final String _tmpKalturaEpisode;
            _tmpKalturaEpisode = _cursor.getString(_cursorIndexOfKalturaEpisode);
            _item.setKalturaEpisode(_tmpKalturaEpisode);
            final String _tmpKalturaSeason;
            _tmpKalturaSeason = _cursor.getString(_cursorIndexOfKalturaSeason);
            _item.setKalturaSeason(_tmpKalturaSeason);
            final String _tmpKalturaChannel;
            _tmpKalturaChannel = _cursor.getString(_cursorIndexOfKalturaChannel);
            _item.setKalturaChannel(_tmpKalturaChannel);
            final long _tmp_6;
            _tmp_6 = _cursor.getLong(_cursorIndexOfKalturaBroadcastDate);
            _item.setKalturaBroadcastDate(Converter.fromLongToDateTime(_tmp_6));
            final int _tmpVideoType;
            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
            _item.setVideoType(_tmpVideoType);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            _item.setDisplayName(_tmpDisplayName);
            final long _tmp_7;
            _tmp_7 = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(Converter.fromLongToDateTime(_tmp_7));
            final long _tmp_8;
            _tmp_8 = _cursor.getLong(_cursorIndexOfNextTime);
            _item.setNextTime(Converter.fromLongToDateTime(_tmp_8));
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpPropertyCode;
            _tmpPropertyCode = _cursor.getString(_cursorIndexOfPropertyCode);
            _item.setPropertyCode(_tmpPropertyCode);
            final String _tmpPrimaryImageUrl;
            _tmpPrimaryImageUrl = _cursor.getString(_cursorIndexOfPrimaryImageUrl);
            _item.setPrimaryImageUrl(_tmpPrimaryImageUrl);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfDimgPropertyCodes);
            _item.setDimgPropertyCodes(Converter.fromStringToArrayList(_tmp_9));
            final boolean _tmpXD;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfXD);
            _tmpXD = _tmp_10 != 0;
            _item.setXD(_tmpXD);
            _result.add(_item);
          }
          // The ascending `randomOrder` sequence is preserved in the returned list.
          return _result;
        } finally {
          // The cursor is released here before the page is emitted.
          _cursor.close();
        }
      }

      // The pooled query is released only once this page's `Callable` is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a list rather than a single item because nothing in this query limits how many rows
   * share a `coreId`. No match gives an empty list.
   */
  @Override
  public Flowable<List<DiscoverItem>> getDiscoverItemsByCoreId(String coreId) {
    // An exact comparison on `coreId`. A null argument compares as NULL and matches nothing, not
    // the rows whose `coreId` is NULL.
    final String _sql = "SELECT * FROM discover_items WHERE coreId = ?";
    // One placeholder for the core id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (coreId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coreId);
    }
    // Re-queried after each write, so replacing the matching item through `saveDiscoverItems`
    // produces a new emission carrying the updated entity.
    return RxRoom.createFlowable(__db, new String[]{"discover_items"}, new Callable<List<DiscoverItem>>() {
      @Override
      public List<DiscoverItem> call() throws Exception {
        // Runs with the `coreId` bound when the Flowable was created.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCoreId = _cursor.getColumnIndexOrThrow("coreId");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfContentRatio = _cursor.getColumnIndexOrThrow("contentRatio");
          final int _cursorIndexOfShowIds = _cursor.getColumnIndexOrThrow("showIds");
          final int _cursorIndexOfTrackedShowId = _cursor.getColumnIndexOrThrow("trackedShowId");
          final int _cursorIndexOfPropertyId = _cursor.getColumnIndexOrThrow("propertyId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfShowTitle = _cursor.getColumnIndexOrThrow("showTitle");
          final int _cursorIndexOfEllipseImageUrl = _cursor.getColumnIndexOrThrow("ellipseImageUrl");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfPromo = _cursor.getColumnIndexOrThrow("promo");
          final int _cursorIndexOfPublishedDate = _cursor.getColumnIndexOrThrow("publishedDate");
          final int _cursorIndexOfExpiresDate = _cursor.getColumnIndexOrThrow("expiresDate");
          final int _cursorIndexOfReactionType = _cursor.getColumnIndexOrThrow("reactionType");
          final int _cursorIndexOfContentImageUrl = _cursor.getColumnIndexOrThrow("contentImageUrl");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
          final int _cursorIndexOfRandomOrder = _cursor.getColumnIndexOrThrow("randomOrder");
          final int _cursorIndexOfKalturaId = _cursor.getColumnIndexOrThrow("kalturaId");
          final int _cursorIndexOfKalturaEpisode = _cursor.getColumnIndexOrThrow("kalturaEpisode");
          final int _cursorIndexOfKalturaSeason = _cursor.getColumnIndexOrThrow("kalturaSeason");
          final int _cursorIndexOfKalturaChannel = _cursor.getColumnIndexOrThrow("kalturaChannel");
          final int _cursorIndexOfKalturaBroadcastDate = _cursor.getColumnIndexOrThrow("kalturaBroadcastDate");
          final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfNextTime = _cursor.getColumnIndexOrThrow("nextTime");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfPropertyCode = _cursor.getColumnIndexOrThrow("propertyCode");
          final int _cursorIndexOfPrimaryImageUrl = _cursor.getColumnIndexOrThrow("primaryImageUrl");
          final int _cursorIndexOfDimgPropertyCodes = _cursor.getColumnIndexOrThrow("dimgPropertyCodes");
          final int _cursorIndexOfXD = _cursor.getColumnIndexOrThrow("XD");
          // Usually sized for zero or a few rows, depending on how many items share the core id.
          final List<DiscoverItem> _result = new ArrayList<DiscoverItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiscoverItem _item;
            _item = new DiscoverItem();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCoreId;
            _tmpCoreId = _cursor.getString(_cursorIndexOfCoreId);
            // Every returned item has the `coreId` that was asked for.
            _item.setCoreId(_tmpCoreId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContentType);
            _item.setContentType(Converter.fromStringToContentType(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfContentRatio);
            _item.setContentRatio(Converter.fromIntToContentRatio(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfShowIds);
            _item.setShowIds(Converter.fromStringToArrayList(_tmp_2));
            final String _tmpTrackedShowId;
            _tmpTrackedShowId = _cursor.getString(_cursorIndexOfTrackedShowId);
            _item.setTrackedShowId(_tmpTrackedShowId);
            final String _tmpPropertyId;
            _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
            _item.setPropertyId(_tmpPropertyId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpShowTitle;
            _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
            _item.setShowTitle(_tmpShowTitle);
            final String _tmpEllipseImageUrl;
            _tmpEllipseImageUrl = _cursor.getString(_cursorIndexOfEllipseImageUrl);
            _item.setEllipseImageUrl(_tmpEllipseImageUrl);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final Integer _tmpPromo;
            if (_cursor.isNull(_cursorIndexOfPromo)) {
              _tmpPromo = null;
            } else {
              _tmpPromo = _cursor.getInt(_cursorIndexOfPromo);
            }
            _item.setPromo(_tmpPromo);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfPublishedDate);
            _item.setPublishedDate(Converter.fromLongToDateTime(_tmp_3));
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfExpiresDate);
            _item.setExpiresDate(Converter.fromLongToDateTime(_tmp_4));
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfReactionType);
            _item.setReactionType(Converter.fromIntToReactionType(_tmp_5));
            final String _tmpContentImageUrl;
            _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
            _item.setContentImageUrl(_tmpContentImageUrl);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpRandomOrder;
            _tmpRandomOrder = _cursor.getInt(_cursorIndexOfRandomOrder);
            _item.setRandomOrder(_tmpRandomOrder);
            final String _tmpKalturaId;
            _tmpKalturaId = _cursor.getString(_cursorIndexOfKalturaId);
            _item.setKalturaId(_tmpKalturaId);
            final String _tmpKalturaEpisode;
            _tmpKalturaEpisode = _cursor.getString(_cursorIndexOfKalturaEpisode);
            _item.setKalturaEpisode(_tmpKalturaEpisode);
            final String _tmpKalturaSeason;
            _tmpKalturaSeason = _cursor.getString(_cursorIndexOfKalturaSeason);
            _item.setKalturaSeason(_tmpKalturaSeason);
            final String _tmpKalturaChannel;
            _tmpKalturaChannel = _cursor.getString(_cursorIndexOfKalturaChannel);
            _item.setKalturaChannel(_tmpKalturaChannel);
            final long _tmp_6;
            _tmp_6 = _cursor.getLong(_cursorIndexOfKalturaBroadcastDate);
            _item.setKalturaBroadcastDate(Converter.fromLongToDateTime(_tmp_6));
            final int _tmpVideoType;
            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
            _item.setVideoType(_tmpVideoType);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            _item.setDisplayName(_tmpDisplayName);
            final long _tmp_7;
            _tmp_7 = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(Converter.fromLongToDateTime(_tmp_7));
            final long _tmp_8;
            _tmp_8 = _cursor.getLong(_cursorIndexOfNextTime);
            _item.setNextTime(Converter.fromLongToDateTime(_tmp_8));
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpPropertyCode;
            _tmpPropertyCode = _cursor.getString(_cursorIndexOfPropertyCode);
            _item.setPropertyCode(_tmpPropertyCode);
            final String _tmpPrimaryImageUrl;
            _tmpPrimaryImageUrl = _cursor.getString(_cursorIndexOfPrimaryImageUrl);
            _item.setPrimaryImageUrl(_tmpPrimaryImageUrl);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfDimgPropertyCodes);
            _item.setDimgPropertyCodes(Converter.fromStringToArrayList(_tmp_9));
            final boolean _tmpXD;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfXD);
            _tmpXD = _tmp_10 != 0;
            _item.setXD(_tmpXD);
            _result.add(_item);
          }
          // Rows sharing the `coreId` arrive in scan order, since there is no sort.
          return _result;
        } finally {
          // Closed in finally.
          _cursor.close();
        }
      }

      // Returns the one-argument pooled query when the `Callable` is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Wrapped in a list like every other reader. Callers must handle an empty list when no row has
   * this id, and should take the first element instead of assuming exactly one.
   */
  @Override
  public Flowable<List<DiscoverItem>> getDiscoverItemsById(String id) {
    // `id` is the column written at bind index 1. A null argument compares as NULL and returns no
    // rows.
    final String _sql = "SELECT * FROM discover_items WHERE id = ?";
    // One placeholder for the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // A subscriber watching one item is still re-sent its list after any change to the table,
    // including writes to unrelated rows.
    return RxRoom.createFlowable(__db, new String[]{"discover_items"}, new Callable<List<DiscoverItem>>() {
      @Override
      public List<DiscoverItem> call() throws Exception {
        // The bound id is reused on every re-run.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCoreId = _cursor.getColumnIndexOrThrow("coreId");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfContentRatio = _cursor.getColumnIndexOrThrow("contentRatio");
          final int _cursorIndexOfShowIds = _cursor.getColumnIndexOrThrow("showIds");
          final int _cursorIndexOfTrackedShowId = _cursor.getColumnIndexOrThrow("trackedShowId");
          final int _cursorIndexOfPropertyId = _cursor.getColumnIndexOrThrow("propertyId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfShowTitle = _cursor.getColumnIndexOrThrow("showTitle");
          final int _cursorIndexOfEllipseImageUrl = _cursor.getColumnIndexOrThrow("ellipseImageUrl");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfPromo = _cursor.getColumnIndexOrThrow("promo");
          final int _cursorIndexOfPublishedDate = _cursor.getColumnIndexOrThrow("publishedDate");
          final int _cursorIndexOfExpiresDate = _cursor.getColumnIndexOrThrow("expiresDate");
          final int _cursorIndexOfReactionType = _cursor.getColumnIndexOrThrow("reactionType");
          final int _cursorIndexOfContentImageUrl = _cursor.getColumnIndexOrThrow("contentImageUrl");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
          final int _cursorIndexOfRandomOrder = _cursor.getColumnIndexOrThrow("randomOrder");
          final int _cursorIndexOfKalturaId = _cursor.getColumnIndexOrThrow("kalturaId");
          final int _cursorIndexOfKalturaEpisode = _cursor.getColumnIndexOrThrow("kalturaEpisode");
          final int _cursorIndexOfKalturaSeason = _cursor.getColumnIndexOrThrow("kalturaSeason");
          final int _cursorIndexOfKalturaChannel = _cursor.getColumnIndexOrThrow("kalturaChannel");
          final int _cursorIndexOfKalturaBroadcastDate = _cursor.getColumnIndexOrThrow("kalturaBroadcastDate");
          final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfNextTime = _cursor.getColumnIndexOrThrow("nextTime");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfPropertyCode = _cursor.getColumnIndexOrThrow("propertyCode");
          final int _cursorIndexOfPrimaryImageUrl = _cursor.getColumnIndexOrThrow("primaryImageUrl");
          final int _cursorIndexOfDimgPropertyCodes = _cursor.getColumnIndexOrThrow("dimgPropertyCodes");
          final int _cursorIndexOfXD = _cursor.getColumnIndexOrThrow("XD");
          // An empty list here means the id is not stored, for example after
          // `deleteAllDiscoverItems` has run.
          final List<DiscoverItem> _result = new ArrayList<DiscoverItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiscoverItem _item;
            _item = new DiscoverItem();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // Equal to the requested id, given that the `WHERE id = ?` filter selected this row.
            _item.setId(_tmpId);
            final String _tmpCoreId;
            _tmpCoreId = _cursor.getString(_cursorIndexOfCoreId);
            _item.setCoreId(_tmpCoreId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContentType);
            _item.setContentType(Converter.fromStringToContentType(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfContentRatio);
            _item.setContentRatio(Converter.fromIntToContentRatio(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfShowIds);
            _item.setShowIds(Converter.fromStringToArrayList(_tmp_2));
            final String _tmpTrackedShowId;
            _tmpTrackedShowId = _cursor.getString(_cursorIndexOfTrackedShowId);
            _item.setTrackedShowId(_tmpTrackedShowId);
            final String _tmpPropertyId;
            _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
            _item.setPropertyId(_tmpPropertyId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpShowTitle;
            _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
            _item.setShowTitle(_tmpShowTitle);
            final String _tmpEllipseImageUrl;
            _tmpEllipseImageUrl = _cursor.getString(_cursorIndexOfEllipseImageUrl);
            _item.setEllipseImageUrl(_tmpEllipseImageUrl);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final Integer _tmpPromo;
            if (_cursor.isNull(_cursorIndexOfPromo)) {
              _tmpPromo = null;
            } else {
              _tmpPromo = _cursor.getInt(_cursorIndexOfPromo);
            }
            _item.setPromo(_tmpPromo);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfPublishedDate);
            _item.setPublishedDate(Converter.fromLongToDateTime(_tmp_3));
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfExpiresDate);
            _item.setExpiresDate(Converter.fromLongToDateTime(_tmp_4));
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfReactionType);
            _item.setReactionType(Converter.fromIntToReactionType(_tmp_5));
            final String _tmpContentImageUrl;
            _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
            _item.setContentImageUrl(_tmpContentImageUrl);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpRandomOrder;
            _tmpRandomOrder = _cursor.getInt(_cursorIndexOfRandomOrder);
            _item.setRandomOrder(_tmpRandomOrder);
            final String _tmpKalturaId;
            _tmpKalturaId = _cursor.getString(_cursorIndexOfKalturaId);
            _item.setKalturaId(_tmpKalturaId);
            final String _tmpKalturaEpisode;
            _tmpKalturaEpisode = _cursor.getString(_cursorIndexOfKalturaEpisode);
            _item.setKalturaEpisode(_tmpKalturaEpisode);
            final String _tmpKalturaSeason;
            _tmpKalturaSeason = _cursor.getString(_cursorIndexOfKalturaSeason);
            _item.setKalturaSeason(_tmpKalturaSeason);
            final String _tmpKalturaChannel;
            _tmpKalturaChannel = _cursor.getString(_cursorIndexOfKalturaChannel);
            _item.setKalturaChannel(_tmpKalturaChannel);
            final long _tmp_6;
            _tmp_6 = _cursor.getLong(_cursorIndexOfKalturaBroadcastDate);
            _item.setKalturaBroadcastDate(Converter.fromLongToDateTime(_tmp_6));
            final int _tmpVideoType;
            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
            _item.setVideoType(_tmpVideoType);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            _item.setDisplayName(_tmpDisplayName);
            final long _tmp_7;
            _tmp_7 = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(Converter.fromLongToDateTime(_tmp_7));
            final long _tmp_8;
            _tmp_8 = _cursor.getLong(_cursorIndexOfNextTime);
            _item.setNextTime(Converter.fromLongToDateTime(_tmp_8));
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpPropertyCode;
            _tmpPropertyCode = _cursor.getString(_cursorIndexOfPropertyCode);
            _item.setPropertyCode(_tmpPropertyCode);
            final String _tmpPrimaryImageUrl;
            _tmpPrimaryImageUrl = _cursor.getString(_cursorIndexOfPrimaryImageUrl);
            _item.setPrimaryImageUrl(_tmpPrimaryImageUrl);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfDimgPropertyCodes);
            _item.setDimgPropertyCodes(Converter.fromStringToArrayList(_tmp_9));
            final boolean _tmpXD;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfXD);
            _tmpXD = _tmp_10 != 0;
            _item.setXD(_tmpXD);
            _result.add(_item);
          }
          // Normally holds zero or one item, depending on how the table's key is declared in the
          // entity.
          return _result;
        } finally {
          // Closed whether or not mapping succeeds.
          _cursor.close();
        }
      }

      // Pool release for the id query when the `Callable` is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every item whose type is not the given one, across all shows and in scan order.
   */
  @Override
  public Flowable<List<DiscoverItem>> getDiscoverItemsExcludingType(String contentType) {
    // The same NULL rule as the show-scoped exclusion query applies: rows with a NULL stored type
    // are never returned, and a null argument returns nothing.
    final String _sql = "SELECT * FROM discover_items WHERE contentType <> ?";
    // Bind count 1 for the excluded type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Only this exact stored text is excluded; every other type value passes.
      _statement.bindString(_argIndex, contentType);
    }
    // Emits on subscription and after each write to `discover_items`.
    return RxRoom.createFlowable(__db, new String[]{"discover_items"}, new Callable<List<DiscoverItem>>() {
      @Override
      public List<DiscoverItem> call() throws Exception {
        // A new cursor is opened for each emission.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCoreId = _cursor.getColumnIndexOrThrow("coreId");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfContentRatio = _cursor.getColumnIndexOrThrow("contentRatio");
          final int _cursorIndexOfShowIds = _cursor.getColumnIndexOrThrow("showIds");
          final int _cursorIndexOfTrackedShowId = _cursor.getColumnIndexOrThrow("trackedShowId");
          final int _cursorIndexOfPropertyId = _cursor.getColumnIndexOrThrow("propertyId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfShowTitle = _cursor.getColumnIndexOrThrow("showTitle");
          final int _cursorIndexOfEllipseImageUrl = _cursor.getColumnIndexOrThrow("ellipseImageUrl");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfPromo = _cursor.getColumnIndexOrThrow("promo");
          final int _cursorIndexOfPublishedDate = _cursor.getColumnIndexOrThrow("publishedDate");
          final int _cursorIndexOfExpiresDate = _cursor.getColumnIndexOrThrow("expiresDate");
          final int _cursorIndexOfReactionType = _cursor.getColumnIndexOrThrow("reactionType");
          final int _cursorIndexOfContentImageUrl = _cursor.getColumnIndexOrThrow("contentImageUrl");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
          final int _cursorIndexOfRandomOrder = _cursor.getColumnIndexOrThrow("randomOrder");
          final int _cursorIndexOfKalturaId = _cursor.getColumnIndexOrThrow("kalturaId");
          final int _cursorIndexOfKalturaEpisode = _cursor.getColumnIndexOrThrow("kalturaEpisode");
          final int _cursorIndexOfKalturaSeason = _cursor.getColumnIndexOrThrow("kalturaSeason");
          final int _cursorIndexOfKalturaChannel = _cursor.getColumnIndexOrThrow("kalturaChannel");
          final int _cursorIndexOfKalturaBroadcastDate = _cursor.getColumnIndexOrThrow("kalturaBroadcastDate");
          final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfNextTime = _cursor.getColumnIndexOrThrow("nextTime");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfPropertyCode = _cursor.getColumnIndexOrThrow("propertyCode");
          final int _cursorIndexOfPrimaryImageUrl = _cursor.getColumnIndexOrThrow("primaryImageUrl");
          final int _cursorIndexOfDimgPropertyCodes = _cursor.getColumnIndexOrThrow("dimgPropertyCodes");
          final int _cursorIndexOfXD = _cursor.getColumnIndexOrThrow("XD");
          // Capacity equals the number of rows of all other types.
          final List<DiscoverItem> _result = new ArrayList<DiscoverItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiscoverItem _item;
            _item = new DiscoverItem();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCoreId;
            _tmpCoreId = _cursor.getString(_cursorIndexOfCoreId);
            _item.setCoreId(_tmpCoreId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContentType);
            // No item in this list carries the excluded stored type text.
            _item.setContentType(Converter.fromStringToContentType(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfContentRatio);
            _item.setContentRatio(Converter.fromIntToContentRatio(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfShowIds);
            _item.setShowIds(Converter.fromStringToArrayList(_tmp_2));
            final String _tmpTrackedShowId;
            _tmpTrackedShowId = _cursor.getString(_cursorIndexOfTrackedShowId);
            _item.setTrackedShowId(_tmpTrackedShowId);
            final String _tmpPropertyId;
            _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
            _item.setPropertyId(_tmpPropertyId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpShowTitle;
            _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
            _item.setShowTitle(_tmpShowTitle);
            final String _tmpEllipseImageUrl;
            _tmpEllipseImageUrl = _cursor.getString(_cursorIndexOfEllipseImageUrl);
            _item.setEllipseImageUrl(_tmpEllipseImageUrl);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final Integer _tmpPromo;
            if (_cursor.isNull(_cursorIndexOfPromo)) {
              _tmpPromo = null;
            } else {
              _tmpPromo = _cursor.getInt(_cursorIndexOfPromo);
            }
            _item.setPromo(_tmpPromo);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfPublishedDate);
            _item.setPublishedDate(Converter.fromLongToDateTime(_tmp_3));
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfExpiresDate);
            _item.setExpiresDate(Converter.fromLongToDateTime(_tmp_4));
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfReactionType);
            _item.setReactionType(Converter.fromIntToReactionType(_tmp_5));
            final String _tmpContentImageUrl;
            _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
            _item.setContentImageUrl(_tmpContentImageUrl);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpRandomOrder;
            _tmpRandomOrder = _cursor.getInt(_cursorIndexOfRandomOrder);
            _item.setRandomOrder(_tmpRandomOrder);
            final String _tmpKalturaId;
            _tmpKalturaId = _cursor.getString(_cursorIndexOfKalturaId);
            _item.setKalturaId(_tmpKalturaId);
            final String _tmpKalturaEpisode;
            _tmpKalturaEpisode = _cursor.getString(_cursorIndexOfKalturaEpisode);
            _item.setKalturaEpisode(_tmpKalturaEpisode);
            final String _tmpKalturaSeason;
            _tmpKalturaSeason = _cursor.getString(_cursorIndexOfKalturaSeason);
            _item.setKalturaSeason(_tmpKalturaSeason);
            final String _tmpKalturaChannel;
            _tmpKalturaChannel = _cursor.getString(_cursorIndexOfKalturaChannel);
            _item.setKalturaChannel(_tmpKalturaChannel);
            final long _tmp_6;
            _tmp_6 = _cursor.getLong(_cursorIndexOfKalturaBroadcastDate);
            _item.setKalturaBroadcastDate(Converter.fromLongToDateTime(_tmp_6));
            final int _tmpVideoType;
            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
            _item.setVideoType(_tmpVideoType);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            _item.setDisplayName(_tmpDisplayName);
            final long _tmp_7;
            _tmp_7 = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(Converter.fromLongToDateTime(_tmp_7));
            final long _tmp_8;
            _tmp_8 = _cursor.getLong(_cursorIndexOfNextTime);
            _item.setNextTime(Converter.fromLongToDateTime(_tmp_8));
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpPropertyCode;
            _tmpPropertyCode = _cursor.getString(_cursorIndexOfPropertyCode);
            _item.setPropertyCode(_tmpPropertyCode);
            final String _tmpPrimaryImageUrl;
            _tmpPrimaryImageUrl = _cursor.getString(_cursorIndexOfPrimaryImageUrl);
            _item.setPrimaryImageUrl(_tmpPrimaryImageUrl);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfDimgPropertyCodes);
            _item.setDimgPropertyCodes(Converter.fromStringToArrayList(_tmp_9));
            final boolean _tmpXD;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfXD);
            _tmpXD = _tmp_10 != 0;
            _item.setXD(_tmpXD);
            _result.add(_item);
          }
          // Returned unsorted, in SQLite's scan order.
          return _result;
        } finally {
          // Cursor closed in finally.
          _cursor.close();
        }
      }

      // Returns the one-argument pooled query when the `Callable` is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Pages through items that do not have the given type. Limit and offset work as in the other
   * paging queries, but no sort is applied.
   */
  @Override
  public Flowable<List<DiscoverItem>> getPagingDiscoverItemsExcludingType(int limit, int offset,
      String contentType) {
    // There is no ORDER BY, so each page is a slice of SQLite's scan order. With limit 10 and
    // offset 10 the result is the second run of ten non-excluded rows in that scan. Rows with a
    // NULL type never appear on any page.
    final String _sql = "SELECT * FROM discover_items WHERE contentType <> ? LIMIT ? OFFSET ?";
    // Bind count 3, in the order excluded type, limit, offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (contentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      // This exact stored text is excluded from every page.
      _statement.bindString(_argIndex, contentType);
    }
    _argIndex = 2;
    // Negative values mean no upper bound in SQLite, so such a page holds every remaining row
    // after the offset.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    // The offset skips rows in scan order after the type filter has been applied.
    _statement.bindLong(_argIndex, offset);
    // Each page re-emits after any write to `discover_items`. Inserts and deletes can move rows
    // across page boundaries between emissions.
    return RxRoom.createFlowable(__db, new String[]{"discover_items"}, new Callable<List<DiscoverItem>>() {
      @Override
      public List<DiscoverItem> call() throws Exception {
        // Filtering and slicing happen in SQLite before rows reach the cursor.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCoreId = _cursor.getColumnIndexOrThrow("coreId");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfContentRatio = _cursor.getColumnIndexOrThrow("contentRatio");
          final int _cursorIndexOfShowIds = _cursor.getColumnIndexOrThrow("showIds");
          final int _cursorIndexOfTrackedShowId = _cursor.getColumnIndexOrThrow("trackedShowId");
          final int _cursorIndexOfPropertyId = _cursor.getColumnIndexOrThrow("propertyId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfShowTitle = _cursor.getColumnIndexOrThrow("showTitle");
          final int _cursorIndexOfEllipseImageUrl = _cursor.getColumnIndexOrThrow("ellipseImageUrl");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfPromo = _cursor.getColumnIndexOrThrow("promo");
          final int _cursorIndexOfPublishedDate = _cursor.getColumnIndexOrThrow("publishedDate");
          final int _cursorIndexOfExpiresDate = _cursor.getColumnIndexOrThrow("expiresDate");
          final int _cursorIndexOfReactionType = _cursor.getColumnIndexOrThrow("reactionType");
          final int _cursorIndexOfContentImageUrl = _cursor.getColumnIndexOrThrow("contentImageUrl");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
          final int _cursorIndexOfRandomOrder = _cursor.getColumnIndexOrThrow("randomOrder");
          final int _cursorIndexOfKalturaId = _cursor.getColumnIndexOrThrow("kalturaId");
          final int _cursorIndexOfKalturaEpisode = _cursor.getColumnIndexOrThrow("kalturaEpisode");
          final int _cursorIndexOfKalturaSeason = _cursor.getColumnIndexOrThrow("kalturaSeason");
          final int _cursorIndexOfKalturaChannel = _cursor.getColumnIndexOrThrow("kalturaChannel");
          final int _cursorIndexOfKalturaBroadcastDate = _cursor.getColumnIndexOrThrow("kalturaBroadcastDate");
          final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfNextTime = _cursor.getColumnIndexOrThrow("nextTime");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfPropertyCode = _cursor.getColumnIndexOrThrow("propertyCode");
          final int _cursorIndexOfPrimaryImageUrl = _cursor.getColumnIndexOrThrow("primaryImageUrl");
          final int _cursorIndexOfDimgPropertyCodes = _cursor.getColumnIndexOrThrow("dimgPropertyCodes");
          final int _cursorIndexOfXD = _cursor.getColumnIndexOrThrow("XD");
          // Sized to the slice, which is at most `limit` rows.
          final List<DiscoverItem> _result = new ArrayList<DiscoverItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiscoverItem _item;
            _item = new DiscoverItem();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCoreId;
            _tmpCoreId = _cursor.getString(_cursorIndexOfCoreId);
            _item.setCoreId(_tmpCoreId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContentType);
            _item.setContentType(Converter.fromStringToContentType(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfContentRatio);
            _item.setContentRatio(Converter.fromIntToContentRatio(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfShowIds);
            _item.setShowIds(Converter.fromStringToArrayList(_tmp_2));
            final String _tmpTrackedShowId;
            _tmpTrackedShowId = _cursor.getString(_cursorIndexOfTrackedShowId);
            _item.setTrackedShowId(_tmpTrackedShowId);
            final String _tmpPropertyId;
            _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
            _item.setPropertyId(_tmpPropertyId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpShowTitle;
            _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
            _item.setShowTitle(_tmpShowTitle);
            final String _tmpEllipseImageUrl;
            _tmpEllipseImageUrl = _cursor.getString(_cursorIndexOfEllipseImageUrl);
            _item.setEllipseImageUrl(_tmpEllipseImageUrl);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final Integer _tmpPromo;
            if (_cursor.isNull(_cursorIndexOfPromo)) {
              _tmpPromo = null;
            } else {
              _tmpPromo = _cursor.getInt(_cursorIndexOfPromo);
            }
            _item.setPromo(_tmpPromo);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfPublishedDate);
            _item.setPublishedDate(Converter.fromLongToDateTime(_tmp_3));
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfExpiresDate);
            _item.setExpiresDate(Converter.fromLongToDateTime(_tmp_4));
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfReactionType);
            _item.setReactionType(Converter.fromIntToReactionType(_tmp_5));
            final String _tmpContentImageUrl;
            _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
            _item.setContentImageUrl(_tmpContentImageUrl);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpRandomOrder;
            _tmpRandomOrder = _cursor.getInt(_cursorIndexOfRandomOrder);
            _item.setRandomOrder(_tmpRandomOrder);
            final String _tmpKalturaId;
            _tmpKalturaId = _cursor.getString(_cursorIndexOfKalturaId);
            _item.setKalturaId(_tmpKalturaId);
            final String _tmpKalturaEpisode;
            _tmpKalturaEpisode = _cursor.getString(_cursorIndexOfKalturaEpisode);
            _item.setKalturaEpisode(_tmpKalturaEpisode);
            final String _tmpKalturaSeason;
            _tmpKalturaSeason = _cursor.getString(_cursorIndexOfKalturaSeason);
            _item.setKalturaSeason(_tmpKalturaSeason);
            final String _tmpKalturaChannel;
            _tmpKalturaChannel = _cursor.getString(_cursorIndexOfKalturaChannel);
            _item.setKalturaChannel(_tmpKalturaChannel);
            final long _tmp_6;
            _tmp_6 = _cursor.getLong(_cursorIndexOfKalturaBroadcastDate);
            _item.setKalturaBroadcastDate(Converter.fromLongToDateTime(_tmp_6));
            final int _tmpVideoType;
            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
            _item.setVideoType(_tmpVideoType);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            _item.setDisplayName(_tmpDisplayName);
            final long _tmp_7;
            _tmp_7 = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(Converter.fromLongToDateTime(_tmp_7));
            final long _tmp_8;
            _tmp_8 = _cursor.getLong(_cursorIndexOfNextTime);
            _item.setNextTime(Converter.fromLongToDateTime(_tmp_8));
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpPropertyCode;
            _tmpPropertyCode = _cursor.getString(_cursorIndexOfPropertyCode);
            _item.setPropertyCode(_tmpPropertyCode);
            final String _tmpPrimaryImageUrl;
            _tmpPrimaryImageUrl = _cursor.getString(_cursorIndexOfPrimaryImageUrl);
            _item.setPrimaryImageUrl(_tmpPrimaryImageUrl);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfDimgPropertyCodes);
            _item.setDimgPropertyCodes(Converter.fromStringToArrayList(_tmp_9));
            final boolean _tmpXD;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfXD);
            _tmpXD = _tmp_10 != 0;
            _item.setXD(_tmpXD);
            _result.add(_item);
          }
          // Page order follows the cursor, since the query specifies no sort.
          return _result;
        } finally {
          // Cursor closed in finally.
          _cursor.close();
        }
      }

      // Pool release for the three-argument page query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the stored items that have at least one row in the `reactions` table pointing at them,
   * matched by that table's `contentId` against this table's `id`.
   */
  @Override
  public Flowable<List<DiscoverItem>> getFavorites() {
    // IN tests membership, so an item with three reactions still appears once, and a reaction
    // whose `contentId` matches no stored item adds nothing. There is no ORDER BY, so favorites
    // come in scan order.
    final String _sql = "SELECT * FROM discover_items WHERE id in (SELECT contentId FROM reactions)";
    // No placeholders, so a bind count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are watched. Adding or removing a reaction re-runs the query even when no item
    // changes, so the favorites list follows reaction writes made anywhere in the app.
    return RxRoom.createFlowable(__db, new String[]{"discover_items","reactions"}, new Callable<List<DiscoverItem>>() {
      @Override
      public List<DiscoverItem> call() throws Exception {
        // The subquery is evaluated inside SQLite on each run; no reaction data passes through
        // this class.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCoreId = _cursor.getColumnIndexOrThrow("coreId");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfContentRatio = _cursor.getColumnIndexOrThrow("contentRatio");
          final int _cursorIndexOfShowIds = _cursor.getColumnIndexOrThrow("showIds");
          final int _cursorIndexOfTrackedShowId = _cursor.getColumnIndexOrThrow("trackedShowId");
          final int _cursorIndexOfPropertyId = _cursor.getColumnIndexOrThrow("propertyId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfShowTitle = _cursor.getColumnIndexOrThrow("showTitle");
          final int _cursorIndexOfEllipseImageUrl = _cursor.getColumnIndexOrThrow("ellipseImageUrl");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfPromo = _cursor.getColumnIndexOrThrow("promo");
          final int _cursorIndexOfPublishedDate = _cursor.getColumnIndexOrThrow("publishedDate");
          final int _cursorIndexOfExpiresDate = _cursor.getColumnIndexOrThrow("expiresDate");
          final int _cursorIndexOfReactionType = _cursor.getColumnIndexOrThrow("reactionType");
          final int _cursorIndexOfContentImageUrl = _cursor.getColumnIndexOrThrow("contentImageUrl");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
          final int _cursorIndexOfRandomOrder = _cursor.getColumnIndexOrThrow("randomOrder");
          final int _cursorIndexOfKalturaId = _cursor.getColumnIndexOrThrow("kalturaId");
          final int _cursorIndexOfKalturaEpisode = _cursor.getColumnIndexOrThrow("kalturaEpisode");
          final int _cursorIndexOfKalturaSeason = _cursor.getColumnIndexOrThrow("kalturaSeason");
          final int _cursorIndexOfKalturaChannel = _cursor.getColumnIndexOrThrow("kalturaChannel");
          final int _cursorIndexOfKalturaBroadcastDate = _cursor.getColumnIndexOrThrow("kalturaBroadcastDate");
          final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfNextTime = _cursor.getColumnIndexOrThrow("nextTime");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfPropertyCode = _cursor.getColumnIndexOrThrow("propertyCode");
          final int _cursorIndexOfPrimaryImageUrl = _cursor.getColumnIndexOrThrow("primaryImageUrl");
          final int _cursorIndexOfDimgPropertyCodes = _cursor.getColumnIndexOrThrow("dimgPropertyCodes");
          final int _cursorIndexOfXD = _cursor.getColumnIndexOrThrow("XD");
          // Sized for the number of items that currently have reactions.
          final List<DiscoverItem> _result = new ArrayList<DiscoverItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiscoverItem _item;
            _item = new DiscoverItem();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCoreId;
            _tmpCoreId = _cursor.getString(_cursorIndexOfCoreId);
            _item.setCoreId(_tmpCoreId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContentType);
            _item.setContentType(Converter.fromStringToContentType(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfContentRatio);
            _item.setContentRatio(Converter.fromIntToContentRatio(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfShowIds);
            _item.setShowIds(Converter.fromStringToArrayList(_tmp_2));
            final String _tmpTrackedShowId;
            _tmpTrackedShowId = _cursor.getString(_cursorIndexOfTrackedShowId);
            _item.setTrackedShowId(_tmpTrackedShowId);
            final String _tmpPropertyId;
            _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
            _item.setPropertyId(_tmpPropertyId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpShowTitle;
            _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
            _item.setShowTitle(_tmpShowTitle);
            final String _tmpEllipseImageUrl;
            _tmpEllipseImageUrl = _cursor.getString(_cursorIndexOfEllipseImageUrl);
            _item.setEllipseImageUrl(_tmpEllipseImageUrl);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final Integer _tmpPromo;
            if (_cursor.isNull(_cursorIndexOfPromo)) {
              _tmpPromo = null;
            } else {
              _tmpPromo = _cursor.getInt(_cursorIndexOfPromo);
            }
            _item.setPromo(_tmpPromo);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfPublishedDate);
            _item.setPublishedDate(Converter.fromLongToDateTime(_tmp_3));
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfExpiresDate);
            _item.setExpiresDate(Converter.fromLongToDateTime(_tmp_4));
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfReactionType);
            // The entity's own reaction type column is read as stored at bind index 15. It is
            // separate from the `reactions` table that decided whether this row is included.
            _item.setReactionType(Converter.fromIntToReactionType(_tmp_5));
            final String _tmpContentImageUrl;
            _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
            _item.setContentImageUrl(_tmpContentImageUrl);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpRandomOrder;
            _tmpRandomOrder = _cursor.getInt(_cursorIndexOfRandomOrder);
            _item.setRandomOrder(_tmpRandomOrder);
            final String _tmpKalturaId;
            _tmpKalturaId = _cursor.getString(_cursorIndexOfKalturaId);
            _item.setKalturaId(_tmpKalturaId);
            final String _tmpKalturaEpisode;
            _tmpKalturaEpisode = _cursor.getString(_cursorIndexOfKalturaEpisode);
            _item.setKalturaEpisode(_tmpKalturaEpisode);
            final String _tmpKalturaSeason;
            _tmpKalturaSeason = _cursor.getString(_cursorIndexOfKalturaSeason);
            _item.setKalturaSeason(_tmpKalturaSeason);
            final String _tmpKalturaChannel;
            _tmpKalturaChannel = _cursor.getString(_cursorIndexOfKalturaChannel);
            _item.setKalturaChannel(_tmpKalturaChannel);
            final long _tmp_6;
            _tmp_6 = _cursor.getLong(_cursorIndexOfKalturaBroadcastDate);
            _item.setKalturaBroadcastDate(Converter.fromLongToDateTime(_tmp_6));
            final int _tmpVideoType;
            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
            _item.setVideoType(_tmpVideoType);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            _item.setDisplayName(_tmpDisplayName);
            final long _tmp_7;
            _tmp_7 = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(Converter.fromLongToDateTime(_tmp_7));
            final long _tmp_8;
            _tmp_8 = _cursor.getLong(_cursorIndexOfNextTime);
            _item.setNextTime(Converter.fromLongToDateTime(_tmp_8));
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpPropertyCode;
            _tmpPropertyCode = _cursor.getString(_cursorIndexOfPropertyCode);
            _item.setPropertyCode(_tmpPropertyCode);
            final String _tmpPrimaryImageUrl;
            _tmpPrimaryImageUrl = _cursor.getString(_cursorIndexOfPrimaryImageUrl);
            _item.setPrimaryImageUrl(_tmpPrimaryImageUrl);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfDimgPropertyCodes);
            _item.setDimgPropertyCodes(Converter.fromStringToArrayList(_tmp_9));
            final boolean _tmpXD;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfXD);
            _tmpXD = _tmp_10 != 0;
            _item.setXD(_tmpXD);
            _result.add(_item);
          }
          // Holds each reacted-to item once, in scan order.
          return _result;
        } finally {
          // Closed in finally.
          _cursor.close();
        }
      }

      // Returns the zero-argument pooled query once the `Callable` is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns up to ten items whose stored content type text is exactly `epg` and whose stored
   * `time` is at or after `timeStamp`, soonest first.
   */
  @Override
  public Flowable<List<DiscoverItem>> getUpcomingEPGItems(long timeStamp) {
    // The type literal has to match the text `Converter.fromContentType` writes for that type. The
    // time test is inclusive: with `timeStamp` 1000 and stored times 900, 1000 and 1500, the
    // result is 1000 then 1500. LIMIT 10 caps the list even when more rows qualify.
    final String _sql = "SELECT * FROM discover_items WHERE contentType = 'epg' AND time >= ? ORDER BY time asc LIMIT 10";
    // One placeholder, for the time bound only, because the type is written into the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A primitive long has no null case, so it is bound directly. It must use the units of the
    // stored `time` values.
    _statement.bindLong(_argIndex, timeStamp);
    // The cutoff is fixed when this method runs. As real time passes the list does not advance by
    // itself; it changes only when a write to `discover_items` triggers a re-run or the caller
    // asks again with a newer timestamp.
    return RxRoom.createFlowable(__db, new String[]{"discover_items"}, new Callable<List<DiscoverItem>>() {
      @Override
      public List<DiscoverItem> call() throws Exception {
        // Rows arrive already sorted ascending by `time` and trimmed to ten by SQLite.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCoreId = _cursor.getColumnIndexOrThrow("coreId");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfContentRatio = _cursor.getColumnIndexOrThrow("contentRatio");
          final int _cursorIndexOfShowIds = _cursor.getColumnIndexOrThrow("showIds");
          final int _cursorIndexOfTrackedShowId = _cursor.getColumnIndexOrThrow("trackedShowId");
          final int _cursorIndexOfPropertyId = _cursor.getColumnIndexOrThrow("propertyId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfShowTitle = _cursor.getColumnIndexOrThrow("showTitle");
          final int _cursorIndexOfEllipseImageUrl = _cursor.getColumnIndexOrThrow("ellipseImageUrl");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfPromo = _cursor.getColumnIndexOrThrow("promo");
          final int _cursorIndexOfPublishedDate = _cursor.getColumnIndexOrThrow("publishedDate");
          final int _cursorIndexOfExpiresDate = _cursor.getColumnIndexOrThrow("expiresDate");
          final int _cursorIndexOfReactionType = _cursor.getColumnIndexOrThrow("reactionType");
          final int _cursorIndexOfContentImageUrl = _cursor.getColumnIndexOrThrow("contentImageUrl");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
          final int _cursorIndexOfRandomOrder = _cursor.getColumnIndexOrThrow("randomOrder");
          final int _cursorIndexOfKalturaId = _cursor.getColumnIndexOrThrow("kalturaId");
          final int _cursorIndexOfKalturaEpisode = _cursor.getColumnIndexOrThrow("kalturaEpisode");
          final int _cursorIndexOfKalturaSeason = _cursor.getColumnIndexOrThrow("kalturaSeason");
          final int _cursorIndexOfKalturaChannel = _cursor.getColumnIndexOrThrow("kalturaChannel");
          final int _cursorIndexOfKalturaBroadcastDate = _cursor.getColumnIndexOrThrow("kalturaBroadcastDate");
          final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfNextTime = _cursor.getColumnIndexOrThrow("nextTime");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfPropertyCode = _cursor.getColumnIndexOrThrow("propertyCode");
          final int _cursorIndexOfPrimaryImageUrl = _cursor.getColumnIndexOrThrow("primaryImageUrl");
          final int _cursorIndexOfDimgPropertyCodes = _cursor.getColumnIndexOrThrow("dimgPropertyCodes");
          final int _cursorIndexOfXD = _cursor.getColumnIndexOrThrow("XD");
          // At most ten entries, because the LIMIT is applied before the cursor is filled.
          final List<DiscoverItem> _result = new ArrayList<DiscoverItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiscoverItem _item;
            _item = new DiscoverItem();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCoreId;
            _tmpCoreId = _cursor.getString(_cursorIndexOfCoreId);
            _item.setCoreId(_tmpCoreId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContentType);
            _item.setContentType(Converter.fromStringToContentType(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfContentRatio);
            _item.setContentRatio(Converter.fromIntToContentRatio(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfShowIds);
            _item.setShowIds(Converter.fromStringToArrayList(_tmp_2));
            final String _tmpTrackedShowId;
            _tmpTrackedShowId = _cursor.getString(_cursorIndexOfTrackedShowId);
            _item.setTrackedShowId(_tmpTrackedShowId);
            final String _tmpPropertyId;
            _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
            _item.setPropertyId(_tmpPropertyId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpShowTitle;
            _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
            _item.setShowTitle(_tmpShowTitle);
            final String _tmpEllipseImageUrl;
            _tmpEllipseImageUrl = _cursor.getString(_cursorIndexOfEllipseImageUrl);
            _item.setEllipseImageUrl(_tmpEllipseImageUrl);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final Integer _tmpPromo;
            if (_cursor.isNull(_cursorIndexOfPromo)) {
              _tmpPromo = null;
            } else {
              _tmpPromo = _cursor.getInt(_cursorIndexOfPromo);
            }
            _item.setPromo(_tmpPromo);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfPublishedDate);
            _item.setPublishedDate(Converter.fromLongToDateTime(_tmp_3));
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfExpiresDate);
            _item.setExpiresDate(Converter.fromLongToDateTime(_tmp_4));
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfReactionType);
            _item.setReactionType(Converter.fromIntToReactionType(_tmp_5));
            final String _tmpContentImageUrl;
            _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
            _item.setContentImageUrl(_tmpContentImageUrl);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpRandomOrder;
            _tmpRandomOrder = _cursor.getInt(_cursorIndexOfRandomOrder);
            _item.setRandomOrder(_tmpRandomOrder);
            final String _tmpKalturaId;
            _tmpKalturaId = _cursor.getString(_cursorIndexOfKalturaId);
            _item.setKalturaId(_tmpKalturaId);
            final String _tmpKalturaEpisode;
            _tmpKalturaEpisode = _cursor.getString(_cursorIndexOfKalturaEpisode);
            _item.setKalturaEpisode(_tmpKalturaEpisode);
            final String _tmpKalturaSeason;
            _tmpKalturaSeason = _cursor.getString(_cursorIndexOfKalturaSeason);
            _item.setKalturaSeason(_tmpKalturaSeason);
            final String _tmpKalturaChannel;
            _tmpKalturaChannel = _cursor.getString(_cursorIndexOfKalturaChannel);
            _item.setKalturaChannel(_tmpKalturaChannel);
            final long _tmp_6;
            _tmp_6 = _cursor.getLong(_cursorIndexOfKalturaBroadcastDate);
            _item.setKalturaBroadcastDate(Converter.fromLongToDateTime(_tmp_6));
            final int _tmpVideoType;
            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
            _item.setVideoType(_tmpVideoType);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            _item.setDisplayName(_tmpDisplayName);
            final long _tmp_7;
            _tmp_7 = _cursor.getLong(_cursorIndexOfTime);
            // This is the value that was compared with `timeStamp`, rebuilt from its stored long,
            // so every item here has a stored time no earlier than the cutoff.
            _item.setTime(Converter.fromLongToDateTime(_tmp_7));
            final long _tmp_8;
            _tmp_8 = _cursor.getLong(_cursorIndexOfNextTime);
            _item.setNextTime(Converter.fromLongToDateTime(_tmp_8));
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpPropertyCode;
            _tmpPropertyCode = _cursor.getString(_cursorIndexOfPropertyCode);
            _item.setPropertyCode(_tmpPropertyCode);
            final String _tmpPrimaryImageUrl;
            _tmpPrimaryImageUrl = _cursor.getString(_cursorIndexOfPrimaryImageUrl);
            _item.setPrimaryImageUrl(_tmpPrimaryImageUrl);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfDimgPropertyCodes);
            _item.setDimgPropertyCodes(Converter.fromStringToArrayList(_tmp_9));
            final boolean _tmpXD;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfXD);
            _tmpXD = _tmp_10 != 0;
            _item.setXD(_tmpXD);
            _result.add(_item);
          }
          // Index 0 is the item with the smallest qualifying stored time.
          return _result;
        } finally {
          // The cursor is released in finally before the list is emitted.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query for reuse once this last reader's `Callable` has been
        // collected.
        _statement.release();
      }
    });
  }
}
