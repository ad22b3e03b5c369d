package com.evtetec.disneychannel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.evtetec.disneychannel.view.MainActivity;
import com.evtetec.disneychannel.view.VideoPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class DeepLinkTest {
    @After
    public void tearDown() {
        AppHost.stopContentServer();
    }

    @Test
    public void incomingLinksOpenTheirScreens() throws Exception {
        // Does what AppHost.start does except launch the launcher activity, so the first activity
        // started is the one the link resolves to.
        AppHost.resetSingletons();
        AppHost.startContentServer();
        AppHost.network(true);
        AppHost host = new AppHost();

        MainActivity main = open(host, "disneychannel://view/star-rangers?filter=game");
        host.runUntil(10000, () -> texts(main, "ShowDetailFragment").contains("Game: Ranger Run"));
        // The filter=game query must leave the show's episodes out, so an episode title must be
        // absent.
        assertFalse(texts(main, "ShowDetailFragment").contains("Star Rangers - Episode 1"));

        MainActivity country = open(host, "disneychannel://view/pick-country");
        host.runUntil(10000, () -> country.getSupportFragmentManager().findFragmentByTag("CountryFragment") != null);

        MainActivity unknown = open(host, "disneychannel://view/no-such-show");
        host.runUntil(10000, () -> texts(unknown, "ErrorFragment").contains("Not found"));
        // Closing the error must remove its fragment from the manager within two seconds.
        unknown.findViewById(R.id.closeErrorButton).performClick();
        host.runUntil(2000, () -> unknown.getSupportFragmentManager().findFragmentByTag("ErrorFragment") == null);

        MainActivity unknownVideo = open(host, "disneychannel://play/no-such-video");
        host.runUntil(10000, () -> texts(unknownVideo, "ErrorFragment").contains("Not found"));

        // A view link with no trailing slash still opens the app.
        open(host, "disneychannel://view");

        MainActivity item = open(host, "disneychannel://view/video-sr-1");
        host.runUntil(10000, () -> item.getSupportFragmentManager().findFragmentByTag("LightVideoFragment") != null);

        // send, not open, because a play link ends on VideoPlayerActivity rather than on a
        // MainActivity.
        send(host, "disneychannel://play/core-video-sr-1");
        host.runUntil(10000, () -> host.current() instanceof VideoPlayerActivity);
    }

    /** Sends the link as the system does: to the activity whose filter takes it. */
    private static void send(AppHost host, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The intent is matched against the manifest's filters. setClassName is needed because
        // AppHost.launch builds the activity from the intent's component.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        host.launch(intent);
    }

    /** Sends the link and waits for the main screen it leads to. */
    private static MainActivity open(AppHost host, String link) throws Exception {
        Activity before = host.current();
        send(host, link);
        host.runUntil(30000, () -> host.current() instanceof MainActivity && host.current() != before);
        return (MainActivity) host.current();
    }

    private static List<String> texts(MainActivity main, String tag) {
        List<String> texts = new ArrayList<>();
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        // A missing fragment, or one without a view yet, yields an empty list, so runUntil keeps
        // polling instead of throwing.
        if (f != null && f.getView() != null) AppHost.collectTexts(f.getView(), texts);
        return texts;
    }
}
