/*
 * Checks that ad keys added to the feed's adverts object reach the ads loader as a built ad tag,
 * and that the video still plays. The test copies the served content, splices the keys into the
 * feed JSON, serves the copy and opens a video through LightVideoTest.tapVideo. It then reads the
 * single log entry under the ImaAdsLoader tag and checks its parameters.
 */
package com.evtetec.disneychannel;

import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class PrerollTest {
    @After
    public void tearDown() {
        AppHost.stopContentServer();
    }

    @Test
    public void feedWithVastKeysGivesThePlayerAnAdTagAndTheContentPlays() throws Exception {
        Path content = AppHost.copyContent(), feed = content.resolve("feed/uk/index.json");
        // The keys go right after the opening brace of adverts, so any keys already there stay and
        // follow them. If the sample feed lacks that exact text, replace changes nothing and the
        // tag assertions fail.
        String json = new String(Files.readAllBytes(feed), StandardCharsets.UTF_8).replace("\"adverts\":{",
                "\"adverts\":{\"hub\":\"dc\",\"site\":\"app\",\"section\":\"videos\",\"cmsid\":\"42\",\"country\":\"gb\","
                        + "\"disneycms\":\"cms\",\"description_url\":\"http://127.0.0.1/videos\",");
        Files.write(feed, json.getBytes(StandardCharsets.UTF_8));
        AppHost.serve(content);
        AppHost host = AppHost.start();
        LightVideoTest.tapVideo(host, "Star Rangers - Episode 1");

        // The stand-in ads loader logs the tag it was built for; it fetches nothing and brings no ad.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ImaAdsLoader");
        assertEquals(1, logs.size());
        String tag = logs.get(0).msg;
        assertTrue(tag, tag.startsWith("ad tag https://pubads.g.doubleclick.net/gampad/ads?env=vp&gdfp_req=1&impl=s&output=vast"));
        // The description URL shows up percent-encoded, and the ad unit path is built from hub dc,
        // site app and section videos, with /vod/SR after them.
        assertTrue(tag, tag.contains("&description_url=http%3A%2F%2F127.0.0.1%2Fvideos&iu=/0/dc/app/videos/vod/SR&"));
        // country and disneycms travel inside one nested, encoded parameter, where & is written
        // %26 and = is written %3D.
        assertTrue(tag, tag.contains("&cms_id=42&") && tag.contains("%26country%3Dgb%26disneycms%3Dcms%26player%3Ddc-app%26property%3DSR"));
        assertTrue(tag, tag.contains("&vid=0_sr1"));

        ProgressBar bar = LightVideoTest.light(host).getView().findViewById(R.id.progressBar);
        // A progress of at least 3 shows that playback moved past the start even with no ad
        // loaded.
        host.runUntil(5000, () -> bar.getProgress() >= 3);
    }
}
