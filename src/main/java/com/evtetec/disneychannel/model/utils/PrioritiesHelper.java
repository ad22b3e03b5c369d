/*
 * Loads a table of show titles and integer priorities from a bundled text resource and answers
 * priority lookups. The table is built lazily on the first getPriority call and kept in a static
 * map until resetPriorities clears it; the next lookup then reloads it. The file is chosen by
 * locale, falling back from language plus country to language alone and then to English.
 */
package com.evtetec.disneychannel.model.utils;

import com.evtetec.disneychannel.DisneyChannelApp;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Scanner;

public class PrioritiesHelper {

  /**
   * Static, so every instance shares one table; null means it has not been loaded yet.
   */
  private static HashMap<String,Integer> shows;

  private static PrioritiesHelper instance;

  /**
   * Lazy singleton created on first call, without locking.
   */
  public static PrioritiesHelper getInstance(){
    if(instance == null){
      instance = new PrioritiesHelper();
    }
    return instance;
  }

  private static void init() {
    if (shows == null) {
      Locale locale = LocaleHelper.chooseLocale(LocaleHelper.getLocale());
      if (locale == null) {
        locale = DisneyChannelApp.getContext().getResources().getConfiguration().locale;
      }
      // Locale("it", "IT") gives res/raw/priorities_it_it.txt, then priorities_it.txt, then
      // priorities_en.txt.
      String fileName = "res/raw/priorities_" + locale.getLanguage() + "_" + locale.getCountry().toLowerCase() + ".txt";
      InputStream inputStream = DisneyChannelApp.getInstance().getClass().getClassLoader().getResourceAsStream(fileName);
      if (inputStream == null) {
        fileName = "res/raw/priorities_" + locale.getLanguage() + ".txt";
        inputStream = DisneyChannelApp.getInstance().getClass().getClassLoader().getResourceAsStream(fileName);
        if (inputStream == null) {
          fileName = "res/raw/priorities_en.txt";
          inputStream = DisneyChannelApp.getInstance().getClass().getClassLoader().getResourceAsStream(fileName);
        }
      }

      shows = new HashMap<>();
      Scanner scanner = new Scanner(inputStream);
      while (scanner.hasNextLine()) {
        String line = scanner.nextLine();
        // Each line is title;priority, so "Some Show;3" maps "Some Show" to 3. Lines with no ';'
        // or not exactly two parts are skipped, and a later line with the same title replaces an
        // earlier one.
        if (line.contains(";")) {
          String[] data = line.split(";");
          if (data.length == 2) {
            shows.put(data[0], Integer.parseInt(data[1]));
          }
        }
      }
      scanner.close();
    }
  }

  public int getPriority(String showTitle) {
    init();

    if (!shows.containsKey(showTitle)) {
      // Titles missing from the table get 9999.
      return 9999;
    }

    return shows.get(showTitle);
  }

  public void resetPriorities(){
    // The next getPriority reloads the table for whatever locale is current at that time.
    shows = null;
  }
}
