/*
 * Wraps a VideoField under the JSON key fields; getFields returns null when that key is absent.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

public class VideoFields {

    @SerializedName("fields")
    private VideoField fields;

    public VideoField getFields(){
        return fields;
    }
}
