/*
 * Checks that a feed missing a setting the main screen needs leads to the error fragment, and that
 * its refresh button loads again. The test serves a copy of the feed with the first channel's EPG
 * entry removed. After the failure it serves the unchanged stub content and taps refresh. It
 * expects a new MainActivity that has the EPG fragment and no error fragment.
 */
package com.evtetec.disneychannel;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.evtetec.disneychannel.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class MainErrorTest {
    @After
    public void tearDown() {
        AppHost.stopContentServer();
    }

    @Test
    public void aMissingSettingShowsTheErrorAndRetryLoadsAgain() throws Exception {
        // A feed without the first channel's EPG address: the main screen needs it.
        Path content = AppHost.copyContent();
        Path feed = content.resolve("feed/uk/index.json");
        // The removed text includes its trailing comma, so the edited feed stays valid JSON. The
        // replace matches only this exact text.
        Files.write(feed, new String(Files.readAllBytes(feed), "UTF-8")
                .replace("\"disneychannel\":\"http://127.0.0.1:18089/epg/channel1.json?offset=[OFFSET]&date=[DATESTAMP]\",", "").getBytes("UTF-8"));
        AppHost.serve(content);
        AppHost host = AppHost.start();
        // The wait ends when the error fragment's texts include the no-connection message.
        host.runUntil(30000, () -> host.current() instanceof MainActivity && errorTexts(host.current()).contains("No connection"));
        Activity failed = host.current();

        // Serves the unchanged stubs, so the retry finds every setting.
        AppHost.serve(Paths.get("stubs/content"));
        failed.findViewById(R.id.refreshButton).performClick();
        // The retry must produce a new activity instance, not reuse the failed one.
        host.runUntil(30000, () -> host.current() instanceof MainActivity && host.current() != failed
                && ((MainActivity) host.current()).getSupportFragmentManager().findFragmentByTag("EPGFragment") != null);
        assertNull(((MainActivity) host.current()).getSupportFragmentManager().findFragmentByTag("ErrorFragment"));
    }

    /**
     * Returns an empty list while the error fragment or its view is absent, so the wait condition
     * keeps polling instead of failing.
     */
    private static List<String> errorTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        Fragment f = ((MainActivity) activity).getSupportFragmentManager().findFragmentByTag("ErrorFragment");
        if (f != null && f.getView() != null) AppHost.collectTexts(f.getView(), texts);
        return texts;
    }
}
