/*
 * Keeps the app in immersive full screen and provides display and sensor helpers. After
 * registerActivityLifecycleListener runs, each started activity becomes currentActivity and gets a
 * system UI visibility listener. When the status bar reappears, that listener or showStatusBar
 * posts a one-second delayed hideStatusBar on the shared Handler. The
 * statusBarVisilityResetRunning flag keeps at most one such task pending. The other methods read
 * density, screen size, navigation bar resources and rotation vectors through the application
 * context.
 */
package com.evtetec.disneychannel.view.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.model.utils.DeviceUtil;

import java.util.Objects;

import timber.log.Timber;

public class ScreenUtils {

    /**
     * Activity whose decor view hideStatusBar and showStatusBar change; while it is null, both
     * methods do nothing.
     */
    private static Activity currentActivity;
    private static final int statusBarVisilityResetInterval = 1000;

    /**
     * Created when the class initializes, so it binds to that thread's Looper, and the re-hide
     * runs on that thread.
     */
    private static Handler statusBarVisilityResetHandler = new Handler();
    private static Runnable statusBarVisilityResetRunnable = new Runnable() {
        @Override
        public void run() {
            Timber.d("run");
            hideStatusBar();
            statusBarVisilityResetRunning = false;
        }
    };
    /**
     * True while a re-hide is posted; the visibility listener and showStatusBar both check it, so
     * repeated reveals within the delay add no extra tasks.
     */
    private static Boolean statusBarVisilityResetRunning = false;
    /**
     * Hides both the status and navigation bars in sticky immersive mode, with content laid out as
     * if the bars were absent.
     */
    private static int statusBarVisilityFlagsInmersive =
         View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
         View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
         View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
         View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
         View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
         View.SYSTEM_UI_FLAG_FULLSCREEN;
    /**
     * Same stable behind-the-bars layout as the immersive set, minus the two hide flags, so the
     * bars appear without the content shifting.
     */
    private static int statusBarVisilityFlagsNonInmersive =
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    /**
     * Only this callback assigns currentActivity, so it has to be registered before the status bar
     * methods can act; each call adds another callback.
     */
    public static void registerActivityLifecycleListener() {
        DisneyChannelApp.getInstance().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
                addOnSystemUiVisibilityChange(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                removeOnSystemUiVisibilityChange(activity);

                // When one activity opens another, the new one starts before the old one stops;
                // this check keeps that later stop from clearing the new activity.
                if (Objects.equals(currentActivity, activity)) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public static void removeOnSystemUiVisibilityChange(Activity activity) {
        if(activity == null) {
            return;
        }

        Timber.d("removeOnSystemUiVisibilityChange " + activity.getLocalClassName());
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
    }

    public static void addOnSystemUiVisibilityChange(Activity activity) {
        if(activity == null) {
            return;
        }

        Timber.d("addOnSystemUiVisibilityChange " + activity.getLocalClassName());
        // Replaces any previous listener on this decor view. A visibility value without FULLSCREEN
        // means the status bar came back, which schedules one delayed hideStatusBar unless one is
        // already pending.
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener (new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                //Patch, do not allow system bar to appear.
                //Check if the visibility has changed to normal.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    //Only if hide timer not running.
                    if (!statusBarVisilityResetRunning) {
                        statusBarVisilityResetRunning = true;
                        statusBarVisilityResetHandler.postDelayed(statusBarVisilityResetRunnable, statusBarVisilityResetInterval);
                    }
                }
            }
        });
    }

    /**
     * Controls the status bar visibility all over the app
     */
    public static void hideStatusBar() {
        // Writes the immersive flags only while FULLSCREEN is clear, so a bar that is already
        // hidden is not set again.
        if (currentActivity != null) {
            int currentVisibility = currentActivity.getWindow().getDecorView().getSystemUiVisibility();

            if ((currentVisibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                currentActivity.getWindow().getDecorView().setSystemUiVisibility(statusBarVisilityFlagsInmersive);
            }
        }
    }

    public static void showStatusBar() {
        if (currentActivity != null) {
            int currentVisibility = currentActivity.getWindow().getDecorView().getSystemUiVisibility();

            // Acts only while the bar is hidden; because a re-hide is scheduled right after, the
            // shown bar lasts about one second.
            if ((currentVisibility & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0) {
                currentActivity.getWindow().getDecorView().setSystemUiVisibility(statusBarVisilityFlagsNonInmersive);

                //Only if hide timer not running.
                if (!statusBarVisilityResetRunning) {
                    statusBarVisilityResetRunning = true;
                    statusBarVisilityResetHandler.postDelayed(statusBarVisilityResetRunnable, statusBarVisilityResetInterval);
                }
            }
        }
    }

    public static int convertDpToPixel(float dp) {
        Resources resources = DisneyChannelApp.getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the scale factor: 10 dp at 480 dpi gives 10 × 3 = 30 px, and the int
        // cast truncates, so 10.5 dp there gives 31 px.
        return (int)(dp * (metrics.densityDpi / 160f));
    }

    public static int convertPixelsToDp(float px) {
        Resources resources = DisneyChannelApp.getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse scale: 30 px at 480 dpi gives 10 dp, while 31 px gives 10.33, truncated to 10.
        return (int)(px / (metrics.densityDpi / 160f));
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenSize().x;
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenSize().y;
    }

    public static int getNavBarHeight() {
        Resources resources = DisneyChannelApp.getContext().getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");

        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        } else {
            return 0;
        }
    }

    /**
     * Emulators count as having a soft bar; otherwise the platform's config_showNavigationBar flag
     * decides, with false when it is not defined.
     */
    public static boolean hasSoftNavBar() {
        if (DeviceUtil.isEmulator()) {
            return true;
        }

        Resources resources = DisneyChannelApp.getContext().getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");

        if (id > 0) {
            return resources.getBoolean(id);
        } else {
            return false;
        }
    }

    /**
     * getSize may leave out system decor such as the navigation bar, unlike getRealSize below;
     * without a display, both return (0, 0).
     */
    private static Point getScreenSize() {
        Display display = getDisplay();
        Point screenSize = new Point();

        if (display == null) {
            return screenSize;
        }

        display.getSize(screenSize);
        return screenSize;
    }

    public static Point getRealScreenSize() {
        Display display = getDisplay();
        Point screenSize = new Point();

        if (display == null) {
            return screenSize;
        }

        display.getRealSize(screenSize);
        return screenSize;
    }

    private static Display getDisplay() {
        Context context = DisneyChannelApp.getContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();
    }

    /**
     * Scales only the alpha channel and keeps RGB: alpha 200 with factor 0.5 becomes 100, rounded
     * by Math.round.
     */
    public static int adjustAlpha(int color, float factor) {
        int a = Math.round(Color.alpha(color) * factor);

        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(a, r, g, b);
    }

    /**
     * True when x and y differ by more than 5 in either direction: (10, 16) and (16, 10) give
     * true, (10, 15) gives false.
     */
    public static Boolean degreesInRangeOfTargetDegrees(int x, int y) {
        return (y - x) > 5 || (x - y) > 5;
    }

    /**
     * Returns 1, 0 or -1 from a rotation-vector reading, using pitch and roll from getOrientation
     * multiplied by 57, after remapping device Y onto world Z.
     */
    public static int getRotation(float[] rotationVector) {
        float[] rotationMatrix = new float[9];
        SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector);
        final int worldAxisForDeviceAxisX;
        final int worldAxisForDeviceAxisY;
        worldAxisForDeviceAxisX = SensorManager.AXIS_X;
        worldAxisForDeviceAxisY = SensorManager.AXIS_Z;
        float[] adjustedRotationMatrix = new float[9];
        SensorManager.remapCoordinateSystem(
                rotationMatrix, worldAxisForDeviceAxisX, worldAxisForDeviceAxisY, adjustedRotationMatrix);
        float[] orientation = new float[3];
        SensorManager.getOrientation(adjustedRotationMatrix, orientation);
        float pitch = -orientation[1] * 57;
        float roll = Math.abs(-orientation[2] * 57);

        // A pitch beyond 55 in either direction returns -1 before roll is checked.
        if (Math.abs(pitch) > 55) {
            return -1;
        }

        // Roll is absolute, so near 0 or 180 gives 1 and 85 to 95 gives 0: orientation[2] = -1.57
        // gives roll 89.49 and returns 0, while 0.5 gives 28.5 and returns -1.
        if (roll < 5 || roll > 175) {
            return 1;
        }

        if (roll < 95 && roll > 85) {
            return 0;
        }

        return -1;
    }

    public static void supportCutout(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams wAttrs = activity.getWindow().getAttributes();
            wAttrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }
}
