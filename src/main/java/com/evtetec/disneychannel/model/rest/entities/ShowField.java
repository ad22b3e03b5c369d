/*
 * Holds one show's data as Gson maps it from JSON: ids, names, image links, colour strings,
 * property lists and a sort order. getTheme turns the three colour strings into a Theme, and if a
 * string cannot be parsed it takes that one colour from the ThemeManager default theme instead.
 * Instances travel between Android components as a Parcelable, written and read in one fixed field
 * order. Equality and hashing rest on id alone, so collections treat objects with the same id as
 * one show.
 */
package com.evtetec.disneychannel.model.rest.entities;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.disneychannel.view.ThemeManager;
import com.evtetec.disneychannel.view.entities.Theme;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShowField implements Parcelable {

    public static final String DEFAULT_SHOW_FIELD_ID = "generic";
    public static final String DEFAULT_XD_SHOW_FIELD_ID = "genericXD";

    @SerializedName("url")
    private String url;
    @SerializedName("id")
    private String id;
    @SerializedName("guid")
    private String guid;
    @SerializedName("sidekick_featured_desktop_image")
    private String sidekickFeaturedDesktopImage;
    @SerializedName("dimg_property_codes")
    private ArrayList<String> dimgPropertyCodes;
    @SerializedName("asset_logo_image")
    private String assetLogoImage;
    @SerializedName("logo_image")
    private String logoImage;
    /**
     * Read from the property_ids key; the field and its getter keep the name propertyDds.
     */
    @SerializedName("property_ids")
    private ArrayList<String> propertyDds;
    @SerializedName("hero_logo_image")
    private String heroLogoImage;
    @SerializedName("logo_retina_image")
    private String logoRetinaImage;
    @SerializedName("name")
    private String name;
    @SerializedName("asset_logo_retina_image")
    private String assetLogoRetinaImage;
    @SerializedName("header_retina_image")
    private String headerRetinaImage;
    @SerializedName("catalog_poster_image")
    private String catalogPosterImage;
    @SerializedName("mobile_hero_image")
    private String mobileHeroImage;


    @SerializedName("secondary_background_color")
    private String secondaryBackgroundColor;
    @SerializedName("primary_background_color")
    private String primaryBackgroundColor;

    @SerializedName("mobile_header_image")
    private String mobileHeaderImage;
    @SerializedName("primary_header_color")
    private String primaryHeaderColor;
    @SerializedName("header_image")
    private String headerImage;
    @SerializedName("property_names")
    private ArrayList<String> propertyNames;

    @SerializedName("hero_image")
    private String heroImage;

    /**
     * Stays 0 when the JSON has no order key, because Gson starts from the no-arg constructor.
     */
    @SerializedName("order")
    private int order;

    @SerializedName("body_background_image")
    private String bodyBackgroundImage;

    /**
     * Returns the first property code, or null when the list is absent or empty; any further codes
     * are ignored.
     */
    public String getDimgShortCode() {
        return dimgPropertyCodes != null && dimgPropertyCodes.size() > 0 ?  dimgPropertyCodes.get(0) : null;
    }

    /**
     * Same first-element rule as getDimgShortCode, applied to property names.
     */
    public String getPropertyName() {
        return propertyNames != null && propertyNames.size() > 0 ? propertyNames.get(0) : null;
    }


    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getGuid() {
        return guid;
    }

    public String getSidekickFeaturedDesktopImage() {
        return sidekickFeaturedDesktopImage;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object; the same
     * holds for the other list getters.
     */
    public ArrayList<String> getDimgPropertyCodes() {
        return dimgPropertyCodes;
    }

    public String getAssetLogoImage() {
        return assetLogoImage;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public ArrayList<String> getPropertyDds() {
        return propertyDds;
    }

    public String getHeroLogoImage() {
        return heroLogoImage;
    }

    public String getLogoRetinaImage() {
        return logoRetinaImage;
    }

    public String getName() {
        return name;
    }

    public String getBodyBackgroundImage() {
        return bodyBackgroundImage;
    }

    public String getAssetLogoRetinaImage() {
        return assetLogoRetinaImage;
    }

    public String getHeaderRetinaImage() {
        return headerRetinaImage;
    }

    public String getCatalogPosterImage() {
        return catalogPosterImage;
    }

    public String getMobileHeroImage() {
        return mobileHeroImage;
    }

    public String getSecondaryBackgroundColor() {
        return secondaryBackgroundColor;
    }

    public String getPrimaryBackgroundColor() {
        return primaryBackgroundColor;
    }

    public String getMobileHeaderImage() {
        return mobileHeaderImage;
    }

    public String getPrimaryHeaderColor() {
        return primaryHeaderColor;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public ArrayList<String> getPropertyNames() {
        return propertyNames;
    }


    public String getHeroImage() {
        return heroImage;
    }

    public int getOrder() {
        return order;
    }


    /**
     * Builds a new Theme on each call, parsing each colour on its own so one bad value does not
     * spoil the others. Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a colour
     * name, so "#1A2B3C" becomes an opaque colour. A null or malformed string throws, and that
     * colour comes from the default theme instead.
     */
    public Theme getTheme() {

        // Fetched before parsing so every fallback branch can read it.
        Theme defaultTheme = ThemeManager.getInstance().getDefaultTheme();
        Theme theme = new Theme();
        // No fallback here: a null bodyBackgroundImage leaves the theme's background link null.
        theme.setBackgroundURL(bodyBackgroundImage);



        //Background color
        try{
            // The primary background colour becomes the theme background.
            theme.setBackgroundColor(Color.parseColor(getPrimaryBackgroundColor()));
        }catch (Exception ignored){
            theme.setBackgroundColor(defaultTheme.getBackgroundColor());
        }


        //Primary color
        try{
            // The header colour maps to the theme's primary colour.
            theme.setPrimaryColor(Color.parseColor(getPrimaryHeaderColor()));
        }catch (Exception ignored){
            theme.setPrimaryColor(defaultTheme.getPrimaryColor());
        }

        //Shade color
        try{
            // The secondary background colour maps to the shade colour, not to a second
            // background.
            theme.setShadeColor(Color.parseColor(getSecondaryBackgroundColor()));
        }catch (Exception ignored){
            theme.setShadeColor(defaultTheme.getShadeColor());
        }

        return theme;
    }

    /**
     * Two ShowFields are equal only when both have non-null ids that match. Every other field is
     * ignored, and a null id on either side gives false.
     */
    @Override
    public boolean equals(Object o){
        if(id !=  null && o != null && o instanceof ShowField) {
            ShowField byOther = (ShowField) o;
            if(byOther.getId() != null){
                return id.equals(byOther.getId());
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, and a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.id);
        dest.writeString(this.guid);
        dest.writeString(this.sidekickFeaturedDesktopImage);
        dest.writeString(this.bodyBackgroundImage);
        // writeStringList accepts a null list, and createStringArrayList on the read side gives
        // back null for it.
        dest.writeStringList(this.dimgPropertyCodes);
        dest.writeString(this.assetLogoImage);
        dest.writeString(this.logoImage);
        dest.writeStringList(this.propertyDds);
        dest.writeString(this.heroLogoImage);
        dest.writeString(this.logoRetinaImage);
        dest.writeString(this.name);
        dest.writeString(this.assetLogoRetinaImage);
        dest.writeString(this.headerRetinaImage);
        dest.writeString(this.catalogPosterImage);
        dest.writeString(this.mobileHeroImage);


        dest.writeString(this.secondaryBackgroundColor);
        dest.writeString(this.primaryBackgroundColor);

        dest.writeString(this.mobileHeaderImage);
        dest.writeString(this.primaryHeaderColor);
        dest.writeString(this.headerImage);
        dest.writeStringList(this.propertyNames);
        dest.writeString(this.heroImage);
        // order goes last as an int, matching the final readInt.
        dest.writeInt(this.order);
    }

    /**
     * Gson uses this constructor, so any key missing from the JSON leaves its field null, or 0 for
     * order.
     */
    public ShowField() {
    }

    /**
     * Rebuilds a ShowField from a Parcel filled by writeToParcel, reading the values in the same
     * positional order.
     */
    protected ShowField(Parcel in) {
        this.url = in.readString();
        this.id = in.readString();
        this.guid = in.readString();
        this.sidekickFeaturedDesktopImage = in.readString();
        this.bodyBackgroundImage = in.readString();
        this.dimgPropertyCodes = in.createStringArrayList();
        this.assetLogoImage = in.readString();
        this.logoImage = in.readString();
        this.propertyDds = in.createStringArrayList();
        this.heroLogoImage = in.readString();
        this.logoRetinaImage = in.readString();
        this.name = in.readString();
        this.assetLogoRetinaImage = in.readString();
        this.headerRetinaImage = in.readString();
        this.catalogPosterImage = in.readString();
        this.mobileHeroImage = in.readString();

        this.secondaryBackgroundColor = in.readString();
        this.primaryBackgroundColor = in.readString();

        this.mobileHeaderImage = in.readString();
        this.primaryHeaderColor = in.readString();
        this.headerImage = in.readString();
        this.propertyNames = in.createStringArrayList();
        this.heroImage = in.readString();
        this.order = in.readInt();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild ShowField objects and arrays from
     * a Parcel.
     */
    public static final Parcelable.Creator<ShowField> CREATOR = new Parcelable.Creator<ShowField>() {
        @Override
        public ShowField createFromParcel(Parcel source) {
            return new ShowField(source);
        }

        @Override
        public ShowField[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new ShowField[size];
        }
    };
}
