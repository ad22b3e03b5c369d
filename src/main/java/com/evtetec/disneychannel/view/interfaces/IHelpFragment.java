/*
 * View contract made of one click handler per button, covering policy links, publisher, customer
 * service, tracking opt-out and country change, plus the shared text loading.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface IHelpFragment extends MvpView, IResourceUsingView {
    // Button Clicks
    void onTOSClick();

    void onPrivacyPolicyClick();

    void onCookiePolicyClick();

    void onPublisherClick();

    void onCustomerServiceClick();

    void onCustomerServiceEmailClick();

    void onOmnitureOptOutClick();

    void onChangeCountryClick();
}
