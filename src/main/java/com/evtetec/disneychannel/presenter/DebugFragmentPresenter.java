/*
 * Switches which backend endpoint set ConfigManager uses, between staging, production and a
 * production-debug option, and asks the attached view to reload. Staging also turns on staging ads
 * while both production choices turn them off; the production-debug choice calls hardReloadApp
 * instead of reloadApp. The three is-selected queries read the current choice back from
 * ConfigManager for the view.
 */
package com.evtetec.disneychannel.presenter;

import com.evtetec.disneychannel.model.ConfigManager;
import com.evtetec.disneychannel.view.interfaces.IDebugFragment;

public class DebugFragmentPresenter extends ResourceProvidingPresenter<IDebugFragment> {
    private ConfigManager configManager;

    public DebugFragmentPresenter() {
        configManager = ConfigManager.getInstance();
    }

    public void selectStagingEndpoint() {
        configManager.setDebugEndpoint();
        configManager.setAdsStaging(true);
        // The setting is stored even when no view is attached; only the reload is skipped.
        if (isViewAttached()) {
            getView().reloadApp();
        }
    }

    public void selectProductionEndpoint() {
        configManager.setReleaseEndpoint();
        configManager.setAdsStaging(false);
        if (isViewAttached()) {
            getView().reloadApp();
        }
    }

    public void selectProductionDebugEndpoint() {
        configManager.setProductionDebugEndpoint();
        configManager.setAdsStaging(false);
        if (isViewAttached()) {
            getView().hardReloadApp();
        }
    }

    public boolean isDebugEndpointSelected() {
        return configManager.isDebugEndpointSelected();
    }

    public boolean isReleaseEndpointSelected() {
        return configManager.isReleaseEndpointSelected();
    }

    public boolean isProductionDebugEndpointSelected() {
        return configManager.isProductionDebugEndpointSelected();
    }
}
