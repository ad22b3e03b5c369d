/*
 * Drives the app under Robolectric to check that user actions are stored as empathy-engine
 * experiences and that crossing a feed threshold emits one result. Each test edits a copy of the
 * feed to move a threshold, serves it, starts the app through AppHost and clicks real views.
 * experiences() reads the stored types back from the database, so the assertions compare sets and
 * ignore order. tearDown stops the content server after every test, so the next test can serve its
 * own copy.
 */
package com.evtetec.disneychannel;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtetec.disneychannel.model.EmpathyEngine;
import com.evtetec.disneychannel.model.EmpathyEngine.EmpathyEngineAction;
import com.evtetec.disneychannel.model.config.AppConf;
import com.evtetec.disneychannel.model.room.DatabaseManager;
import com.evtetec.disneychannel.model.room.entities.EmpathyEngineExperience;
import com.evtetec.disneychannel.view.GameActivity;
import com.evtetec.disneychannel.view.MainActivity;
import com.evtetec.disneychannel.view.VideoPlayerActivity;
import com.evtetec.disneychannel.view.recycler.viewHolder.DiscoverContentViewHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Runs with an en-GB locale; both tests edit the feed under feed/uk.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class EmpathyEngineTest {
    @After
    public void tearDown() {
        AppHost.stopContentServer();
    }

    /**
     * Returns the distinct action types of every stored experience. Because it is a set, two
     * experiences of the same type count once, so size() counts types, not rows.
     */
    static Set<EmpathyEngineAction> experiences() {
        Set<EmpathyEngineAction> types = new HashSet<>();
        for (EmpathyEngineExperience e : DatabaseManager.getExperiences().blockingFirst()) types.add(e.getType());
        return types;
    }

    @Test
    public void gameReactionAndVideoAreRecordedAndThePositiveThresholdFiresOnce() throws Exception {
        // The feed's positive trigger lowered from 5 to 2: game 1 + heart 0.5 + video 1 passes it.
        Path content = AppHost.copyContent(), feed = content.resolve("feed/uk/index.json");
        // A plain text replace on the JSON: it changes the threshold only if the feed holds
        // exactly "positive":5 with no spaces.
        Files.write(feed, new String(Files.readAllBytes(feed), UTF_8).replace("\"positive\":5", "\"positive\":2").getBytes(UTF_8));
        AppHost.serve(content);
        AppHost host = AppHost.start();
        host.runUntil(30000, () -> host.current() instanceof MainActivity);
        // Subscribed once the feed has set the engine up: an earlier getInstance() races the feed's.
        List<EmpathyEngine.EmpathyEngineResult> results = new CopyOnWriteArrayList<>();
        // Results are collected in a copy-on-write list, so an emission from another thread and
        // the test's later reads do not conflict.
        EmpathyEngine.getInstance().getEmpathyEngineResultSubject().subscribe(results::add);
        Activity main = host.current();
        main.findViewById(R.id.discoverGamesButton).performClick();
        host.runUntil(10000, () -> GameTest.card(host, GameTest.GAME) != null);
        GameTest.card(host, GameTest.GAME).performClick();
        host.runUntil(10000, () -> host.current() instanceof GameActivity);
        Activity game = host.current();
        game.findViewById(R.id.closeButton).performClick();
        host.runUntil(5000, () -> host.current() == main);

        // Climbs from the card's container through its parents until it reaches a view that holds
        // the emojiLove button, because the reaction row sits outside contentContainer.
        View card = (View) GameTest.card(host, GameTest.GAME).getParent();
        while (card.findViewById(R.id.emojiLove) == null) card = (View) card.getParent();
        card.findViewById(R.id.emojiLove).performClick();
        // The game and the heart give two distinct types. Their scores, 1 + 0.5 = 1.5, stay below
        // the trigger of 2.
        host.runUntil(5000, () -> experiences().size() == 2);
        // No result has been emitted yet, because the 1.5 points are still below the trigger.
        assertEquals(0, results.size());

        ((MainActivity) main).startVideo(DatabaseManager.getDiscoverItemByCoreId("core-video-sr-1").blockingFirst(), -1, false);
        // The wait needs both the player screen and AppConf's positive flag. The video's 1 point
        // brings the total to 2.5.
        host.runUntil(10000, () -> host.current() instanceof VideoPlayerActivity && AppConf.getInstance().isEmpathyEnginePositiveFired());
        host.current().onBackPressed();
        // Leaving the player stores EXIT_VIDEO, so the stored types reach four.
        host.runUntil(5000, () -> experiences().size() == 4);
        // The extra half second gives a late duplicate emission time to arrive, so the assertion
        // below proves that POSITIVE fired only once.
        host.run(500, null);
        assertEquals(new HashSet<>(Arrays.asList(EmpathyEngineAction.PLAY_GAME, EmpathyEngineAction.REACT_HEART,
                EmpathyEngineAction.PLAY_VIDEO, EmpathyEngineAction.EXIT_VIDEO)), experiences());
        assertEquals(Arrays.asList(EmpathyEngine.EmpathyEngineResult.POSITIVE), results);
    }

    @Test
    public void sleepingReactionsOnTheMainScreenFireTheNegativeResultThere() throws Exception {
        // The feed's negative trigger raised from -5 to -1: two sleeping reactions (-0.5 each) reach it.
        Path content = MainScreenTest.content(), feed = content.resolve("feed/uk/index.json");
        Files.write(feed, new String(Files.readAllBytes(feed), UTF_8).replace("\"negative\":-5", "\"negative\":-1").getBytes(UTF_8));
        AppHost host = MainScreenTest.start(content);
        RecyclerView list = MainScreenTest.tab((MainActivity) host.current(), 1).getView().findViewById(R.id.itemsList);
        // Walks the adapter positions and skips holders that are not content cards, or are null
        // because they are not laid out. It stops after two taps.
        for (int i = 0, reacted = 0; reacted < 2; i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder instanceof DiscoverContentViewHolder) {
                ((DiscoverContentViewHolder) holder).emojiSleep.performClick();
                // An experience is keyed by its type and time: one tap at a time.
                int stored = ++reacted;
                // The count is copied into an effectively final local for the lambda. The wait
                // counts rows, not types, because both sleeping reactions share one type.
                host.runUntil(5000, () -> DatabaseManager.getExperiences().blockingFirst().size() == stored);
            }
        }
        // Two taps at -0.5 each give -1, which reaches the raised trigger.
        host.runUntil(10000, () -> AppConf.getInstance().isEmpathyEngineNegativeFired());
        // The negative result fires while the main screen stays current.
        assertTrue(host.current() instanceof MainActivity);
        assertEquals(new HashSet<>(Arrays.asList(EmpathyEngineAction.REACT_SLEEPING)), experiences());
    }
}
