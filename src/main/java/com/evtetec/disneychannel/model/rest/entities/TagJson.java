/*
 * Gson data class for a social item's tag. Gson fills the private fields by reflection from the
 * annotated keys, and the getters only read them.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

/**
 * JSON object representing a Tag of a social item
 */
public class TagJson {

    @SerializedName("name")
    private String name;

    @SerializedName("subtype")
    private String subtype;

    @SerializedName("property_id")
    private String propertyId;

    /**
     * Boxed Integer, so a missing show_hierarchy key stays null instead of becoming 0.
     */
    @SerializedName("show_hierarchy")
    private Integer showHierarchy;

    public String getName() {
        return name;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public Integer getShowHierarchy() {
        return showHierarchy;
    }
}
