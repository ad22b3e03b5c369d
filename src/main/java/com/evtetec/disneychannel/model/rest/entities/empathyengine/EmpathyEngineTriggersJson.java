/*
 * Maps the triggers object to two int values, negative and positive; a key absent from the JSON
 * leaves its value at 0.
 */
package com.evtetec.disneychannel.model.rest.entities.empathyengine;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"WeakerAccess", "unused"})
public class EmpathyEngineTriggersJson {

    @SerializedName("negative")
    private int negative;

    @SerializedName("positive")
    private int positive;

    public int getNegative() {
        return negative;
    }

    public int getPositive() {
        return positive;
    }
}
