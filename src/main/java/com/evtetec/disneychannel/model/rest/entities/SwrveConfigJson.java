/*
 * Reads the enabled flag from JSON; it stays null when the key is absent.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

public class SwrveConfigJson
{

    @SerializedName("enabled")
    private Boolean enabled;

    public Boolean getEnabled(){
        return enabled;
    }
    
}
