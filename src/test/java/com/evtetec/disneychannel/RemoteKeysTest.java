/*
 * Checks that the media play/pause key pauses the full-screen player when it is sent to the
 * player's window as a down event followed by an up event. The test reaches the main screen, opens
 * a stored video with startVideo, waits for playback, sends the key pair and then reads
 * shouldBePlaying. The player helper reads VideoPlayerActivity's player field by reflection.
 */
package com.evtetec.disneychannel;

import android.view.KeyEvent;
import android.view.View;

import com.evtetec.disneychannel.model.room.DatabaseManager;
import com.evtetec.disneychannel.view.MainActivity;
import com.evtetec.disneychannel.view.VideoPlayerActivity;
import com.evtetec.disneychannel.view.video.VideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class RemoteKeysTest {
    @After
    public void tearDown() {
        AppHost.stopContentServer();
    }

    static VideoPlayer player(Object activity) {
        try {
            java.lang.reflect.Field f = VideoPlayerActivity.class.getDeclaredField("player");
            // setAccessible lets the field be read whatever its access level; if the field is
            // renamed, the lookup throws and callers get an IllegalStateException.
            f.setAccessible(true);
            return (VideoPlayer) f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void playPauseKeyPausesTheFullScreenPlayer() throws Exception {
        AppHost host = AppHost.start();
        host.runUntil(30000, () -> host.current() instanceof MainActivity);
        ((MainActivity) host.current()).startVideo(DatabaseManager.getDiscoverItemByCoreId("core-video-sr-1").blockingFirst(), -1, false);
        // The player can be null until the activity sets it. A position above zero shows that
        // playback has really started, so the pause that follows can be observed.
        host.runUntil(10000, () -> host.current() instanceof VideoPlayerActivity && player(host.current()) != null
                && player(host.current()).getCurrentPosition() > 0);
        VideoPlayer player = player(host.current());

        View window = host.current().getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        // A short run lets the key handling finish before the playing state is read.
        host.run(200, null);
        assertFalse(player.shouldBePlaying());
    }
}
