/*
 * Checks that texts from the feed's localisations replace string resources on screen, and that a
 * key missing from the feed falls back to the resource. The test edits a copied feed before
 * serving it and opens the settings screen through SettingsTest. It then edits the feed again and
 * reloads the data directly, so it can see the open screen pick up the new text.
 */
package com.evtetec.disneychannel;

import android.support.v4.app.Fragment;

import com.evtetec.disneychannel.model.ContentManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Path;

import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class LocalisedTextsTest {
    @After
    public void tearDown() {
        AppHost.stopContentServer();
    }

    @Test
    public void feedTextsAreShownAndAMissingKeyFallsBackToTheStringResource() throws Exception {
        Path content = AppHost.copyContent();
        AppHost.editJson(content.resolve("feed/uk/index.json"), json -> {
            // Overrides one text and removes another, so one assertion covers the feed value and
            // one covers the fallback.
            JsonObject texts = json.getAsJsonObject("static-config").getAsJsonObject("localisations");
            texts.addProperty("settings_title", "Preferences");
            texts.remove("all_rights_reserved");
        });
        AppHost.serve(content);

        AppHost host = AppHost.start();
        Fragment help = SettingsTest.openSettings(host);
        assertEquals("Preferences", SettingsTest.text(help, R.id.screenTitle));
        // Without the feed key, the label shows the app's own string resource.
        assertEquals(help.getString(R.string.all_rights_reserved), SettingsTest.text(help, R.id.copyrightLabel));

        // A later feed load stores changed texts; the open screen follows them.
        AppHost.editJson(content.resolve("feed/uk/index.json"), json -> json.getAsJsonObject("static-config")
                .getAsJsonObject("localisations").addProperty("settings_title", "Options"));
        // Reloads the feed on an io thread and blocks until the first emission. The changed text
        // is then stored before the wait below starts.
        ContentManager.getInstance().getData().subscribeOn(Schedulers.io()).blockingFirst();
        // The still-open screen updates itself, without being reopened.
        host.runUntil(5000, () -> "Options".equals(SettingsTest.text(help, R.id.screenTitle)));
    }
}
