/*
 * Checks that the advertising notice dialog appears on the first launch and not on a second one.
 * The notice helper lets the app run for a second and collects the text of each showing
 * InfoDialogFragment on the current activity. It then waits up to 30 seconds for MainActivity
 * before returning. The test starts the app twice and compares what each run collected.
 */
package com.evtetec.disneychannel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.evtetec.disneychannel.view.MainActivity;
import com.evtetec.disneychannel.view.widgets.InfoDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class AdsNoticeTest {
    @After
    public void tearDown() {
        AppHost.stopContentServer();
    }

    /** The texts of the advertising notice on the splash, empty when it is not shown. */
    private static List<String> notice(AppHost host) throws Exception {
        // One second of looper time gives the splash the chance to show the dialog before the
        // fragments are read.
        host.run(1000, null);
        List<String> texts = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof InfoDialogFragment && ((InfoDialogFragment) f).getDialog().isShowing()) {
                texts.add(((TextView) ((InfoDialogFragment) f).getDialog().findViewById(R.id.alertText)).getText().toString());
            }
        }
        // Waiting for the main screen lets the first start finish before the test launches the app
        // again.
        host.runUntil(30000, () -> host.current() instanceof MainActivity);
        return texts;
    }

    @Test
    public void noticeShowsOnTheFirstStartOnly() throws Exception {
        // The bundled text, or the feed's when the feed is stored before the notice reads it.
        String message = org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.advertisement_message);
        List<String> first = notice(AppHost.start());
        assertEquals(1, first.size());
        // The text found is also the failure message, so a mismatch shows which text appeared.
        assertTrue(first.get(0), java.util.Arrays.asList(message, "This app contains advertising.").contains(first.get(0)));
        assertTrue(notice(AppHost.start()).isEmpty());
    }
}
