/*
 * Holds one EPG response: the schedule entries, a single localized date string and a list of
 * localized dates, each filled by Gson from its key. Getters return the stored lists themselves,
 * so any change a caller makes to them changes this object too.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EPGJson {

    @SerializedName("schedule")
    private ArrayList<ScheduleJson> schedule;

    @SerializedName("localized_date")
    private String localizedDate;

    @SerializedName("localized_dates")
    private ArrayList<LocalizedDateJson> localizedDates;

    public ArrayList<ScheduleJson> getSchedule() {
        return schedule;
    }

    public String getLocalizedDate() {
        return localizedDate;
    }

    public ArrayList<LocalizedDateJson> getLocalizedDates() {
        return localizedDates;
    }
}
