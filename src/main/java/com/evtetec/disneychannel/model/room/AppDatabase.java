/*
 * Gives the app one shared Room database over five entity types, with one DAO getter per type.
 * getInstance() builds it on first use from the application context, and setInstance() lets
 * another AppDatabase take the place of the shared one.
 */
package com.evtetec.disneychannel.model.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.model.room.daos.DiscoverItemDao;
import com.evtetec.disneychannel.model.room.daos.EmpathyEngineDao;
import com.evtetec.disneychannel.model.room.daos.LocalisationDao;
import com.evtetec.disneychannel.model.room.daos.ReactionDao;
import com.evtetec.disneychannel.model.room.daos.ShowDao;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.model.room.entities.EmpathyEngineExperience;
import com.evtetec.disneychannel.model.room.entities.Localisation;
import com.evtetec.disneychannel.model.room.entities.Reaction;
import com.evtetec.disneychannel.model.room.entities.Show;

/**
 * The main Room database, used as a singleton. All DAO's for all entities must be listed
 * here, then surfaced as all other DAO's are below.
 */
@Database(entities = {DiscoverItem.class, Show.class, Reaction.class, Localisation.class,
        EmpathyEngineExperience.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // volatile, so a thread that sees a non-null value in the unsynchronized check also sees a
    // fully built database.
    private static volatile AppDatabase INSTANCE;

    // Double-checked locking: only early callers take the class lock, and the inner check stops
    // two of them from each building a database. The app class's getContext() must already return
    // a context when this first runs.
    public static AppDatabase getInstance() {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // Uses the application context so the database holds no activity; build() does
                    // not open the file, which happens on the first query.
                    INSTANCE = Room.databaseBuilder(
                            DisneyChannelApp.getContext().getApplicationContext(),
                            AppDatabase.class,
                            "DisneyChannel.db").build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Replaces the singleton instance.
     */
    public static void setInstance(AppDatabase database) {
        // Later getInstance calls return this object, and passing null makes the next getInstance
        // build a new one.
        INSTANCE = database;
    }

    public abstract DiscoverItemDao discoverItemDao();

    public abstract ShowDao showDao();

    public abstract EmpathyEngineDao empathyEngineDao();

    public abstract ReactionDao reactionDao();

    public abstract LocalisationDao localisationDao();
}
