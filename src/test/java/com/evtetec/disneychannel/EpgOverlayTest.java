/*
 * Checks the EPG overlay on the main screen. A programme due within ten minutes shows its title
 * and a countdown until the overlay's background is tapped. The same holds when only one programme
 * is scheduled. The second test trims both channel files in a copied content tree before serving
 * it. epg() finds the overlay fragment by its tag on the current MainActivity.
 */
package com.evtetec.disneychannel;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.evtetec.disneychannel.model.room.DatabaseManager;
import com.evtetec.disneychannel.view.MainActivity;
import com.evtetec.disneychannel.view.fragments.EPGFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class EpgOverlayTest {
    @After
    public void tearDown() {
        AppHost.stopContentServer();
    }

    @Test
    public void programmeStartingWithinTenMinutesShowsUntilTapped() throws Exception {
        AppHost host = AppHost.start();
        // The condition requires the main screen, the fragment and a shown countdown, so the
        // assertions below run against a visible overlay.
        host.runUntil(40000, () -> host.current() instanceof MainActivity && epg(host) != null && epg(host).upcomingText.isShown());
        EPGFragment epg = epg(host);
        assertEquals("Star Rangers", epg.showTitle.getText().toString());
        // The pattern accepts 4 or 5 minutes, so a minute that passes while the app loads does not
        // fail the test.
        assertTrue(epg.upcomingText.getText().toString(), epg.upcomingText.getText().toString().matches("On Disney Channel in [45] minutes"));
        // Both channels' days are stored; the later programmes wait for their own ten minutes.
        assertTrue(DatabaseManager.getUpcomingEPGItems().blockingFirst().size() >= 7);

        // A down event followed by an up event 50 ms later at (10, 10) on the background makes a
        // tap.
        long t = SystemClock.uptimeMillis();
        epg.background.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        epg.background.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The extra 1.5 s leaves time for the overlay to hide before its visibility is checked.
        host.run(1500, null);
        assertFalse(epg.upcomingText.isShown());
        assertFalse(epg.background.isShown());
    }

    @Test
    public void aLoneUpcomingProgrammeIsShownToo() throws Exception {
        java.nio.file.Path content = AppHost.copyContent();
        for (String channel : new String[]{"channel1", "channel2"}) {
            // Keeps one item in channel1's first day and removes every item from channel2's.
            AppHost.editJson(content.resolve("epg/" + channel + ".json"), json -> {
                com.google.gson.JsonArray items = json.getAsJsonArray("schedule").get(0).getAsJsonObject().getAsJsonArray("schedule_items");
                while (items.size() > (channel.equals("channel1") ? 1 : 0)) items.remove(items.size() - 1);
            });
        }
        AppHost.serve(content);
        AppHost host = AppHost.start();
        host.runUntil(40000, () -> host.current() instanceof MainActivity && epg(host) != null && epg(host).upcomingText.isShown());
        assertEquals("Star Rangers", epg(host).showTitle.getText().toString());
    }

    /**
     * The result is null when no fragment carries the EPG tag; the cast assumes the current
     * activity is MainActivity.
     */
    private static EPGFragment epg(AppHost host) {
        return (EPGFragment) ((MainActivity) host.current()).getSupportFragmentManager().findFragmentByTag(EPGFragment.FRAGMENT_TAG);
    }
}
