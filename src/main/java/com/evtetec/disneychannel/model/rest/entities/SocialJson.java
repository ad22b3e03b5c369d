/*
 * Maps one social feed entry from JSON: verb, actor, object, tags, publish and expiry strings, a
 * promo number and two ids. Getters return the parsed values, with the tags turned from an array
 * into a list.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

public class SocialJson {

    @SerializedName("verb")
    private String verb;

    @SerializedName("object")
    private ObjectJson object;

    @SerializedName("actor")
    private ActorJson actor;

    @SerializedName("tag")
    private TagJson[] tag;

    @SerializedName("expires")
    private String expires;

    @SerializedName("published")
    private String published;

    /**
     * Boxed, so it is null when the JSON has no promo key.
     */
    @SerializedName("promo")
    private Integer promo;

    @SerializedName("guid")
    private String guid;

    @SerializedName("coreid")
    private String coreId;

    public Integer getPromo(){
        return promo;
    }

    public ObjectJson getObject(){
        return object;
    }

    /**
     * Builds a new list on each call, empty when the tag array is absent. Callers never get null
     * and can change the list without touching the stored array.
     */
    public ArrayList<TagJson> getTag(){
        if(tag != null){
            return new ArrayList<TagJson>(Arrays.asList(tag));
        }
        return new ArrayList<>();
    }

    public ActorJson getActor(){
        return actor;
    }

    public String getVerb() {
        return verb;
    }

    public String getExpires() {
        return expires;
    }

    public String getPublished() {
        return published;
    }

    public String getGuid() {
        return guid;
    }
    public String getCoreId(){
        return coreId;
    }
}
