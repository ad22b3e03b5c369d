/*
 * Maps each connectivity broadcast to a network state on the ConnectionManager singleton. It reads
 * the current link from the manager, not from the intent.
 */
package com.evtetec.disneychannel.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtetec.disneychannel.model.enums.NetworkState;

/**
 * Passes every connectivity change on to the ConnectionManager.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectionManager manager = ConnectionManager.getInstance();
        // Wi-Fi is checked first, so when Wi-Fi and mobile both report connected the state becomes
        // WIFI. When neither is connected the state is NONETWORK.
        if (manager.getConnectedToWifi()) {
            manager.setNetworkState(NetworkState.WIFI);
        } else if (manager.getConnectedToMobile()) {
            manager.setNetworkState(NetworkState.MOBIL);
        } else {
            manager.setNetworkState(NetworkState.NONETWORK);
        }
    }
}
