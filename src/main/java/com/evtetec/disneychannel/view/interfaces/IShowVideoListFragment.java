/*
 * View contract for a countdown counter given in seconds, hiding that counter, and starting the
 * next video.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface IShowVideoListFragment extends MvpView, IResourceUsingView {
    void updateCounter(long seconds);

    void startNextVideo();

    void hideCounter();
}
