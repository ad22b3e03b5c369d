/*
 * Lets a tag field hold either a JSON array or a single object, and always produces a TagJson
 * array. Any element that is not an array is parsed as one TagJson and wrapped in a one-element
 * array.
 */
package com.evtetec.disneychannel.model.rest;

import com.evtetec.disneychannel.model.rest.entities.TagJson;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Creates a Deserializer for the Tag JSON types
 */
public class TagJsonDeserializer implements JsonDeserializer<TagJson[]> {

    @Override
    public TagJson[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        if (json instanceof JsonArray) {
            JsonArray jsonArray = (JsonArray) json;
            // A plain Gson parses the array without re-entering this deserializer.
            Gson gson = new Gson();
            return gson.fromJson(jsonArray, TagJson[].class);
        } else {
            TagJson actor = context.deserialize(json, TagJson.class);
            return new TagJson[] { actor };
        }
    }
}
