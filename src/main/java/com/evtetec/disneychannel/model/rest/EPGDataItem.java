/*
 * Bundles four EPGJson responses in one object: epgJson, epgJson2, epgXDJson and epgXDJson2. They
 * are set only in the constructor, and the getters return them as stored, so none of this class's
 * own methods can change them after creation.
 */
package com.evtetec.disneychannel.model.rest;

import com.evtetec.disneychannel.model.rest.entities.EPGJson;

public class EPGDataItem {
    private EPGJson epgJson;
    private EPGJson epgJson2;
    private EPGJson epgXDJson;
    private EPGJson epgXDJson2;

    public EPGDataItem(EPGJson epgJson,EPGJson epgJson2,EPGJson epgXDJson, EPGJson epgXDJson2){
        this.epgJson=epgJson;
        this.epgJson2=epgJson2;
        this.epgXDJson=epgXDJson;
        this.epgXDJson2=epgXDJson2;
    }

    public EPGJson getEpgJson() {
        return epgJson;
    }

    public EPGJson getEpgJson2() {
        return epgJson2;
    }

    public EPGJson getEpgXDJson() {
        return epgXDJson;
    }

    public EPGJson getEpgXDJson2() {
        return epgXDJson2;
    }
}
