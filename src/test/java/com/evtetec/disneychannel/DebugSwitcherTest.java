/*
 * Checks the debug screen that chooses between the staging, production and production-debug
 * endpoints. openDebug waits for a new main screen, long-presses the version label in settings,
 * and reports which endpoint button shows a check drawable. Each choice made with click must send
 * the app back to the splash and show its check on the next main screen. A production-debug flag
 * stored before start must be checked on the first open.
 */
package com.evtetec.disneychannel;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Button;

import com.evtetec.disneychannel.model.ConfigManager;
import com.evtetec.disneychannel.view.MainActivity;
import com.evtetec.disneychannel.view.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class DebugSwitcherTest {
    @After
    public void tearDown() {
        AppHost.stopContentServer();
    }

    /**
     * Waits for a (new) main screen, opens the debug screen on it with a long press on the settings' version label
     * and returns the button that carries the check.
     */
    private static int openDebug(AppHost host, Object previous) throws Exception {
        // previous is the main screen from before the reload, so the wait ends only on the one the
        // reload creates; null accepts the first main screen.
        host.runUntil(30000, () -> host.current() instanceof MainActivity && host.current() != previous);
        SettingsTest.openSettings(host).getView().findViewById(R.id.versionLabel).performLongClick();
        host.runUntil(3000, () -> SettingsTest.shown(host, "DebugFragment") != null);
        Fragment debug = SettingsTest.shown(host, "DebugFragment");
        int checked = 0;
        // The check is the drawable at index 2 of getCompoundDrawables, the end one. checked stays
        // 0 if no button has it, takes the id of a single checked button, and becomes -1 once a
        // second button is checked. 0 and -1 match no id, so no check or two checks fail the
        // caller's assertEquals.
        for (int id : new int[]{R.id.staging_endpoint_button, R.id.production_endpoint_button, R.id.production_debug_endpoint_button}) {
            if (((Button) debug.getView().findViewById(id)).getCompoundDrawables()[2] != null) checked = checked == 0 ? id : -1;
        }
        return checked;
    }

    private static void click(AppHost host, int id) {
        SettingsTest.shown(host, "DebugFragment").getView().findViewById(id).performClick();
    }

    @Test
    public void eachEndpointChoiceIsStoredAndReloadsTheApp() throws Exception {
        AppHost host = AppHost.start();
        // A fresh start has staging checked.
        assertEquals(R.id.staging_endpoint_button, openDebug(host, null));

        // Kept so openDebug waits for the main screen that follows the reload, not this one.
        Object main = host.current();
        click(host, R.id.production_endpoint_button);
        host.runUntil(5000, () -> host.current() instanceof SplashActivity);
        assertTrue(ConfigManager.getInstance().isReleaseEndpointSelected());
        assertFalse(ConfigManager.getInstance().isAdsStaging());
        assertEquals(R.id.production_endpoint_button, openDebug(host, main));

        main = host.current();
        click(host, R.id.staging_endpoint_button);
        host.runUntil(5000, () -> host.current() instanceof SplashActivity);
        assertTrue(ConfigManager.getInstance().isAdsStaging());
        assertEquals(R.id.staging_endpoint_button, openDebug(host, main));
    }

    /** The production-debug choice ends the process (alarm and exit); the app started again keeps it. */
    @Test
    public void theProductionDebugChoiceSurvivesTheRestart() throws Exception {
        // The flag is written and the application's onCreate is run again so the app reads it as a
        // freshly started process would.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putBoolean("isProductionDebug", true).commit();
        RuntimeEnvironment.getApplication().onCreate();
        AppHost host = AppHost.start();
        assertEquals(R.id.production_debug_endpoint_button, openDebug(host, null));
    }
}
