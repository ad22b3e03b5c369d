package com.evtetec.disneychannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start (not a test): runs the app from its launcher activity for -Dseconds=N seconds
 * and prints each screen as it comes. See the README.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost host = AppHost.start();
        final String[] last = {""};
        host.run(Long.getLong("seconds", 20) * 1000, () -> {
            String screen = AppHost.describe(host.current());
            if (!screen.equals(last[0])) System.out.println("SCREEN " + (last[0] = screen));
        });
        AppHost.stopContentServer();
    }
}
