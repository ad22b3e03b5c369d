// Stand-in for Kochava's Feature tracker (not served): logs what it is given.
package com.kochava.android.tracker;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class Feature {
    public static final class INPUTITEMS {
        public static final String KOCHAVA_APP_ID = "kochava_app_id";

        private INPUTITEMS() {
        }
    }

    public Feature(Context context, HashMap<String, Object> params) {
        Log.i("Kochava", "init " + params);
    }

    public static void enableDebug(boolean enabled) {
        Log.i("Kochava", "debug " + enabled);
    }
}
