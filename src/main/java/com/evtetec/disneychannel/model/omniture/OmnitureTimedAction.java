/*
 * Holds one timed analytics action: its name, a phase code (START, UPDATE or END), and a context
 * map kept by reference, not copied.
 */
package com.evtetec.disneychannel.model.omniture;

import java.util.HashMap;

public class OmnitureTimedAction {
    public static final int START = 0;
    public static final int UPDATE = 1;
    public static final int END = 2;

    private String actionName;
    /**
     * Any int is accepted; nothing restricts it to the three phase constants.
     */
    private int actionType;
    private HashMap<String, Object> contextData;

    public OmnitureTimedAction(String actionName, int actionType, HashMap<String, Object> contextData){
        this.actionName = actionName;
        this.actionType = actionType;
        this.contextData = contextData;
    }

    public String getActionName() {
        return actionName;
    }

    public int getActionType() {
        return actionType;
    }

    public HashMap<String, Object> getContextData() {
        return contextData;
    }


}
