/*
 * Tests the main screen's tab switching, header overlay, show grid and show detail with its type
 * filters. Most tests start through start(), which serves content without EPG days and waits until
 * the loading image is gone. The helpers read each adapter's private items list by reflection, so
 * assertions compare ids rather than views. The poster test replaces the global proxy selector to
 * record request URLs and resets Glide's singleton. tearDown restores the saved selector and stops
 * the server.
 */
package com.evtetec.disneychannel;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.model.room.entities.Show;
import com.evtetec.disneychannel.view.MainActivity;
import com.evtetec.disneychannel.view.ScreenManager;
import com.evtetec.disneychannel.view.ThemeManager;
import com.evtetec.disneychannel.view.adapters.MainViewPagerAdapter;
import com.evtetec.disneychannel.view.fragments.ShowDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Main screen: tabs, top-right button, show overview grid and show detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class MainScreenTest {
    /**
     * Saved when the class loads, so tearDown can restore it after the poster test installs its
     * recorder.
     */
    private static final ProxySelector PROXIES = ProxySelector.getDefault();
    /**
     * Set by startMain() or directly by a test before the helpers below use it.
     */
    private AppHost host;
    private MainActivity main;

    @After
    public void tearDown() {
        ProxySelector.setDefault(PROXIES);
        AppHost.stopContentServer();
    }

    /**
     * Serves the trimmed content; a later call starts the app again on the same content copy.
     */
    private void startMain() throws Exception {
        host = start(content());
        main = (MainActivity) host.current();
    }

    /** A copy of the sample content without the EPG days, so no TV notice covers the tabs. */
    static Path content() throws Exception {
        Path content = AppHost.copyContent();
        // Deletes every EPG file; listFiles() returns null and this line throws if the epg
        // directory is missing.
        for (File f : content.resolve("epg").toFile().listFiles()) f.delete();
        return content;
    }

    /** Serves the content and runs the app until the main screen has its shows. */
    static AppHost start(Path content) throws Exception {
        AppHost.serve(content);
        AppHost host = AppHost.start();
        // The loading image being gone marks that the shows have loaded.
        host.runUntil(30000, () -> host.current() instanceof MainActivity
                && host.current().findViewById(R.id.loadingImage).getVisibility() == View.GONE);
        return host;
    }

    static Fragment tab(MainActivity main, int i) {
        // Returns the pager adapter's fragment for position i; 0 is Home, 1 New, 2 Games and 3
        // Videos, as the test below checks.
        return ((MainViewPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getItem(i);
    }

    private Fragment tab(int i) {
        return tab(main, i);
    }

    private Fragment overlay(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void buttonsAndSwipesSwitchTabsWithTheirThemeAndHeader() throws Exception {
        startMain();
        ViewPager pager = main.findViewById(R.id.viewPager);
        int[] buttons = {R.id.showOverviewButton, R.id.discoverNewButton, R.id.discoverGamesButton, R.id.discoverVideosButton};
        String[] tags = {"ShowOverviewFragment", "DiscoverFragmentNew", "DiscoverFragmentGames", "DiscoverFragmentVideos"};
        String[] titles = {"Home", "New", "Games", "Videos"};
        // The order 2, 3, 1, 0 makes each click leave a different tab, and the loop ends on Home.
        for (int i : new int[]{2, 3, 1, 0}) {
            main.findViewById(buttons[i]).performClick();
            host.run(600, null);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(tags[i], ScreenManager.getInstance().getCurrentScreenTag());
            assertEquals(ThemeManager.getInstance().getHomeTheme(i), ThemeManager.getInstance().getCurrentTheme());
            assertEquals(titles[i], ((TextView) tab(i).getView().findViewById(R.id.headerTitle)).getText().toString());
        }
        pager.beginFakeDrag();
        // Dragging left by 70 % of the width from Home settles on tab 1, and its theme follows.
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        host.run(1000, null);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(ThemeManager.getInstance().getHomeTheme(1), ThemeManager.getInstance().getCurrentTheme());
    }

    @Test
    public void topRightButtonOpensSettingsAndClosesTheOverlay() throws Exception {
        startMain();
        tab(0).getView().findViewById(R.id.headerButton).performClick();
        host.run(600, null);
        // The header button opens the help overlay, and the screen manager reports it as current.
        assertTrue(overlay("HelpFragment").isVisible());
        assertEquals("HelpFragment", ScreenManager.getInstance().getCurrentScreenTag());
        View close = main.findViewById(R.id.topRightButton);
        assertTrue(close.isShown());
        close.performClick();
        host.run(1000, null);
        assertNull(overlay("HelpFragment"));
        assertEquals("ShowOverviewFragment", ScreenManager.getInstance().getCurrentScreenTag());
    }

    @Test
    public void postersLoadSizedAndAShowOpensItsDetailWithFilters() throws Exception {
        // Every HTTP request asks the proxy selector: it records the URLs the images are loaded from.
        List<String> urls = Collections.synchronizedList(new ArrayList<>());
        // Every URL goes to NO_PROXY, so requests still connect directly while being recorded.
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) {
                urls.add(uri.toString());
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        // Glide outlives a test here: a new one loads afresh and reads the manifest's module again.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
        Thread clear = new Thread(Glide.get(RuntimeEnvironment.getApplication())::clearDiskCache);
        clear.start();
        clear.join();
        startMain();
        // A poster request with a width parameter shows the image was asked for at a size.
        host.runUntil(5000, () -> urls.toString().contains("star-rangers_poster.png?width="));

        // Star Rangers has game-1, video-sr-1 and video-sr-2.
        ShowDetailFragment detail = openShow("star-rangers");
        assertEquals("Star Rangers", detail.getShowName());
        View view = detail.getView();
        // ids() sorts, so the order in the list does not matter.
        assertEquals("[game-1, video-sr-1, video-sr-2]", ids(view));
        for (int id : new int[]{R.id.filterGameButton, R.id.filterVideoButton}) assertTrue(view.findViewById(id).isShown());
        // With no photo items the photo filter is hidden.
        assertEquals(View.GONE, view.findViewById(R.id.filterPhotoButton).getVisibility());

        view.findViewById(R.id.filterGameButton).performClick();
        host.runUntil(10000, () -> java.util.Objects.equals("[game-1]", ids(view)));
        view.findViewById(R.id.filterVideoButton).performClick();
        host.runUntil(10000, () -> java.util.Objects.equals("[video-sr-1, video-sr-2]", ids(view)));
        view.findViewById(R.id.filterAllButton).performClick();
        host.runUntil(10000, () -> java.util.Objects.equals("[game-1, video-sr-1, video-sr-2]", ids(view)));

        view.findViewById(R.id.topRightButton).performClick();
        host.run(1000, null);
        assertNull(overlay("ShowDetailFragment"));
        assertEquals(ThemeManager.getInstance().getHomeTheme(0), ThemeManager.getInstance().getCurrentTheme());
    }

    /** Taps the show's tile in the overview grid and returns the show detail it opens. */
    private ShowDetailFragment openShow(String id) throws Exception {
        RecyclerView grid = tab(0).getView().findViewById(R.id.showList);
        List<Show> shows = items(grid);
        int tile = 0;
        while (!shows.get(tile).getId().equals(id)) tile++;
        grid.scrollToPosition(tile);
        host.run(300, null);
        // The tile must have been scrolled into view first, or its holder would be null.
        grid.findViewHolderForAdapterPosition(tile).itemView.performClick();
        host.run(1500, null);
        return (ShowDetailFragment) overlay("ShowDetailFragment");
    }

    /** The ids of the shows with an order, as the overview grid lists them. */
    private List<String> orderedShows() throws Exception {
        List<String> ids = new ArrayList<>();
        for (Show show : MainScreenTest.<Show>items(tab(0).getView().findViewById(R.id.showList))) {
            // Shows whose order is -1 are left out.
            if (show.getOrder() != -1) ids.add(show.getId());
        }
        return ids;
    }

    @Test
    public void aShowOpenedTwiceStandsFirstInTheGridWhenTheAppStartsAgain() throws Exception {
        startMain();
        assertEquals(java.util.Arrays.asList("star-rangers", "mias-lab", "pixel-pets"), orderedShows());
        for (int i = 0; i < 2; i++) {
            // Each round opens the show and closes it again, so it counts two clicks.
            openShow("pixel-pets").getView().findViewById(R.id.topRightButton).performClick();
            host.run(1000, null);
        }
        // The database must hold both clicks before the restart, or the new order would not
        // appear.
        host.runUntil(5000, () -> com.evtetec.disneychannel.model.room.DatabaseManager.getShowById("pixel-pets").blockingFirst().getTimesClicked() == 2);

        startMain();
        // After a fresh start, the show opened twice leads and the others keep their relative
        // order.
        assertEquals(java.util.Arrays.asList("pixel-pets", "star-rangers", "mias-lab"), orderedShows());
    }

    @Test
    public void aShowWithoutAHeroImageOpensItsDetailReadyToClose() throws Exception {
        Path content = content();
        AppHost.editJson(content.resolve("feed/uk/index.json"), json -> {
            // Removes the hero logo from every show.
            for (com.google.gson.JsonElement show : json.getAsJsonArray("show")) show.getAsJsonObject().remove("hero_logo_image");
        });
        host = start(content);
        main = (MainActivity) host.current();

        View close = openShow("star-rangers").getView().findViewById(R.id.topRightButton);
        // The close button starts fully opaque, so it is usable at once.
        assertEquals(1f, close.getAlpha(), 0f);
        close.performClick();
        host.run(1000, null);
        assertNull(overlay("ShowDetailFragment"));
    }

    @Test
    public void aShowWhoseIdBeginsAnothersListsOnlyItsOwnItemsAndTheOtherNoneOfThem() throws Exception {
        // A show "star-rangers-jr" with one video of its own.
        Path content = content();
        AppHost.editJson(content.resolve("feed/uk/index.json"), json -> {
            // The copied show's id begins with "star-rangers", so a prefix match on ids would mix
            // up the two shows.
            com.google.gson.JsonObject show = json.getAsJsonArray("show").get(2).getAsJsonObject().deepCopy();
            show.addProperty("id", "star-rangers-jr");
            show.addProperty("guid", "guid-star-rangers-jr");
            show.addProperty("name", "Star Rangers Junior");
            show.add("dimg_property_codes", new com.google.gson.JsonArray());
            show.add("property_ids", new com.google.gson.JsonArray());
            show.addProperty("order", 4);
            json.getAsJsonArray("show").add(show);
            // The first social item is copied as the new show's video and tagged with the new
            // show's name.
            com.google.gson.JsonObject video = json.getAsJsonArray("social").get(0).getAsJsonObject().deepCopy();
            video.addProperty("guid", "video-srj-1");
            video.addProperty("coreid", "core-video-srj-1");
            video.getAsJsonArray("tag").get(0).getAsJsonObject().addProperty("name", "star-rangers-jr");
            json.getAsJsonArray("social").add(video);
        });
        host = start(content);
        main = (MainActivity) host.current();

        View view = openShow("star-rangers").getView();
        // star-rangers still lists its own three items, without video-srj-1.
        assertEquals("[game-1, video-sr-1, video-sr-2]", ids(view));
        view.findViewById(R.id.filterVideoButton).performClick();
        host.runUntil(10000, () -> java.util.Objects.equals("[video-sr-1, video-sr-2]", ids(view)));
        view.findViewById(R.id.topRightButton).performClick();
        host.run(1000, null);

        View junior = openShow("star-rangers-jr").getView();
        assertEquals("[video-srj-1]", ids(junior));
    }

    /** The items a list's adapter holds. */
    @SuppressWarnings("unchecked")
    static <T> List<T> items(RecyclerView list) throws Exception {
        // getDeclaredField finds only a field declared on the adapter's own class and not on a
        // superclass. Every adapter used here must declare "items" itself.
        Field f = list.getAdapter().getClass().getDeclaredField("items");
        f.setAccessible(true);
        return (List<T>) f.get(list.getAdapter());
    }

    /** The item ids the show detail list holds, sorted. */
    static String ids(View detail) throws Exception {
        List<String> ids = new ArrayList<>();
        for (DiscoverItem item : MainScreenTest.<DiscoverItem>items(detail.findViewById(R.id.recycleView))) ids.add(item.getId());
        // Sorting makes the string independent of the list's order, e.g. "[game-1, video-sr-1,
        // video-sr-2]".
        Collections.sort(ids);
        return ids.toString();
    }
}
