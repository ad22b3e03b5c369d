/*
 * Feeds a RecyclerView with a list of DiscoverItem videos, optionally topped by a control row and
 * a now-playing row when a show is current. getItemViewType picks the row kind from the position,
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder then maps the adapter
 * position to an index in items before filling the holder. Thumbnails are requested only when a
 * row is attached and cleared when it detaches, using the URL stored at bind time. The setters
 * store state that the bind methods read, then notify the rows that display it.
 */
package com.evtetec.disneychannel.view.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.image.CustomImageSizeModelDisney;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.view.entities.Theme;
import com.evtetec.disneychannel.view.interfaces.IControlListener;
import com.evtetec.disneychannel.view.interfaces.IResourceUsingView;
import com.evtetec.disneychannel.view.utils.DisneyAnimationUtils;
import com.evtetec.disneychannel.view.utils.PlayerAnimationUtils;
import com.evtetec.disneychannel.view.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.apache.commons.lang3.StringEscapeUtils;

import timber.log.Timber;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any value
     * other than the first two inflates a video row.
     */
    private static final int CONTROL_ITEM = 0;
    private static final int PLAYING_ITEM = 1;
    private static final int VIDEO_ITEM = 2;

    private final IControlListener controlListener;
    private final IResourceUsingView resourceUsingView;

    /**
     * The control and playing rows both show items[0], and video rows show the remaining items, so
     * adapter positions are shifted by one when isCurrentShow is true.
     */
    private ArrayList<DiscoverItem> items = new ArrayList<>();
    private boolean isCurrentShow = false;
    private float alpha = 1f;
    /**
     * Stays true for the first 500 ms after construction; rows bound in that window play an entry
     * slide-in animation.
     */
    private boolean isInInitState = true;
    private boolean isLiked = false;
    private boolean isCounterVisible = false;
    /**
     * Latest countdown value shown on the video row at adapter position 2; it is read only while
     * isCounterVisible is true.
     */
    private long counterState;
    /**
     * Playback fraction from 0 to 1 for the playing row; exactly 1 hides the progress bar.
     */
    private float currentProgress = 0f;

    public VideoListAdapter(IControlListener controlListener, IResourceUsingView resourceUsingView) {
        this.controlListener = controlListener;
        this.resourceUsingView = resourceUsingView;
        isInInitState = true;
        // The Handler binds to the constructing thread's Looper, so the adapter must be created on
        // a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isInInitState = false;
            }

        }, 500);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case CONTROL_ITEM:
                // Turns off clipping on the list so the control row can draw beyond its own bounds
                // and the parent's padding.
                parent.setClipToPadding(false);
                parent.setClipChildren(false);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_control, parent, false);
                holder = new ControlItemHolder(view);
                break;

            case PLAYING_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_playing, parent, false);
                holder = new PlayingItemHolder(view);
                break;

            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
                holder = new VideoItemHolder(view);

        }
        return holder;
    }


    @Override
    public int getItemCount() {
        // Adds one row when a show is current: 4 items give 5 rows, because items[0] appears in
        // both the control row and the playing row.
        return isCurrentShow ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        int type = VIDEO_ITEM;

        if (isCurrentShow) {

            switch (position) {
                case 0:
                    type = CONTROL_ITEM;
                    break;

                case 1:
                    type = PLAYING_ITEM;
                    break;
            }
        }
        return type;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case CONTROL_ITEM:
                // Both special rows read items[0], so a current show needs at least one item in
                // the list.
                bindControlItem((ControlItemHolder) holder, 0);
                break;

            case PLAYING_ITEM:
                bindPlayingItem((PlayingItemHolder) holder, 0);
                break;

            default:
                // Drops the extra slot for the control row: with a current show, adapter position
                // 3 maps to items[2].
                if (isCurrentShow) {
                    bindVideoItem((VideoItemHolder) holder, position - 1);
                } else {
                    bindVideoItem((VideoItemHolder) holder, position);
                }
                break;
        }
    }

    private void bindControlItem(ControlItemHolder holder, int position) {
        holder.playbackControlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlListener != null) {
                    controlListener.onPlayerControlPressed();
                }
            }
        });
        Timber.d("setTheme");
        // The play button is tinted with the background color of the first item's theme.
        holder.setTheme(items.get(position).getTheme());
        if (isInInitState) {
            PlayerAnimationUtils.slideRightFadeIn(holder.itemView, R.integer.animation_duration_short);
        }

    }

    private void bindPlayingItem(PlayingItemHolder holder, int position) {
        Context context = holder.itemView.getContext();
        DiscoverItem item = items.get(position);
        holder.setContentUrl(item.getContentImageUrl());
        holder.title.setText(StringEscapeUtils.unescapeHtml4(item.getTitle()));
        holder.title.setAlpha(alpha);
        setupTexts(context, "video_just_watched_this", holder.justWatched);
        holder.justWatched.setAlpha(alpha);
        // Converts the fraction to a percent, e.g. 0.42 becomes 42, with the cast truncating; a
        // finished item at exactly 1f hides the bar instead.
        if (currentProgress != 1f) {
            holder.currentProgress.setProgress((int) (currentProgress * 100f));
            holder.currentProgress.setVisibility(View.VISIBLE);
        } else {
            holder.currentProgress.setVisibility(View.GONE);
        }

        if (isInInitState) {
            PlayerAnimationUtils.slideLeftFadeIn(holder.itemView, R.integer.animation_duration_short);
        }
    }


    private void bindVideoItem(VideoItemHolder holder, int position) {
        Resources resources = holder.itemView.getResources();
        DiscoverItem item = items.get(position);
        holder.setContentUrl(item.getContentImageUrl());
        // Duration is in milliseconds: 125000 ms becomes 125 s, which is formatted below as 2
        // minutes and 5 seconds.
        final int duration = (int) (item.getDuration() / 1000l);
        holder.setTheme(item.getTheme());
        holder.title.setText(StringEscapeUtils.unescapeHtml4(item.getTitle()));
        holder.title.setAlpha(alpha);
        holder.duration.setText(resources.getString(R.string.player_time_current, duration / 60, duration % 60));
        holder.durationContainer.setAlpha(alpha);

        // Index 1 in items is adapter position 2 when a show is current, the row that
        // updateCounter and hideCounter refresh.
        if (position == 1 && isCurrentShow) {
            if (isCounterVisible) {
                // The tag on startingInContainer marks that the countdown overlay is already
                // shown, so visibility changes only on a transition and later updates just replace
                // the number.
                if (holder.startingInContainer.getTag() == null) {
                    holder.counterContainer.setVisibility(View.VISIBLE);
                    holder.startingInContainer.setVisibility(View.VISIBLE);
                    holder.startingInContainer.setTag(true);
                }
                holder.nextCounter.setText(String.valueOf(counterState));
            } else if (holder.startingInContainer.getTag() != null) {
                holder.counterContainer.setVisibility(View.GONE);
                holder.startingInContainer.setVisibility(View.GONE);
                holder.startingInContainer.setTag(null);
            }
        } else {
            // Every other row hides the overlay, since a recycled holder may still have it
            // visible.
            holder.startingInContainer.setVisibility(View.GONE);
            holder.counterContainer.setVisibility(View.GONE);
        }

        // Both listeners report the index into items, not the adapter position, together with the
        // item captured at bind time.
        holder.thumbnail.setOnClickListener(view -> {
            if (controlListener != null) {
                controlListener.onVideoItemSelected(item, position);
            }
        });

        holder.title.setOnClickListener(view -> {
            if (controlListener != null) {
                controlListener.onVideoItemSelected(item, position);
            }
        });
        if (isInInitState) {
            PlayerAnimationUtils.slideLeftFadeIn(holder.itemView, R.integer.animation_duration_short);
        }
    }

    /**
     * Wraps one label in a single-entry map, so getTexts receives the key textId, its TextView and
     * the default strings that ResourceUtils provides for that key.
     */
    private void setupTexts(Context context, String textId, TextView textView) {
        HashMap<String, TextView> textUsingViews = new HashMap<>();
        textUsingViews.put(textId, textView);
        resourceUsingView.getTexts(textUsingViews, ResourceUtils.provideDefaultStringResources(context, new ArrayList<>(textUsingViews.keySet())));
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The exact class comparison means only these two holder types load a thumbnail. The URL
        // comes from setContentUrl during bind, which RecyclerView runs before attaching the view.
        if (Objects.equals(holder.getClass(), VideoItemHolder.class)) {
            VideoItemHolder thumb = (VideoItemHolder) holder;
            loadImageIntoView(thumb.thumbnail, thumb.contentUrl);
        } else {
            if (Objects.equals(holder.getClass(), PlayingItemHolder.class)) {
                PlayingItemHolder thumb = (PlayingItemHolder) holder;
                loadImageIntoView(thumb.thumbnail, thumb.contentUrl);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (Objects.equals(holder.getClass(), VideoItemHolder.class)) {
            VideoItemHolder thumb = (VideoItemHolder) holder;
            // Cancels any pending load for a row leaving the screen and releases its image.
            Glide.clear(thumb.thumbnail);
        } else {
            if (Objects.equals(holder.getClass(), PlayingItemHolder.class)) {
                PlayingItemHolder thumb = (PlayingItemHolder) holder;
                Glide.clear(thumb.thumbnail);
            }
        }
    }

    public void setCurrentShow(boolean show) {
        isCurrentShow = show;
        // Switching the flag shifts every position by one, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<DiscoverItem> videoItems) {
        // The cleared list is announced first. Each entry is then announced at the last adapter
        // position, which includes the control row when it is shown.
        items.clear();
        notifyDataSetChanged();
        if (videoItems != null) {
            for (DiscoverItem item : videoItems) {
                items.add(item);
                notifyItemInserted(getItemCount() - 1);
            }
        } else {
            notifyDataSetChanged();
        }
    }

    public void setLiked(boolean isLiked) {
        // Outside a current show there is no control row, so the call is ignored.
        if (isCurrentShow) {
            this.isLiked = isLiked;
            notifyItemChanged(0);
        }
    }

    public void setCurrentProgress(float progress) {
        if (isCurrentShow) {
            this.currentProgress = progress;
            // Only the playing row at position 1 shows progress.
            notifyItemChanged(1);
        }
    }

    public void setTextAlpha(float alpha, int min, int max) {
        this.alpha = alpha;
        if (isCurrentShow) {
            // Rebinds rows starting at position 1 with a current show, or at 0 without, covering
            // up to three or two rows; e.g. 10 rows with a current show rebind positions 1 to 3.
            // The other rows take the new alpha when they are next bound.
            notifyItemRangeChanged(1, Math.min(getItemCount(), 3));
        } else {
            notifyItemRangeChanged(0, Math.min(getItemCount(), 2));
        }
    }

    private void loadImageIntoView(ImageView view, DiscoverItem video) {
        view.setTag(video.getContentImageUrl());
    }

    /**
     * A null URL skips the request and leaves the ImageView as it is. While loading and on failure
     * the placeholder is shown, and the image is center-cropped to fill the view.
     */
    private void loadImageIntoView(ImageView view, String url) {
        if (url != null) {
            Glide.with(view.getContext())
                    .load(new CustomImageSizeModelDisney(url, false))
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .centerCrop()
                    .into(view);
        }
    }

    public void updateCounter(long counterState) {
        // Row 2 holds items[1], so the countdown needs a current show and at least two items.
        if (isCurrentShow && items.size() > 1) {
            this.isCounterVisible = true;
            this.counterState = counterState;
            notifyItemChanged(2);
        }
    }

    public DiscoverItem getItem(int position) {
        // Maps an adapter position to an item: position 2 gives items[1] with a current show and
        // items[2] without.
        return isCurrentShow ? items.get(position - 1) : items.get(position);
    }

    public void hideCounter() {
        // The flag is cleared even when no row is refreshed, so the next bind of row 2 hides the
        // overlay.
        isCounterVisible = false;
        if (isCurrentShow && items.size() > 1) {
            notifyItemChanged(2);
        }
    }

    /**
     * Holder for plain video rows; ButterKnife.bind fills the widget fields, and contentUrl is
     * kept until the row is attached and its image loaded.
     */
    public class VideoItemHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView duration;
        FrameLayout durationContainer;
        TextView title;
        String contentUrl;
        FrameLayout counterContainer;
        RelativeLayout startingInContainer;
        ImageView startingInBg;
        TextView nextCounter;

        public VideoItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Tints the countdown overlay background with the theme's background color.
         */
        public void setTheme(Theme theme) {
            DisneyAnimationUtils.changeImageViewBackgroundColor(startingInBg, theme.getBackgroundColor());
        }

        public void setContentUrl(String contentImageUrl) {
            this.contentUrl = contentImageUrl;
        }
    }

    public class ControlItemHolder extends RecyclerView.ViewHolder {

        ImageView playbackControlBtn;

        public ControlItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setTheme(Theme theme) {
            DisneyAnimationUtils.changeImageViewBackgroundColorSimple(playbackControlBtn, theme.getBackgroundColor());
        }

    }

    /**
     * Holder for the now-playing row at position 1, with a progress bar and a just-watched label.
     */
    public class PlayingItemHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        ProgressBar currentProgress;
        String contentUrl;
        TextView title;
        TextView justWatched;

        public PlayingItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContentUrl(String contentImageUrl) {
            this.contentUrl = contentImageUrl;
        }
    }
}
