/*
 * Holds the app-wide colour theme as a lazily created singleton. It keeps the current Theme, a
 * PublishSubject that pushes each setTheme call to subscribers of getThemeChanges, and a list of
 * per-section home themes. That list is filled from the home screen config, or from built-in
 * colours and drawables when a lookup finds it short. Two static helpers compare colours and scale
 * their channels.
 */
package com.evtetec.disneychannel.view;

import android.graphics.Color;

import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.rest.entities.HomeScreenConfigJson;
import com.evtetec.disneychannel.view.entities.Theme;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ThemeManager {

    private static ThemeManager instance;


    /**
     * Delivers only themes set after subscribing; getCurrentTheme gives the value at subscribe
     * time.
     */
    private PublishSubject<Theme> subject = PublishSubject.create();
    private List<Theme> homeThemes = new ArrayList<>();

    private Theme currentTheme;


    /**
     * Starts from the default colours, so currentTheme is set before any setTheme call.
     */
    private ThemeManager() {
        currentTheme = getDefaultTheme();
    }

    public static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    /**
     * Creates a new instance with the default theme and an empty home list; subscribers of the old
     * subject get no further themes.
     */
    public static void reset() {
        instance = new ThemeManager();
    }

    public Theme getDefaultTheme() {
        Theme defaultTheme = new Theme();
        defaultTheme.setPrimaryColor(Color.parseColor("#164291"));
        defaultTheme.setShadeColor(Color.parseColor("#00A1D9"));
        defaultTheme.setBackgroundColor(Color.parseColor("#00a0da"));
        return defaultTheme;

    }

    private Theme getHomeTheme(String primaryColor, String shadeColor, String backgroundColor, String backgroundURL) {

        Theme theme = new Theme();
        theme.setPrimaryColor(Color.parseColor(primaryColor));
        theme.setShadeColor(Color.parseColor(shadeColor));
        theme.setBackgroundColor(Color.parseColor(backgroundColor));
        theme.setBackgroundURL(backgroundURL);

        return theme;

    }

    private Theme getHomeTheme(String primaryColor, String shadeColor, String backgroundColor, int backgroundRes) {

        Theme theme = new Theme();
        theme.setPrimaryColor(Color.parseColor(primaryColor));
        theme.setShadeColor(Color.parseColor(shadeColor));
        theme.setBackgroundColor(Color.parseColor(backgroundColor));
        theme.setBackgroundRes(backgroundRes);

        return theme;

    }

    /**
     * currentTheme is updated before emitting, so a subscriber reading getCurrentTheme sees the
     * new value.
     */
    public void setTheme(Theme theme) {
        currentTheme = theme;
        subject.onNext(theme);
    }

    /**
     * Every call wraps the same subject; BUFFER queues themes for a slow subscriber instead of
     * dropping them.
     */
    public Flowable<Theme> getThemeChanges() {
        return subject.toFlowable(BackpressureStrategy.BUFFER);
    }

    public Theme getCurrentTheme() {
        return currentTheme;
    }

    /**
     * Index 0 to 3 picks the home, new, games or videos theme, in the order they are added. On an
     * empty list the four hardcoded themes are added and the lookup retried, and an index of 4 or
     * more still throws from the retry.
     */
    public Theme getHomeTheme(int screen) {
        try {
            return homeThemes.get(screen);
        } catch (IndexOutOfBoundsException e) {
            Timber.w("Never received theme values from the feed, using hardcoded themes");
            fillHomeThemesWithHardcodedValues();
            return homeThemes.get(screen);
        }

    }

    /**
     * The limit is 30 * 0.255 = 7.65 per channel, so one channel differing by 8 or more counts as
     * distinct. E.g. red 100 vs 108 is distinct, while 100 vs 107 with equal green and blue is
     * not.
     */
    public static boolean colorsAreDistinct(int color1, int color2) {
        int r1 = Color.red(color1);
        int b1 = Color.blue(color1);
        int g1 = Color.green(color1);

        int r2 = Color.red(color2);
        int b2 = Color.blue(color2);
        int g2 = Color.green(color2);

        float red = Math.abs(r1 - r2);
        float blue = Math.abs(b1 - b2);
        float green = Math.abs(g1 - g2);

        return red > 30 * 0.255f || blue > 30 * 0.255f || green > 30 * 0.255f;
    }

    /**
     * Alpha is kept. Red 200 with factor 0.5 gives 100, and with factor 1.5 gives 300, capped to
     * 255.
     */
    public static int manipulateColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Math.round(Color.red(color) * factor);
        int g = Math.round(Color.green(color) * factor);
        int b = Math.round(Color.blue(color) * factor);
        return Color.argb(a,
                Math.min(r, 255),
                Math.min(g, 255),
                Math.min(b, 255));
    }

    /**
     * Replaces the contents of homeThemes, including any hardcoded themes already added.
     * Color.parseColor throws IllegalArgumentException on a malformed bg_color.
     */
    public void setHomeThemes(HomeScreenConfigJson config) {
        homeThemes.clear();
        // Each section's bg_color fills primary, shade and background alike, and its img becomes
        // backgroundURL; the add order sets the indexes getHomeTheme uses.
        homeThemes.add(getHomeTheme(config.getHome().getBg_color(), config.getHome().getBg_color(), config.getHome().getBg_color(), config.getHome().getImg()));
        homeThemes.add(getHomeTheme(config.getNewTheme().getBg_color(), config.getNewTheme().getBg_color(), config.getNewTheme().getBg_color(), config.getNewTheme().getImg()));
        homeThemes.add(getHomeTheme(config.getGames().getBg_color(), config.getGames().getBg_color(), config.getGames().getBg_color(), config.getGames().getImg()));
        homeThemes.add(getHomeTheme(config.getVideos().getBg_color(), config.getVideos().getBg_color(), config.getVideos().getBg_color(), config.getVideos().getImg()));

        // currentTheme changes here without an emission, so subscribers are not told.
        currentTheme = homeThemes.get(0);
    }

    /**
     * Appends rather than replaces four themes, each with one colour in all three slots and a
     * bundled background drawable.
     */
    private void fillHomeThemesWithHardcodedValues() {
        homeThemes.add(getHomeTheme("#029bd9", "#029bd9", "#029bd9", R.drawable.b_home_f));
        homeThemes.add(getHomeTheme("#a311b9", "#a311b9", "#a311b9", R.drawable.b_new_f));
        homeThemes.add(getHomeTheme("#06bf3f", "#06bf3f", "#06bf3f", R.drawable.b_game_f));
        homeThemes.add(getHomeTheme("#eb2989", "#eb2989", "#eb2989", R.drawable.b_videos_f));
    }
}
