/*
 * Feeds a pager with one ShowVideoListFragment per ShowVideos entry, repeating the list
 * LOOPS_COUNT times so paging appears to wrap; each position is reduced modulo the list size
 * before use. The adapter stores a like state, a playback progress and a start-timer flag, and
 * passes them into each fragment it creates. It also keeps the fragment built for the entry marked
 * current, so later setLiked, setCurrentProgress and timer calls can reach that fragment directly.
 */
package com.evtetec.disneychannel.view.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.presenter.wrapper.ShowVideos;
import com.evtetec.disneychannel.view.entities.Theme;
import com.evtetec.disneychannel.view.fragments.ShowVideoListFragment;

import java.util.ArrayList;

public class ShowPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Public, static and not final, so a change alters the page count of every adapter that
     * reports its count afterwards.
     */
    public static int LOOPS_COUNT = 100;

    private ArrayList<ShowVideos> items = new ArrayList<>();
    private ShowVideoListFragment currentShowFragment = null;
    private boolean isLiked = false;
    private float currentProgress = 0f;
    /**
     * Read only when a fragment is created, so it sets the timer state of fragments built later.
     * Of the fragments already built, only currentShowFragment gets initiateTimer or cancelTimer
     * directly.
     */
    private boolean shouldStartTImer = false;

    public ShowPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // E.g. 3 shows give 300 pages, and page 205 shows item 205 % 3 = 1. An empty or null list
        // reports no pages.
        return (items != null && items.size() > 0)
                ? items.size() * LOOPS_COUNT
                : 0;
    }

    /**
     * With 3 entries, position 205 picks entry 1. Each call for the current entry replaces
     * currentShowFragment with a new instance and seeds it with the stored progress. A null list,
     * an empty list or a null entry gives null.
     */
    @Override
    public Fragment getItem(int position) {
        if (items != null && items.size() > 0) {
            position %= items.size();
            ShowVideos showVideos = items.get(position);
            if (showVideos != null) {
                if (showVideos.isCurrent()) {
                    currentShowFragment = ShowVideoListFragment.newInstance(showVideos.getItems(), showVideos.isCurrent(), isLiked,
                            shouldStartTImer);
                    currentShowFragment.setCurrentProgress(currentProgress);
                    return currentShowFragment;
                } else {
                    return ShowVideoListFragment.newInstance(showVideos.getItems(), showVideos.isCurrent(), isLiked, shouldStartTImer);
                }
            }
        }
        return null;
    }

    /**
     * Replaces the list reference and tells the pager to refresh. Passing null is handled: it
     * yields zero pages, an empty title and a null theme.
     */
    public void setItems(ArrayList<ShowVideos> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
        // The isAdded check keeps state from being pushed into a fragment that is not attached;
        // the stored value still reaches fragments created later through getItem.
        if (currentShowFragment != null && currentShowFragment.isAdded()) {
            currentShowFragment.setLiked(liked);
        }
    }

    public void setCurrentProgress(float progress) {
        currentProgress = progress;
        if (currentShowFragment != null && currentShowFragment.isAdded()) {
            currentShowFragment.setCurrentProgress(progress);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (items != null && items.size() > 0) {
            position %= items.size();
            ShowVideos showVideos = items.get(position);
            if (showVideos != null && showVideos.getShow() != null && showVideos.getShow().getName() != null) {
                // An entry whose show name is exactly "generic" gets the R.string.disney label
                // instead. A null entry, show or name gives an empty title.
                return "generic".equals(items.get(position).getShow().getName())
                        ? DisneyChannelApp.getContext().getResources().getString(R.string.disney)
                        : items.get(position).getShow().getName();
            }
        }
        return "";
    }

    public Theme getPageTheme(int position) {
        // With a null or empty list the result is null; otherwise the theme comes from the entry
        // at the position reduced modulo the list size.
        if (items != null && items.size() > 0) {
            position %= items.size();
            return items.get(position).getTheme();
        }
        return null;
    }

    public void initiateTimer() {
        shouldStartTImer = true;
        if (currentShowFragment != null) {
            currentShowFragment.initiateTimer();
        }
    }

    public void cancelTimer() {
        shouldStartTImer = false;
        if (currentShowFragment != null) {
            currentShowFragment.cancelTimer();
        }
    }

    /**
     * Unlike initiateTimer and cancelTimer, this leaves shouldStartTImer unchanged. It does
     * nothing when no current fragment has been built.
     */
    public void resetTimer() {
        if (currentShowFragment != null) {
            currentShowFragment.resetTimer();
        }
    }
}
