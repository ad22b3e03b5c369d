/*
 * Maps the fields of one video record from JSON: ids, name, links, duration text, show and
 * property lists, and start, end, created and updated values. Getters hand back the parsed values
 * unchanged, lists included, so changing a returned list changes this object.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoField {

    @SerializedName("external_ids")
    private ArrayList<String> externalIds;

    @SerializedName("site_s")
    private String siteS;

    /**
     * Duration arrives as a string here, unlike the Integer duration in VideoObjectJson.
     */
    @SerializedName("duration")
    private String duration;

    @SerializedName("url")
    private String url;

    @SerializedName("show_ids")
    private ArrayList<String> showIds;

    /**
     * The start date is also kept as a string, and nothing here keeps it in step with startDate.
     */
    @SerializedName("start_date_s")
    private String startDateS;

    /**
     * The Long date fields are boxed, so each is null when its key is missing. Unboxing one into a
     * long without a check throws NullPointerException.
     */
    @SerializedName("start_date")
    private Long startDate;

    @SerializedName("updated_at")
    private Long updatedAt;

    @SerializedName("primary_image_url")
    private String primaryImageUrl;

    @SerializedName("created_at")
    private Long createdAt;

    @SerializedName("house_number")
    private ArrayList<String> houseNumber;

    @SerializedName("kaltura_age_consent")
    private ArrayList<String> kalturaAgeConsent;

    @SerializedName("end_date")
    private Long endDate;

    @SerializedName("name")
    private String name;

    @SerializedName("property_names")
    private ArrayList<String> propertyNames;

    @SerializedName("id")
    private String id;

    public ArrayList<String> getPropertyNames() {
        return propertyNames;
    }

    public String getName(){
        return name;
    }

    public Long getEndDate() {
        return endDate;
    }

    public ArrayList<String> getKalturaAgeConsent() {
        return kalturaAgeConsent;
    }

    public ArrayList<String> getHouseNumber() {
        return houseNumber;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public String getPrimaryImageUrl() {
        return primaryImageUrl;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public Long getStartDate() {
        return startDate;
    }

    public String getStartDateS() {
        return startDateS;
    }

    public ArrayList<String> getShowIds() {
        return showIds;
    }

    public String getUrl() {
        return url;
    }

    public String getDuration() {
        return duration;
    }

    public String getSiteS() {
        return siteS;
    }

    public ArrayList<String> getExternalIds() {
        return externalIds;
    }

    public String getId() {
        return id;
    }
}
