/*
 * Only MvpView and the shared text contract; it declares nothing else.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface IMobileConnectionFragment extends MvpView, IResourceUsingView {

}
