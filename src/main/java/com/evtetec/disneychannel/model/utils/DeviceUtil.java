/*
 * Answers device questions for the rest of the app: whether total RAM is above 1 GiB, whether blur
 * is on, and whether the build looks like an emulator. The RAM answer is computed once and cached
 * in a volatile field with double-checked locking. Total memory comes from ActivityManager on API
 * 16 and later; otherwise it comes from the MemTotal line of /proc/meminfo, which is given in
 * kilobytes and scaled to bytes.
 */
package com.evtetec.disneychannel.model.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;

import timber.log.Timber;

/**
 * All device related methods archive.
 */
public class DeviceUtil {

  /**
   * Cached RAM answer. It is null until the first call to isRAMEnough and volatile, so other
   * threads see the value once it is set.
   */
  private static volatile Boolean isRAMEnough;
  private static volatile Boolean isBlurEnabled;

  public static boolean isRAMEnough(Context context) {
    if (isRAMEnough == null) {
      synchronized (DeviceUtil.class) {
        // Checked again inside the lock so that two threads racing past the first check compute
        // and log the value only once.
        if (isRAMEnough == null) {
          long ram = getTotalRAM(context);
          Timber.d("ram :" + ram);
          // 1 << 30 is 1073741824 bytes (1 GiB). The comparison is strict, so exactly 1 GiB counts
          // as not enough, and a negative result from the fallback path also gives false.
          isRAMEnough = ram > (1 << 30);
        }
      }
    }

    return isRAMEnough;
  }

  public static boolean isBlurEnabled(Context context) {
    return false;
  }

  private static long getTotalRAM(Context context) {
    if (Build.VERSION.SDK_INT >= 16) {
      ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
      ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      activityManager.getMemoryInfo(mi);
      return mi.totalMem;
    } else {
      // Stays -1 if the file cannot be opened or read.
      long totalMemorySize = -1;
      try {
        FileInputStream stat = new FileInputStream("/proc/meminfo");
        try {
          // MemTotal is in kB, so 2048000 becomes 2097152000 bytes. If the key is not found, the
          // -1 from the parser becomes -1024.
          totalMemorySize = parseFileForValue("MemTotal", stat) * 1024L;
        } finally {
          stat.close();
        }
      } catch (IOException ex) {
      }
      return totalMemorySize;
    }
  }

  /**
   * Find and return the first integer preceded by the given key in the file.
   */
  private static int parseFileForValue(String key, FileInputStream fileStream) {
    // Only one read is made, so at most the first 1024 bytes are scanned. A key lying beyond them
    // is not found and -1 is returned.
    byte[] buffer = new byte[1024];
    try {
      int len = fileStream.read(buffer);
      for (int i = 0; i < len; i++) {
        // A key can only start at the first byte or right after a newline. i is moved past the
        // newline so the comparison starts at the line's first character.
        if (buffer[i] == '\n' || i == 0) {
          if (buffer[i] == '\n') {
            i++;
          }
          for (int j = i; j < len; j++) {
            int k = j - i;
            if (buffer[j] != key.charAt(k)) {
              break;
            }
            // Every character of key has matched, and j is the index of its last character, from
            // which the number is taken.
            if (k == key.length() - 1) {
              return extractValue(buffer, j);
            }
          }
        }
      }
    } catch (IOException ex) {
    } catch (NumberFormatException ex) {
    }

    return -1;
  }

  private static int extractValue(byte[] buffer, int j) {
    // Skips non-digits on the rest of the line, then takes the first run of digits. For "MemTotal:
    // 2048000 kB" this yields 2048000; if the line ends with no digit, the result is -1.
    while (j < buffer.length && buffer[j] != '\n') {
      if (Character.isDigit(buffer[j])) {
        int start = j;
        j++;
        while (j < buffer.length && Character.isDigit(buffer[j])) {
          j++;
        }
        // Builds the text from the digit bytes, using each byte as the low 8 bits of a char with
        // the high byte set to 0.
        return Integer.parseInt(new String(buffer, 0, start, j - start));
      }
      j++;
    }

    return -1;
  }

  /**
   * True if any of several build properties match values typical of emulator images.
   */
  public static boolean isEmulator() {
    return Build.FINGERPRINT.startsWith("generic")
        || Build.FINGERPRINT.startsWith("unknown")
        || Build.MODEL.contains("google_sdk")
        || Build.MODEL.contains("Emulator")
        || Build.MODEL.contains("Android SDK built for x86")
        || Build.MANUFACTURER.contains("Genymotion")
        || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
        || "google_sdk".equals(Build.PRODUCT);
  }
}
