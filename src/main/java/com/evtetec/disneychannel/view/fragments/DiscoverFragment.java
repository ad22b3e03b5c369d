/*
 * Shows a scrolling list of discover items for one of three tabs, chosen by the tag passed to
 * newInstance, under a themed header that slides up and fades as the list scrolls. onViewCreated
 * reads the tag, themes and labels the header, wires scroll handling and the recycler, then
 * requests items from the presenter, which answers through loadItems(List, boolean) by appending
 * to the shared items list and clearing the loading flag. While scrolling, more items are
 * requested near the end, and a scroll-end event is tracked once per arrival at the bottom. After
 * the list rests for two seconds, each visible non-advertisement item is reported as seen. Item
 * and show taps are tracked, then handed to the host activity.
 */
package com.evtetec.disneychannel.view.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackAction;
import com.evtetec.disneychannel.model.omniture.OmnitureUtils;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.presenter.DiscoverPresenter;
import com.evtetec.disneychannel.presenter.ResourceProvidingPresenter;
import com.evtetec.disneychannel.view.ScreenManager;
import com.evtetec.disneychannel.view.ThemeManager;
import com.evtetec.disneychannel.view.adapters.DiscoverAdapter;
import com.evtetec.disneychannel.view.entities.Theme;
import com.evtetec.disneychannel.view.enums.ContentType;
import com.evtetec.disneychannel.view.enums.FilterOptions;
import com.evtetec.disneychannel.view.interfaces.IDiscoverFragment;
import com.evtetec.disneychannel.view.interfaces.IMainActivity;
import com.evtetec.disneychannel.view.utils.DisneyAnimationUtils;
import com.evtetec.disneychannel.view.utils.ResourceUtils;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class DiscoverFragment extends MvpFragment<IDiscoverFragment, DiscoverPresenter> implements IDiscoverFragment {
    /**
     * These tags are stored as the CURRENT_FRAGMENT argument and compared with the screen
     * manager's current tag, so they must match exactly.
     */
    public static final String FRAGMENT_TAG_NEW = "DiscoverFragmentNew";
    public static final String FRAGMENT_TAG_GAMES = "DiscoverFragmentGames";
    public static final String FRAGMENT_TAG_VIDEOS = "DiscoverFragmentVideos";

    /**
     * Set by the presenter's callback; once true, no further loads are requested, and reaching the
     * bottom can trigger scroll-end tracking.
     */
    private boolean endReached = false;
    /**
     * Stops overlapping requests: set by loadItems() and cleared only when the presenter delivers
     * a batch.
     */
    private boolean loading = false;
    /**
     * Must be set through setiMainActivity before onViewCreated, because the header click and
     * setupRecycler use it without a null check.
     */
    private IMainActivity iMainActivity;
    private LinearLayoutManager layoutManager;
    /**
     * Holds every batch received so far; the adapter is given this same list after each append.
     */
    private List<DiscoverItem> items = new ArrayList<>();
    private final Handler handler = new Handler();
    private Runnable runnable;
    private Theme theme;
    private String currentFragment;
    /**
     * Empty until setTexts localizes the header title; it is sent with scroll-end tracking.
     */
    private String pageTitle = "";

    private DiscoverAdapter adapter;

    RecyclerView itemsList;
    public ImageButton headerButton;
    public ImageView headerTitleImage;
    public TextView headerTitle;
    public RelativeLayout headerholder;
    public ImageView headerTitleBackground;

    /**
     * The tag must be one of the three constants, because setupFragment switches on it and a null
     * String in a switch throws.
     */
    public static DiscoverFragment newInstance(String fragment) {
        DiscoverFragment fragmentNew = new DiscoverFragment();
        Bundle args = new Bundle();
        args.putString("CURRENT_FRAGMENT", fragment);
        fragmentNew.setArguments(args);
        return fragmentNew;
    }

    public void setiMainActivity(IMainActivity iMainActivity) {
        this.iMainActivity = iMainActivity;
    }

    @Override
    public DiscoverPresenter createPresenter() {
        return new DiscoverPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending seen-items report so it cannot run after the fragment is destroyed.
        if(runnable != null) handler.removeCallbacks(runnable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity context = (Activity) getContext();
        // Nothing is set up for a detached or destroyed activity, so no load is requested in that
        // case.
        if(context == null || context.isDestroyed()) return;

        if(getArguments() != null) {
            currentFragment = getArguments().getString("CURRENT_FRAGMENT");
        }

        // Runs before setupRecycler because the adapter is built with the theme chosen here.
        setupFragment();

        headerButton.setOnClickListener((view1) -> iMainActivity.topRightButtonpressed());

        // Reports positions from first to last visible, inclusive; with first 3 and last 5, items
        // 3, 4 and 5 are reported with their positions. Visible positions are -1 when nothing is
        // laid out, and the range check skips them as well as positions past the list.
        runnable = () -> {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            while(first <= last) {
                if(first >= 0 && first < items.size()) {
                    DiscoverItem item = items.get(first);
                    if(item.getContentType() != ContentType.ADVERTISEMENT && ScreenManager.getInstance().getCurrentScreenTag().equals(currentFragment))
                        OmnitureUtils.getInstance().addSeenItem(item.getId(), first);
                }
                first++;
            }
        };

        // Half the header height, so with a 200 px header the header starts moving only after 100
        // px of scroll.
        float headerCutoff = getContext().getResources().getDimensionPixelOffset(R.dimen.main_header_height) / 2.0f;
        itemsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers whether the previous scroll callback was already at the bottom, so
            // tracking fires only on arrival.
            private boolean reachedBottom;

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                moveHeader(recyclerView, headerCutoff);
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                int visibleThreshold = 10;
                // Loads when ten or fewer items remain past the visible ones; with 40 items, 8
                // visible and the first visible at 22, 40 - 8 = 32 <= 22 + 10, so a load starts.
                if (!loading && !endReached && (totalItemCount - visibleItemCount) <= (pastVisiblesItems + visibleThreshold)) {
                    loadItems();
                }

                // Scroll-end tracking uses the same tab numbering as the themes: New 1, Games 2,
                // anything else 3. It is sent once each time the list arrives at the bottom.
                boolean atBottom = !recyclerView.canScrollVertically(1) && endReached;
                if (atBottom && !reachedBottom) {
                    int page = 3;
                    if (currentFragment.equals(FRAGMENT_TAG_NEW)) page = 1;
                    else if (currentFragment.equals(FRAGMENT_TAG_GAMES)) page = 2;

                    OmnitureTrackAction action = OmnitureUtils.getInstance().getTrackActionScrollEnd(OmnitureUtils.getInstance().getPageNameForMainScreen(page)
                            , OmnitureUtils.getInstance().getPageContextForMainScreen(page)
                            , pageTitle);

                    OmnitureUtils.getInstance().trackAction(action);

                }
                // Clearing this when the list leaves the bottom lets a later return fire the event
                // again.
                reachedBottom = atBottom;

            }

            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any change of scroll state cancels a pending report, and only the idle state
                // restarts the timer, so items count as seen only after two seconds at rest.
                if(runnable != null) handler.removeCallbacks(runnable);
                // While dragging, onScrolled already moves the header; settling and idle realign
                // it to the final offset.
                if(newState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    moveHeader(recyclerView, headerCutoff);
                }
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    startTimer();
                }
            }
        });

        setupRecycler();
        loadItems();
    }

    /**
     * Posts the seen-items report two seconds from now on the fragment's handler.
     */
    public void startTimer() {
        handler.postDelayed(runnable, 2000);
    }

    private void moveHeader(RecyclerView recyclerView, float cutoff) {
        // With a 100 px cutoff and 150 px scrolled, headerY is 50, so the header moves up 50 px at
        // alpha 0.5; with 250 px, alpha is clamped and reaches 0.
        float headerY = (float) recyclerView.computeVerticalScrollOffset() - cutoff;
        // Offsets at or below the cutoff keep the header in place and fully opaque; the negated
        // test also maps NaN to 0.
        if(!(headerY > 0)) headerY = 0;
        headerholder.setTranslationY(-headerY);

        float headerAlpha = headerY / cutoff;
        if(headerAlpha > 1) headerAlpha = 1;

        headerholder.setAlpha(1 - headerAlpha);
    }

    private void setupFragment() {
        // Maps each string key to the view that shows it; the presenter resolves the keys and
        // returns the texts through setTexts.
        HashMap<String, TextView> map = new HashMap<>();

        // The theme numbers 1, 2 and 3 match the page numbers used in tracking; only these three
        // tags set a theme.
        switch(currentFragment) {
            case FRAGMENT_TAG_NEW:
                map.put("home_new", headerTitle);
                headerTitleImage.setImageResource(R.drawable.diff_star);
                theme = ThemeManager.getInstance().getHomeTheme(1);
                break;
            case FRAGMENT_TAG_GAMES:
                map.put("home_games", headerTitle);
                headerTitleImage.setImageResource(R.drawable.games);
                theme = ThemeManager.getInstance().getHomeTheme(2);
                break;
            case FRAGMENT_TAG_VIDEOS:
                map.put("home_videos", headerTitle);
                headerTitleImage.setImageResource(R.drawable.videos);
                theme = ThemeManager.getInstance().getHomeTheme(3);
                break;
        }

        setTheme(theme);

        // Default string resources for the keys are looked up only while a context is available.
        if(getContext() != null) {
            HashMap<String, Integer> resources = ResourceUtils.provideDefaultStringResources(getContext(), new ArrayList<>(map.keySet()));
            getTexts(map, resources);
        }
    }

    /**
     * Each call asks the presenter for the list that matches the tab; results arrive in
     * loadItems(List, boolean) and are appended.
     */
    public void loadItems() {
        loading = true;
        String fragment = currentFragment;
        // A missing tag falls back to the full list of the New tab.
        if(fragment == null) fragment = FRAGMENT_TAG_NEW;
        switch(fragment) {
            case FRAGMENT_TAG_NEW:
                getPresenter().getAllItems();
                break;
            case FRAGMENT_TAG_GAMES:
                getPresenter().getItemsByType(ContentType.GAME);
                break;
            case FRAGMENT_TAG_VIDEOS:
                getPresenter().getItemsByType(ContentType.VIDEO);
                break;
        }
    }

    @Override
    public void loadItems(List<DiscoverItem> items, boolean _endReached) {
        getPresenter().clearDisposable();
        // The timer starts only on the first batch, and only if this tab is on screen, so items
        // visible at launch are reported without any scroll.
        if(this.items.size() == 0 && ScreenManager.getInstance().getCurrentScreenTag().equals(currentFragment)) startTimer();
        this.items.addAll(items);
        this.endReached = _endReached;
        // The adapter is null only if a batch arrives before setupRecycler has run; the items are
        // still kept for later.
        if (adapter != null) adapter.setItems(this.items);
        loading = false;
    }

    @Override
    public void getTexts(HashMap<String, TextView> textViews, HashMap<String, Integer> fallbackViews) {
        ((DiscoverPresenter) getPresenter()).getLocalizedStrings(textViews, fallbackViews);
    }

    @Override
    public void setTexts(HashMap<TextView, String> strings) {
        for (TextView view : strings.keySet()) {
            view.setText(strings.get(view));
            // Keeps the localized header title for scroll-end tracking.
            if (view == headerTitle) pageTitle = strings.get(view);
        }
    }

    /**
     * Needs theme and iMainActivity already set, since both go into the adapter's constructor.
     */
    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        itemsList.setLayoutManager(layoutManager);
        OverScrollDecoratorHelper.setUpOverScroll(itemsList, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        adapter = new DiscoverAdapter((ResourceProvidingPresenter) getPresenter(), false, theme,
                iMainActivity.getPageNameByFragment(currentFragment) ,new DiscoverAdapter.DiscoverItemClickListener() {
            @Override public void onClickItem(DiscoverItem item, int position) {
                String programId = item.getDimgShortCode();
                String dimensionId = item.getPropertyName();
                String title = item.getTitle();
                String imageUrl = item.getContentImageUrl();
                String id = item.getId();
                String promoValue = OmnitureUtils.getPromoValueForDiscoverItem(item, getResources());
                int pageNumber;

                // Same tab numbering as the themes: New 1, Games 2, anything else 3.
                if (currentFragment.equals(FRAGMENT_TAG_NEW)) pageNumber = 1;
                else if (currentFragment.equals(FRAGMENT_TAG_GAMES)) pageNumber = 2;
                else pageNumber = 3;

                if(item.getContentType() == ContentType.GAME) {
                    if(iMainActivity != null) {
                        String oztTitle = item.getDisplayName();
                        OmnitureTrackAction action =
                                OmnitureUtils.getInstance().getTrackActionInitiateGame(OmnitureUtils.getInstance().getPageNameForMainScreen(pageNumber)
                                        , OmnitureUtils.getInstance().getPageNameForGameDetailScreen(programId, title, true)
                                        , promoValue
                                        , programId
                                        , dimensionId
                                        , imageUrl
                                        , oztTitle
                                        , id
                                        , position + 1);
                        OmnitureUtils.getInstance().trackAction(action);
                        iMainActivity.startGame(item);
                    }
                }
                else if(item.getContentType() == ContentType.VIDEO) {
                    if (iMainActivity != null){
                        String page = OmnitureUtils.getInstance().getPageNameForMainScreen(pageNumber);
                        // The main screen page name is passed twice for video plays.
                        OmnitureTrackAction action = OmnitureUtils.getInstance().getTrackActionPlayVideo(page
                                , page
                                , promoValue
                                , programId
                                , dimensionId
                                , imageUrl
                                , id
                                , position + 1);
                        OmnitureUtils.getInstance().trackAction(action);
                        iMainActivity.showLightVideoScreen(item);
                    }
                }
            }

            @Override public void onClickShow(DiscoverItem item) {
                if(iMainActivity != null && item != null && item.getShow() != null) {
                    String dimgShortCode = item.getDimgShortCode();
                    String dimId = item.getPropertyName();
                    String showName = item.getShow().getName();
                    int pageNumber;
                    if(currentFragment.equals(FRAGMENT_TAG_NEW)) pageNumber = 1;
                    else if(currentFragment.equals(FRAGMENT_TAG_GAMES)) pageNumber = 2;
                    else pageNumber = 3;

                    String showId = item.getShow().getGuid();
                    // A show order of -1 is reported as a full show.
                    Boolean isFull = (item.getShow().getOrder() == -1) ? true : false;

                    OmnitureTrackAction action = OmnitureUtils.getInstance().getTrackActionPickShow(OmnitureUtils.getInstance().getPageNameForMainScreen(pageNumber)
                            , OmnitureUtils.getInstance().getPageNameForShowDetailScreen(showName, true)
                            , dimgShortCode
                            , dimId
                            , -1
                            , showId
                            , isFull);
                    OmnitureUtils.getInstance().trackAction(action);
                    // Opens the show list unfiltered, passing this tab's tag.
                    iMainActivity.showShowList(item.getShow(), currentFragment, FilterOptions.ALL);
                }
            }
        });
        itemsList.setAdapter(adapter);
    }

    private void setTheme(Theme theme) {
        // The theme's background color drives the button background, the title icon tint and the
        // title text color.
        DisneyAnimationUtils.changeImageViewBackgroundColorSimple(headerButton, theme.getBackgroundColor());
        DisneyAnimationUtils.changeImageViewResourceColorSimple(headerTitleImage, theme.getBackgroundColor());
        headerTitle.setTextColor(theme.getBackgroundColor());
    }

    public void scrollToPosition(int position) {
        // A smooth scroll is followed half a second later by a direct jump, so the list ends at
        // the position even if the animation falls short.
        itemsList.smoothScrollToPosition(position);
        (new Handler()).postDelayed(() -> itemsList.scrollToPosition(position), 500);
    }
}
