/*
 * Holds a page name with its context data for state tracking; the page name is fixed, while the
 * map can grow.
 */
package com.evtetec.disneychannel.model.omniture;

import java.util.HashMap;

public class OmnitureTrackState {
    private String pageName;
    private HashMap<String, Object> contextData;

    public OmnitureTrackState(String pageName, HashMap<String, Object> contextData) {
        this.pageName = pageName;
        this.contextData = contextData;
    }

    public String getPageName() {
        return pageName;
    }

    public HashMap<String, Object> getContextData() {
        return contextData;
    }

    /**
     * Creates the map on first use, so a state built with null context data can still take
     * entries.
     */
    public void putContextData(String key, Object value) {
        if (contextData == null) {
            contextData = new HashMap<>();
        }
        contextData.put(key, value);
    }
}
