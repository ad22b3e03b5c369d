/*
 * Holds the help screen's links and contact: privacy policy, terms of service, publisher, cookie
 * policy, support email and support URL. Each is a string read from the JSON key of the same name.
 * No checks are made, so any value, including null for a missing key, reaches callers as it is.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

/**
 * JSON object representing the urls and contact used in the help screen
 */

public class HelpConfigJson {

    @SerializedName("privacy_policy_url")
    private String privacy_policy_url;

    @SerializedName("tos_url")
    private String tos_url;

    @SerializedName("published_by_url")
    private String published_by_url;

    @SerializedName("cookie_policy_url")
    private String cookie_policy_url;

    /**
     * Support contact comes in two forms, an email address and a web URL, and either may be null.
     */
    @SerializedName("customer_support_email")
    private String customer_support_email;

    @SerializedName("customer_support_url")
    private String customer_support_url;

    public String getPrivacy_policy_url() {
        return privacy_policy_url;
    }

    public String getTos_url() {
        return tos_url;
    }

    public String getPublished_by_url() {
        return published_by_url;
    }

    public String getCustomer_support_email() {
        return customer_support_email;
    }

    public String getCookie_policy_url() {
        return cookie_policy_url;
    }

    public String getCustomer_support_url() {
        return customer_support_url;
    }
}
