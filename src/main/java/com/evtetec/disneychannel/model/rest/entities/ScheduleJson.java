/*
 * Holds a time period label and the list of schedule entries that Gson reads under schedule_items;
 * the list is null when that key is missing.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ScheduleJson {

    @SerializedName("time_period")
    private String timePeriod;

    public String getTimePeriod() {
        return this.timePeriod;
    }

    @SerializedName("schedule_items")
    private ArrayList<ScheduleItemJson> scheduleItems;

    public ArrayList<ScheduleItemJson> getScheduleItems() {
        return this.scheduleItems;
    }

}
