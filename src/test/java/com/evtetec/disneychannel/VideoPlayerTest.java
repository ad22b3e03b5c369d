/*
 * Walks the full-screen player through one session: opening it from the light player, pause and
 * play, mute, seeking to the end and moving on to the next episode, picking a video with no
 * playlist, and closing. findText searches a view tree depth-first for a TextView with exactly the
 * given text, and title reads the screen title. All steps share one activity and its views, so
 * each step relies on the state the step before left behind.
 */
package com.evtetec.disneychannel;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.view.MainActivity;
import com.evtetec.disneychannel.view.VideoPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class VideoPlayerTest {
    @After
    public void tearDown() {
        AppHost.stopContentServer();
    }

    static TextView findText(View view, String text) {
        // contentEquals compares the whole text, so a label that only contains the text does not
        // match; the first match in child order wins, and null means none was found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String title(Activity a) {
        // The id comes from the com.evtetec.disneychannel_goo R class, unlike the other lookups in
        // this file, which use this package's R.
        return ((TextView) a.findViewById(com.evtetec.disneychannel_goo.R.id.screenTitle)).getText().toString();
    }

    @Test
    public void fullScreenPlayerPlaysPausesMutesSeeksAndPlaysTheNextVideo() throws Exception {
        AppHost host = AppHost.start();
        LightVideoTest.tapVideo(host, "Star Rangers - Episode 1");
        // Two seconds on the light player give it a position to hand on, which the seek-bar wait
        // below depends on.
        host.run(2000, null);
        LightVideoTest.light(host).fullScreenButton.performClick();
        host.runUntil(3000, () -> host.current() instanceof VideoPlayerActivity);
        Activity player = host.current();
        SeekBar seekBar = player.findViewById(R.id.seekBar);
        View pager = player.findViewById(R.id.showPager), playButton = player.findViewById(R.id.togglePlayBtn);
        // It goes on from the light player's position.
        host.runUntil(3000, () -> seekBar.getProgress() > 0);
        assertEquals("Star Rangers - Episode 1", title(player));

        // Pause: the more-shows pager of the shows' videos; play hides it.
        playButton.performClick();
        host.run(1000, null);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertTrue(AppHost.describe(player), findText(pager, "Mia's Lab - Episode 1") != null);
        playButton.performClick();
        host.run(1000, null);
        assertNotEquals(View.VISIBLE, pager.getVisibility());

        // Mute silences the music stream, a second tap restores it.
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Setting a known non-zero level of 7 lets the unmute check prove the earlier level came
        // back, not a default one.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        player.findViewById(R.id.toggleMuteBtn).performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        host.run(100, null);
        player.findViewById(R.id.toggleMuteBtn).performClick();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Dragging the seek bar to the end ends the video: the pager counts down and the next video of the show plays.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(seekBar.getMax());
        drag.onStopTrackingTouch(seekBar);
        // Waiting for the text 4 catches the pager's countdown while it runs, before the next
        // episode starts.
        host.runUntil(3000, () -> pager.getVisibility() == View.VISIBLE && findText(pager, "4") != null);
        host.runUntil(6000, () -> "Star Rangers - Episode 2".equals(title(player)) && pager.getVisibility() != View.VISIBLE);
        host.runUntil(3000, () -> seekBar.getProgress() > 0);

        // A video picked in the pager whose playlist is missing (404) shows the error panel.
        host.run(1000, null); // taps are ignored while the pager fades out
        playButton.performClick();
        host.runUntil(3000, () -> findText(pager, "Channel - Episode 2") != null);
        // This item's playlist returns 404, and the closing check shows that its id is
        // video-gen-missing.
        findText(pager, "Channel - Episode 2").performClick();
        host.runUntil(3000, () -> player.findViewById(R.id.regionErrorContainer).getVisibility() == View.VISIBLE);
        assertEquals("This video is not available here.", ((TextView) player.findViewById(R.id.locationErrorText)).getText().toString());

        // Close: the result carries the video last chosen; back on the main screen the light player closes.
        player.findViewById(R.id.topRightButton).performClick();
        host.run(500, null);
        ShadowActivity shadow = shadowOf(player);
        // Closing gives RESULT_CANCELED but still attaches the last chosen item, which here is the
        // missing video and not the episode first opened.
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        DiscoverItem result = shadow.getResultIntent().getParcelableExtra(VideoPlayerActivity.INTENT_DISCOVERVIDEOITEM);
        assertEquals("video-gen-missing", result.getId());
        assertTrue(host.current() instanceof MainActivity);
        // Once the light player has closed, light returns null.
        assertNull(LightVideoTest.light(host));
    }
}
