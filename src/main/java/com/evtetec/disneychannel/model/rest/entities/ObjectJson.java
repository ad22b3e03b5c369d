/*
 * Holds a display name and an object type read by Gson, and parcels both Strings so the object can
 * pass between Android components. The Parcel constructor must read them in the order
 * writeToParcel writes them.
 */
package com.evtetec.disneychannel.model.rest.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ObjectJson implements Parcelable {

    @SerializedName("displayName")
    private String displayName;

    public String getDisplayName() {
        return this.displayName;
    }

    @SerializedName("objectType")
    private String objectType;

    public String getObjectType() {
        return this.objectType;
    }

    public ObjectJson() {}

    /**
     * Reading displayName before objectType mirrors writeToParcel. Since both are Strings,
     * swapping the order on one side would silently exchange the two values.
     */
    protected ObjectJson(Parcel in) {
        this.displayName = in.readString();
        this.objectType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayName);
        dest.writeString(this.objectType);
    }

    public static final Parcelable.Creator<ObjectJson> CREATOR = new Parcelable.Creator<ObjectJson>() {
        @Override
        public ObjectJson createFromParcel(Parcel source) {
            return new ObjectJson(source);
        }

        @Override
        public ObjectJson[] newArray(int size) {
            return new ObjectJson[size];
        }
    };
}
