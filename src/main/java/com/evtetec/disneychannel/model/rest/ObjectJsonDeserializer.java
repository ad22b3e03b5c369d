/*
 * Turns a JSON item into the ObjectJson subclass that matches its objectType field. deserialize
 * first parses the element as a plain ObjectJson only to read that field, then maps the field
 * through ContentType. It parses the same element again as VideoObjectJson, GameObjectJson,
 * EPGObjectJson or SocialObjectJson. Any other type keeps the plain ObjectJson result.
 */
package com.evtetec.disneychannel.model.rest;

import com.evtetec.disneychannel.model.rest.entities.EPGObjectJson;
import com.evtetec.disneychannel.model.rest.entities.GameObjectJson;
import com.evtetec.disneychannel.model.rest.entities.ObjectJson;
import com.evtetec.disneychannel.model.rest.entities.SocialObjectJson;
import com.evtetec.disneychannel.model.rest.entities.VideoObjectJson;
import com.evtetec.disneychannel.view.enums.ContentType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Creates a Deserializer for the Object JSON types
 */
public class ObjectJsonDeserializer implements JsonDeserializer<ObjectJson> {

    @Override
    public ObjectJson deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A fresh Gson without registered adapters is used so that parsing ObjectJson here does
        // not call back into this deserializer; nested fields are therefore parsed with Gson
        // defaults, not the adapters set in APIManager.
        Gson gson = new GsonBuilder().create();
        ObjectJson object = gson.fromJson(json, ObjectJson.class);
        // An item without objectType fails the whole parse with JsonParseException instead of
        // returning a partial object.
        if(object == null || object.getObjectType() == null) {
            throw new JsonParseException("WidgetBaseDeserializer - Unknown type: "
                    + (object == null || object.getObjectType() == null ? "null" : object.getObjectType()));
        }

        // return specific class based on the asset type
        ContentType type = ContentType.getContentTypeToApiValue(object.getObjectType());
        // When ContentType returns null the switch is skipped and the base ObjectJson from the
        // first parse is returned.
        if(type != null) {
            switch (type) {
                case VIDEO:
                    object = gson.fromJson(json, VideoObjectJson.class);
                    break;
                case GAME:
                    object = gson.fromJson(json, GameObjectJson.class);
                    break;
                case EPG:
                    object = gson.fromJson(json, EPGObjectJson.class);
                    break;
                case SOCIAL:
                    object = gson.fromJson(json, SocialObjectJson.class);
                    break;
                default:
                    break;
            }
        }

        return object;
    }
}
