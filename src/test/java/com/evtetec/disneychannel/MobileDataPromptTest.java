/*
 * Checks the prompt shown when the app starts with only mobile data. Turning its switch on must
 * store the choice and reach the main screen, and Wi-Fi coming back must also lead to the main
 * screen. Both tests begin with startOnMobileData, which waits for the fragment tagged
 * MobileConnectionFragment. tearDown undoes the real-animation setting from setUp and stops the
 * content server, so nothing carries into later tests.
 */
package com.evtetec.disneychannel;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.widget.Switch;

import com.evtetec.disneychannel.model.config.AppConf;
import com.evtetec.disneychannel.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class MobileDataPromptTest {
    /** The prompt's dog swings until the switch is used: Robolectric's simulated view animations would never let the looper idle. */
    @Before
    public void setUp() {
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void tearDown() {
        // The animation setting is static, so it is put back to Robolectric's default for later
        // test classes.
        ShadowView.setUseRealViewAnimations(false);
        AppHost.stopContentServer();
    }

    /** Launches the app on mobile data only and waits for the prompt. */
    private static AppHost startOnMobileData() throws Exception {
        AppHost host = AppHost.start(false);
        host.runUntil(5000, () -> ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentByTag("MobileConnectionFragment") != null);
        // The extra four seconds after the fragment appears let the assertion below prove that the
        // app stayed on the prompt rather than moving on to the main screen by itself.
        host.run(4000, null);
        assertTrue(AppHost.describe(host.current()), !(host.current() instanceof MainActivity));
        return host;
    }

    @Test
    public void switchAllowsMobileDataAndGoesOn() throws Exception {
        AppHost host = startOnMobileData();
        ((Switch) host.current().findViewById(R.id.browseSwitch)).setChecked(true);
        host.runUntil(30000, () -> host.current() instanceof MainActivity);
        assertTrue(AppConf.getInstance().isBrowseMobileChecked());
    }

    @Test
    public void wifiComingBackRestartsTheSplash() throws Exception {
        AppHost host = startOnMobileData();
        // The network state is changed before the broadcast is sent, so whatever handles the
        // broadcast reads the new state.
        AppHost.network(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        host.runUntil(30000, () -> host.current() instanceof MainActivity);
    }
}
