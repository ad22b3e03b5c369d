/*
 * Flattens a DiscoverItem into an Android Parcel and rebuilds it from one. Because a Parcel
 * carries no field names, writeToParcel and fromParcel must handle the same fields in the same
 * order. The common fields come first, followed by a tail that depends on the content type: video
 * or game. A null enum is written as ordinal -1 and a null date as -1 milliseconds; on reading,
 * these markers leave the field unset.
 */
package com.evtetec.disneychannel.model.utils;

import android.os.Parcel;

import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.model.room.entities.Show;
import com.evtetec.disneychannel.view.entities.Theme;
import com.evtetec.disneychannel.view.enums.ContentRatio;
import com.evtetec.disneychannel.view.enums.ContentType;
import com.evtetec.disneychannel.view.enums.ReactionType;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class DiscoverItemParcelHelper {

  static public void writeToParcel(Parcel out, int flags, DiscoverItem discoverItem) {
    out.writeString(discoverItem.getId());
    // Enums are stored by ordinal, so reordering ContentType or ContentRatio constants would
    // change how written parcels decode. -1 marks null.
    out.writeInt(discoverItem.getContentType() == null ? -1 : discoverItem.getContentType().ordinal());
    out.writeInt(discoverItem.getContentRatio() == null ? -1 : discoverItem.getContentRatio().ordinal());
    out.writeParcelable(discoverItem.getTheme(), flags);

    // Paired with readList in fromParcel, which uses Show's class loader for the elements.
    out.writeList(discoverItem.getShows());
    out.writeParcelable(discoverItem.getTrackedShow(), flags);
    out.writeString(discoverItem.getPropertyId());
    out.writeString(discoverItem.getTitle());
    out.writeString(discoverItem.getShowTitle());
    out.writeString(discoverItem.getEllipseImageUrl());
    out.writeString(discoverItem.getContent());

    out.writeString(discoverItem.getCoreId());
    // writeValue tags the value's type, so a null Integer survives the round trip, which writeInt
    // could not carry.
    out.writeValue(discoverItem.getPromo());
    out.writeValue(discoverItem.getRandomOrder());

    // Dates travel as epoch milliseconds, with -1L standing for no date.
    if (discoverItem.getPublishedDate() != null) {
      out.writeValue(discoverItem.getPublishedDate().getMillis());
    } else {
      out.writeValue(-1L);
    }

    if (discoverItem.getExpiresDate() != null) {
      out.writeValue(discoverItem.getExpiresDate().getMillis());
    } else {
      out.writeValue(-1L);
    }

    // Paired with ReactionType.getType when reading.
    out.writeInt(ReactionType.getInt(discoverItem.getReactionType()));

    // With no content type, no tail is written, and fromParcel makes the same check so both sides
    // stay aligned. Content types other than VIDEO and GAME also write no tail.
    if (discoverItem.getContentType() == null) {
      return;
    }
    switch (discoverItem.getContentType()) {
      case VIDEO:
        writeToParcelVideo(out, flags, discoverItem);
        break;
      case GAME:
        writeToParcelGame(out, flags, discoverItem);
        break;
    }
  }

  static private void writeToParcelVideo(Parcel out, int flags, DiscoverItem discoverItem) {
    out.writeString(discoverItem.getContentImageUrl());
    out.writeString(discoverItem.getKalturaId());
    out.writeString(discoverItem.getKalturaEpisode());
    out.writeString(discoverItem.getKalturaSeason());
    out.writeString(discoverItem.getKalturaChannel());

    // The broadcast date uses the same -1L marker as the other dates.
    if (discoverItem.getKalturaBroadcastDate() != null) {
      out.writeValue(discoverItem.getKalturaBroadcastDate().getMillis());
    } else {
      out.writeValue(-1L);
    }
    out.writeInt(discoverItem.getVideoType());
    out.writeLong(discoverItem.getDuration());
  }

  static private void writeToParcelGame(Parcel out, int flags, DiscoverItem discoverItem) {
    out.writeString(discoverItem.getContentImageUrl());
    out.writeString(discoverItem.getDisplayName());
    out.writeString(discoverItem.getUrl());
  }

  /**
   * Reads in exactly the order writeToParcel wrote, filling the passed item in place.
   */
  static public void fromParcel(Parcel in, DiscoverItem discoverItem) {
    discoverItem.setId(in.readString());
    int ordinal = in.readInt();
    // Indexing values() by ordinal relies on the enum having the same constants in the same order
    // as when the parcel was written.
    discoverItem.setContentType(ordinal == -1 ? null : ContentType.values()[ordinal]);
    ordinal = in.readInt();
    discoverItem.setContentRatio(ordinal == -1 ? null : ContentRatio.values()[ordinal]);
    discoverItem.setTheme((Theme) in.readParcelable(Theme.class.getClassLoader()));

    // A fresh list is always set, so the item reads back with a list, empty if no entries were
    // written.
    ArrayList<Show> tempShows = new ArrayList<>();
    in.readList(tempShows, Show.class.getClassLoader());
    discoverItem.setShows(tempShows);

    discoverItem.setTrackedShow((Show) in.readParcelable(Show.class.getClassLoader()));

    discoverItem.setPropertyId(in.readString());
    discoverItem.setTitle(in.readString());
    discoverItem.setShowTitle(in.readString());
    discoverItem.setEllipseImageUrl(in.readString());
    discoverItem.setContent(in.readString());

    discoverItem.setCoreId(in.readString());
    discoverItem.setPromo((Integer) in.readValue(Integer.class.getClassLoader()));
    discoverItem.setRandomOrder((Integer) in.readValue(Integer.class.getClassLoader()));
    Long longValue = (Long) in.readValue(Long.class.getClassLoader());
    // Unboxes for the -1L comparison. An absent date leaves the item's field unchanged rather than
    // clearing it.
    if (longValue != -1L) {
      discoverItem.setPublishedDate(new DateTime(longValue));
    }
    longValue = (Long) in.readValue(Long.class.getClassLoader());
    if (longValue != -1L) {
      discoverItem.setExpiresDate(new DateTime(longValue));
    }

    discoverItem.setReactionType(ReactionType.getType(in.readInt()));

    // Mirrors the writer's branch: reading a tail that was never written would consume data that
    // does not belong to this item.
    if (discoverItem.getContentType() == null) {
      return;
    }
    switch (discoverItem.getContentType()) {
      case VIDEO:
        fromParcelVideo(in, discoverItem);
        break;
      case GAME:
        fromParcelGame(in, discoverItem);
        break;
    }
  }

  /**
   * Same order as writeToParcelVideo: image URL, four strings, broadcast date, video type,
   * duration.
   */
  static private void fromParcelVideo(Parcel in, DiscoverItem discoverItem) {
    discoverItem.setContentImageUrl(in.readString());
    discoverItem.setKalturaId(in.readString());
    discoverItem.setKalturaEpisode(in.readString());
    discoverItem.setKalturaSeason(in.readString());
    discoverItem.setKalturaChannel(in.readString());
    Long longValue = (Long) in.readValue(Long.class.getClassLoader());
    if (longValue != -1L) {
      discoverItem.setKalturaBroadcastDate(new DateTime(longValue));
    }
    discoverItem.setVideoType(in.readInt());
    discoverItem.setDuration(in.readLong());
  }

  /**
   * Same order as writeToParcelGame: image URL, display name, URL.
   */
  static private void fromParcelGame(Parcel in, DiscoverItem discoverItem) {
    discoverItem.setContentImageUrl(in.readString());
    discoverItem.setDisplayName(in.readString());
    discoverItem.setUrl(in.readString());
  }

}
