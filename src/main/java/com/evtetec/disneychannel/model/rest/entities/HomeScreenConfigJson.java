/*
 * Holds one ThemeJson per home screen section, read from the keys home, videos, games and new.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

/**
 * JSON object representing the text around themes.
 */

public class HomeScreenConfigJson {

    @SerializedName("home")
    private ThemeJson home;

    @SerializedName("videos")
    private ThemeJson videos;

    @SerializedName("games")
    private ThemeJson games;

    /**
     * "new" is a Java keyword, so the field is named newTheme and mapped through SerializedName.
     */
    @SerializedName("new")
    private ThemeJson newTheme;

    public ThemeJson getHome() {
        return home;
    }

    public ThemeJson getGames() {
        return games;
    }

    public ThemeJson getVideos() {
        return videos;
    }

    public ThemeJson getNewTheme() {
        return newTheme;
    }
}
