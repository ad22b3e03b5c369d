/*
 * Adds no methods; it joins MvpView with the IResourceUsingView text contract.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ICountryFragment extends MvpView, IResourceUsingView {

}
