/*
 * Holds a theme's image link and background colour as raw JSON strings; the colour is not parsed
 * here.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

public class ThemeJson {

    @SerializedName("img")
    private String img;

    @SerializedName("bg_color")
    private String bg_color;

    public String getBg_color() {
        return bg_color;
    }

    public String getImg() {
        return img;
    }
}
