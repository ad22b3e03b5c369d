// Stand-in for the Swrve SDK's SwrveSDK (not served): logs what it is given.
package com.swrve.sdk;

import android.util.Log;

import java.util.Map;

public final class SwrveSDK {
    private SwrveSDK() {
    }

    public static void event(String name) {
        Log.i("SwrveSDK", "event " + name);
    }

    public static void userUpdate(Map<String, String> attributes) {
        Log.i("SwrveSDK", "userUpdate " + attributes);
    }

    public static void shutdown() {
        Log.i("SwrveSDK", "shutdown");
    }
}
