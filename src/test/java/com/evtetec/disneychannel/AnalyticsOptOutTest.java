/*
 * Stores an analytics opt-out in the "myPrefs" preferences before launch, then opens the analytics
 * screen from settings with the SettingsTest helpers. It checks that the Adobe Mobile privacy
 * status is opt-out and that the switch is on. Clicking the switch must write true back to the
 * preference and move the status to opt-in.
 */
package com.evtetec.disneychannel;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.widget.Switch;

import com.adobe.mobile.MobilePrivacyStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class AnalyticsOptOutTest {
    @After
    public void tearDown() {
        AppHost.stopContentServer();
    }

    @Test
    public void storedOptOutIsAppliedAndTheSwitchOptsBackIn() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        // commit writes synchronously, so the value is in place before AppHost.start launches the
        // app and reads it.
        prefs.edit().putBoolean("omniture_state", false).commit();
        AppHost host = AppHost.start();
        Fragment help = SettingsTest.openSettings(host);
        help.getView().findViewById(R.id.omnitureButton).performClick();
        host.runUntil(3000, () -> SettingsTest.shown(host, "OmnitureFragment") != null);
        // Half a second more runs the loopers after the fragment appears, before its views and the
        // privacy status are read.
        host.run(500, null);
        Fragment omniture = SettingsTest.shown(host, "OmnitureFragment");
        assertEquals("We measure how the app is used.", SettingsTest.text(omniture, R.id.omnitureText));
        assertEquals(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT, com.adobe.mobile.Config.getPrivacyStatus());

        Switch optOut = omniture.getView().findViewById(R.id.optOutSwitch);
        // A checked switch stands for the stored false here, so it shows the opt-out rather than
        // mirroring the preference value.
        assertTrue(optOut.isChecked());
        optOut.performClick();
        assertTrue(prefs.getBoolean("omniture_state", false));
        assertEquals(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN, com.adobe.mobile.Config.getPrivacyStatus());
    }
}
