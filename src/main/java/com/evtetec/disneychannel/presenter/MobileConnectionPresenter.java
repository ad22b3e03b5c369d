/*
 * Binds the mobile connection fragment to the inherited localized text and reaction helpers.
 */
package com.evtetec.disneychannel.presenter;

import com.evtetec.disneychannel.view.interfaces.IMobileConnectionFragment;

public class MobileConnectionPresenter extends ResourceProvidingPresenter<IMobileConnectionFragment> {
}
