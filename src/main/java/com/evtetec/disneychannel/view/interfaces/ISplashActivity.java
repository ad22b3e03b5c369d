/*
 * Splash view contract told whether initial data downloaded or failed, able to start and stop an
 * animation, and shown network state changes.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.evtetec.disneychannel.model.enums.NetworkState;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ISplashActivity extends MvpView, IResourceUsingView {

    void initDataDownloaded();

    void initDataDownloadFailed();

    void stopAnimation();

    void startAnimation();

    void showNetworkStateChange(NetworkState networkState);
}
