/*
 * Shows a list of Show entries as poster cards in a RecyclerView. Each bound row starts a shimmer
 * tinted with the home theme's primary color over a placeholder of that color, then loads the
 * poster through Glide with rounded corners. The load's listener stops the shimmer and, on
 * success, hides the placeholder. onViewRecycled cancels the pending load and makes the
 * placeholder visible again, so a reused row starts from the loading look. Taps are reported
 * through ShowItemClickListener with the tapped Show.
 */
package com.evtetec.disneychannel.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.image.CustomImageSizeModelDisney;
import com.evtetec.disneychannel.model.room.entities.Show;
import com.evtetec.disneychannel.view.ThemeManager;
import com.evtetec.disneychannel.view.utils.DisneyAnimationUtils;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ShowListAdapter extends RecyclerView.Adapter<ShowListAdapter.ViewHolder> {
    private List<Show> items;
    private ShowItemClickListener showItemClickListener;

    public interface ShowItemClickListener {
        void onClickItem(Show show, int position);
    }

    /**
     * Keeps a reference to the given list, not a copy; getItemCount and the click handler read it
     * at call time.
     */
    public ShowListAdapter(List<Show> data, ShowItemClickListener listener) {
        this.items = data;
        this.showItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_show, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Show currentItem = items.get(position);
        Context context = holder.itemView.getContext();
        int primaryColor = ThemeManager.getInstance().getHomeTheme(0).getPrimaryColor();

        holder.shimmerViewContainer.setShimmer(DisneyAnimationUtils.getShimmerAnimation(primaryColor));
        holder.shimmerViewContainer.startShimmer();
        DisneyAnimationUtils.changeImageViewBackgroundColorSimple(holder.showLoadingBackground, primaryColor);

        // Rows with a position below the column count get a top margin of main_header_height; the
        // rest get none. For example, with 3 columns, positions 0 to 2 get the margin and position
        // 3 onward does not. The explicit zero margin matters because holders are reused, and a
        // holder first bound at position 0 would otherwise keep its margin.
        int columnsCount = context.getResources().getInteger(R.integer.show_item_columns);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout
                .LayoutParams.WRAP_CONTENT);
        if (position < columnsCount) {
            params.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.main_header_height), 0, 0);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        holder.showContainer.setLayoutParams(params);

        // With no poster image no load is started, so the shimmer keeps running and the
        // placeholder stays visible.
        if (currentItem.getCatalogPosterImage() != null) {
            // RoundedCornersTransformation takes the bitmap pool, a corner radius of 20 and a
            // margin of 0.
            MultiTransformation multi = new MultiTransformation<>(new RoundedCornersTransformation(Glide.get(context).getBitmapPool(), 20, 0));

            Glide.with(context)
                    .load(new CustomImageSizeModelDisney(currentItem.getCatalogPosterImage(), false))
                    .bitmapTransform(multi)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                            holder.shimmerViewContainer.stopShimmer();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean
                                isFirstResource) {
                            holder.shimmerViewContainer.stopShimmer();
                            holder.showLoadingBackground.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(holder.showImage);
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // Clearing the ImageView cancels a load still in flight for it, so a late result for the
        // previous item cannot land on the reused row.
        Glide.clear(holder.showImage);
        holder.showLoadingBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView showImage;
        RelativeLayout showContainer;
        ImageView showLoadingBackground;
        ShimmerFrameLayout shimmerViewContainer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The position is read at tap time rather than at bind time, because a row can move
            // after binding. NO_POSITION (-1) and indexes past the list are ignored. The listener
            // gets the position plus one, so a tap on the first row reports 1.
            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (showItemClickListener != null && position >= 0 && position < ShowListAdapter.this.items.size()) {
                    showItemClickListener.onClickItem(ShowListAdapter.this.items.get(position), position + 1);
                }
            });
        }
    }
}
