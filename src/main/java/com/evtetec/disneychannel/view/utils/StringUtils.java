/*
 * Turns a name into a lowercase hyphenated slug, giving "" for null; "Tom & Jerry!" becomes
 * "tom-and-jerry".
 */
package com.evtetec.disneychannel.view.utils;

public class StringUtils {

    public static String formatName(String name) {
        if (name == null) {
            return "";
        }
        return name.toLowerCase()
                .replace("&", "and")
                .replaceAll("[^\\w\\s]", "")
                .replace(" ", "-");
    }
}
