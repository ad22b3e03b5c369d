/*
 * Tracks network state for the app: setNetworkState records the latest value and publishes it
 * through a PublishSubject, and subscribers receive changes in debounced form. The connection
 * checks query ConnectivityManager on every call instead of using the recorded state.
 */
package com.evtetec.disneychannel.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.model.enums.NetworkState;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ConnectionManager {

    private static ConnectionManager instance;
    private PublishSubject<NetworkState> subject = PublishSubject.create();
    /**
     * Null until the first setNetworkState call.
     */
    private NetworkState currentState;

    public static ConnectionManager getInstance() {
        if (null == instance) {
            instance = new ConnectionManager();
        }

        return instance;
    }

    public void setNetworkState(NetworkState networkState) {
        Timber.v("setNetworkState: " + networkState);
        currentState = networkState;
        subject.onNext(networkState);
    }

    public Observable<NetworkState> getNetworkStateChanges() {
        // A value is passed on only after 3000 ms with no newer one, so disconnected followed by
        // connected within a second delivers only connected. Subscribers see only states set after
        // they subscribe.
        return subject.debounce(3000, TimeUnit.MILLISECONDS);
    }

    public NetworkState getCurrentState() {
        return currentState;
    }

    public boolean getConnectedToWifi() {
        NetworkInfo networkInfo = getNetworkInfoFor(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null) {
            return networkInfo.isConnected();
        }
        return false;
    }

    public boolean getConnectedToMobile() {
        NetworkInfo networkInfo = getNetworkInfoFor(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null) {
            return networkInfo.isConnected();
        }
        return false;
    }

    public boolean isAnyConnectionAvailable() {
        return getConnectedToWifi() || getConnectedToMobile();
    }

    /**
     * Returns null when the service or a network of that type is missing; both callers treat null
     * as not connected.
     */
    private NetworkInfo getNetworkInfoFor(int type) {
        ConnectivityManager cm = (ConnectivityManager) DisneyChannelApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            return cm.getNetworkInfo(type);
        }
        return null;
    }

}
