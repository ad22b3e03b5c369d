package com.evtetec.disneychannel.model.rest.entities;

/**
 * JSON object representing an epg object
 */

public class EPGObjectJson extends ObjectJson {

    /**
     * Adds no fields. Only its runtime type distinguishes EPG objects from the base class.
     */
    public EPGObjectJson() {
    }
}
