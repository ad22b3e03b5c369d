/*
 * Extends ObjectJson with game fields (play label, image, URL and unlock code) and makes them
 * Parcelable so a game can pass between Android components. writeToParcel writes the parent's
 * fields first and then these four. The Parcel constructor reads them back in that same order, and
 * CREATOR rebuilds instances from a Parcel.
 */
package com.evtetec.disneychannel.model.rest.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * JSON object representing a game object
 */

public class GameObjectJson extends ObjectJson {

    @SerializedName("play_label")
    private String playLabel;

    @SerializedName("image")
    private ImageJson image;

    @SerializedName("url")
    private String url;

    @SerializedName("unlock_code")
    private String unlockCode;


    public String getPlayLabel() {
        return playLabel;
    }

    public ImageJson getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The write order must match the read order in GameObjectJson(Parcel); a new field must go at
     * the same position in both, or later fields are read into the wrong slots.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.playLabel);
        dest.writeParcelable(this.image, flags);
        dest.writeString(this.url);
        dest.writeString(this.unlockCode);
    }

    public GameObjectJson() {
    }

    protected GameObjectJson(Parcel in) {
        super(in);
        this.playLabel = in.readString();
        // The class loader lets the nested ImageJson be recreated from the parcel.
        this.image = in.readParcelable(ImageJson.class.getClassLoader());
        this.url = in.readString();
        this.unlockCode = in.readString();
    }

    public static final Parcelable.Creator<GameObjectJson> CREATOR = new Parcelable.Creator<GameObjectJson>() {
        @Override
        public GameObjectJson createFromParcel(Parcel source) {
            return new GameObjectJson(source);
        }

        @Override
        public GameObjectJson[] newArray(int size) {
            return new GameObjectJson[size];
        }
    };

    public String getUnlockCode() {
        return unlockCode;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
