package com.evtetec.disneychannel.model.comparators;

import com.evtetec.disneychannel.model.room.entities.DiscoverItem;

import java.util.Comparator;

/**
 * Compares DiscoverItems by the number of times their show was clicked, descending
 */
public class PriorityBasedShowDiscoverItemComparator implements Comparator<DiscoverItem>
{
    @Override
    public int compare(DiscoverItem d1, DiscoverItem d2)
    {
        // An item without a show sorts first. Equal click counts return 0, which leaves the order
        // of those items to the sort.
        if((d1 == null || d1.getShow() == null) && (d2 == null || d2.getShow() == null))
            return 0;
        if(d1 == null || d1.getShow() == null)
            return -1;
        if(d2 == null || d2.getShow() == null)
            return 1;

        //Sort by number of times clicked descending
        return Integer.compare(d2.getShow().getTimesClicked(), d1.getShow().getTimesClicked());
    }
}
