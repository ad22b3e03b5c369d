/*
 * Binds ResourceProvidingPresenter to the IGameCardDetailActivity view without adding members.
 */
package com.evtetec.disneychannel.presenter;

import com.evtetec.disneychannel.view.interfaces.IGameCardDetailActivity;

public class GameCardDetailPresenter extends ResourceProvidingPresenter<IGameCardDetailActivity> {

}
