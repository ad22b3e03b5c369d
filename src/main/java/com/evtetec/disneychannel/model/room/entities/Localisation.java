/*
 * Localised text entry: an id key and its value, set only through the constructor and read through
 * getters.
 */
package com.evtetec.disneychannel.model.room.entities;

/**
 * One localised text, stored by its key.
 */
public class Localisation {
    private String id;
    private String value;

    public Localisation(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
