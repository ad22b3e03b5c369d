/*
 * Sorts ShowVideos wrappers by the name of their show, ignoring case; a wrapper with no show or no
 * show name sorts first, and a show named "generic" is compared as a fixed display title.
 */
package com.evtetec.disneychannel.model.comparators;

import com.evtetec.disneychannel.presenter.wrapper.ShowVideos;

import java.util.Comparator;

public class AlphabeticShowVideosShowNameComparator implements Comparator<ShowVideos>
{
    @Override
    public int compare(ShowVideos s1, ShowVideos s2)
    {
        if (s1 == null || s1.getShow() == null || s1.getShow().getName() == null){
            // Both unnamed give 0; only s1 unnamed gives -1, so unnamed wrappers gather at the
            // front.
            return (s2 == null || s2.getShow() == null || s2.getShow().getName() == null) ? 0 : -1;
        } else if (s2 == null || s2.getShow() == null || s2.getShow().getName() == null) {
            return 1;
        } else {
            // Each name is swapped before the case-insensitive compare, so "generic" never sorts
            // under its own letters.
            String show1 = s1.getShow().getName().equals("generic") ? "Disney Channel" : s1.getShow().getName();
            String show2 = s2.getShow().getName().equals("generic") ? "Disney Channel" : s2.getShow().getName();
            return show1.compareToIgnoreCase(show2);
        }
    }
}
