/*
 * Looks up string resource ids at runtime by resource name through Resources.getIdentifier, either
 * as a map for the app's own package or one at a time for a given package.
 */
package com.evtetec.disneychannel.view.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

public class ResourceUtils {

    private ResourceUtils() {
        // Static class
    }

    public static HashMap<String, Integer> provideDefaultStringResources(Context context, List<String> ids) {
        HashMap<String, Integer> strings = new HashMap<>();

        // A null context returns an empty map; any name with no matching string resource is mapped
        // to 0.
        if(context == null) {
            return strings;
        }

        for (String id : ids) {
            strings.put(id, context.getResources().getIdentifier(id, "string", context.getPackageName()));
        }

        return strings;
    }


    public static Integer provideDefaultStringResource(Context context, String packageName, String id) {
        return context.getResources().getIdentifier(id, "string", packageName);
    }
}
