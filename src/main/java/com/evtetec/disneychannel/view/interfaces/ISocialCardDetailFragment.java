/*
 * Plain MvpView marker that declares no methods of its own.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ISocialCardDetailFragment extends MvpView {
}
