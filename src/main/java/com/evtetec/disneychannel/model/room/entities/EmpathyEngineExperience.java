/*
 * Records one empathy engine action together with the moment it was constructed; the date starts
 * as the current time, and both values can be replaced later through the setters.
 */
package com.evtetec.disneychannel.model.room.entities;

import com.evtetec.disneychannel.model.EmpathyEngine;

import java.util.Date;

public class EmpathyEngineExperience {

    private EmpathyEngine.EmpathyEngineAction type;
    private Date date;

    public EmpathyEngineExperience(EmpathyEngine.EmpathyEngineAction type) {
        this.type = type;
        this.date = new Date();
    }

    public EmpathyEngine.EmpathyEngineAction getType() {
        return this.type;
    }

    public Date getDate() {
        return this.date;
    }

    @Override
    public String toString() {
        // Prints the type's id and the date on separate lines, so type must be non-null here.
        return String.format("EmpathyEngineExperience:\n" + "type: %s\n" + "date: %s", this.type.getId(), this.date.toString());
    }

    public void setType(EmpathyEngine.EmpathyEngineAction type) { this.type = type; }

    public void setDate(Date date) { this.date = date; }

}
