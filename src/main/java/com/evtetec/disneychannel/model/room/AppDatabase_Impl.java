/*
 * Supplies the concrete Room database behind AppDatabase. It defines the SQL for five tables,
 * opens SQLite through a RoomOpenHelper, and hands out one lazily created DAO per type, shared by
 * every caller of the same database object. When the file is opened, RoomOpenHelper calls back
 * into the delegate below to create, drop or validate tables and to run registered callbacks. The
 * table names in the schema, the validation, the invalidation tracker and clearAllTables must
 * agree, so a new table has to be added in all four places.
 */
package com.evtetec.disneychannel.model.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.evtetec.disneychannel.model.room.daos.DiscoverItemDao;
import com.evtetec.disneychannel.model.room.daos.DiscoverItemDao_Impl;
import com.evtetec.disneychannel.model.room.daos.EmpathyEngineDao;
import com.evtetec.disneychannel.model.room.daos.EmpathyEngineDao_Impl;
import com.evtetec.disneychannel.model.room.daos.LocalisationDao;
import com.evtetec.disneychannel.model.room.daos.LocalisationDao_Impl;
import com.evtetec.disneychannel.model.room.daos.ReactionDao;
import com.evtetec.disneychannel.model.room.daos.ReactionDao_Impl;
import com.evtetec.disneychannel.model.room.daos.ShowDao;
import com.evtetec.disneychannel.model.room.daos.ShowDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field stays null until its getter first runs, and is volatile so the unlocked null
   * check in that getter sees an object fully built by another thread.
   */
  private volatile DiscoverItemDao _discoverItemDao;

  private volatile ShowDao _showDao;

  private volatile EmpathyEngineDao _empathyEngineDao;

  private volatile ReactionDao _reactionDao;

  private volatile LocalisationDao _localisationDao;

  /**
   * Called by RoomDatabase during setup with the configuration from Room.databaseBuilder; the
   * delegate methods below run only when the returned helper first opens the file.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version and must match version = 1 in the @Database annotation on
    // AppDatabase; RoomOpenHelper compares it with the version stored in the file to choose
    // between creating and migrating.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // NOT NULL columns such as randomOrder, videoType, duration and XD make an insert with
        // null there fail, while every other non-key column accepts NULL; rows are unique by the
        // text id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `discover_items` (`id` TEXT NOT NULL, `coreId` TEXT, `contentType` TEXT, `contentRatio` INTEGER, `showIds` TEXT, `trackedShowId` TEXT, `propertyId` TEXT, `title` TEXT, `showTitle` TEXT, `ellipseImageUrl` TEXT, `content` TEXT, `promo` INTEGER, `publishedDate` INTEGER, `expiresDate` INTEGER, `reactionType` INTEGER, `contentImageUrl` TEXT, `Url` TEXT, `randomOrder` INTEGER NOT NULL, `kalturaId` TEXT, `kalturaEpisode` TEXT, `kalturaSeason` TEXT, `kalturaChannel` TEXT, `kalturaBroadcastDate` INTEGER, `videoType` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `displayName` TEXT, `time` INTEGER, `nextTime` INTEGER, `description` TEXT, `propertyCode` TEXT, `primaryImageUrl` TEXT, `dimgPropertyCodes` TEXT, `XD` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shows` (`id` TEXT NOT NULL, `guid` TEXT, `url` TEXT, `sidekickFeaturedDesktopImage` TEXT, `bodyBackgroundImage` TEXT, `dimgPropertyCodes` TEXT, `assetLogoImage` TEXT, `logoImage` TEXT, `propertyIds` TEXT, `heroLogoImage` TEXT, `logoRetinaImage` TEXT, `name` TEXT, `assetLogoRetinaImage` TEXT, `headerRetinaImage` TEXT, `catalogPosterImage` TEXT, `mobileHeroImage` TEXT, `secondaryBackgroundColor` TEXT, `primaryBackgroundColor` TEXT, `mobileHeaderImage` TEXT, `primaryHeaderColor` TEXT, `headerImage` TEXT, `propertyNames` TEXT, `heroImage` TEXT, `order` INTEGER NOT NULL, `timesClicked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One row per contentId: a second row with the same contentId conflicts, and how that is
        // resolved depends on the DAO's insert strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reactions` (`contentId` TEXT NOT NULL, `reactionType` INTEGER, PRIMARY KEY(`contentId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localisations` (`id` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`id`))");
        // The key is the pair (type, date), so one type may be stored many times as long as each
        // date differs, while an exact repeat of both conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `experiences` (`type` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`type`, `date`))");
        // room_master_table holds a single row whose identity_hash records which schema built the
        // file; RoomOpenHelper reads it on open to detect a schema that no longer matches this
        // class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps that table at one row; the hash written here must stay equal to
        // the first string passed to RoomOpenHelper at the end of this delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6f7027b836e7f4baf9db9a9ceec0c544\")");
      }

      // Drops every entity table but leaves room_master_table; Room runs this before
      // createAllTables when a destructive migration rebuilds the schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `discover_items`");
        _db.execSQL("DROP TABLE IF EXISTS `shows`");
        _db.execSQL("DROP TABLE IF EXISTS `reactions`");
        _db.execSQL("DROP TABLE IF EXISTS `localisations`");
        _db.execSQL("DROP TABLE IF EXISTS `experiences`");
      }

      // Runs after createAllTables on a new file and only forwards to RoomDatabase.Callback
      // objects in registration order; the null check covers a builder with no callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase and the invalidation tracker are set up before user callbacks run, so a callback
      // that queries finds an open database with change tracking in place.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after a migration: for each table it builds the expected TableInfo, reads the real
      // layout with TableInfo.read, and throws IllegalStateException with both layouts if they
      // differ, so a wrong type, nullability or key stops the open.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes name, SQL type, not-null flag and primary key position, where 0 means
        // not in the key; id is TEXT, not null, first key column. The capacity 33 equals the
        // columns listed.
        final HashMap<String, TableInfo.Column> _columnsDiscoverItems = new HashMap<String, TableInfo.Column>(33);
        _columnsDiscoverItems.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDiscoverItems.put("coreId", new TableInfo.Column("coreId", "TEXT", false, 0));
        _columnsDiscoverItems.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0));
        _columnsDiscoverItems.put("contentRatio", new TableInfo.Column("contentRatio", "INTEGER", false, 0));
        _columnsDiscoverItems.put("showIds", new TableInfo.Column("showIds", "TEXT", false, 0));
        _columnsDiscoverItems.put("trackedShowId", new TableInfo.Column("trackedShowId", "TEXT", false, 0));
        _columnsDiscoverItems.put("propertyId", new TableInfo.Column("propertyId", "TEXT", false, 0));
        _columnsDiscoverItems.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsDiscoverItems.put("showTitle", new TableInfo.Column("showTitle", "TEXT", false, 0));
        _columnsDiscoverItems.put("ellipseImageUrl", new TableInfo.Column("ellipseImageUrl", "TEXT", false, 0));
        _columnsDiscoverItems.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsDiscoverItems.put("promo", new TableInfo.Column("promo", "INTEGER", false, 0));
        _columnsDiscoverItems.put("publishedDate", new TableInfo.Column("publishedDate", "INTEGER", false, 0));
        _columnsDiscoverItems.put("expiresDate", new TableInfo.Column("expiresDate", "INTEGER", false, 0));
        _columnsDiscoverItems.put("reactionType", new TableInfo.Column("reactionType", "INTEGER", false, 0));
        _columnsDiscoverItems.put("contentImageUrl", new TableInfo.Column("contentImageUrl", "TEXT", false, 0));
        _columnsDiscoverItems.put("Url", new TableInfo.Column("Url", "TEXT", false, 0));
        _columnsDiscoverItems.put("randomOrder", new TableInfo.Column("randomOrder", "INTEGER", true, 0));
        _columnsDiscoverItems.put("kalturaId", new TableInfo.Column("kalturaId", "TEXT", false, 0));
        _columnsDiscoverItems.put("kalturaEpisode", new TableInfo.Column("kalturaEpisode", "TEXT", false, 0));
        _columnsDiscoverItems.put("kalturaSeason", new TableInfo.Column("kalturaSeason", "TEXT", false, 0));
        _columnsDiscoverItems.put("kalturaChannel", new TableInfo.Column("kalturaChannel", "TEXT", false, 0));
        _columnsDiscoverItems.put("kalturaBroadcastDate", new TableInfo.Column("kalturaBroadcastDate", "INTEGER", false, 0));
        _columnsDiscoverItems.put("videoType", new TableInfo.Column("videoType", "INTEGER", true, 0));
        _columnsDiscoverItems.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsDiscoverItems.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0));
        _columnsDiscoverItems.put("time", new TableInfo.Column("time", "INTEGER", false, 0));
        _columnsDiscoverItems.put("nextTime", new TableInfo.Column("nextTime", "INTEGER", false, 0));
        _columnsDiscoverItems.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsDiscoverItems.put("propertyCode", new TableInfo.Column("propertyCode", "TEXT", false, 0));
        _columnsDiscoverItems.put("primaryImageUrl", new TableInfo.Column("primaryImageUrl", "TEXT", false, 0));
        _columnsDiscoverItems.put("dimgPropertyCodes", new TableInfo.Column("dimgPropertyCodes", "TEXT", false, 0));
        _columnsDiscoverItems.put("XD", new TableInfo.Column("XD", "INTEGER", true, 0));
        // No foreign keys or indices are declared, so the table on disk is expected to have none
        // either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiscoverItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiscoverItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiscoverItems = new TableInfo("discover_items", _columnsDiscoverItems, _foreignKeysDiscoverItems, _indicesDiscoverItems);
        final TableInfo _existingDiscoverItems = TableInfo.read(_db, "discover_items");
        // Equality compares columns as a map keyed by name, so column order in the file does not
        // matter but a changed type, NOT NULL flag or key position does.
        if (! _infoDiscoverItems.equals(_existingDiscoverItems)) {
          throw new IllegalStateException("Migration didn't properly handle discover_items(com.evtetec.disneychannel.model.room.entities.DiscoverItem).\n"
                  + " Expected:\n" + _infoDiscoverItems + "\n"
                  + " Found:\n" + _existingDiscoverItems);
        }
        // Same check for shows with 25 columns, including order, whose name is an SQL keyword and
        // is therefore quoted in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsShows = new HashMap<String, TableInfo.Column>(25);
        _columnsShows.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsShows.put("guid", new TableInfo.Column("guid", "TEXT", false, 0));
        _columnsShows.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsShows.put("sidekickFeaturedDesktopImage", new TableInfo.Column("sidekickFeaturedDesktopImage", "TEXT", false, 0));
        _columnsShows.put("bodyBackgroundImage", new TableInfo.Column("bodyBackgroundImage", "TEXT", false, 0));
        _columnsShows.put("dimgPropertyCodes", new TableInfo.Column("dimgPropertyCodes", "TEXT", false, 0));
        _columnsShows.put("assetLogoImage", new TableInfo.Column("assetLogoImage", "TEXT", false, 0));
        _columnsShows.put("logoImage", new TableInfo.Column("logoImage", "TEXT", false, 0));
        _columnsShows.put("propertyIds", new TableInfo.Column("propertyIds", "TEXT", false, 0));
        _columnsShows.put("heroLogoImage", new TableInfo.Column("heroLogoImage", "TEXT", false, 0));
        _columnsShows.put("logoRetinaImage", new TableInfo.Column("logoRetinaImage", "TEXT", false, 0));
        _columnsShows.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsShows.put("assetLogoRetinaImage", new TableInfo.Column("assetLogoRetinaImage", "TEXT", false, 0));
        _columnsShows.put("headerRetinaImage", new TableInfo.Column("headerRetinaImage", "TEXT", false, 0));
        _columnsShows.put("catalogPosterImage", new TableInfo.Column("catalogPosterImage", "TEXT", false, 0));
        _columnsShows.put("mobileHeroImage", new TableInfo.Column("mobileHeroImage", "TEXT", false, 0));
        _columnsShows.put("secondaryBackgroundColor", new TableInfo.Column("secondaryBackgroundColor", "TEXT", false, 0));
        _columnsShows.put("primaryBackgroundColor", new TableInfo.Column("primaryBackgroundColor", "TEXT", false, 0));
        _columnsShows.put("mobileHeaderImage", new TableInfo.Column("mobileHeaderImage", "TEXT", false, 0));
        _columnsShows.put("primaryHeaderColor", new TableInfo.Column("primaryHeaderColor", "TEXT", false, 0));
        _columnsShows.put("headerImage", new TableInfo.Column("headerImage", "TEXT", false, 0));
        _columnsShows.put("propertyNames", new TableInfo.Column("propertyNames", "TEXT", false, 0));
        _columnsShows.put("heroImage", new TableInfo.Column("heroImage", "TEXT", false, 0));
        _columnsShows.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        _columnsShows.put("timesClicked", new TableInfo.Column("timesClicked", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShows = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShows = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShows = new TableInfo("shows", _columnsShows, _foreignKeysShows, _indicesShows);
        final TableInfo _existingShows = TableInfo.read(_db, "shows");
        if (! _infoShows.equals(_existingShows)) {
          throw new IllegalStateException("Migration didn't properly handle shows(com.evtetec.disneychannel.model.room.entities.Show).\n"
                  + " Expected:\n" + _infoShows + "\n"
                  + " Found:\n" + _existingShows);
        }
        final HashMap<String, TableInfo.Column> _columnsReactions = new HashMap<String, TableInfo.Column>(2);
        _columnsReactions.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 1));
        _columnsReactions.put("reactionType", new TableInfo.Column("reactionType", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReactions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReactions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReactions = new TableInfo("reactions", _columnsReactions, _foreignKeysReactions, _indicesReactions);
        final TableInfo _existingReactions = TableInfo.read(_db, "reactions");
        if (! _infoReactions.equals(_existingReactions)) {
          throw new IllegalStateException("Migration didn't properly handle reactions(com.evtetec.disneychannel.model.room.entities.Reaction).\n"
                  + " Expected:\n" + _infoReactions + "\n"
                  + " Found:\n" + _existingReactions);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalisations = new HashMap<String, TableInfo.Column>(2);
        _columnsLocalisations.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsLocalisations.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalisations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalisations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalisations = new TableInfo("localisations", _columnsLocalisations, _foreignKeysLocalisations, _indicesLocalisations);
        final TableInfo _existingLocalisations = TableInfo.read(_db, "localisations");
        if (! _infoLocalisations.equals(_existingLocalisations)) {
          throw new IllegalStateException("Migration didn't properly handle localisations(com.evtetec.disneychannel.model.room.entities.Localisation).\n"
                  + " Expected:\n" + _infoLocalisations + "\n"
                  + " Found:\n" + _existingLocalisations);
        }
        // type and date are both NOT NULL and form the key at positions 1 and 2, matching PRIMARY
        // KEY(`type`, `date`) above; swapping the positions fails validation.
        final HashMap<String, TableInfo.Column> _columnsExperiences = new HashMap<String, TableInfo.Column>(2);
        _columnsExperiences.put("type", new TableInfo.Column("type", "TEXT", true, 1));
        _columnsExperiences.put("date", new TableInfo.Column("date", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExperiences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExperiences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExperiences = new TableInfo("experiences", _columnsExperiences, _foreignKeysExperiences, _indicesExperiences);
        final TableInfo _existingExperiences = TableInfo.read(_db, "experiences");
        if (! _infoExperiences.equals(_existingExperiences)) {
          throw new IllegalStateException("Migration didn't properly handle experiences(com.evtetec.disneychannel.model.room.entities.EmpathyEngineExperience).\n"
                  + " Expected:\n" + _infoExperiences + "\n"
                  + " Found:\n" + _existingExperiences);
        }
      }
    }, "6f7027b836e7f4baf9db9a9ceec0c544", "959ed9744ec869f3a15952deee758cf1");
    // The file name is the one given to Room.databaseBuilder, and the callback built above is how
    // the helper reaches createAllTables, migration and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the builder decides which SQLite helper
    // implementation is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Every entity table is registered so a write to any of them notifies observers of queries
    // reading it; the names must match the CREATE statements exactly.
    return new InvalidationTracker(this, "discover_items","shows","reactions","localisations","experiences");
  }

  /**
   * Empties all five tables without dropping them, so the schema and room_master_table survive.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the deletes
    // and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction: if any throws, setTransactionSuccessful is skipped
      // and endTransaction in the finally block rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `discover_items`");
      _db.execSQL("DELETE FROM `shows`");
      _db.execSQL("DELETE FROM `reactions`");
      _db.execSQL("DELETE FROM `localisations`");
      _db.execSQL("DELETE FROM `experiences`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete; the full checkpoint moves write-ahead log pages into the
      // main file, and its cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call sits inside an
      // outer one that endTransaction above did not close.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Creates one DiscoverItemDao_Impl bound to this database on first call: the unlocked check
   * avoids locking once set, and the second check under the lock on this stops two threads both
   * creating one. The other four getters repeat these steps with their own fields.
   */
  @Override
  public DiscoverItemDao discoverItemDao() {
    if (_discoverItemDao != null) {
      return _discoverItemDao;
    } else {
      synchronized(this) {
        if(_discoverItemDao == null) {
          _discoverItemDao = new DiscoverItemDao_Impl(this);
        }
        return _discoverItemDao;
      }
    }
  }

  @Override
  public ShowDao showDao() {
    if (_showDao != null) {
      return _showDao;
    } else {
      synchronized(this) {
        if(_showDao == null) {
          _showDao = new ShowDao_Impl(this);
        }
        return _showDao;
      }
    }
  }

  @Override
  public EmpathyEngineDao empathyEngineDao() {
    if (_empathyEngineDao != null) {
      return _empathyEngineDao;
    } else {
      synchronized(this) {
        if(_empathyEngineDao == null) {
          _empathyEngineDao = new EmpathyEngineDao_Impl(this);
        }
        return _empathyEngineDao;
      }
    }
  }

  @Override
  public ReactionDao reactionDao() {
    if (_reactionDao != null) {
      return _reactionDao;
    } else {
      synchronized(this) {
        if(_reactionDao == null) {
          _reactionDao = new ReactionDao_Impl(this);
        }
        return _reactionDao;
      }
    }
  }

  @Override
  public LocalisationDao localisationDao() {
    if (_localisationDao != null) {
      return _localisationDao;
    } else {
      synchronized(this) {
        if(_localisationDao == null) {
          _localisationDao = new LocalisationDao_Impl(this);
        }
        return _localisationDao;
      }
    }
  }
}
