/*
 * Exercises the light video player that opens from a card in the Videos tab. The first test covers
 * playback progress, auto-hiding controls, pause and resume, a stored reaction and closing. The
 * second test covers the permission probe's window and geo errors. tapVideo() scrolls the list to
 * find a card by title, light() returns the player fragment, and timberLog() records the app's log
 * messages so the tests can wait for error markers. tearDown stops the server and removes the
 * logging tree.
 */
package com.evtetec.disneychannel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evtetec.disneychannel.model.room.DatabaseManager;
import com.evtetec.disneychannel.view.MainActivity;
import com.evtetec.disneychannel.view.enums.ReactionType;
import com.evtetec.disneychannel.view.fragments.LightVideoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class LightVideoTest {
    @After
    public void tearDown() {
        AppHost.stopContentServer();
        Timber.uprootAll();
    }

    /** Taps the video card with the given title in the Videos tab. */
    static void tapVideo(AppHost host, String title) throws Exception {
        // Waits until the main screen shows a Videos list whose adapter holds at least one item.
        host.runUntil(30000, () -> host.current() instanceof MainActivity && videosList(host) != null
                && videosList(host).getAdapter() != null && videosList(host).getAdapter().getItemCount() > 0);
        RecyclerView list = videosList(host);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view and given 100 ms to lay out, because
            // findViewHolderForAdapterPosition returns null for positions without a laid-out
            // holder.
            list.scrollToPosition(i);
            host.run(100, null);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(R.id.contentTitle);
            // The title must match exactly; contentEquals compares against the view's CharSequence
            // without converting it.
            if (t != null && title.contentEquals(t.getText())) {
                h.itemView.findViewById(R.id.contentContainer).performClick();
                host.run(300, null);
                return;
            }
        }
        // Reaching here means no card had the title.
        throw new AssertionError("no card " + title);
    }

    static RecyclerView videosList(AppHost host) {
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            // The view check skips a tab whose fragment exists but has no view yet.
            if (f.getArguments() != null && "DiscoverFragmentVideos".equals(f.getArguments().getString("CURRENT_FRAGMENT")) && f.getView() != null) {
                return f.getView().findViewById(R.id.itemsList);
            }
        }
        return null;
    }

    static LightVideoFragment light(AppHost host) {
        // The result is null when the player is closed; the close checks below rely on that.
        return (LightVideoFragment) ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentByTag("LightVideoFragment");
    }

    /** The app's Timber messages, e.g. the player's and the heartbeat's. */
    static List<String> timberLog() {
        List<String> log = new CopyOnWriteArrayList<>();
        // Removing every tree first means only this recorder receives messages. The list is
        // copy-on-write because the app may log from background threads while the test reads it.
        Timber.uprootAll();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                log.add(message);
            }
        });
        return log;
    }

    @Test
    public void videoCardPlaysInTheLightPlayerWithControlsReactionsAndClose() throws Exception {
        AppHost host = AppHost.start();
        tapVideo(host, "Star Rangers - Episode 1");
        LightVideoFragment light = light(host);
        assertEquals("Star Rangers - Episode 1", light.contentTitle.getText().toString());
        ProgressBar bar = light.getView().findViewById(R.id.progressBar);
        View controls = light.getView().findViewById(R.id.progressContainer);
        // The playlist at the feed's kaltura endpoint/partner/uiconf lasts 30 s: about 3 % a second.
        host.runUntil(5000, () -> bar.getProgress() >= 3);
        assertTrue(ShadowLog.getLogsForTag("ImaAdsLoader").isEmpty()); // the sample feed has no VAST keys

        // The controls hide 3 s after playback starts; a tap on the player shows them again.
        host.runUntil(4000, () -> controls.getVisibility() != View.VISIBLE);
        light.itemContent.performClick();
        host.run(300, null);
        assertEquals(View.VISIBLE, controls.getVisibility());

        // Pause holds the position (the play icon shows), play goes on from it.
        light.playButton.performClick();
        host.run(300, null);
        // This is the progress at the moment of pause, in percent of the 30 s playlist.
        int paused = bar.getProgress();
        assertEquals(R.drawable.play_icon_fullscreen, shadowOf(light.playButton.getDrawable()).getCreatedFromResId());
        host.run(2000, null);
        light.playButton.performClick();
        host.runUntil(2000, () -> bar.getProgress() > paused);
        // The 2 s pause would be about 6 points at 3 % a second. Allowing at most 3 points proves
        // that no time passed while paused.
        assertTrue(bar.getProgress() <= paused + 3);

        // A reaction is stored for the item and marks its emoji.
        light.emojiLove.performClick();
        // The chosen emoji grows to 1.5 scale. The 0.01 tolerance allows for float rounding.
        host.runUntil(3000, () -> Math.abs(light.emojiLove.getScaleX() - 1.5f) < 0.01f);
        assertEquals(ReactionType.HEART, DatabaseManager.getReactionByContent("video-sr-1").blockingFirst().getReactionType());

        light.headerButton.performClick();
        // The header button removes the player fragment, so light() returns null.
        host.runUntil(3000, () -> light(host) == null);
    }

    @Test
    public void permissionProbeShowsTheWindowAndTheGeoError() throws Exception {
        List<String> log = timberLog();
        AppHost host = AppHost.start();
        // video-pp-window: the probe answers 403 with X-Kaltura: error-2.
        tapVideo(host, "Pixel Pets - Episode 4");
        host.runUntil(5000, () -> log.contains("KALTURA_WINDOW_ERROR"));
        assertTrue(log.toString(), log.stream().anyMatch(m -> m.startsWith("heartbeat error ErrorOutOfWindow")));
        // The region error panel is shown.
        assertEquals(View.VISIBLE, light(host).getView().findViewById(R.id.regionErrorContainer).getVisibility());
        // The full-screen button is dimmed to half opacity.
        assertEquals(0.5f, light(host).fullScreenButton.getAlpha(), 0f);
        light(host).headerButton.performClick();
        host.runUntil(3000, () -> light(host) == null);

        // video-pp-geo: error-3.
        tapVideo(host, "Pixel Pets - Episode 3");
        host.runUntil(5000, () -> log.contains("KALTURA_GEO_ERROR"));
        assertTrue(log.stream().anyMatch(m -> m.startsWith("heartbeat error ErrorGeoBlock")));
        assertEquals(View.VISIBLE, light(host).getView().findViewById(R.id.regionErrorContainer).getVisibility());
    }
}
