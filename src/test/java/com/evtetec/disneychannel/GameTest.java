/*
 * Checks that a card in the Games tab opens the game screen with the game's page loaded and an
 * analytics page naming the game. It also checks that the game closes both by its close button and
 * by back. card() finds a card by its title text, views() collects matching views, and openGame()
 * combines them into the click path that other tests reuse. tearDown stops the content server
 * after each test.
 */
package com.evtetec.disneychannel;

import android.view.View;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.evtetec.disneychannel.model.omniture.OmnitureUtils;
import com.evtetec.disneychannel.view.GameActivity;
import com.evtetec.disneychannel.view.MainActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class GameTest {
    /**
     * The title text that card() searches for; EmpathyEngineTest also uses it.
     */
    static final String GAME = "Game: Ranger Run";

    @After
    public void tearDown() {
        AppHost.stopContentServer();
    }

    /** The card (contentContainer) of the Games tab whose title is the given text, or null. */
    static View card(AppHost host, String title) {
        ViewPager pager = host.current().findViewById(R.id.viewPager);
        // Position 2 of the pager is the Games tab. Its view is null until the tab is created, and
        // then the loop below has nothing to search.
        View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        for (View t : tab == null ? new ArrayList<View>() : views(tab, title)) {
            // Climbs from each matching text view through its parents and returns the first
            // contentContainer found. The climb ends at the root, whose parent is not a View.
            for (Object v = t; v instanceof View; v = ((View) v).getParent()) {
                View c = ((View) v).findViewById(R.id.contentContainer);
                if (c != null) return c;
            }
        }
        return null;
    }

    static ArrayList<View> views(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects every descendant whose rendered text matches the given text into the list.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** Opens the Games tab and taps the game's card; returns the game screen. */
    static GameActivity openGame(AppHost host) throws Exception {
        host.runUntil(30000, () -> host.current() instanceof MainActivity);
        host.current().findViewById(R.id.discoverGamesButton).performClick();
        host.runUntil(10000, () -> card(host, GAME) != null);
        card(host, GAME).performClick();
        host.runUntil(10000, () -> host.current() instanceof GameActivity);
        return (GameActivity) host.current();
    }

    @Test
    public void gameCardOpensTheGameWhichClosesByButtonOrBack() throws Exception {
        AppHost host = AppHost.start();
        GameActivity game = openGame(host);
        WebView web = game.findViewById(R.id.gameWebView);
        // The web view was last given the game's index page from the local content server.
        assertEquals("http://127.0.0.1:18089/games/game1/index.html", shadowOf(web).getLastLoadedUrl());
        // The analytics previous page must mention the game, which ties the screen view to this
        // game.
        assertTrue(OmnitureUtils.getInstance().getPreviousPage(), OmnitureUtils.getInstance().getPreviousPage().contains("ranger"));

        game.findViewById(R.id.closeButton).performClick();
        host.runUntil(5000, () -> host.current() instanceof MainActivity);
        // The close button finishes the game activity instead of leaving it under the main screen.
        assertTrue(game.isFinishing());

        card(host, GAME).performClick();
        // The second open must create a new game activity, not return to the finished one.
        host.runUntil(10000, () -> host.current() instanceof GameActivity && host.current() != game);
        GameActivity again = (GameActivity) host.current();
        again.onBackPressed();
        host.runUntil(5000, () -> host.current() instanceof MainActivity);
    }
}
