/*
 * Binds the update app fragment to the inherited localized text and reaction helpers.
 */
package com.evtetec.disneychannel.presenter;

import com.evtetec.disneychannel.view.interfaces.IUpdateAppFragment;

public class UpdateAppPresenter extends ResourceProvidingPresenter<IUpdateAppFragment> {
}
