/*
 * Declares no methods; UpdateAppFragment implements it to get MvpView and the text contract.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface IUpdateAppFragment extends MvpView, IResourceUsingView {

}
