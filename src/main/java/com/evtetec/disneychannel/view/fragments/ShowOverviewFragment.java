/*
 * Shows a grid of shows under a themed header and hands a picked show to the main activity.
 * onViewCreated sets up the grid, its centring padding, a theme-change subscription and a scroll
 * listener, then asks the presenter for shows; onDataReceived builds the adapter, and
 * onDataReceivedFailed hides the grid. Localized header text is requested in setupFragment and
 * comes back through setTexts, which also sets the title used for analytics. As the list scrolls,
 * the header slides up and fades out, and an analytics action is sent on each arrival at the
 * bottom. setiMainActivity must be called before data arrives or the header button is tapped,
 * because those paths use iMainActivity without a null check.
 */
package com.evtetec.disneychannel.view.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackAction;
import com.evtetec.disneychannel.model.omniture.OmnitureUtils;
import com.evtetec.disneychannel.model.room.entities.Show;
import com.evtetec.disneychannel.presenter.ShowOverviewPresenter;
import com.evtetec.disneychannel.view.ScreenManager;
import com.evtetec.disneychannel.view.ThemeManager;
import com.evtetec.disneychannel.view.adapters.ShowListAdapter;
import com.evtetec.disneychannel.view.entities.Theme;
import com.evtetec.disneychannel.view.enums.FilterOptions;
import com.evtetec.disneychannel.view.interfaces.IMainActivity;
import com.evtetec.disneychannel.view.interfaces.IShowOverviewFragment;
import com.evtetec.disneychannel.view.layoutManager.CustomGridLayoutManager;
import com.evtetec.disneychannel.view.utils.DisneyAnimationUtils;
import com.evtetec.disneychannel.view.utils.ResourceUtils;
import com.evtetec.disneychannel.view.utils.ScreenUtils;
import com.evtetec.disneychannel.view.widgets.SpacesItemDecoration;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ShowOverviewFragment extends MvpFragment<IShowOverviewFragment, ShowOverviewPresenter> implements IShowOverviewFragment
{

    /**
     * Host callbacks, set by setiMainActivity. Only the show click handler checks it for null;
     * when it is null, that handler ignores the tap.
     */
    private IMainActivity iMainActivity;

    /**
     * Package-private so ShowOverviewFragment_ViewBinding can assign it when ButterKnife binds the
     * layout.
     */
    RecyclerView showList;
    /**
     * Holds the theme-change subscription. It is created only when null and cleared, not disposed,
     * in onDestroyView, so the same instance accepts new subscriptions when the view is created
     * again.
     */
    private CompositeDisposable compositeDisposable;

    public ImageButton headerButton;

    public ImageView headerTitleImage;

    public TextView headerTitle;

    public RelativeLayout headerholder;

    public ImageView headerTitleBackground;

    private ShowListAdapter adapter;

    /**
     * Localized header title from setTexts, sent as the label of the scroll-end analytics action;
     * it stays empty until the texts arrive.
     */
    private String pageTitle = "";

    /**
     * Compared with ScreenManager's current tag so show taps are acted on only while this screen
     * is current, and passed to showShowList.
     */
    public static final String FRAGMENT_TAG = "ShowOverviewFragment";

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ShowOverviewFragment.
     */
    public static ShowOverviewFragment newInstance()
    {
        // The bundle is left empty because this fragment reads no arguments.
        ShowOverviewFragment fragment = new ShowOverviewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static ShowOverviewFragment newInstance( Bundle args )
    {
        return newInstance();
    }

    public ShowOverviewFragment()
    {
        // Required empty public constructor
    }

    @Override public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate( R.layout.fragment_show_overview, container, false );
        // Binding must come before setTheme, which uses the bound header views.
        ButterKnife.bind( this, view );
        // setupFragment later applies home theme 0 in onViewCreated, replacing this; after that,
        // changes arrive through the theme stream.
        setTheme( ThemeManager.getInstance().getCurrentTheme() );
        return view;
    }

    public void setiMainActivity( IMainActivity iMainActivity )
    {
        this.iMainActivity = iMainActivity;
    }

    /**
     * Mosby calls this to create the presenter that getPresenter returns afterwards.
     */
    @Override public ShowOverviewPresenter createPresenter()
    {
        return new ShowOverviewPresenter();
    }

    @Override public void onViewCreated( View view, @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );
        if( compositeDisposable == null )
        {
            compositeDisposable = new CompositeDisposable();
        }
        setupFragment();
        // Kept in compositeDisposable so the subscription ends in onDestroyView.
        Disposable disposable = ThemeManager.getInstance().getThemeChanges().subscribe( this::setTheme );
        compositeDisposable.add( disposable );
        final int span = getContext().getResources().getInteger( R.integer.show_item_columns );
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager( getContext(), span, RecyclerView.VERTICAL, false );
        showList.setLayoutManager( layoutManager );
        // The column count from resources drives both the grid span and the spacing decoration, so
        // the two stay in step.
        showList.addItemDecoration( new SpacesItemDecoration( R.dimen.show_list_spacing, span ) );
        //change the over scroll for this recycler
        OverScrollDecoratorHelper.setUpOverScroll( showList, OverScrollDecoratorHelper.ORIENTATION_VERTICAL );
        //add padding back to center the rows
        final int width = ScreenUtils.getScreenWidth();
        // Centres the rows: the space left over after span items is split between left and right.
        // For example, with width 1080, span 3 and item width 300, remaining is 180 and each side
        // gets 90. The right side then loses one list spacing, and the bottom padding is menu
        // image height plus one spacing.
        final int remaining = (width - (span * getContext().getResources().getDimensionPixelSize( R.dimen.showitem_width )));
        final int paddinglr = remaining / 2;
        showList.setPadding( paddinglr, 0, paddinglr - getContext().getResources().getDimensionPixelSize( R.dimen.show_list_spacing ),
                             (getContext()).getResources().getDimensionPixelSize( R.dimen.menu_image_height ) + getContext().getResources().getDimensionPixelSize(
                                     R.dimen.show_list_spacing ) );
        // The grid has no adapter until onDataReceived calls setupAdapter.
        getPresenter().getShows();
        headerButton.setOnClickListener( view1 -> iMainActivity.topRightButtonpressed() );
        // Half the header height. Scrolling up to this offset leaves the header still; beyond it,
        // the header moves and fades.
        final float headerCutoff = getContext().getResources().getDimensionPixelOffset( R.dimen.main_header_height ) / 2f;
        showList.addOnScrollListener( new RecyclerView.OnScrollListener()
        {
            // The at-bottom state from the previous scroll event, so the action fires only on the
            // change from not at the bottom to at the bottom.
            private boolean reachedEnd;

            @Override public void onScrollStateChanged( RecyclerView recyclerView, int newState )
            {
                // Idle and settling also place the header, so it matches the final offset once a
                // fling or drag ends.
                switch( newState )
                {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        moveHeader( recyclerView, headerCutoff );
                        break;
                }
            }

            @Override public void onScrolled( RecyclerView recyclerView, int dx, int dy )
            {
                super.onScrolled( recyclerView, dx, dy );
                moveHeader( recyclerView, headerCutoff );
                OmnitureTrackAction trackAction;
                // canScrollVertically(1) is false once no content is left below. The tracking
                // action is sent once each time the list arrives at the bottom.
                boolean atEnd = !recyclerView.canScrollVertically( 1 );
                if( atEnd && !reachedEnd )
                { // has reached the bottom
                    trackAction = OmnitureUtils.getInstance().getTrackActionScrollEnd( OmnitureUtils.getInstance().getPageNameForMainScreen( 0 ),
                                                                                       OmnitureUtils.getInstance().getPageContextForMainScreen( 0 ),
                                                                                       pageTitle );
                    OmnitureUtils.getInstance().trackAction( trackAction );
                }
                reachedEnd = atEnd;
            }

        } );
    }

    /**
     * Moves the header up by however far the scroll offset passes headerCutoff, and fades it in
     * proportion. With cutoff 100: offset 150 gives a shift of 50 and alpha 0.5; offset 250 gives
     * a shift of 150 and alpha 0, because the ratio 1.5 is clamped to 1. Any offset of 100 or less
     * leaves the header in place and fully opaque.
     */
    private void moveHeader( RecyclerView recyclerView, float headerCutoff )
    {
        float scrollPosition = recyclerView.computeVerticalScrollOffset() - headerCutoff;
        if( !(scrollPosition > 0) )
        {
            scrollPosition = 0;
        }
        headerholder.setTranslationY( -scrollPosition );
        float alphaPercent = scrollPosition / headerCutoff;
        if( alphaPercent > 1 )
        {
            alphaPercent = 1;
        }
        headerholder.setAlpha( 1 - alphaPercent );
    }

    /**
     * Uses the theme's background colour for the button background, the title image tint and the
     * title text. It needs bound views, so it is called only after ButterKnife.bind.
     */
    private void setTheme( Theme currentTheme )
    {
        DisneyAnimationUtils.changeImageViewBackgroundColorSimple( headerButton, currentTheme.getBackgroundColor() );
        DisneyAnimationUtils.changeImageViewResourceColorSimple( headerTitleImage, currentTheme.getBackgroundColor() );
        headerTitle.setTextColor( currentTheme.getBackgroundColor() );
    }

    @Override public void onDestroyView()
    {
        super.onDestroyView();
        // Uses clear rather than dispose because the field outlives the view; a disposed composite
        // would drop the subscriptions added when the view is recreated.
        if( compositeDisposable != null )
        {
            compositeDisposable.clear();
        }
    }

    @Override public void onDataReceived( List<Show> shows )
    {
        getPresenter().clearDisposable();
        iMainActivity.hideLoading();
        setupAdapter( shows );
    }

    private void setupAdapter( List<Show> shows )
    {
        // The click handler ignores the tap when the show is null, no host is set, or another
        // screen's tag is current. Otherwise it tracks the pick with the show's position and opens
        // that show's list with the ALL filter.
        adapter = new ShowListAdapter( shows, ( show, position ) -> {
            if( show != null )
            {
                if( iMainActivity == null )
                {
                    return;
                }
                final String currentTag = ScreenManager.getInstance().getCurrentScreenTag();
                if( !ShowOverviewFragment.FRAGMENT_TAG.equals( currentTag ) )
                {
                    return;
                }
                String showShortCode = show.getDimgShortCode();
                String propertyName = show.getPropertyName();
                String showTitle = show.getName();
                String showId = show.getGuid();
                // An order of -1 is reported to analytics as blacklisted.
                Boolean isBlackListed = (show.getOrder() == -1);
                OmnitureUtils smgr = OmnitureUtils.getInstance();
                OmnitureTrackAction trackActionPickShow = OmnitureUtils.getInstance().getTrackActionPickShow( smgr.getPageNameForMainScreen( 0 ),
                                                                                                              smgr.getPageNameForShowDetailScreen( showTitle,
                                                                                                                                                   true ),
                                                                                                              showShortCode, propertyName, position,
                                                                                                              showId, isBlackListed );
                OmnitureUtils.getInstance().trackAction( trackActionPickShow );
                iMainActivity.showShowList( show, FRAGMENT_TAG, FilterOptions.ALL );
            }
        } );
        showList.setAdapter( adapter );
        // Fades the grid in only when it is not visible, for example after onDataReceivedFailed
        // set it GONE. It becomes visible when the 100 ms animation starts.
        if( showList.getVisibility() != View.VISIBLE )
        {
            //set alpha animation
            Animation showListAnim = new AlphaAnimation( 0, 1 );
            showListAnim.setInterpolator( new AccelerateInterpolator() ); //to make animation start slow and end fast
            showListAnim.setDuration( 100 ); //100 ms duration for each animation cycle
            showListAnim.setAnimationListener( new Animation.AnimationListener()
            {
                @Override public void onAnimationStart( Animation animation )
                {
                    showList.setVisibility( View.VISIBLE );
                }

                @Override public void onAnimationEnd( Animation animation )
                {

                }

                @Override public void onAnimationRepeat( Animation animation )
                {

                }
            } );
            showList.startAnimation( showListAnim );
        }
    }

    /**
     * Maps the "home_title" key to headerTitle, resolves default string resource ids for the keys,
     * and sends both to the presenter, whose result reaches setTexts. It also sets the home
     * drawable and home theme 0.
     */
    private void setupFragment()
    {
        HashMap<String, TextView> textResources = new HashMap<>();
        textResources.put( "home_title", headerTitle );
        List<String> titlekeys = new ArrayList<>( textResources.keySet() );
        final int resId;
        resId = R.drawable.home;
        headerTitleImage.setImageResource( resId );
        setTheme( ThemeManager.getInstance().getHomeTheme( 0 ) );
        HashMap<String, Integer> resources = ResourceUtils.provideDefaultStringResources( getContext(), titlekeys );
        getTexts( textResources, resources );
    }

    // region: Localized Values

    @Override
    public void getTexts( @NonNull HashMap<String, TextView> stringResources,
                          @NonNull HashMap<String, Integer> defaultStrings )
    {
        getPresenter().getLocalizedStrings( stringResources, defaultStrings );
    }

    @Override public void setTexts( @NonNull HashMap<TextView, String> localizedStrings )
    {
        // String.format with no arguments still processes format specifiers: "%%" becomes "%", and
        // a specifier that needs an argument throws. pageTitle keeps the raw, unformatted string.
        for( TextView key : localizedStrings.keySet() )
        {
            key.setText( String.format( localizedStrings.get( key ) ) );
            if( key == headerTitle )
            {
                pageTitle = localizedStrings.get( key );
            }
        }
    }
    // endregion

    @Override public void onDataReceivedFailed()
    {
        // A later successful load fades the grid back in through setupAdapter.
        showList.setVisibility( View.GONE );
    }

    /**
     * Smooth-scrolls first, then jumps to the same position 500 ms later, so the list ends there
     * even if the smooth scroll stops short. new Handler() uses the calling thread's looper, so
     * this must be called on a looper thread such as the main one.
     */
    public void scrollToPosition( int position )
    {
        showList.smoothScrollToPosition( position );
        Handler handler = new Handler();
        handler.postDelayed( () -> showList.scrollToPosition( position ), 500 );
    }
}
