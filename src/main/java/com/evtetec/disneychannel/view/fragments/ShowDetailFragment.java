/*
 * Shows the detail screen for one show: a header with logo, character art and content-type filter
 * buttons sits over a vertical list of discover items. The show and the origin screen arrive as
 * fragment arguments; onViewCreated reads them, applies the show's theme and asks the presenter
 * for items, which come back through loadItems. The first loadItems call sizes the header from the
 * content types present, builds the list and plays an entrance animation that keeps scrolling
 * locked until it ends. Later calls come from filter taps and only swap the items and reset the
 * header. Scroll events collapse the header, schedule a delayed seen-item report and send a
 * scroll-end event each time the list reaches its bottom.
 */
package com.evtetec.disneychannel.view.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.image.CustomImageSizeModelDisney;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackAction;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackState;
import com.evtetec.disneychannel.model.omniture.OmnitureUtils;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.model.room.entities.Show;
import com.evtetec.disneychannel.presenter.ShowDetailPresenter;
import com.evtetec.disneychannel.view.ScreenManager;
import com.evtetec.disneychannel.view.ThemeManager;
import com.evtetec.disneychannel.view.adapters.DiscoverAdapter;
import com.evtetec.disneychannel.view.entities.Theme;
import com.evtetec.disneychannel.view.enums.ContentType;
import com.evtetec.disneychannel.view.enums.FilterOptions;
import com.evtetec.disneychannel.view.interfaces.IMainActivity;
import com.evtetec.disneychannel.view.interfaces.IShowDetailFragment;
import com.evtetec.disneychannel.view.layoutManager.CustomLinearLayoutManager;
import com.evtetec.disneychannel.view.utils.AnimationValues;
import com.evtetec.disneychannel.view.utils.DisneyAnimationUtils;
import com.evtetec.disneychannel.view.utils.ResourceUtils;
import com.evtetec.disneychannel.view.utils.ScreenUtils;
import com.evtetec.disneychannel.view.utils.ViewUtils;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.swrve.sdk.SwrveSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Mosby MVP view: createPresenter supplies the presenter, and the IShowDetailFragment methods
 * here, such as loadItems and setTexts, are the callbacks it exposes to that presenter.
 */
public class ShowDetailFragment extends MvpFragment<IShowDetailFragment, ShowDetailPresenter> implements IShowDetailFragment {

	/**
	 * Compared against ScreenManager's current screen tag, so analytics are only sent while this
	 * screen is the one in front.
	 */
	public static final String FRAGMENT_TAG = "ShowDetailFragment";

	/**
	 * Argument keys shared by newInstance and onViewCreated; both bundle methods must use the same
	 * keys.
	 */
	private static final String BUNDLE_SHOW = "BundleShow";
	private static final String BUNDLE_FROMSCREEN = "BundleFromScreen";

	@BindView(R.id.recycleView) RecyclerView recycleView;
	@BindView(R.id.headerContainer) RelativeLayout headerContainer;
	@BindView(R.id.headerCutoutContainer) RelativeLayout headerCutoutContainer;
	@BindView(R.id.topRightButton) ImageButton topRightButton;
	@BindView(R.id.topRightButtonBorder) ImageView topRightButtonBorder;
	@BindView(R.id.filterContainer) RelativeLayout filterContainer;
	@BindView(R.id.filterItems) LinearLayout filterItems;
	@BindView(R.id.filterGameButton) ImageButton filterGameButton;
	@BindView(R.id.filterVideoButton) ImageButton filterVideoButton;
	@BindView(R.id.filterPhotoButton) ImageButton filterPhotoButton;
	@BindView(R.id.filterAllButton) TextView filterAllButton;
	@BindView(R.id.character) ImageView character;
	@BindView(R.id.showDetailContainer) RelativeLayout showDetailContainer;
	@BindView(R.id.logo) ImageView logo;

	/**
	 * Logo's starting top margin in pixels; animateHeader also uses it as the logo's full upward
	 * travel as the header collapses.
	 */
	float logoMaxPos;
	/**
	 * Upper limit for the logo's upward travel; animateHeader clamps the logo's translation at
	 * minus this value.
	 */
	float logoMinPos;

	/**
	 * Header top margin set by initialFilterSetup; the scroll distance over which the header fully
	 * collapses, and the target y in animateListRefresh.
	 */
	float headerContainerMaxPos;
	/**
	 * Recycler top padding, so the first item starts below the header.
	 */
	int topPadding;

	/**
	 * Stays null until the first loadItems call; loadItems uses that to tell the first load from a
	 * filter refresh.
	 */
	private DiscoverAdapter adapter;
	/**
	 * Latest list from the presenter; the seen-item runnable indexes it by adapter position, so it
	 * must match what the adapter shows.
	 */
	private List<DiscoverItem> items;

	/**
	 * Drives which filter button is highlighted and is handed to the activity on close.
	 */
	private FilterOptions currentFilter = FilterOptions.ALL;
	/**
	 * Applied once, on the first loadItems, and only if that filter's button ended up visible.
	 */
	private FilterOptions initialFilter = FilterOptions.ALL;

	/**
	 * Theme active before setupShow replaced it with the show's theme; onClosePressed puts it
	 * back.
	 */
	private Theme oldTheme;

	private Show show;

	private String fromScreen;

	public String getFromScreen() {
		return fromScreen;
	}

	/**
	 * True when more than one content type is present; otherwise the filter row is collapsed.
	 */
	private boolean hasFilter = false;
	private boolean initialLoad = true;
	private CustomLinearLayoutManager layoutManager;
	private IMainActivity iMainActivity;

	private Runnable runnable;

	/**
	 * Bound to the looper of the thread that constructs the fragment; the runnable is posted and
	 * removed only through this instance.
	 */
	private final Handler handler = new Handler();

	/**
	 * True while the entrance animation runs; it keeps layout-driven onScrolled calls from
	 * reporting scroll end.
	 */
	private boolean animating = false;

	/**
	 * Has effect only if called before the first loadItems, since initialLoad is cleared after
	 * that call.
	 */
	public void setInitialFilter(FilterOptions initialFilter) {
		this.initialFilter = initialFilter;
	}

	/**
	 * Stores the show and origin screen in fragment arguments, where onViewCreated reads them
	 * back.
	 */
	public static ShowDetailFragment newInstance(Show show, String fromScreen) {
		ShowDetailFragment fragment = new ShowDetailFragment();
		Bundle args = new Bundle();
		args.putParcelable(BUNDLE_SHOW, show);
		args.putString(BUNDLE_FROMSCREEN, fromScreen);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Rebuilds a fragment from a bundle laid out with the same keys, for example the arguments of
	 * another instance.
	 */
	public static ShowDetailFragment newInstance(Bundle bundle) {
		Show show = bundle.getParcelable(BUNDLE_SHOW);
		String fromScreen = bundle.getString(BUNDLE_FROMSCREEN);
		return newInstance(show, fromScreen);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_show_detail, container, false);
		ButterKnife.bind(this, view);
		int imageHeight = getResources().getDimensionPixelSize(R.dimen.content_logo_height);
		logoMaxPos = getResources().getDimensionPixelSize(R.dimen.logo_max_pos);
		// Places the logo so it can rise toward the centre of the header area above the filter
		// row. Example: logoMaxPos 200, header 200, filter 60, image 80 gives 200 - 70 - 40 = 90.
		logoMinPos = (logoMaxPos - (getResources().getDimensionPixelSize(R.dimen.show_detail_header_height) - getResources().getDimensionPixelSize(R.dimen.filter_container_height)) * 0.5f - imageHeight * .5f);
		int topMargin = (int) logoMaxPos;

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.content_logo_width), imageHeight);
		lp.setMargins(0, topMargin, 0, 0);
		int center = RelativeLayout.CENTER_HORIZONTAL;
		lp.addRule(center, RelativeLayout.TRUE);
		logo.setLayoutParams(lp);
		// Hidden until the entrance animation finishes and fades both in.
		topRightButton.setAlpha(0f);
		topRightButtonBorder.setAlpha(0f);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Skips tracking when the fragment resumes while another screen is current.
		if (ScreenManager.getInstance().getCurrentScreenTag().equals(ShowDetailFragment.FRAGMENT_TAG)) {
			trackState(this.show);
		}
	}

	/**
	 * A null show sends null name, code and property to the tracker instead of failing.
	 */
	private void trackState(Show s) {
		String showName = null;
		String showDimgShortCode = null;
		String propertyName = null;

		if (s != null) {
			showName = s.getName();
			propertyName = s.getPropertyName();
			showDimgShortCode = s.getDimgShortCode();
		}

		OmnitureUtils.getInstance().setOrientationPortrait();
		OmnitureTrackState state = OmnitureUtils.getInstance().getTrackStateForShowDetail(showName, showDimgShortCode, propertyName);
		OmnitureUtils.getInstance().trackState(state);
	}

	public void setiMainActivity(IMainActivity iMainActivity) {
		this.iMainActivity = iMainActivity;
	}

	@Override
	public ShowDetailPresenter createPresenter() {
		return new ShowDetailPresenter();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Asks for window insets to be dispatched again so the container can apply them to its new
		// views.
		ViewCompat.requestApplyInsets(showDetailContainer);
		// Stop if the hosting activity is already destroyed
		if (((Activity) getContext()).isDestroyed()) {
			return;
		}

		setupTexts();

		// Captured before setupShow changes the global theme, so onClosePressed can restore it.
		oldTheme = ThemeManager.getInstance().getCurrentTheme();

		show = getArguments().getParcelable(BUNDLE_SHOW);
		fromScreen = getArguments().getString(BUNDLE_FROMSCREEN);

		// Records every visible non-advertisement item as seen, with its position. The range is
		// inclusive, and it checks again that this screen is still current when it runs.
		runnable = () -> {
			int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
			int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
			// Nothing is visible when the list is empty
			if (firstVisibleItem == RecyclerView.NO_POSITION) {
				return;
			}

			for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
				DiscoverItem item = items.get(i);
				if (item.getContentType() != ContentType.ADVERTISEMENT && ScreenManager.getInstance().getCurrentScreenTag().equals(ShowDetailFragment.FRAGMENT_TAG)) {

					OmnitureUtils.getInstance().addSeenItem(item.getId(), i);
				}
			}
		};

		// Without a show, no items are requested here, so the list and header setup in loadItems
		// does not start from this method.
		if (show != null) {
			setupShow();
			getPresenter().getShowItems(show.getId(), null);
		}

		// Runs after setupShow, so it colours the views with the show's theme when a show exists.
		setTheme(ThemeManager.getInstance().getCurrentTheme());
		Resources resources = getResources();
		SwrveSDK.event(resources.getString(R.string.swrve_event_show_page));
	}

	private void setupTexts() {
		// Maps a string key to the view that shows it; the presenter resolves localized text,
		// falling back to the default resource ids, and the result reaches setTexts.
		HashMap<String, TextView> elements = new HashMap<>();
		elements.put("filter_control_all", filterAllButton);
		getTexts(elements, ResourceUtils.provideDefaultStringResources(getContext(), new ArrayList<>(elements.keySet())));
	}

	@Override
	public void getTexts(HashMap<String, TextView> elements, HashMap<String, Integer> defaultStrings) {
		getPresenter().getLocalizedStrings(elements, defaultStrings);
	}

	@Override
	public void setTexts(HashMap<TextView, String> elements) {
		// Sets each view to the text resolved for it.
		for (TextView item : elements.keySet()) {
			item.setText(elements.get(item));
		}
	}

	private void setupShow() {
		// Changes the app-wide theme; onClosePressed restores the earlier one.
		ThemeManager.getInstance().setTheme(show.getTheme());
		// Loads the logo only when the show has a logo image.
		if (show.getLogoRetinaImage() != null) {
			Glide.with(getContext()).load(new CustomImageSizeModelDisney(show.getLogoRetinaImage(), false)).into(logo);
		}
		setupFilterButtons();
	}

	@Override
	public void onDestroyView() {
		// Removes a pending seen-item report so it cannot run against views that are being torn
		// down.
		if (runnable != null) {
			handler.removeCallbacks(runnable);
		}
		super.onDestroyView();
	}

	private void setTheme(Theme theme) {
		DisneyAnimationUtils.changeImageViewBackgroundColor(topRightButton, theme.getBackgroundColor());
		// The header gets a darker shade of the background (factor 0.75) and starts fully
		// transparent; animateHeader raises its alpha as the list scrolls.
		DisneyAnimationUtils.changeImageViewBackgroundColorSimple(headerContainer, DisneyAnimationUtils.manipulateColor(theme.getBackgroundColor(), .75f));
		DisneyAnimationUtils.changeImageViewBackgroundColorSimple(filterContainer, theme.getBackgroundColor());
		headerContainer.getBackground().setAlpha(0);
	}

	/**
	 * Resets all four buttons to plain white, then highlights only the one matching currentFilter.
	 */
	private void setupFilterButtons() {
		Theme theme = show.getTheme();

		filterAllButton.setBackground(null);
		filterVideoButton.setBackground(null);
		filterGameButton.setBackground(null);
		filterPhotoButton.setBackground(null);

		filterAllButton.setTextColor(Color.WHITE);

		DisneyAnimationUtils.clearImageViewResourceColor(filterVideoButton);
		DisneyAnimationUtils.clearImageViewResourceColor(filterGameButton);
		DisneyAnimationUtils.clearImageViewResourceColor(filterPhotoButton);

		//The selected filter is highlighted in white,
		//unless the background is too close to white; then the primary color is used.
		int accentColor = Color.WHITE;
		// The accent stays white only when the theme background is distinct enough from white.
		boolean allowCustomColors = ThemeManager.colorsAreDistinct(theme.getBackgroundColor(), Color.WHITE);
		if (!allowCustomColors) {
			accentColor = theme.getPrimaryColor();
		}

		// The highlighted button takes the accent as its background and the theme background as
		// its text or icon colour.
		switch (currentFilter) {
			case ALL:
				filterAllButton.setBackgroundResource(R.drawable.filter_item_background);
				DisneyAnimationUtils.changeImageViewBackgroundColorSimple(filterAllButton, accentColor);
				filterAllButton.setTextColor(theme.getBackgroundColor());
				break;
			case GAME:
				filterGameButton.setBackgroundResource(R.drawable.filter_item_background);
				DisneyAnimationUtils.changeImageViewBackgroundColorSimple(filterGameButton, accentColor);
				DisneyAnimationUtils.changeImageViewResourceColorSimple(filterGameButton, theme.getBackgroundColor());
				break;
			case VIDEO:
				filterVideoButton.setBackgroundResource(R.drawable.filter_item_background);
				DisneyAnimationUtils.changeImageViewBackgroundColorSimple(filterVideoButton, accentColor);
				DisneyAnimationUtils.changeImageViewResourceColorSimple(filterVideoButton, theme.getBackgroundColor());
				break;
			case PHOTO:
				filterPhotoButton.setBackgroundResource(R.drawable.filter_item_background);
				DisneyAnimationUtils.changeImageViewBackgroundColorSimple(filterPhotoButton, accentColor);
				DisneyAnimationUtils.changeImageViewResourceColorSimple(filterPhotoButton, theme.getBackgroundColor());
				break;
		}
	}

	/**
	 * Counts the distinct content types in the first list and shows one button per type. The
	 * visibility check makes each button count once, VIDEO and EPG share the video button, SOCIAL
	 * uses the photo button, and other types are ignored.
	 */
	private void initialFilterSetup() {
		int filterCount = 0;
		for (DiscoverItem item : items) {
			switch (item.getContentType()) {
				case GAME:
					if (filterGameButton.getVisibility() != View.VISIBLE) {
						filterCount++;
						filterGameButton.setVisibility(View.VISIBLE);
					}
					break;
				case SOCIAL:
					if (filterPhotoButton.getVisibility() != View.VISIBLE) {
						filterCount++;
						filterPhotoButton.setVisibility(View.VISIBLE);
					}
					break;
				case VIDEO:
				case EPG:
					if (filterVideoButton.getVisibility() != View.VISIBLE) {
						filterCount++;
						filterVideoButton.setVisibility(View.VISIBLE);
					}
					break;
			}
		}

		int topMarginPx = getResources().getDimensionPixelSize(R.dimen.header_top_margin);
		int headerHeightPx = getResources().getDimensionPixelSize(R.dimen.show_detail_header_height);
		int filterContainerHeight = getResources().getDimensionPixelSize(R.dimen.filter_container_height);

		// With one type or none, filtering would show the same list as All, so the row is hidden.
		if (filterCount <= 1) {
			hasFilter = false;
		} else {
			hasFilter = true;
		}

		if (!hasFilter) {
			filterItems.setVisibility(View.GONE);
			// The filter strip shrinks to a quarter of its height and the header cutout loses the
			// other three quarters. Example: filter 80 and header 300 give a 20 px strip and a 240
			// px cutout.
			int container = filterContainerHeight / 4;
			headerHeightPx -= (filterContainerHeight - container);
			RelativeLayout.LayoutParams newFilterContainerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, container);
			newFilterContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			filterContainer.setLayoutParams(newFilterContainerLayoutParams);
			RelativeLayout.LayoutParams newHeaderLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			newHeaderLayoutParams.setMargins(0, topMarginPx, 0, 0);
			headerContainer.setLayoutParams(newHeaderLayoutParams);

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerCutoutContainer.getLayoutParams();
			lp.height = headerHeightPx;
			headerCutoutContainer.setLayoutParams(lp);
		} else {
			ViewUtils.fadeIn(filterContainer, AnimationValues.TRANSITION_DURATION_LONG);
		}

		// Padding is the header's bottom edge minus the main header, plus an extra margin.
		// Example: 40 + 240 - 100 + 20 = 200.
		topPadding = (topMarginPx + headerHeightPx) - getResources().getDimensionPixelSize(R.dimen.main_header_height) + getResources().getDimensionPixelSize(R.dimen.show_detail_view_extra_margin);
		recycleView.setPadding(0, topPadding, 0, 0);
		headerContainerMaxPos = topMarginPx;
	}

	@Override
	public void loadItems(List<DiscoverItem> items) {

		// Stored before any branch, because initialFilterSetup and the runnable read this field.
		this.items = items;

		// First load: layout and recycler setup must come before setItems, because setupRecycler
		// creates the adapter.
		if (adapter == null) {
			initialFilterSetup();
			setupRecycler();
			adapter.setItems(items);
			animateViews();
			startTimer();
		} else {
			// Filter refresh: swaps the data and scrolls and animates the header back to its
			// expanded state.
			adapter.setItems(items);
			animateListRefresh();
		}

		// The matching click handler requests the filtered items, which re-enter loadItems with
		// initialLoad already false, so this runs only once.
		if (initialFilter != FilterOptions.ALL) {
			if (initialLoad) {
				switch (initialFilter) {
					case GAME:
						if (filterGameButton.getVisibility() == View.VISIBLE) {
							onFilterGameClicked();
						}
						break;
					case PHOTO:
						if (filterPhotoButton.getVisibility() == View.VISIBLE) {
							onFilterPhotoClicked();
						}
						break;
					case VIDEO:
						if (filterVideoButton.getVisibility() == View.VISIBLE) {
							onFilterVideoClicked();
						}
						break;
				}
			}
		}

		initialLoad = false;
	}

	private void setupRecycler() {
		// Scrolling is turned off until the entrance animation ends and turns it back on.
		layoutManager = new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		recycleView.setLayoutManager(layoutManager);
		OverScrollDecoratorHelper.setUpOverScroll(recycleView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

		// Game and video taps are tracked with a 1-based position and then opened through the
		// activity; taps on other types, or while no activity is set, do nothing.
		adapter = new DiscoverAdapter(getPresenter(), true, ThemeManager.getInstance().getCurrentTheme(), iMainActivity.getPageNameByFragment(ShowDetailFragment.FRAGMENT_TAG), new DiscoverAdapter.DiscoverItemClickListener() {
			@Override
			public void onClickItem(DiscoverItem discoverItem, int position) {
				// Attaches this show to the item before its tracking fields are read.
				discoverItem.setTrackedShow(show);
				String dimgShortCodeItem = discoverItem.getDimgShortCode();
				String propertyNameItem = discoverItem.getPropertyName();
				String videoShowName = discoverItem.getTrackedShowTitle();
				String videoTitle = discoverItem.getTitle();
				String promoValue = OmnitureUtils.getPromoValueForDiscoverItem(discoverItem, getResources());
				String previous = discoverItem.getContentImageUrl();
				String id = discoverItem.getId();
				String pageName = getCurrentPage(videoShowName);
				if (discoverItem.getContentType() == ContentType.GAME) {
					if (iMainActivity != null) {
						String displayName = discoverItem.getDisplayName();
						OmnitureTrackAction trackAction = OmnitureUtils.getInstance().getTrackActionInitiateGame(pageName, OmnitureUtils.getInstance().getPageNameForGameDetailScreen(dimgShortCodeItem, videoTitle, true), promoValue, dimgShortCodeItem, propertyNameItem, previous, displayName, id, position + 1);
						OmnitureUtils.getInstance().trackAction(trackAction);
						iMainActivity.startGame(discoverItem);
					}
				} else if (discoverItem.getContentType() == ContentType.VIDEO) {
					if (iMainActivity != null) {
						// The overlay page name is built from a format string wrapped around the
						// video card page name.
						String videoCardHeroTitle = String.format(getResources().getString(R.string.overlay_pagename), OmnitureUtils.getInstance().getPageNameForVideoCardScreen(dimgShortCodeItem, videoTitle, true));
						OmnitureTrackAction trackActionPlayVideo = OmnitureUtils.getInstance().getTrackActionPlayVideo(pageName, videoCardHeroTitle, promoValue, dimgShortCodeItem, propertyNameItem, previous, id, position + 1);
						OmnitureUtils.getInstance().trackAction(trackActionPlayVideo);
						iMainActivity.showLightVideoScreen(discoverItem);
					}
				}
			}

			@Override
			public void onClickShow(DiscoverItem discoverItem) {

			}
		});

		recycleView.setAdapter(adapter);
		layoutManager.setScrollEnabled(false);
		recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			private boolean reachedEnd;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Any scroll state change cancels the pending report, and reaching idle restarts
				// the 2-second delay, so items count as seen only after the list rests.
				if (runnable != null) {
					handler.removeCallbacks(runnable);
				}
				// Dragging is skipped here because onScrolled already moves the header during a
				// drag.
				if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
					animateHeader(recyclerView);
				}
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					startTimer();
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				animateHeader(recyclerView);

				// Scroll end is reported once each time the list arrives at the bottom. The
				// animating flag keeps it quiet while the entrance animation runs, because layout
				// passes also call onScrolled.
				if (!recyclerView.canScrollVertically(1)) {
					if (!animating && !reachedEnd) {
						OmnitureTrackAction omnitureTrackAction = OmnitureUtils.getInstance().getTrackActionScrollEnd(OmnitureUtils.getInstance().getPageNameForShowDetailScreen(show.getName(), true), getContext().getResources().getString(R.string.show_detail_pagecontext), OmnitureUtils.formatShowName(show.getName()));
						OmnitureUtils.getInstance().trackAction(omnitureTrackAction);
						reachedEnd = true;
					}
				} else {
					reachedEnd = false;
				}
			}
		});
	}

	private void startTimer() {
		handler.postDelayed(runnable, 2000);
	}

	/**
	 * Moves the header, character and logo by the scroll offset, clamped to
	 * 0..headerContainerMaxPos. Example: max 40, offset 20 gives alpha 0.5, background alpha 127,
	 * character opacity 0.5 and logo at -100, clamped to -90 when logoMinPos is 90.
	 */
	private void animateHeader(RecyclerView recyclerView) {
		float offset = recyclerView.computeVerticalScrollOffset();
		if (offset < 0 || offset == 0) {
			offset = 0;
		} else if (offset >= headerContainerMaxPos) {
			offset = headerContainerMaxPos;
		}
		headerContainer.setTranslationY(-offset);
		float alpha = offset / headerContainerMaxPos;
		headerContainer.getBackground().setAlpha((int) (alpha * 255));
		character.setTranslationY(-offset);
		character.setAlpha(1 - alpha);
		float newLogoPos = logoMaxPos * alpha * -1;
		if (newLogoPos < -logoMinPos) {
			newLogoPos = -logoMinPos;
		}
		logo.setTranslationY(newLogoPos);
		Log.e("ShowDetailFragment", "logoMaxPos: " + logoMaxPos);
		Log.e("ShowDetailFragment", "normalizedY: " + alpha);
		Log.e("ShowDetailFragment", "newLogoY: " + newLogoPos);
	}

	private void animateListRefresh() {
		// Puts the list back at the top, and animates the views back to their expanded places to
		// match.
		layoutManager.scrollToPosition(0);

		// Animates absolute y rather than translation: the header returns to its top margin, the
		// logo to its starting margin and the character to the top.
		ObjectAnimator headerContainerSliderAnimator = ObjectAnimator.ofFloat(headerContainer, "y", headerContainerMaxPos);
		ObjectAnimator logoSliderAnimator = ObjectAnimator.ofFloat(logo, "y", logoMaxPos);
		ObjectAnimator characterSliderAnimator = ObjectAnimator.ofFloat(character, "y", 0);
		int from = headerContainer.getBackground().getAlpha();
		int to = 0;
		// The background fade is started on its own, with the long duration, apart from the
		// shorter slide set.
		ObjectAnimator propertyAnimator = ObjectAnimator.ofPropertyValuesHolder(headerContainer.getBackground(), PropertyValuesHolder.ofInt("alpha", from, to));
		propertyAnimator.setTarget(headerContainer.getBackground());
		propertyAnimator.setDuration(AnimationValues.TRANSITION_DURATION_LONG);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(headerContainerSliderAnimator, logoSliderAnimator, characterSliderAnimator);
		animatorSet.setDuration(AnimationValues.TRANSITION_DURATION);
		animatorSet.start();
		propertyAnimator.start();
	}

	private void animateViews() {

		// The character is hidden until its own slide starts, after the list and header finish
		// rising.
		animating = true;
		character.setVisibility(View.INVISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		List<Animator> animators = new ArrayList<>();

		// The list and header both slide up from a full screen height below, and each becomes
		// visible as its slide starts.
		ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(recycleView, "translationY", ScreenUtils.getScreenHeight(), 0f);
		translationAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				recycleView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

		});
		animators.add(translationAnimator);

		ObjectAnimator translationAnimator2 = ObjectAnimator.ofFloat(headerContainer, "translationY", ScreenUtils.getScreenHeight(), 0f);
		translationAnimator2.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				headerContainer.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		animators.add(translationAnimator2);
		animatorSet.setDuration(AnimationValues.TRANSITION_DURATION);
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animationTemp) {
				// With a hero image, the character slides up 200 px and then unlocks scrolling.
				// Its end and cancel paths both unlock scrolling, fade in the top-right button and
				// clear animating.
				if (show.getHeroLogoImage() != null) {
					ObjectAnimator secondobjectAnimator = ObjectAnimator.ofFloat(character, "translationY", 200f, 0f);
					secondobjectAnimator.setDuration(AnimationValues.TRANSITION_DURATION);
					secondobjectAnimator.addListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {
							character.setVisibility(View.VISIBLE);
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							layoutManager.setScrollEnabled(true);
							ViewUtils.fadeIn(topRightButton, AnimationValues.TRANSITION_DURATION);
							ViewUtils.fadeIn(topRightButtonBorder, AnimationValues.TRANSITION_DURATION);
							animating = false;
						}

						@Override
						public void onAnimationCancel(Animator animation) {
							layoutManager.setScrollEnabled(true);
							ViewUtils.fadeIn(topRightButton, AnimationValues.TRANSITION_DURATION);
							ViewUtils.fadeIn(topRightButtonBorder, AnimationValues.TRANSITION_DURATION);
							animating = false;
						}

						@Override
						public void onAnimationRepeat(Animator animation) {

						}
					});

					secondobjectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
					secondobjectAnimator.start();

					//Load the hero character image, cropped from the top
					if (getContext() != null) {
						Glide.with(getContext()).load(new CustomImageSizeModelDisney(show.getHeroLogoImage(), false))
								.diskCacheStrategy(DiskCacheStrategy.SOURCE).fitCenter()
								.bitmapTransform(new
										CropTransformation(Glide.get(character.getContext()).getBitmapPool(), getResources().getDimensionPixelSize(R.dimen.character_image_sixteennine_width),
										getResources().getDimensionPixelSize(R.dimen.item_list_top_margin), CropTransformation.CropType.TOP))
								.into(character);
					}
				} else {
					// Without a hero image, the screen is unlocked as soon as the slides end.
					layoutManager.setScrollEnabled(true);
					ViewUtils.fadeIn(topRightButton, AnimationValues.TRANSITION_DURATION);
					ViewUtils.fadeIn(topRightButtonBorder, AnimationValues.TRANSITION_DURATION);
					animating = false;
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		animatorSet.playTogether(animators);
		animatorSet.start();
	}


	/**
	 * Sends the close action, restores the earlier theme and asks the activity to hide this
	 * screen, passing the current filter.
	 */
	public void onClosePressed() {
		String title = null;
		String dimgShortCode = null;
		String propertyName = null;
		if (show != null) {
			dimgShortCode = show.getDimgShortCode();
			propertyName = show.getPropertyName();
			title = show.getName();
		}

		OmnitureTrackAction omnitureTrackAction = OmnitureUtils.getInstance().getTrackActionOnShowMenuScreen(getResources().getString(R.string.buttonname_show_detail_close), title, OmnitureUtils.getInstance().getPageNameForMainScreen(3), dimgShortCode, propertyName);
		OmnitureUtils.getInstance().trackAction(omnitureTrackAction);

		ThemeManager.getInstance().setTheme(oldTheme);
		if (iMainActivity != null) {
			iMainActivity.hideShowList(true, currentFilter);
		}
	}

	protected void backGroundClicked() {
		ScreenUtils.showStatusBar();
	}

	/**
	 * Each filter handler sets currentFilter before setupFilterButtons reads it, tracks the tap,
	 * then asks the presenter for that show's items; a null type means all items.
	 */
	protected void onFilterAllClicked() {

		String showNamePageName = show != null ? show.getName() : null;
		String pageName = getCurrentPage(showNamePageName);

		currentFilter = FilterOptions.ALL;

		// The last tracking argument is the button's 1-based place among the shown buttons; All is
		// always first.
		OmnitureTrackAction omnitureTrackAction = OmnitureUtils.getInstance().getTrackActionFilter(getResources().getString(R.string.action_filter_all), pageName, 1);
		OmnitureUtils.getInstance().trackAction(omnitureTrackAction);

		setupFilterButtons();
		getPresenter().getShowItems(show.getId(), null);
	}

	protected void onFilterGameClicked() {
		String showNamePageName = show != null ? show.getName() : null;
		String pageName = getCurrentPage(showNamePageName);

		currentFilter = FilterOptions.GAME;

		OmnitureTrackAction omnitureTrackAction = OmnitureUtils.getInstance().getTrackActionFilter(getResources().getString(R.string.action_filter_game), pageName, 2);
		OmnitureUtils.getInstance().trackAction(omnitureTrackAction);

		setupFilterButtons();
		getPresenter().getShowItems(show.getId(), ContentType.GAME);
	}

	protected void onFilterVideoClicked() {
		String showNamePageName = show != null ? show.getName() : null;
		String pageName = getCurrentPage(showNamePageName);

		currentFilter = FilterOptions.VIDEO;

		// Video is third, or second when the game button is gone.
		int position = 3;
		if (filterGameButton.getVisibility() == View.GONE) {
			position--;
		}

		OmnitureTrackAction omnitureTrackAction = OmnitureUtils.getInstance().getTrackActionFilter(getResources().getString(R.string.action_filter_video), pageName, position);
		OmnitureUtils.getInstance().trackAction(omnitureTrackAction);

		setupFilterButtons();
		getPresenter().getShowItems(show.getId(), ContentType.VIDEO);
	}

	protected void onFilterPhotoClicked() {
		String showNamePageName = show != null ? show.getName() : null;
		String pageName = getCurrentPage(showNamePageName);

		currentFilter = FilterOptions.PHOTO;
		// Photo is fourth, less one for each hidden button before it. Example: no games and no
		// videos gives 2.
		int position = 4;
		if (filterGameButton.getVisibility() == View.GONE) {
			position--;
		}
		if (filterVideoButton.getVisibility() == View.GONE) {
			position--;
		}

		OmnitureTrackAction omnitureTrackAction = OmnitureUtils.getInstance().getTrackActionFilter(getResources().getString(R.string.action_filter_photo), pageName, position);
		OmnitureUtils.getInstance().trackAction(omnitureTrackAction);

		currentFilter = FilterOptions.PHOTO;
		setupFilterButtons();
		// The photo filter maps to SOCIAL items, the same type initialFilterSetup uses to show
		// this button.
		getPresenter().getShowItems(show.getId(), ContentType.SOCIAL);
	}

	/**
	 * Page name of this detail screen for the given show name; every tracking call here uses it.
	 */
	private String getCurrentPage(String showNamePageName) {
		return OmnitureUtils.getInstance().getPageNameForShowDetailScreen(showNamePageName, true);
	}

	public String getShowName() {
		return show.getName();
	}
}
