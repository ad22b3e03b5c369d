/*
 * Kill switch settings filled by Gson; enabled is a boxed Boolean, so it is null, not false, when
 * its key is absent.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

public class KillswitchConfigJson {
    @SerializedName("enabled")
    private Boolean enabled;

    public Boolean getEnabled() {
        return this.enabled;
    }

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return this.message;
    }
}
