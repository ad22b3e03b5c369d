/*
 * Drives the New, Games and Videos tabs of the main screen over content edited in a temporary
 * copy. The helpers read a tab's RecyclerView through MainScreenTest, drop advertisement rows when
 * counting, and scroll to the first card of a type so its view holder is bound. One test grows the
 * feed past a page and follows taps to a light video, a show detail and a game. The other checks
 * that a reaction is stored, removed and shown again when a card is bound anew.
 */
package com.evtetec.disneychannel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtetec.disneychannel.model.room.DatabaseManager;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.model.room.entities.Show;
import com.evtetec.disneychannel.model.room.entities.Reaction;
import com.evtetec.disneychannel.view.GameActivity;
import com.evtetec.disneychannel.view.MainActivity;
import com.evtetec.disneychannel.view.enums.ContentType;
import com.evtetec.disneychannel.view.enums.ReactionType;
import com.evtetec.disneychannel.view.fragments.ShowDetailFragment;
import com.evtetec.disneychannel.view.recycler.viewHolder.DiscoverContentViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The New / Games / Videos lists: paging, taps and reactions on the cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class DiscoverListTest {
    /**
     * Both fields are set at the start of each test, and the helpers read them, so the helpers
     * only work after that.
     */
    private AppHost host;
    private MainActivity main;

    @After
    public void tearDown() {
        AppHost.stopContentServer();
    }

    private RecyclerView list(int tab) {
        return MainScreenTest.tab(main, tab).getView().findViewById(R.id.itemsList);
    }

    /** The items of a list without the ad rows. */
    private List<DiscoverItem> cards(int tab) throws Exception {
        List<DiscoverItem> items = new ArrayList<>(MainScreenTest.items(list(tab)));
        items.removeIf(i -> i.getContentType() == ContentType.ADVERTISEMENT);
        return items;
    }

    /** The card view of the list's first item of the given type. */
    private View card(int tab, ContentType type) throws Exception {
        // Uses the raw list with the ad rows, because the index found must be the adapter
        // position.
        List<DiscoverItem> items = MainScreenTest.items(list(tab));
        int i = 0;
        while (items.get(i).getContentType() != type) i++;
        // Scrolling and then running 300 ms lets the list lay out and bind that row.
        // findViewHolderForAdapterPosition returns null for a row that has no holder.
        list(tab).scrollToPosition(i);
        host.run(300, null);
        return list(tab).findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void listsPageInAsTheUserScrollsAndTapsOpenVideoShowAndGame() throws Exception {
        // 20 more videos make 33 items, more than one page of 25.
        Path content = MainScreenTest.content();
        AppHost.editJson(content.resolve("feed/uk/index.json"), json -> {
            JsonArray social = json.getAsJsonArray("social");
            for (int i = 0; i < 20; i++) {
                // Each copy is entry 1 of social with a new guid and coreid, so the 20 additions
                // are distinct items.
                JsonObject copy = social.get(1).getAsJsonObject().deepCopy();
                copy.addProperty("guid", "extra-" + i);
                copy.addProperty("coreid", "core-extra-" + i);
                social.add(copy);
            }
        });
        host = MainScreenTest.start(content);
        main = (MainActivity) host.current();

        main.findViewById(R.id.discoverNewButton).performClick();
        // A first page holds 25 non-ad cards. Scrolling to the last adapter row asks for the next
        // page, which brings the count to 33, that is 13 original items plus 20.
        host.runUntil(10000, () -> java.util.Objects.equals(25, cards(1).size()));
        list(1).scrollToPosition(list(1).getAdapter().getItemCount() - 1);
        host.runUntil(10000, () -> java.util.Objects.equals(33, cards(1).size()));
        // Tab 3 (Videos) must hold only videos, and tab 2 (Games) has two cards in this content.
        for (DiscoverItem item : cards(3)) assertEquals(ContentType.VIDEO, item.getContentType());
        assertEquals(2, cards(2).size());

        card(1, ContentType.VIDEO).findViewById(R.id.contentContainer).performClick();
        host.run(1000, null);
        View light = main.getSupportFragmentManager().findFragmentByTag("LightVideoFragment").getView();
        // The header button closes the light video, so after a second its fragment must be gone.
        light.findViewById(R.id.headerButton).performClick();
        host.run(1000, null);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("LightVideoFragment"));

        View logoCard = card(1, ContentType.GAME);
        // getChildAdapterPosition maps the card view back to its row, so the show compared is the
        // one this card shows.
        Show show = ((DiscoverItem) MainScreenTest.items(list(1)).get(list(1).getChildAdapterPosition(logoCard))).getShow();
        logoCard.findViewById(R.id.showContainer).performClick();
        host.run(1500, null);
        ShowDetailFragment detail = (ShowDetailFragment) main.getSupportFragmentManager().findFragmentByTag("ShowDetailFragment");
        assertEquals(show.getName(), detail.getShowName());
        detail.getView().findViewById(R.id.topRightButton).performClick();
        host.run(1000, null);

        main.findViewById(R.id.discoverGamesButton).performClick();
        host.run(500, null);
        // cards skips ads while card takes the first game of the raw list. The id check below
        // therefore expects the first non-ad card of the Games tab to be a game.
        DiscoverItem game = cards(2).get(0);
        card(2, ContentType.GAME).findViewById(R.id.contentContainer).performClick();
        host.runUntil(5000, () -> host.current() instanceof GameActivity);
        // The tapped item reaches GameActivity as a Parcelable extra under INTENT_ITEM.
        assertEquals(game.getId(), ((DiscoverItem) host.current().getIntent().getParcelableExtra(GameActivity.INTENT_ITEM)).getId());
    }

    @Test
    public void aTapStoresTheReactionASecondRemovesItAndABindShowsItEnlarged() throws Exception {
        host = MainScreenTest.start(MainScreenTest.content());
        main = (MainActivity) host.current();
        // The same holder is reused for every tap below. position and id pin the item whose stored
        // reaction is polled.
        DiscoverContentViewHolder holder = (DiscoverContentViewHolder) list(1).getChildViewHolder(card(1, ContentType.VIDEO));
        int position = holder.getAdapterPosition();
        String id = MainScreenTest.<DiscoverItem>items(list(1)).get(position).getId();

        holder.emojiLove.performClick();
        // A first tap on an emoji stores its reaction, and a second tap on the same emoji deletes
        // it.
        host.runUntil(10000, () -> java.util.Objects.equals(ReactionType.HEART, reaction(id)));
        holder.emojiLove.performClick();
        host.runUntil(10000, () -> reaction(id) == null);
        host.run(1500, null);
        // Once the reaction is removed and the animation has had 1.5 seconds, the heart is back at
        // scale 1.
        assertEquals(1f, holder.emojiLove.getScaleX(), 0.01);

        holder.emojiLaugh.performClick();
        host.runUntil(10000, () -> java.util.Objects.equals(ReactionType.LOL, reaction(id)));
        // The holder's emojis are reset before the rebind, so the scale checked below comes from
        // binding rather than from the earlier tap.
        holder.resetEmojis();
        list(1).getAdapter().notifyDataSetChanged();
        host.run(500, null);
        // A fresh bind reads the stored reaction.
        host.runUntil(10000, () -> Math.abs(((DiscoverContentViewHolder) list(1).findViewHolderForAdapterPosition(position)).emojiLaugh.getScaleX() - 1.5f) < 0.01);
        // Only the stored reaction is enlarged, so the heart stays at scale 1.
        assertEquals(1f, ((DiscoverContentViewHolder) list(1).findViewHolderForAdapterPosition(position)).emojiLove.getScaleX(), 0.01);
    }

    private static ReactionType reaction(String id) {
        // blockingFirst takes the current list of stored reactions; null means none is stored for
        // this content id.
        for (Reaction r : DatabaseManager.getReactions().blockingFirst()) if (r.getContentId().equals(id)) return r.getReactionType();
        return null;
    }
}
