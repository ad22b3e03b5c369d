/*
 * Drives the main screen through three network changes, mobile data then Wi-Fi then none, and
 * reads the notice dialog's text after each. change sets the network state and then sends the
 * connectivity broadcast. notice collects the texts of every InfoDialogFragment whose dialog
 * exists. The mobile-data step must also bring up the MobileConnectionFragment prompt, and the
 * Wi-Fi step must remove it again.
 */
package com.evtetec.disneychannel;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;

import com.evtetec.disneychannel.view.MainActivity;
import com.evtetec.disneychannel.view.widgets.InfoDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class NetworkNoticeTest {
    @After
    public void tearDown() {
        AppHost.stopContentServer();
    }

    @Test
    public void eachNetworkChangeShowsItsNoticeAndMobileDataAsksFirst() throws Exception {
        // Frames follow the clock: the mobile prompt's endless dog swing would otherwise run at one instant.
        ShadowChoreographer.setPaused(true);
        AppHost host = AppHost.start();
        host.runUntil(30000, () -> host.current() instanceof MainActivity);
        MainActivity main = (MainActivity) host.current();

        change(main, false);
        host.runUntil(6000, () -> notice(main).contains("Connection changed: mobile data"));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("MobileConnectionFragment"));

        change(main, true);
        host.runUntil(6000, () -> notice(main).contains("Connection changed: Wi-Fi"));
        // Only one second is allowed here, because the prompt should close as a direct result of
        // the Wi-Fi change.
        host.runUntil(1000, () -> main.getSupportFragmentManager().findFragmentByTag("MobileConnectionFragment") == null);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline is set straight on the shadow, with no Wi-Fi info and no active network, because
        // change only takes a Wi-Fi flag and cannot express no connection.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        host.runUntil(6000, () -> notice(main).contains("Connection changed: offline"));
    }

    /** Changes the network as the system does: the new state, then its broadcast. */
    private static void change(MainActivity main, boolean wifi) {
        AppHost.network(wifi);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static List<String> notice(MainActivity main) {
        // A fresh list on each call keeps texts from earlier polls from matching.
        List<String> texts = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Dialog fragments with no dialog yet, or none any more, are skipped, so an empty list
            // means no notice is showing and the waiting condition keeps failing until one
            // appears.
            if (f instanceof InfoDialogFragment && ((InfoDialogFragment) f).getDialog() != null) {
                AppHost.collectTexts(((InfoDialogFragment) f).getDialog().getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }
}
