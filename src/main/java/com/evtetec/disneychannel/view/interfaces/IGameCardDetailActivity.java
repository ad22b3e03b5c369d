/*
 * Adds nothing beyond MvpView and the IResourceUsingView text methods.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface IGameCardDetailActivity extends MvpView, IResourceUsingView {

}
