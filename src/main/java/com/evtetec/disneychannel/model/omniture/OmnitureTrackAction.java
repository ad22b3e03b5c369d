/*
 * Holds a tracked action's name and its context data; both are set once in the constructor and
 * only read afterwards, and the map is kept by reference.
 */
package com.evtetec.disneychannel.model.omniture;

import java.util.HashMap;

public class OmnitureTrackAction {
    private String actionName;
    private HashMap<String, Object> contextData;

    public OmnitureTrackAction(String actionName, HashMap<String, Object> contextData) {
        this.actionName = actionName;
        this.contextData = contextData;
    }

    public String getActionName() {
        return actionName;
    }

    public HashMap<String, Object> getContextData() {
        return contextData;
    }
}
