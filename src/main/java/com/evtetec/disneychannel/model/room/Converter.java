/*
 * Room type converters that map each custom field type to a storable column value and back, one
 * method per direction. String lists are kept as JSON text through Gson. Dates from both java.util
 * and Joda are kept as epoch milliseconds, with -1 reserved for a missing value. Enum-like types
 * are delegated to lookups on their own types. Each store-side method must stay the inverse of its
 * read-side partner, or rows read back as different values.
 */
package com.evtetec.disneychannel.model.room;

import android.arch.persistence.room.TypeConverter;

import com.evtetec.disneychannel.model.EmpathyEngine;
import com.evtetec.disneychannel.view.enums.ContentRatio;
import com.evtetec.disneychannel.view.enums.ContentType;
import com.evtetec.disneychannel.view.enums.ReactionType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;

public class Converter {

    @TypeConverter
    public static ArrayList<String> fromStringToArrayList(String value) {
        // Gson needs the full generic type here, because a plain ArrayList.class would lose the
        // String element type.
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        ArrayList<String> array = new Gson().fromJson(value, listType);
        // Gson yields null for null input, so callers always get a list, possibly empty, and never
        // null.
        return array == null ? new ArrayList<>() : array;
    }
    /**
     * A null list is written as the JSON text null, which the reader above turns into an empty
     * list.
     */
    @TypeConverter
    public static String fromArrayList(ArrayList<String> array) {
        return new Gson().toJson(array);
    }

    @TypeConverter
    public static java.util.Date fromLongToDate(long value) {
        // The value -1 always means no date, so it is paired with fromDate writing -1 for null.
        if (value == -1) {
            return null;
        } else {
            return new java.util.Date(value);
        }
    }
    @TypeConverter
    public static long fromDate(java.util.Date date) {
        // For example, a date of 1000 ms is stored as 1000, while null is stored as -1 and reads
        // back as null.
        if (date == null) {
            return -1;
        } else {
            return date.getTime();
        }
    }

    /**
     * Same -1 rule as the java.util.Date pair, applied to Joda DateTime through its millisecond
     * instant.
     */
    @TypeConverter
    public static DateTime fromLongToDateTime(long value) {
        if (value == -1) {
            return null;
        } else {
            return new DateTime(value);
        }
    }

    @TypeConverter
    public static long fromDateTime(DateTime date) {
        if (date == null) {
            return -1;
        } else {
            return date.getMillis();
        }
    }

    /**
     * Stored as the string the ContentType lookup accepts, so fromContentType must produce that
     * same string.
     */
    @TypeConverter
    public static ContentType fromStringToContentType(String value) {
        return ContentType.getContentTypeToApiValue(value);
    }
    @TypeConverter
    public static String fromContentType(ContentType ct) {
        return ContentType.getString(ct);
    }

    /**
     * Stored as an int, paired with fromContentRatio.
     */
    @TypeConverter
    public static ContentRatio fromIntToContentRatio(int value) {
        return ContentRatio.getContentRatio(value);
    }
    @TypeConverter
    public static int fromContentRatio(ContentRatio ct) {
        return ContentRatio.getInt(ct);
    }

    /**
     * Stored as an int, paired with fromReactionType.
     */
    @TypeConverter
    public static ReactionType fromIntToReactionType(int value) {
        return ReactionType.getType(value);
    }
    @TypeConverter
    public static int fromReactionType(ReactionType ct) {
        return ReactionType.getInt(ct);
    }

    @TypeConverter
    public static EmpathyEngine.EmpathyEngineAction fromStringToEmpathyEngineAction(String value) {
        return EmpathyEngine.EmpathyEngineAction.getAction(value);
    }
    /**
     * Needs a non-null action: a null one throws NullPointerException before anything is written.
     */
    @TypeConverter
    public static String fromEmpathyEngineAction(EmpathyEngine.EmpathyEngineAction ct) {
        return ct.getId();
    }
}
