/*
 * Main view contract covering network state changes, starting videos and games, showing and hiding
 * show lists, and the debug, light video and EPG screens. It also covers error display, bottom
 * background and container visibility, deep links, swipe locking and the loading state. Show list
 * methods take FilterOptions, and hideShowList can skip its animation. getPageNameByFragment is
 * the only method that returns a value, a page name string for a fragment tag.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.evtetec.disneychannel.model.enums.NetworkState;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.model.room.entities.Show;
import com.evtetec.disneychannel.view.enums.ErrorType;
import com.evtetec.disneychannel.view.enums.FilterOptions;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface IMainActivity extends MvpView, IResourceUsingView {

    void showNetworkStateChange(NetworkState networkState);

    void getDiscoverItemFailed();

    void startVideo(DiscoverItem discoverItem, int seekTo, boolean displayQualityIndicator);

    void showShowList(Show show, String categoryName, FilterOptions filterOptions);

    void showShowListFromDeeplink(Show show, FilterOptions filterOptions);

    void showDebugScreen();

    void hideDebugScreen();

    void showLightVideoScreen(DiscoverItem discoverItem);

    void showEPGScreen();

    void hideShowList(boolean animate, FilterOptions category);

    void showBottomBackground();

    void hideBottomBackground();

    void showBottomContainer();

    void hideBottomContainer();

    void hideError();

    void showError(String errorMessage, ErrorType errorType);

    void setTopButtonsEnabled(boolean enabled);

    void processDeepLink();

    void startGame(DiscoverItem discoverItem);

    void reloadSplash();

    void topRightButtonpressed();

    void hideMobileConnectionWarning();

    String getPageNameByFragment(String fragmentTag);

    void setSwipeLocked(boolean swipeLocked);

    void hideLoading();
}
