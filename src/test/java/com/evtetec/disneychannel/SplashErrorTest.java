/*
 * Checks that the splash screen shows the no-connection error when the feed cannot be loaded,
 * either because no content server is running or because the feed is malformed. awaitError waits
 * for the ErrorFragment, confirms the app is still on the splash screen and looks for the error
 * string in the screen description. In the first test the server is then started and refresh is
 * tapped to reach the main screen.
 */
package com.evtetec.disneychannel;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.evtetec.disneychannel.view.MainActivity;
import com.evtetec.disneychannel.view.SplashActivity;
import com.evtetec.disneychannel.view.fragments.ErrorFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class SplashErrorTest {
    @After
    public void tearDown() {
        AppHost.stopContentServer();
    }

    private static void awaitError(AppHost host) throws Exception {
        host.runUntil(30000, () -> ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentByTag("ErrorFragment") instanceof ErrorFragment);
        host.run(500, null);
        assertTrue(host.current() instanceof SplashActivity);
        String screen = AppHost.describe(host.current());
        assertTrue(screen, screen.contains(RuntimeEnvironment.getApplication().getString(R.string.error_dialog_no_connection)));
    }

    @Test
    public void serverDownShowsTheErrorAndRefreshRetries() throws Exception {
        // The app is launched by hand from its launcher intent, with Wi-Fi on and no content
        // server started yet, so its feed request fails.
        AppHost.resetSingletons();
        AppHost.network(true);
        AppHost host = new AppHost();
        Context app = RuntimeEnvironment.getApplication();
        host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        awaitError(host);

        AppHost.startContentServer();
        host.current().findViewById(R.id.refreshButton).performClick();
        host.runUntil(30000, () -> host.current() instanceof MainActivity);
    }

    @Test
    public void badFeedShowsTheError() throws Exception {
        Path content = AppHost.copyContent();
        // The feed is cut off after an opening bracket, so parsing it must fail.
        Files.write(content.resolve("feed/uk/index.json"), "{\"static-config\": [".getBytes("UTF-8"));
        AppHost.serve(content);
        awaitError(AppHost.start());
    }
}
