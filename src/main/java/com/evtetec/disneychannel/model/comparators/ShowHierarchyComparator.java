/*
 * Sorts TagJson entries by their show-hierarchy number, lowest first; entries that are null or
 * lack a hierarchy value sort first and tie with each other.
 */
package com.evtetec.disneychannel.model.comparators;

import com.evtetec.disneychannel.model.rest.entities.TagJson;

import java.util.Comparator;

/**
 * Compares Show Hierarchy
 */

public class ShowHierarchyComparator implements Comparator<TagJson>
{
    @Override
    public int compare(TagJson s1, TagJson s2)
    {
        if (s1 == null || s1.getShowHierarchy() == null){
            return (s2 == null || s2.getShowHierarchy() == null) ? 0 : -1;
        } else if (s2 == null || s2.getShowHierarchy() == null) {
            return 1;
        } else {
            // Reached only when both values are non-null, so unboxing them here cannot fail.
            return Integer.compare(s1.getShowHierarchy(), s2.getShowHierarchy());
        }
    }
}
