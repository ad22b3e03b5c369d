/*
 * Builds four fixed pages for the main pager in the constructor: an overview page at position 0
 * and three discover pages at positions 1 to 3. All four get the same IMainActivity callback.
 * getItem, scrollToPosition and pageSelected all act on these same held instances, picking one by
 * page position.
 */
package com.evtetec.disneychannel.view.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.view.fragments.DiscoverFragment;
import com.evtetec.disneychannel.view.fragments.ShowOverviewFragment;
import com.evtetec.disneychannel.view.interfaces.IMainActivity;

public class MainViewPagerAdapter extends FragmentPagerAdapter {
    private ShowOverviewFragment showOverviewFragment;
    private DiscoverFragment newFragment;
    private DiscoverFragment gamesFragment;
    private DiscoverFragment videosFragment;

    /**
     * All four fragments are created up front, so each exists before the pager asks for any page.
     * The three discover pages differ only by the tag string passed to newInstance.
     */
    public MainViewPagerAdapter(FragmentManager fm, IMainActivity iMainActivity) {
        super(fm);
        showOverviewFragment = ShowOverviewFragment.newInstance();
        showOverviewFragment.setiMainActivity(iMainActivity);

        this.newFragment = DiscoverFragment.newInstance("DiscoverFragmentNew");
        this.newFragment.setiMainActivity(iMainActivity);
        this.gamesFragment = DiscoverFragment.newInstance("DiscoverFragmentGames");
        this.gamesFragment.setiMainActivity(iMainActivity);
        this.videosFragment = DiscoverFragment.newInstance("DiscoverFragmentVideos");
        this.videosFragment.setiMainActivity(iMainActivity);
    }

    public void showItem(DiscoverItem item) {
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 maps to the overview page, and 1, 2 and 3 map to newFragment, gamesFragment
        // and videosFragment in that order. Any other position returns null.
        switch (position) {
            case 0:
                return showOverviewFragment;
            case 1:
                return newFragment;
            case 2:
                return gamesFragment;
            case 3:
                return videosFragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem, scrollToPosition and pageSelected; a count
        // above 4 would let the pager ask for a position that getItem answers with null.
        return 4;
    }

    public void setScrollEnabled(String tag, boolean enabled) {
        // Only rejects a null tag; scrolling is not toggled here.
        tag.getClass();
    }

    /**
     * Forwards the offset top to the fragment held for the given page; positions outside 0 to 3 do
     * nothing.
     */
    public void scrollToPosition(int position, int top) {
        switch (position) {
            case 0:
                showOverviewFragment.scrollToPosition(top);
                return;
            case 1:
                newFragment.scrollToPosition(top);
                return;
            case 2:
                gamesFragment.scrollToPosition(top);
                return;
            case 3:
                videosFragment.scrollToPosition(top);
                return;
        }
    }

    /**
     * Only positions 1 to 3 start a timer, on their discover fragment; position 0 and out-of-range
     * positions do nothing.
     */
    public void pageSelected(int position) {
        switch (position) {
            case 1:
                newFragment.startTimer();
                return;
            case 2:
                gamesFragment.startTimer();
                return;
            case 3:
                videosFragment.startTimer();
                return;
        }
    }
}
