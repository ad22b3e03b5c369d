/*
 * Holds an image description that Gson fills from the JSON keys url, width and height, plus an
 * optional nested full image of the same type. It also passes between Android components as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so the two must change together.
 */
package com.evtetec.disneychannel.model.rest.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageJson implements Parcelable {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return this.url;
    }

    @SerializedName("width")
    private Integer width;

    public Integer getWidth() {
        return this.width;
    }

    @SerializedName("height")
    private Integer height;

    public Integer getHeight() {
        return this.height;
    }

    /**
     * The nested image may hold its own full image, and parceling follows that chain until a null
     * full ends it.
     */
    @SerializedName("full")
    private ImageJson full;

    public ImageJson getFull() {
        return this.full;
    }

    public ImageJson() {}

    protected ImageJson(Parcel in) {
        this.url = in.readString();
        // readValue pairs with writeValue below, which tags each value with its type. This lets a
        // null width or height survive the round trip, where unboxing for writeInt would not.
        this.width = (Integer) in.readValue(Integer.class.getClassLoader());
        this.height = (Integer) in.readValue(Integer.class.getClassLoader());
        this.full = in.readParcelable(ImageJson.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeValue(this.width);
        dest.writeValue(this.height);
        dest.writeParcelable(this.full, flags);
    }

    public static final Parcelable.Creator<ImageJson> CREATOR = new Parcelable.Creator<ImageJson>() {
        @Override
        public ImageJson createFromParcel(Parcel source) {
            return new ImageJson(source);
        }

        @Override
        public ImageJson[] newArray(int size) {
            return new ImageJson[size];
        }
    };
}
