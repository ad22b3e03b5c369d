/*
 * Sorts ShowField entries by name, ignoring case, with null entries or null names first and the
 * name "generic" compared as a fixed display title instead.
 */
package com.evtetec.disneychannel.model.comparators;

import com.evtetec.disneychannel.model.rest.entities.ShowField;

import java.util.Comparator;

public class AlphabeticShowFieldNameComparator implements Comparator<ShowField>
{
    @Override
    public int compare(ShowField s1, ShowField s2)
    {
        if (s1 == null || s1.getName() == null || s1.getName() == null){
            // Two unnamed entries tie; an unnamed one sorts before any named one.
            return (s2 == null || s2.getName() == null) ? 0 : -1;
        } else if (s2 == null || s2.getName() == null || s2.getName() == null) {
            return 1;
        } else {
            // The substitution happens before comparing, so a "generic" entry sorts by the letters
            // of the display title rather than by "generic".
            String show1 = s1.getName().equals("generic") ? "Disney Channel" : s1.getName();
            String show2 = s2.getName().equals("generic") ? "Disney Channel" : s2.getName();
            return show1.compareToIgnoreCase(show2);
        }
    }
}
