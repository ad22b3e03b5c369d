/*
 * Checks that the splash screen stores the served feed in the database and then opens the main
 * screen. Once the main screen appears, it reads shows and discover items with blockingFirst and
 * checks one known id of each kind. The collected id lists serve as the assertion messages, so a
 * failure prints what was stored.
 */
package com.evtetec.disneychannel;

import com.evtetec.disneychannel.model.room.DatabaseManager;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.model.room.entities.Show;
import com.evtetec.disneychannel.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class StartupTest {
    @After
    public void tearDown() {
        AppHost.stopContentServer();
    }

    @Test
    public void splashStoresTheFeedAndOpensTheMainScreen() throws Exception {
        AppHost host = AppHost.start();
        host.runUntil(30000, () -> host.current() instanceof MainActivity);

        List<String> shows = new ArrayList<>();
        for (Show show : DatabaseManager.getShows().blockingFirst()) shows.add(show.getId());
        // contains is used rather than equality, so extra entries in the feed do not fail the
        // test.
        assertTrue(shows.toString(), shows.contains("star-rangers") && shows.contains("generic"));
        List<String> items = new ArrayList<>();
        for (DiscoverItem item : DatabaseManager.getDiscoverItems().blockingFirst()) items.add(item.getId());
        assertTrue(items.toString(), items.contains("video-sr-1") && items.contains("game-1"));
    }
}
