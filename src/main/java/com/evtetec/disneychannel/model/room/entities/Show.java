/*
 * Describes a show with its id, name, image URLs, color strings, property codes and names, display
 * order and a click counter, and carries it between Android components as a Parcelable. Instances
 * are built empty with a random UUID id, from a REST ShowField, or from a Parcel; writeToParcel
 * and the Parcel constructor handle the same values in the same order. Derived getters take the
 * first property code or name and turn the color strings into a Theme, falling back to the
 * ThemeManager default per color. hashCode depends on id alone.
 */
package com.evtetec.disneychannel.model.room.entities;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.disneychannel.model.rest.entities.ShowField;
import com.evtetec.disneychannel.view.ThemeManager;
import com.evtetec.disneychannel.view.entities.Theme;

import java.util.ArrayList;
import java.util.UUID;

public class Show implements Parcelable {

    /**
     * Name of a placeholder show; DiscoverItem compares show names with it and shows a fixed title
     * instead.
     */
    public static final String DEFAULT_SHOW_FIELD_ID = "generic";
    public static final String DEFAULT_XD_SHOW_FIELD_ID = "genericXD";

    public String getUrl() { return url; }

    public String getId() { return id; }

    public String getSidekickFeaturedDesktopImage() { return sidekickFeaturedDesktopImage; }

    public ArrayList<String> getDimgPropertyCodes() { return dimgPropertyCodes; }

    public String getAssetLogoImage() { return assetLogoImage; }

    public String getLogoImage() { return logoImage; }

    public ArrayList<String> getPropertyIds() { return propertyIds; }

    public String getHeroLogoImage() { return heroLogoImage; }

    public String getLogoRetinaImage() { return logoRetinaImage; }

    public String getName() { return name; }

    public String getBodyBackgroundImage() { return bodyBackgroundImage; }

    public String getAssetLogoRetinaImage() { return assetLogoRetinaImage; }

    public String getHeaderRetinaImage() { return headerRetinaImage; }

    public String getCatalogPosterImage() { return catalogPosterImage; }

    public String getMobileHeroImage() { return mobileHeroImage; }

    public String getSecondaryBackgroundColor() { return secondaryBackgroundColor; }

    public String getPrimaryBackgroundColor() { return primaryBackgroundColor; }

    public String getMobileHeaderImage() { return mobileHeaderImage; }

    public String getPrimaryHeaderColor() { return primaryHeaderColor; }

    public String getHeaderImage() { return headerImage; }

    public ArrayList<String> getPropertyNames() { return propertyNames; }

    public String getHeroImage() { return heroImage; }

    public int getOrder() { return order; }

    /**
     * First entry of dimgPropertyCodes, or null when the list is null or empty, e.g. ["abc",
     * "def"] gives "abc".
     */
    public String getDimgShortCode() {
        return this.dimgPropertyCodes != null && this.dimgPropertyCodes.size() > 0 ? this.dimgPropertyCodes.get(0) : null;
    }

    /**
     * Same rule as getDimgShortCode, applied to propertyNames.
     */
    public String getPropertyName() {
        return this.propertyNames != null && this.propertyNames.size() > 0 ? this.propertyNames.get(0) : null;
    }

    /**
     * Builds a new Theme on each call. The background URL is copied as is; each of the three
     * colors is parsed with Color.parseColor, and any exception, such as from a null or
     * unparseable string, takes that one color from the ThemeManager default theme instead.
     * Example: primaryBackgroundColor "#102030" with primaryHeaderColor null gives the parsed
     * background and the default primary color.
     */
    public Theme getTheme() {
        Theme defaultTheme = ThemeManager.getInstance().getDefaultTheme();
        Theme theme = new Theme();
        theme.setBackgroundURL(bodyBackgroundImage);
        try {
            theme.setBackgroundColor(Color.parseColor(getPrimaryBackgroundColor()));
        } catch (Exception e) {
            theme.setBackgroundColor(defaultTheme.getBackgroundColor());
        }
        try {
            theme.setPrimaryColor(Color.parseColor(getPrimaryHeaderColor()));
        } catch (Exception e) {
            theme.setPrimaryColor(defaultTheme.getPrimaryColor());
        }
        try {
            theme.setShadeColor(Color.parseColor(getSecondaryBackgroundColor()));
        } catch (Exception e) {
            theme.setShadeColor(defaultTheme.getShadeColor());
        }

        return theme;
    }

    /**
     * Falls back to id when no guid was set, as with shows built by the no-argument constructor.
     */
    public String getGuid() { return guid == null ? id : guid; }

    public void setGuid(String guid) { this.guid = guid; }

    public void setId(String id) { this.id = id; }

    public void setUrl(String url) { this.url = url; }

    public void setSidekickFeaturedDesktopImage(String sidekickFeaturedDesktopImage) { this.sidekickFeaturedDesktopImage = sidekickFeaturedDesktopImage; }

    public void setBodyBackgroundImage(String bodyBackgroundImage) { this.bodyBackgroundImage = bodyBackgroundImage; }

    public void setDimgPropertyCodes(ArrayList<String> dimgPropertyCodes) { this.dimgPropertyCodes = dimgPropertyCodes; }

    public void setAssetLogoImage(String assetLogoImage) { this.assetLogoImage = assetLogoImage; }

    public void setLogoImage(String logoImage) { this.logoImage = logoImage; }

    public void setPropertyIds(ArrayList<String> propertyIds) { this.propertyIds = propertyIds; }

    public void setHeroLogoImage(String heroLogoImage) { this.heroLogoImage = heroLogoImage; }

    public void setLogoRetinaImage(String logoRetinaImage) { this.logoRetinaImage = logoRetinaImage; }

    public void setName(String name) { this.name = name; }

    public void setAssetLogoRetinaImage(String assetLogoRetinaImage) { this.assetLogoRetinaImage = assetLogoRetinaImage; }

    public void setHeaderRetinaImage(String headerRetinaImage) { this.headerRetinaImage = headerRetinaImage; }

    public void setCatalogPosterImage(String catalogPosterImage) { this.catalogPosterImage = catalogPosterImage; }

    public void setMobileHeroImage(String mobileHeroImage) { this.mobileHeroImage = mobileHeroImage; }

    public void setSecondaryBackgroundColor(String secondaryBackgroundColor) { this.secondaryBackgroundColor = secondaryBackgroundColor; }

    public void setPrimaryBackgroundColor(String primaryBackgroundColor) { this.primaryBackgroundColor = primaryBackgroundColor; }

    public void setMobileHeaderImage(String mobileHeaderImage) { this.mobileHeaderImage = mobileHeaderImage; }

    public void setPrimaryHeaderColor(String primaryHeaderColor) { this.primaryHeaderColor = primaryHeaderColor; }

    public void setHeaderImage(String headerImage) { this.headerImage = headerImage; }

    public void setPropertyNames(ArrayList<String> propertyNames) { this.propertyNames = propertyNames; }

    public void setHeroImage(String heroImage) { this.heroImage = heroImage; }

    public void setOrder(int order) { this.order = order; }

    /**
     * Gives each instance a random, non-null id, which hashCode depends on.
     */
    public Show() {
        this.id = UUID.randomUUID().toString();
    }

    /**
     * Takes its values from the REST entity's getters, storing the lists as returned; timesClicked
     * is not read from the field and stays at 0.
     */
    public Show(ShowField field) {
        this.url = field.getUrl();
        this.id = field.getId();
        this.guid = field.getGuid();
        this.sidekickFeaturedDesktopImage = field.getSidekickFeaturedDesktopImage();
        this.bodyBackgroundImage = field.getBodyBackgroundImage();
        this.dimgPropertyCodes = field.getDimgPropertyCodes();
        this.assetLogoImage = field.getAssetLogoImage();
        this.logoImage = field.getLogoImage();
        this.logoRetinaImage = field.getLogoRetinaImage();
        this.propertyIds = field.getPropertyDds();
        this.heroLogoImage = field.getHeroLogoImage();
        this.logoRetinaImage = field.getLogoRetinaImage();
        this.name = field.getName();
        this.assetLogoRetinaImage = field.getAssetLogoRetinaImage();
        this.headerRetinaImage = field.getHeaderRetinaImage();
        this.catalogPosterImage = field.getCatalogPosterImage();
        this.mobileHeroImage = field.getMobileHeroImage();
        this.secondaryBackgroundColor = field.getSecondaryBackgroundColor();
        this.primaryBackgroundColor = field.getPrimaryBackgroundColor();
        this.mobileHeaderImage = field.getMobileHeaderImage();
        this.primaryHeaderColor = field.getPrimaryHeaderColor();
        this.headerImage = field.getHeaderImage();
        this.propertyNames = field.getPropertyNames();
        this.heroImage = field.getHeroImage();
        this.order = field.getOrder();
    }

    /**
     * Hashes id only, so id must be non-null; the no-argument constructor guarantees that, while
     * the ShowField and Parcel constructors take id from their source.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Delegates to the protected Parcel constructor, keeping the read sequence next to
     * writeToParcel.
     */
    public static final Parcelable.Creator<Show> CREATOR = new Parcelable.Creator<Show>() {
        @Override
        public Show createFromParcel(Parcel parcel) {
            return new Show(parcel);
        }

        @Override
        public Show[] newArray(int size) {
            return new Show[size];
        }
    };

    /**
     * Writes 25 values in a fixed order that Show(Parcel) must read back in the same sequence;
     * adding, removing or moving a line here without the same change there shifts every later
     * value. The order differs from field declaration order, e.g. propertyIds comes before
     * logoRetinaImage.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(id);
        dest.writeString(guid);
        dest.writeString(sidekickFeaturedDesktopImage);
        dest.writeString(bodyBackgroundImage);
        // String lists go through writeStringList, which also records a null list so
        // createStringArrayList restores it as null.
        dest.writeStringList(dimgPropertyCodes);
        dest.writeString(assetLogoImage);
        dest.writeString(logoImage);
        dest.writeStringList(propertyIds);
        dest.writeString(heroLogoImage);
        dest.writeString(logoRetinaImage);
        dest.writeString(name);
        dest.writeString(assetLogoRetinaImage);
        dest.writeString(headerRetinaImage);
        dest.writeString(catalogPosterImage);
        dest.writeString(mobileHeroImage);
        dest.writeString(secondaryBackgroundColor);
        dest.writeString(primaryBackgroundColor);
        dest.writeString(mobileHeaderImage);
        dest.writeString(primaryHeaderColor);
        dest.writeString(headerImage);
        dest.writeStringList(propertyNames);
        dest.writeString(heroImage);
        // order and timesClicked travel as plain ints, with no null case.
        dest.writeInt(order);
        dest.writeInt(timesClicked);
    }

    /**
     * Mirrors writeToParcel: each read takes the next value in the same sequence, using
     * createStringArrayList to match writeStringList.
     */
    protected Show(Parcel in) {
        url = in.readString();
        id = in.readString();
        guid = in.readString();
        sidekickFeaturedDesktopImage = in.readString();
        bodyBackgroundImage = in.readString();
        dimgPropertyCodes = in.createStringArrayList();
        assetLogoImage = in.readString();
        logoImage = in.readString();
        propertyIds = in.createStringArrayList();
        heroLogoImage = in.readString();
        logoRetinaImage = in.readString();
        name = in.readString();
        assetLogoRetinaImage = in.readString();
        headerRetinaImage = in.readString();
        catalogPosterImage = in.readString();
        mobileHeroImage = in.readString();
        secondaryBackgroundColor = in.readString();
        primaryBackgroundColor = in.readString();
        mobileHeaderImage = in.readString();
        primaryHeaderColor = in.readString();
        headerImage = in.readString();
        propertyNames = in.createStringArrayList();
        heroImage = in.readString();
        order = in.readInt();
        timesClicked = in.readInt();
    }

    /**
     * Click counter carried through parceling; in this class only setTimesClicked changes it.
     */
    public int getTimesClicked() {
        return timesClicked;
    }

    public void setTimesClicked(int timesClicked) {
        this.timesClicked = timesClicked;
    }

    private String url;
    private String id;
    private String guid;
    private String sidekickFeaturedDesktopImage;
    private String bodyBackgroundImage;
    private ArrayList<String> dimgPropertyCodes;
    private String assetLogoImage;
    private String logoImage;
    private String logoRetinaImage;
    private ArrayList<String> propertyIds;
    private String heroLogoImage;
    private String name;
    private String assetLogoRetinaImage;
    private String headerRetinaImage;
    private String catalogPosterImage;
    private String mobileHeroImage;
    private String secondaryBackgroundColor;
    private String primaryBackgroundColor;
    private String mobileHeaderImage;
    private String primaryHeaderColor;
    private String headerImage;
    private ArrayList<String> propertyNames;
    private String heroImage;
    /**
     * Display position copied from ShowField or the parcel; no range is enforced.
     */
    private int order;
    private int timesClicked;
}
