/*
 * Checks that the New and Videos lists put a native ad row at adapter position 5, right after the
 * first five items, and that the row is shown once loaded. list() finds each tab's fragment by its
 * CURRENT_FRAGMENT argument and returns its item list.
 */
package com.evtetec.disneychannel;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.evtetec.disneychannel.view.MainActivity;
import com.evtetec.disneychannel.view.recycler.viewHolder.InlineAdViewHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class InlineAdTest {
    @After
    public void tearDown() {
        AppHost.stopContentServer();
    }

    @Test
    public void anAdRowFollowsEveryFifthItemAndShowsOnceLoaded() throws Exception {
        AppHost host = AppHost.start();
        host.runUntil(30000, () -> host.current() instanceof MainActivity);
        MainActivity main = (MainActivity) host.current();
        for (String tab : new String[]{"DiscoverFragmentNew", "DiscoverFragmentVideos"}) {
            RecyclerView list = list(main, tab);
            // More than five items are needed so that position 5 exists.
            host.runUntil(10000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 5);
            list.scrollToPosition(5);
            // The wait holds until position 5 is an ad holder and its ad view is shown, which
            // marks the ad as loaded.
            host.runUntil(5000, () -> list.findViewHolderForAdapterPosition(5) instanceof InlineAdViewHolder
                    && ((InlineAdViewHolder) list.findViewHolderForAdapterPosition(5)).adholder.isShown());
            InlineAdViewHolder ad = (InlineAdViewHolder) list.findViewHolderForAdapterPosition(5);
            // Both tabs share the same ad unit id.
            assertEquals("/0/local-native/home", ad.adView.getAdUnitId());
            List<String> texts = new ArrayList<>();
            AppHost.collectTexts(ad.adContainer, texts);
            assertTrue(tab + texts, texts.contains("Ad"));
            // Position 4 is still content, so the ad follows the fifth item (positions 0 to 4) and
            // does not replace it.
            assertFalse(tab, list.findViewHolderForAdapterPosition(4) instanceof InlineAdViewHolder);
        }
    }

    private static RecyclerView list(MainActivity main, String tab) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && tab.equals(f.getArguments().getString("CURRENT_FRAGMENT"))) {
                return f.getView().findViewById(R.id.itemsList);
            }
        }
        // If no fragment carries the tab's argument, the test fails with the tab name as the
        // message.
        throw new AssertionError(tab);
    }
}
