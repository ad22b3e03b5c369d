/*
 * MvpView that can hide and show its controls; it has no text loading.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ISocialCardDetailActivity extends MvpView {

    void hideControls();

    void showControls();

}
