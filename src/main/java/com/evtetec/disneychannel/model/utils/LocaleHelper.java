/*
 * Keeps the user's chosen language code in AppConf and maps that code to a Locale. setLocale
 * stores a code only when it differs from the stored one and reports whether anything changed.
 * getString looks up a resource string through the application context and returns an empty string
 * if the lookup throws. chooseLocale turns the stored code into the Locale that other helpers use
 * to pick localized files.
 */
package com.evtetec.disneychannel.model.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.model.config.AppConf;

import java.util.Locale;

public class LocaleHelper {

  public static void onCreate(Context context) {
    String lang = AppConf.getInstance().getLocale();
    if (!lang.equals("")) {
      setLocale(context, lang);
    }
  }

  public static boolean setLocale(Context context, String lang) {
    // Returns false and writes nothing when lang equals the stored code; otherwise it stores lang
    // and returns true.
    if (AppConf.getInstance().getLocale().equals(lang)) {
      return false;
    }
    AppConf.getInstance().setLocale(lang);
    return true;
  }

  public static String getLocale() {
    return AppConf.getInstance().getLocale();
  }

  public static String getString(int resId) {
    Locale preLoc = LocaleHelper.chooseLocale(AppConf.getInstance().getLocale());
    Locale postLoc = DisneyChannelApp.getContext().getResources().getConfiguration().locale;

    if (preLoc != null && !preLoc.getCountry().equals(postLoc.getCountry())) {
      Resources res = DisneyChannelApp.getContext().getResources();
      AssetManager am = res.getAssets();
      DisplayMetrics dm = res.getDisplayMetrics();
      Configuration conf = new Configuration(res.getConfiguration());
      conf.locale = preLoc;
      Resources resou = new Resources(am, dm, conf);
    }

    // Starts empty so that a failed lookup, such as an unknown resId, returns an empty string
    // instead of throwing.
    String value = "";
    try {
      value = DisneyChannelApp.getContext().getString(resId);
    } catch (Exception e) {
    }

    if (preLoc != null && !preLoc.getCountry().equals(postLoc.getCountry())) {
      Resources res = DisneyChannelApp.getContext().getResources();
      AssetManager am = res.getAssets();
      DisplayMetrics dm = res.getDisplayMetrics();
      Configuration conf = new Configuration(res.getConfiguration());
      conf.locale = postLoc;
      Resources resou = new Resources(am, dm, conf);
    }

    return value;
  }

  /**
   * Maps a stored code to a language and country; for example, "uk" maps to English in Great
   * Britain. Any code not listed gives null, which PrioritiesHelper treats as a signal to use the
   * device's configured locale.
   */
  public static Locale chooseLocale(String lang) {
    switch (lang) {
      default:
        return null;
      case "pl":
        return new Locale("pl", "PL");
      case "it":
        return new Locale("it", "IT");
      case "uk":
        return new Locale("en", "GB");
      case "fr":
        return new Locale("fr", "FR");
    }
  }
}
