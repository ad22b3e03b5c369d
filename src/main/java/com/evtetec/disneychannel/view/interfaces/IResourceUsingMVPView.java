/*
 * Combines IResourceUsingView and MvpView in one type, so a view can extend a single interface.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface IResourceUsingMVPView extends IResourceUsingView, MvpView {
}
