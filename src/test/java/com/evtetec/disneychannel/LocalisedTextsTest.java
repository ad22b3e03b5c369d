package com.evtetec.disneychannel;

import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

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
        Path feed = content.resolve("feed/uk/index.json");
        JsonObject json = new JsonParser().parse(new String(Files.readAllBytes(feed), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject texts = json.getAsJsonObject("static-config").getAsJsonObject("localisations");
        texts.addProperty("settings_title", "Preferences");
        texts.remove("all_rights_reserved");
        Files.write(feed, json.toString().getBytes(StandardCharsets.UTF_8));
        AppHost.serve(content);

        AppHost host = AppHost.start();
        Fragment help = SettingsTest.openSettings(host);
        assertEquals("Preferences", SettingsTest.text(help, R.id.screenTitle));
        assertEquals(help.getString(R.string.all_rights_reserved), SettingsTest.text(help, R.id.copyrightLabel));
    }
}
