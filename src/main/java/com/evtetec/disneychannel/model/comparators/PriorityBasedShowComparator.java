package com.evtetec.disneychannel.model.comparators;

import com.evtetec.disneychannel.model.room.entities.Show;

import java.util.Comparator;

/**
 * Compares Shows by number of times clicked descending when both have an order set, otherwise by name or by order
 */
public class PriorityBasedShowComparator implements Comparator<Show>
{
    @Override
    public int compare(Show d1, Show d2) {

        // A null show sorts first. An order of -1 means no order is set, so click counts decide
        // only when both shows have an order. Names must be non-null.
        if(d1 == null)
            return d2 == null ? 0 : -1;
        if(d2 == null)
            return 1;

        //Both shows have an order set and differ in clicks, so sort by number of times clicked descending
        if(d1.getOrder() != -1 && d2.getOrder() != -1 && d1.getTimesClicked() != d2.getTimesClicked())
            return Integer.compare(d2.getTimesClicked(), d1.getTimesClicked());

        //Both shows have the same order so sort by name
        if(d1.getOrder() == d2.getOrder())
            return d1.getName().toLowerCase().compareTo(d2.getName().toLowerCase());

        //Otherwise sort by order ascending
        return Integer.compare(d1.getOrder(), d2.getOrder());
    }
}
