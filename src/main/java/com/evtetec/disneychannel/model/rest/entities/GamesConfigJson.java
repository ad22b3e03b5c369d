/*
 * Holds the games frequency setting; a missing key leaves it null, not 0.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

public class GamesConfigJson {
    @SerializedName("frequency")
    private Integer frequency;

    public Integer getFrequency() {
        return frequency;
    }
}
