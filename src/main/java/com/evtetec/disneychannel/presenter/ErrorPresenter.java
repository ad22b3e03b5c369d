/*
 * Binds ResourceProvidingPresenter to the IErrorFragment view without adding members.
 */
package com.evtetec.disneychannel.presenter;

import com.evtetec.disneychannel.view.interfaces.IErrorFragment;

public class ErrorPresenter extends ResourceProvidingPresenter<IErrorFragment> {

}
