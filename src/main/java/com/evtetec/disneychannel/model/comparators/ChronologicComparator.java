/*
 * Sorts DiscoverItems by published date, earliest first, using Joda-Time's DateTimeComparator for
 * pairs that both have a date and placing undated items last.
 */
package com.evtetec.disneychannel.model.comparators;

import com.evtetec.disneychannel.model.room.entities.DiscoverItem;

import java.util.Comparator;

import org.joda.time.DateTimeComparator;

public class ChronologicComparator implements Comparator<DiscoverItem>
{
    /**
     * getInstance() with no field limits compares the full date and time, not just the calendar
     * day.
     */
    private DateTimeComparator internalComparator = DateTimeComparator.getInstance();

    @Override
    public int compare(DiscoverItem d1, DiscoverItem d2)
    {
        //Items without a published date are placed after dated ones.
        if (d1.getPublishedDate()==null && d2.getPublishedDate()==null){
            return 0;
        } else if (d1.getPublishedDate()!=null && d2.getPublishedDate()==null){
            return -1;
        } else if (d1.getPublishedDate()==null && d2.getPublishedDate()!=null){
            return 1;
        } else {
            // Negative when d1 was published earlier, so an item published earlier sorts ahead of
            // a later one.
            return internalComparator.compare(d1.getPublishedDate(), d2.getPublishedDate());
        }
    }
}
