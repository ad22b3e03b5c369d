/*
 * Maps the empathy engine config JSON to an enabled flag, an int duration, and the trigger and
 * action groups defined in the sibling classes.
 */
package com.evtetec.disneychannel.model.rest.entities.empathyengine;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EmpathyEngineConfigJson {

    /**
     * Boxed, so a missing "enabled" key gives null rather than false, and unboxing that null into
     * a boolean throws.
     */
    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("experience_duration")
    private int experienceDuration;

    @SerializedName("triggers")
    private EmpathyEngineTriggersJson triggers;

    @SerializedName("actions")
    private EmpathyEngineActionsJson actions;

    public Boolean getEnabled() {
        return enabled;
    }

    public int getExperienceDuration() {
        return experienceDuration;
    }

    public EmpathyEngineTriggersJson getTriggers() {
        return triggers;
    }

    public EmpathyEngineActionsJson getActions() {
        return actions;
    }
}
