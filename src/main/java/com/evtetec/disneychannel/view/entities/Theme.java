/*
 * Holds a colour theme: background, primary and shade colours, an optional background URL and an
 * optional background resource. It travels between components as a Parcelable, writing and reading
 * the five fields in one fixed order. The white-safe getters pick a colour that ThemeManager
 * judges distinct from white, falling back to black.
 */
package com.evtetec.disneychannel.view.entities;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.disneychannel.view.ThemeManager;

public class Theme implements Parcelable {

    private int backgroundColor;
    private int primaryColor;
    private int shadeColor;
    private String backgroundURL;
    /**
     * -1 marks that no background resource has been set.
     */
    private int backgroundRes = -1;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getShadeColor() {
        return shadeColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setShadeColor(int shadeColor) {
        this.shadeColor = shadeColor;
    }

    public void setBackgroundURL(String backgroundURL) {
        this.backgroundURL = backgroundURL;
    }

    public String getBackgroundURL() {
        return backgroundURL;
    }

    public Theme() {
    }
    
    /**
     * Fields must be read in exactly the order writeToParcel writes them: three ints, the URL
     * string, then the resource int. Any change in order would mix the values up.
     */
    protected Theme(Parcel in) {
        backgroundColor = in.readInt();
        primaryColor = in.readInt();
        shadeColor = in.readInt();
        backgroundURL = in.readString();
        backgroundRes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(backgroundColor);
        dest.writeInt(primaryColor);
        dest.writeInt(shadeColor);
        dest.writeString(backgroundURL);
        dest.writeInt(backgroundRes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Theme> CREATOR = new Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel in) {
            return new Theme(in);
        }

        @Override
        public Theme[] newArray(int size) {
            return new Theme[size];
        }
    };

    /**
     * Tries primary first, then shade, then black; for example, a white primary with a dark shade
     * returns the shade.
     */
    public int getWhiteSafePrimaryColor() {
        if (ThemeManager.colorsAreDistinct(primaryColor, Color.WHITE)) {
            return primaryColor;
        } else if (ThemeManager.colorsAreDistinct(shadeColor, Color.WHITE)) {
            return shadeColor;
        } else {
            return Color.BLACK;
        }
    }

    public int getWhiteSafeBackgroundColor() {
        if (ThemeManager.colorsAreDistinct(backgroundColor, Color.WHITE)) {
            return backgroundColor;
        } else {
            return Color.BLACK;
        }
    }

    /**
     * Same fallback as the primary getter, with the order swapped: shade first, then primary, then
     * black.
     */
    public int getWhiteSafeShadeColor() {
        if (ThemeManager.colorsAreDistinct(shadeColor, Color.WHITE)) {
            return shadeColor;
        } else if (ThemeManager.colorsAreDistinct(primaryColor, Color.WHITE)) {
            return primaryColor;
        } else {
            return Color.BLACK;
        }
    }

    public int getBackgroundRes() { return backgroundRes; }
    public void setBackgroundRes(int backgroundRes) { this.backgroundRes = backgroundRes; }
}
