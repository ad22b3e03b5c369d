/*
 * Carries four string settings that Gson fills from the JSON keys permission_referrer, endpoint,
 * partner_id and uiconf; each getter returns null when its key is missing, and nothing here checks
 * the values.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

public class KalturaConfigJson {

    @SerializedName("permission_referrer")
    private String permission_referrer;

    public String getPermission_referrer() {
        return permission_referrer;
    }

    @SerializedName("endpoint")
    private String endpoint;

    public String getEndpoint() {
        return endpoint;
    }

    @SerializedName("partner_id")
    private String partner_id;

    public String getPartner_id() {
        return partner_id;
    }

    @SerializedName("uiconf")
    private String uiconf;

    public String getUiconf() {
        return uiconf;
    }
}
