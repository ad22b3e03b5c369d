/*
 * Holds one date entry parsed by Gson. Every value is kept as a String, including selected, which
 * is text rather than a boolean.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

public class LocalizedDateJson {

    @SerializedName("date")
    private String date;

    public String getDate() {
        return this.date;
    }

    /**
     * The JSON key is "class", a Java keyword, so the field is named dClass and only the
     * SerializedName ties it to the key.
     */
    @SerializedName("class")
    private String dClass;

    public String getdClass() {
        return this.dClass;
    }

    @SerializedName("selected")
    private String selected;

    public String getSelected() {
        return this.selected;
    }

    @SerializedName("day")
    private String day;

    public String getDay() {
        return this.day;
    }

    @SerializedName("label")
    private String label;

    public String getLabel() {
        return this.label;
    }

    @SerializedName("data_date")
    private String data_date;

    public String getData_date() {
        return this.data_date;
    }
}
