/*
 * Shows a horizontal strip of video items for the player screen and passes control presses and
 * item taps to the hosting activity when it implements IPlayerController. newInstance arguments
 * say whether the strip belongs to the show now playing, whether it is liked and whether the
 * up-next countdown should start. onCreateView reads them and builds the adapter, and
 * onViewCreated then starts or cancels the countdown. updateCounter, hideCounter and
 * startNextVideo are the countdown callbacks; dragging the list cancels the countdown.
 * setCurrentProgress and setLiked store their values and pass them to the adapter once it exists.
 */
package com.evtetec.disneychannel.view.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.presenter.ShowVideoListPresenter;
import com.evtetec.disneychannel.view.adapters.VideoListAdapter;
import com.evtetec.disneychannel.view.interfaces.IControlListener;
import com.evtetec.disneychannel.view.interfaces.IPlayerController;
import com.evtetec.disneychannel.view.interfaces.IShowVideoListFragment;
import com.evtetec.disneychannel.view.widgets.HorizontalSpaceItemDecorator;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.HashMap;

import timber.log.Timber;

public class ShowVideoListFragment extends MvpFragment<IShowVideoListFragment, ShowVideoListPresenter> implements IShowVideoListFragment, IControlListener
{
    private static final String ARG_VIDEO_LIST = "ArgVideoList";
    private static final String ARG_CURRENTLY_PLAYING = "ArgCurrentlyPlaying";
    private static final String ARG_IS_LIKED = "ArgIsLiked";
    private static final String ARG_SHOULD_START_TIMER = "ArgShouldStartTImer";
    private VideoListAdapter adapter;
    /**
     * Set only from arguments in onCreateView. It gates both the countdown and startNextVideo.
     */
    private boolean isCurrentlyPlaying;
    private boolean isLiked = false;
    private boolean shouldStartTImer = false;
    /**
     * True from initiateTimer until hideCounter; startNextVideo acts only while it is true.
     */
    private boolean timerShown = false;
    private IPlayerController playerController = null;
    /**
     * Stored so an adapter built later in onCreateView starts with the last progress set.
     */
    private float currentProgress = 0;
    /**
     * A latch: once cancelTimer sets it, initiateTimer does nothing until resetTimer clears it.
     */
    private boolean isTimerAlreadyCancelled = false;

    RecyclerView videosRV;

    public static ShowVideoListFragment newInstance( ArrayList<DiscoverItem> videos,
                                                     boolean isCurrentlyPlaying,
                                                     boolean isLiked,
                                                     boolean shouldStartTImer )
    {
        ShowVideoListFragment fragment = new ShowVideoListFragment();
        Bundle args = new Bundle();
        args.putBoolean( ARG_CURRENTLY_PLAYING, isCurrentlyPlaying );
        args.putBoolean( ARG_IS_LIKED, isLiked );
        args.putBoolean( ARG_SHOULD_START_TIMER, shouldStartTImer );
        args.putParcelableArrayList( ARG_VIDEO_LIST, videos );
        fragment.setArguments( args );
        return fragment;
    }

    /**
     * Leaves out the liked and timer flags, which onCreateView then reads as false.
     */
    public static ShowVideoListFragment newInstance( ArrayList<DiscoverItem> videos, boolean isCurrentlyPlaying )
    {
        ShowVideoListFragment fragment = new ShowVideoListFragment();
        Bundle args = new Bundle();
        args.putBoolean( ARG_CURRENTLY_PLAYING, isCurrentlyPlaying );
        args.putParcelableArrayList( ARG_VIDEO_LIST, videos );
        fragment.setArguments( args );
        return fragment;
    }

    public ShowVideoListFragment()
    {

    }

    @Override public ShowVideoListPresenter createPresenter()
    {
        return new ShowVideoListPresenter();
    }

    @Override public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        super.onCreateView( inflater, container, savedInstanceState );
        View view = inflater.inflate( R.layout.fragment_show_video_list, container, false );
        ButterKnife.bind( this, view );
        if( getArguments() != null )
        {
            isCurrentlyPlaying = getArguments().getBoolean( ARG_CURRENTLY_PLAYING, false );
            isLiked = getArguments().getBoolean( ARG_IS_LIKED, false );
            shouldStartTImer = getArguments().getBoolean( ARG_SHOULD_START_TIMER, false );
        }
        else
        {
            isCurrentlyPlaying = false;
            isLiked = false;
            shouldStartTImer = false;
        }
        videosRV.setLayoutManager( new LinearLayoutManager( getContext(), LinearLayoutManager.HORIZONTAL, false ) );
        videosRV.addItemDecoration( new HorizontalSpaceItemDecorator( R.dimen.fullscreenvideo_list_item_spacing ) );
        // A zero change duration makes item updates such as progress or counter ticks redraw in
        // place, without the default cross-fade.
        if( videosRV.getItemAnimator() != null )
        {
            videosRV.getItemAnimator().setChangeDuration( 0 );
        }
        adapter = new VideoListAdapter( this, this );
        adapter.setCurrentShow( isCurrentlyPlaying );
        adapter.setLiked( isLiked );
        adapter.setCurrentProgress( currentProgress );
        videosRV.setAdapter( adapter );
        if( getArguments() != null )
        {
            adapter.setItems( getArguments().getParcelableArrayList( ARG_VIDEO_LIST ) );
        }
        return view;
    }

    @Override public void onViewCreated( View view, @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );
        // Lets child views draw outside the root's bounds and padding.
        if( view instanceof ViewGroup )
        {
            ((ViewGroup) view).setClipChildren( false );
            ((ViewGroup) view).setClipToPadding( false );
        }
        if( shouldStartTImer )
        {
            initiateTimer();
        }
        else
        {
            cancelTimer();
        }
    }

    @Override public void onAttach( Activity activity )
    {
        super.onAttach( activity );
        // instanceof is already false for null. An activity that does not implement
        // IPlayerController leaves playerController null, so taps are ignored.
        if( activity != null && activity instanceof IPlayerController )
        {
            playerController = (IPlayerController) activity;
        }
    }

    @Override public void onDetach()
    {
        playerController = null;
        super.onDetach();
    }

    @Override public void onPlayerControlPressed()
    {
        if( playerController != null )
        {
            playerController.onChildTogglePlay();
        }
    }

    @Override public void onVideoItemSelected( DiscoverItem item, int index )
    {
        if( playerController != null )
        {
            playerController.onVideoSelected( item, index );
        }
    }

    public void setCurrentProgress( float currentProgress )
    {
        this.currentProgress = currentProgress;
        if( adapter != null )
        {
            adapter.setCurrentProgress( currentProgress );
        }
    }

    public void setLiked( boolean isLiked )
    {
        this.isLiked = isLiked;
        if( adapter != null )
        {
            adapter.setLiked( isLiked );
        }
    }

    @Override public void updateCounter( long time )
    {
        if( adapter != null )
        {
            adapter.updateCounter( time );
        }
    }

    /**
     * Acts only when the strip belongs to the playing show, has more than two items and is showing
     * the countdown. It selects the item at adapter position 2 and reports index 1; with three
     * items, the last one is chosen.
     */
    @Override public void startNextVideo()
    {
        if( adapter != null
          && isCurrentlyPlaying
          && adapter.getItemCount() > 2
          && timerShown )
        {
            onVideoItemSelected( adapter.getItem( 2 ), 1 );
        }
    }

    @Override public void hideCounter()
    {
        timerShown = false;
        if( adapter != null )
        {
            adapter.hideCounter();
        }
    }

    @Override public void getTexts( @NonNull HashMap<String, TextView> stringResources,
                                    @NonNull HashMap<String, Integer> defaultStrings )
    {
        getPresenter().getLocalizedStrings( stringResources, defaultStrings );
    }

    @Override public void setTexts( @NonNull HashMap<TextView, String> localizedStrings )
    {
        for( TextView key : localizedStrings.keySet() )
        {
            key.setText( localizedStrings.get( key ) );
        }
    }

    /**
     * Starts the countdown only for the playing show's strip and only while the latch is open.
     * Each call adds a scroll listener that cancels the countdown in the presenter when the user
     * starts dragging.
     */
    public void initiateTimer()
    {
        if( isCurrentlyPlaying && !isTimerAlreadyCancelled )
        {
            videosRV.addOnScrollListener( new RecyclerView.OnScrollListener()
            {
                @Override public void onScrollStateChanged( RecyclerView recyclerView, int newState )
                {
                    super.onScrollStateChanged( recyclerView, newState );
                    if( RecyclerView.SCROLL_STATE_DRAGGING == newState )
                    {
                        getPresenter().cancelCountDown();
                    }
                }
            } );
            timerShown = true;
            getPresenter().startCountDown();
            Timber.d( "Timer initiated" );
        }
    }

    /**
     * The latch is set even when there is no presenter yet, so initiateTimer stays blocked until
     * resetTimer.
     */
    public void cancelTimer()
    {
        if( !isTimerAlreadyCancelled )
        {
            isTimerAlreadyCancelled = true;
            if( getPresenter() != null )
            {
                getPresenter().cancelCountDown();
                Timber.d( "Timer cancelled" );
            }
        }
    }

    /**
     * Only reopens the latch; the countdown starts again only when initiateTimer is called next.
     */
    public void resetTimer()
    {
        isTimerAlreadyCancelled = false;
    }
}
