/*
 * Checks the update prompt the splash screen shows when the feed's Android version fields are
 * above the app's version. startWith writes the minimum and latest versions into a copied feed,
 * serves it and waits until the fragment tagged ErrorFragment is an UpdateAppFragment. A minimum
 * above the app's version forces an update that offers only the store. A latest above it, with a
 * minimum that is not, lets the user go on to the main screen.
 */
package com.evtetec.disneychannel;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.evtetec.disneychannel.view.MainActivity;
import com.evtetec.disneychannel.view.SplashActivity;
import com.evtetec.disneychannel.view.fragments.UpdateAppFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app is 1.0 (code 1), compared as "1.0.1". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class UpdatePromptTest {
    @After
    public void tearDown() {
        AppHost.stopContentServer();
    }

    /** Serves the sample with the given feed versions, starts the app and waits for the prompt. */
    private static AppHost startWith(String minimum, String latest) throws Exception {
        Path content = AppHost.copyContent(), feed = content.resolve("feed/uk/index.json");
        // The replace needs the sample feed to hold both fields empty in exactly this form.
        // Otherwise nothing changes, no prompt appears and the wait times out.
        Files.write(feed, new String(Files.readAllBytes(feed), "UTF-8").replace("\"version\":{\"minimum.android\":\"\",\"latest.android\":\"\"}",
                "\"version\":{\"minimum.android\":\"" + minimum + "\",\"latest.android\":\"" + latest + "\"}").getBytes("UTF-8"));
        AppHost.serve(content);
        AppHost host = AppHost.start();
        host.runUntil(30000, () -> ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentByTag("ErrorFragment") instanceof UpdateAppFragment);
        host.run(500, null);
        return host;
    }

    @Test
    public void forcedUpdateOffersOnlyTheStore() throws Exception {
        AppHost host = startWith("2.0", "2.0");
        // In the forced case the top-right button, which the optional case uses to go on, is
        // hidden.
        assertEquals(View.GONE, host.current().findViewById(R.id.topRightButton).getVisibility());
        assertTrue(AppHost.describe(host.current()), AppHost.describe(host.current()).contains("Please update to continue."));
        host.current().findViewById(R.id.buttonContainer).performClick();
        Intent store = shadowOf(host.current()).getNextStartedActivity();
        assertEquals("market://details?id=" + host.current().getPackageName(), store.getDataString());
        // After the store opens, the app must stay on the splash screen, because a forced update
        // offers no way past it.
        host.run(3000, null);
        assertTrue(host.current() instanceof SplashActivity);
    }

    @Test
    public void optionalUpdateLetsTheUserGoOn() throws Exception {
        // A minimum of 1.0 is below 1.0.1 and a latest of 1.1 is above it, so the update is
        // optional.
        AppHost host = startWith("1.0", "1.1");
        assertTrue(AppHost.describe(host.current()), AppHost.describe(host.current()).contains("A new version is available."));
        host.current().findViewById(R.id.topRightButton).performClick();
        host.runUntil(5000, () -> host.current() instanceof MainActivity);
    }
}
