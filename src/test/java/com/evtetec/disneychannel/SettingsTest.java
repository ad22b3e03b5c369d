/*
 * Opens the settings screen with the main screen's header button and checks its labels, each
 * outside link, the country button and the mobile-data switch. openSettings waits for HelpFragment
 * to be visible. shown returns a tagged fragment only while it is visible, and text reads a
 * TextView inside a fragment. These helpers are static and package-visible. Each link must first
 * show a confirmation, then start an intent carrying the expected URI.
 */
package com.evtetec.disneychannel;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.evtetec.disneychannel.model.config.AppConf;
import com.evtetec.disneychannel.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class SettingsTest {
    @After
    public void tearDown() {
        AppHost.stopContentServer();
    }

    /** Starts the app and opens settings with the main screen's top-right (header) button. */
    static Fragment openSettings(AppHost host) throws Exception {
        host.runUntil(30000, () -> host.current() instanceof MainActivity && host.current().findViewById(R.id.headerButton) != null);
        host.current().findViewById(R.id.headerButton).performClick();
        host.runUntil(3000, () -> shown(host, "HelpFragment") != null);
        // The extra half second lets the fragment settle before its views are read.
        host.run(500, null);
        return shown(host, "HelpFragment");
    }

    static Fragment shown(AppHost host, String tag) {
        Fragment f = ((MainActivity) host.current()).getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment that exists but is hidden counts as not shown, so waits on this end only once
        // the screen is really visible.
        return f != null && f.isVisible() ? f : null;
    }

    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowVersionOpenLinksAfterConfirmAndStoreTheSwitch() throws Exception {
        AppHost host = AppHost.start();
        Fragment help = openSettings(host);
        MainActivity main = (MainActivity) host.current();
        assertEquals("Version 1.0.1", text(help, R.id.versionLabel));
        assertEquals("Settings", text(help, R.id.screenTitle));

        String base = "http://127.0.0.1:18089/pages/";
        // Each row pairs a view id with the URI it must open once the leave-app confirmation is
        // accepted. The last row is an email link, so it is checked against a send action instead
        // of a view action.
        Object[][] links = {{R.id.tosButton, base + "tos.html"}, {R.id.privacyPolicyButton, base + "privacy.html"},
                {R.id.publishedByUrlLabel, base + "publisher.html"}, {R.id.costumerSupportUrlLabel, base + "support.html"},
                {R.id.cookieButton, base + "cookies.html"}, {R.id.costumerSupportEmailLabel, "mailto:support@example.invalid"}};
        assertEquals(base + "publisher.html", text(help, R.id.publishedByUrlLabel));
        for (Object[] link : links) {
            help.getView().findViewById((Integer) link[0]).performClick();
            // The wait ends only when the newest alert dialog is actually showing.
            host.runUntil(3000, () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("You are leaving the app. Continue?", shadowOf(dialog).getMessage().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs the work queued by the positive button, so the started
            // activity is recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(link[1], intent.getDataString());
            assertEquals(link[1].toString().startsWith("mailto") ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, intent.getAction());
            // Clearing the recorded dialogs makes the next round wait for its own confirmation
            // instead of finding this one.
            ShadowAlertDialog.reset();
        }

        help.getView().findViewById(R.id.countryButton).performClick();
        host.runUntil(3000, () -> shown(host, "CountryFragment") != null);

        help.getView().findViewById(R.id.browseSwitch).performClick();
        // The switch value is read after resetSingletons, so the check goes through a fresh
        // AppConf instance rather than the one the click just changed.
        AppHost.resetSingletons();
        assertTrue(AppConf.getInstance().isBrowseMobileChecked());
    }
}
