/*
 * Runs the app with a US locale, where the first start shows the country picker on the splash
 * screen. It checks that choosing France, and later Great Britain from settings, each stores the
 * market code and reloads content for that market. pick clicks a country button and checks that
 * the confirmation dialog names the button's label. It then confirms, waits for a new
 * MainActivity, and polls the database until the show "star-rangers" carries the expected name.
 */
package com.evtetec.disneychannel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.evtetec.disneychannel.model.config.AppConf;
import com.evtetec.disneychannel.model.room.DatabaseManager;
import com.evtetec.disneychannel.model.room.entities.Show;
import com.evtetec.disneychannel.view.MainActivity;
import com.evtetec.disneychannel.view.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class CountryTest {
    @After
    public void tearDown() {
        AppHost.stopContentServer();
    }

    /** Taps the country button, confirms, and waits for the main screen of the new market. */
    private static void pick(AppHost host, int buttonId, String code, String showName) throws Exception {
        // The button can exist before it is shown, so both must hold before the click.
        host.runUntil(5000, () -> host.current().findViewById(buttonId) != null && host.current().findViewById(buttonId).isShown());
        // The wait after confirming needs a MainActivity other than this one: on the first pick
        // this is the splash, on the second the old main screen.
        android.app.Activity before = host.current();
        host.current().findViewById(buttonId).performClick();
        host.runUntil(5000, () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String label = ((android.widget.TextView) before.findViewById(buttonId)).getText().toString();
        // The label doubles as the failure message, so a mismatch shows which country was
        // expected.
        assertTrue(label, org.robolectric.Shadows.shadowOf(dialog).getMessage().toString().contains(label));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.runUntil(30000, () -> host.current() instanceof MainActivity && host.current() != before);
        // The stored code is the market code, not the button's country: the GB button stores "uk".
        assertEquals(code, RuntimeEnvironment.getApplication().getSharedPreferences(AppConf.SHARED_PREFERENCE_NAME, 0).getString("KeyLocale", null));
        // Content for the new market may reach the database after the main screen appears, so this
        // polls. It returns false while star-rangers is absent or still has the old market's name.
        host.runUntil(5000, () -> {
            for (Show show : DatabaseManager.getShows().blockingFirst()) if (show.getId().equals("star-rangers")) return show.getName().equals(showName);
            return false;
        });
    }

    @Test
    public void firstRunAsksTheCountryAndSettingsChangeIt() throws Exception {
        AppHost host = AppHost.start();
        host.runUntil(5000, () -> ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentByTag("CountryFragment") != null);
        assertTrue(host.current() instanceof SplashActivity);
        pick(host, R.id.fr_country_button, "fr", "Les Rangers des Etoiles");

        // The settings screen opened here holds countryButton, which leads back to the picker.
        host.current().findViewById(R.id.topRightButton).performClick();
        host.runUntil(5000, () -> host.current().findViewById(R.id.countryButton) != null);
        host.current().findViewById(R.id.countryButton).performClick();
        pick(host, R.id.gb_country_button, "uk", "Star Rangers");
    }
}
