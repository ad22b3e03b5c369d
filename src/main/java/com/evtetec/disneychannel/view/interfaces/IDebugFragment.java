/*
 * View contract with text loading plus two reload actions, a plain one and a hard one.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface IDebugFragment extends MvpView, IResourceUsingView {
    void reloadApp();

    void hardReloadApp();
}
