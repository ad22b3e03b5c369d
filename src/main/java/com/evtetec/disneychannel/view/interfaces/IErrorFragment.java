/*
 * No methods of its own; MvpView plus the shared text-loading contract.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface IErrorFragment extends MvpView, IResourceUsingView {

}
