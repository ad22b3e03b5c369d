/*
 * Supplies a RecyclerView with discover items, using an ad row for advertisement items and a
 * content row for all others. Binding a content row sizes it by the item's ratio and starts its
 * image load with a shimmer effect. When the load finishes or fails, a video or game overlay is
 * inflated. Binding also loads the show logo, sets the title, alternates backgrounds by row parity
 * and attaches click and reaction listeners. Reactions toggle through the presenter's insert and
 * delete calls. onViewRecycled undoes each per-bind change so a reused holder starts clean, and
 * setItems replaces the whole list and redraws it.
 */
package com.evtetec.disneychannel.view.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.EmpathyEngine;
import com.evtetec.disneychannel.model.image.CustomImageSizeModelDisney;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.model.room.entities.Reaction;
import com.evtetec.disneychannel.presenter.ResourceProvidingPresenter;
import com.evtetec.disneychannel.services.InlineAd.InlineAdConfiguratorService;
import com.evtetec.disneychannel.view.entities.Theme;
import com.evtetec.disneychannel.view.enums.ContentType;
import com.evtetec.disneychannel.view.enums.ReactionType;
import com.evtetec.disneychannel.view.recycler.viewHolder.DiscoverContentViewHolder;
import com.evtetec.disneychannel.view.recycler.viewHolder.InlineAdViewHolder;
import com.evtetec.disneychannel.view.utils.DisneyAnimationUtils;
import com.evtetec.disneychannel.view.utils.EmojiUtils;
import com.evtetec.disneychannel.view.utils.ItemSizeUtil;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * getItemViewType returns one of these two values and onCreateViewHolder switches on it. Any
   * value other than AD_TYPE gets the content layout.
   */
  private static final int CONTENT_TYPE = 0;
  private static final int AD_TYPE = 1;

  /**
   * The callbacks are made from row clicks. Since the listener may be null, it is checked when the
   * click happens.
   */
  public interface DiscoverItemClickListener {
    void onClickItem(DiscoverItem item, int position);

    void onClickShow(DiscoverItem item);
  }

  /**
   * The adapter owns this list. setItems copies the caller's items into it instead of keeping the
   * caller's list.
   */
  private List<DiscoverItem> items = new ArrayList<>();
  private DiscoverItemClickListener discoverItemClickListener;
  private String pageName;
  private ResourceProvidingPresenter presenter;
  private ParticleSystem particleAnim;
  private Theme theme;
  /**
   * When true, the show container is hidden, the logo is not loaded, and the title stays at one
   * line without the shrink-on-wrap listener.
   */
  private boolean hideShow;
  private InlineAdConfiguratorService inlineAdConfiguratorService;

  public DiscoverAdapter(ResourceProvidingPresenter presenter, boolean hideShow, Theme theme, String pageName,
      DiscoverItemClickListener discoverItemClickListener) {
    this.presenter = presenter;
    this.hideShow = hideShow;
    this.theme = theme;
    this.discoverItemClickListener = discoverItemClickListener;
    this.pageName = pageName;
    // One ad configurator is made per adapter, using the application context.
    this.inlineAdConfiguratorService = new InlineAdConfiguratorService(DisneyChannelApp.getContext());

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == AD_TYPE) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, parent, false);
      return new InlineAdViewHolder(view);
    } else {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover, parent, false);
      return new DiscoverContentViewHolder(view);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Only ADVERTISEMENT items map to the ad type. The position must be within items.
    return items.get(position).getContentType() == ContentType.ADVERTISEMENT ? AD_TYPE : CONTENT_TYPE;
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    // Resets a holder before reuse. For an ad it destroys the ad view. For content it shows the
    // loading placeholder again, cancels image loads, removes the inflated overlay, clears
    // listeners, restores the title size and line count, and drops the background.
    if (holder instanceof InlineAdViewHolder) {
      ((InlineAdViewHolder) holder).adView.destroy();
    } else if (holder instanceof DiscoverContentViewHolder) {
      ((DiscoverContentViewHolder) holder).contentImageLoading.setVisibility(View.VISIBLE);
      // Clearing the Glide requests stops a late load, or its listener, from writing into a row
      // that now shows another item.
      Glide.clear(((DiscoverContentViewHolder) holder).contentImage);
      Glide.clear(((DiscoverContentViewHolder) holder).showImage);
      ((DiscoverContentViewHolder) holder).resetEmojis();
      ((DiscoverContentViewHolder) holder).itemContent.removeAllViews();
      ((DiscoverContentViewHolder) holder).contentContainer.setOnClickListener(null);
      ((DiscoverContentViewHolder) holder).emojiLove.setOnClickListener(null);
      ((DiscoverContentViewHolder) holder).emojiThumb.setOnClickListener(null);
      ((DiscoverContentViewHolder) holder).emojiSuprised.setOnClickListener(null);
      ((DiscoverContentViewHolder) holder).emojiLaugh.setOnClickListener(null);
      ((DiscoverContentViewHolder) holder).emojiSleep.setOnClickListener(null);
      ((DiscoverContentViewHolder) holder).contentTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          ((DiscoverContentViewHolder) holder).holder.getContext().getResources().getDimension(R.dimen.content_title_textsize));
      ((DiscoverContentViewHolder) holder).contentTitle.setMaxLines(1);
      ((DiscoverContentViewHolder) holder).clearDisposable();
      ((DiscoverContentViewHolder) holder).holder.setBackground(null);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    DiscoverItem item = items.get(position);

    // An ad is bound only when both the item type and the holder class match; every other case
    // goes to content binding.
    if (item.getContentType() == ContentType.ADVERTISEMENT && viewHolder instanceof InlineAdViewHolder) {
      bindAdItem((InlineAdViewHolder) viewHolder, item, position);
    } else {
      bindDiscoverItem((DiscoverContentViewHolder) viewHolder, item, position);
    }
  }

  private void bindAdItem(InlineAdViewHolder viewHolder, DiscoverItem item, int position) {
    Context context = viewHolder.itemView.getContext();
    // Even positions get the dark background and the left-to-right divider, odd positions the
    // light one and the right-to-left divider. The divider is changed only when the
    // use_background_color resource is not 1. For example, position 3 gets the light background.
    ItemSizeUtil.setupMaxWidthItemSize(context, viewHolder);

    int backgroundColor = context.getResources().getInteger(R.integer.use_background_color);
    if (position % 2 == 0) {
      viewHolder.adBackground.setImageResource(R.drawable.content_background_dark_complete);
      if (backgroundColor != 1) {
        viewHolder.dividerImage.setImageResource(R.drawable.top_divider_ltr);
      }
    } else {
      viewHolder.adBackground.setImageResource(R.drawable.content_background_light_complete);
      if (backgroundColor != 1) {
        viewHolder.dividerImage.setImageResource(R.drawable.top_divider_rtl);
      }
    }
    // The ad view is always requested with the "home" placement, whatever pageName is.
    viewHolder.setAdView(inlineAdConfiguratorService.getInlineAdView("home", viewHolder));
  }

  private void bindDiscoverItem(DiscoverContentViewHolder viewHolder, DiscoverItem item, int position) {
    Context context = viewHolder.itemView.getContext();
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);

    // Only the first row gets a top margin equal to the header height, so it starts below the
    // header. Every row gets the same bottom margin.
    if (position == 0) {
      layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.main_header_height), 0,
          context.getResources().getDimensionPixelSize(R.dimen.content_margin_bottom));
    } else {
      layoutParams.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.content_margin_bottom));

    }
    viewHolder.itemContainer.setLayoutParams(layoutParams);

    // Subscribes the row to the stored reaction for this item's id.
    viewHolder.addReactionFlowable(presenter.getReaction(item.getId()), item);

    viewHolder.holder.setVisibility(View.VISIBLE);
    if (hideShow) {
      viewHolder.showContainer.setVisibility(View.GONE);
    } else {
      viewHolder.contentTitle.setMaxLines(2);
    }
    // Sizing happens before the image load starts, so the container already has its ratio while
    // the shimmer runs.
    setupItemSize(viewHolder, item);

    // The shimmer uses the theme's primary color and runs until the Glide listener stops it.
    viewHolder.shimmerViewContainer.setShimmer(DisneyAnimationUtils.getShimmerAnimation(theme.getPrimaryColor()));
    viewHolder.shimmerViewContainer.startShimmer();
    DisneyAnimationUtils.changeImageViewBackgroundColorSimple(viewHolder.contentImageLoading, theme.getPrimaryColor());

    // Both callbacks stop the shimmer and inflate the overlay through setupContent. Only success
    // hides the loading placeholder, so a failed load leaves it visible. Returning false lets
    // Glide go on with its normal handling of the target.
    Glide.with(context)
        .load(new CustomImageSizeModelDisney(item.getContentImageUrl(), false))
        .fitCenter()
        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
        .listener(new RequestListener() {
          @Override
          public boolean onException(Exception e, Object o, Target target, boolean b) {
            viewHolder.shimmerViewContainer.stopShimmer();
            setupContent(item, viewHolder, position);
            return false;
          }

          @Override
          public boolean onResourceReady(Object o, Object o2, Target target, boolean b, boolean b2) {
            viewHolder.shimmerViewContainer.stopShimmer();
            viewHolder.contentImageLoading.setVisibility(View.GONE);
            setupContent(item, viewHolder, position);
            return false;
          }
        })
        .into(viewHolder.contentImage);

    // The logo is loaded only when show content is not hidden and the URL is non-null and
    // non-empty.
    if (!hideShow && item.getShow().getLogoRetinaImage() != null && !item.getShow().getLogoRetinaImage().equals("")) {
      Glide.with(context)
          .load(new CustomImageSizeModelDisney(item.getShow().getLogoRetinaImage(), false))
          .diskCacheStrategy(DiskCacheStrategy.SOURCE)
          .into(viewHolder.showImage);
    }

    // On API 24 and above, fromHtml needs a mode flag; older versions use the one-argument
    // overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      viewHolder.contentTitle.setText(Html.fromHtml(item.getTitle(), Html.FROM_HTML_MODE_LEGACY));
    } else {
      viewHolder.contentTitle.setText(Html.fromHtml(item.getTitle()));
    }
    if (!hideShow) {
      // After layout, a title that wraps to two lines switches to the smaller text size.
      // onViewRecycled restores the default size.
      viewHolder.contentTitle.setOnLayoutListener(view -> {
        if (view.getLineCount() > 1) {
          view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
              context.getResources().getDimension(R.dimen.content_title_textsize_small));
        }
      });
    }
    // If the use_background_color resource is 1, rows get translucent black fills: 0x66 (about 40%
    // opacity) on even rows and 0x33 (about 20%) on odd rows. Otherwise rows get drawable
    // backgrounds and dividers. For example, position 0 gets dark_top with the left-to-right
    // divider, position 4 gets dark, and position 5 gets light with the right-to-left divider.
    int backgroundColor = context.getResources().getInteger(R.integer.use_background_color);
    if (position % 2 == 0) {
      if (backgroundColor == 1) {
        viewHolder.holder.setBackgroundColor(Color.parseColor("#66000000"));
      } else {
        viewHolder.dividerImage.setImageResource(R.drawable.top_divider_ltr);
        if (position == 0) {
          viewHolder.holder.setBackgroundResource(R.drawable.content_background_dark_top);
        } else {
          viewHolder.holder.setBackgroundResource(R.drawable.content_background_dark);
        }
      }
    } else {
      if (backgroundColor == 1) {
        viewHolder.holder.setBackgroundColor(Color.parseColor("#33000000"));
      } else {
        viewHolder.dividerImage.setImageResource(R.drawable.top_divider_rtl);
        viewHolder.holder.setBackgroundResource(R.drawable.content_background_light);
      }
    }
    // SOCIAL items get no container click. The show and emoji listeners are set for every content
    // item.
    setupClickListeners(viewHolder, position, item.getContentType() != ContentType.SOCIAL);
  }

  /**
   * Only VIDEO and GAME items get an overlay; any other type leaves itemContent empty.
   */
  private void setupContent(DiscoverItem item, DiscoverContentViewHolder viewHolder, int position) {
    if (item.getContentType() == ContentType.VIDEO) {
      setupVideoItem(viewHolder, item, position);
    } else if (item.getContentType() == ContentType.GAME) {
      setupGameItem(viewHolder, item, position);
    }

  }

  /**
   * Any ratio other than sixteen-nine or four-three falls through to the square layout.
   */
  private void setupItemSize(DiscoverContentViewHolder viewHolder, DiscoverItem item) {
    switch (item.getContentRatio()) {

      case SIXTEENNINE:
        ItemSizeUtil.setupSixteenNineItemSize(viewHolder.itemView.getContext(), viewHolder.contentContainer,
            viewHolder.holder, viewHolder.contentTitle, hideShow);
        break;
      case FOURTHREE:
        ItemSizeUtil.setupFourThreeItemSize(viewHolder.itemView.getContext(), viewHolder.contentContainer,
            viewHolder.holder, viewHolder.contentTitle, hideShow);
        break;
      default:
        ItemSizeUtil.setupOneOneItemSize(viewHolder.itemView.getContext(), viewHolder.contentContainer,
            viewHolder.holder, viewHolder.contentTitle, hideShow);
        break;
    }
  }

  private void setupVideoItem(DiscoverContentViewHolder viewHolder, DiscoverItem item, int position) {
    Context context = viewHolder.itemView.getContext();
    // Inflating with attach set to true returns the parent, itemContent, so the lookup below
    // searches the whole container.
    View view = LayoutInflater.from(context).inflate(R.layout.item_content_video, viewHolder.itemContent, true);

    // Time display
    TextView videoLength = (TextView) view.findViewById(R.id.videoLength);
    // The duration is in milliseconds and is cut to whole seconds. For example, 125500 ms becomes
    // 125 s, which is passed as 2 minutes and 5 seconds.
    int seconds = (int) (item.getDuration() / 1000);
    videoLength.setText(context.getString(R.string.player_time_current, seconds / 60, seconds % 60));
  }

  private void setupGameItem(DiscoverContentViewHolder viewHolder, DiscoverItem item, int position) {
    Context context = viewHolder.itemView.getContext();
    LayoutInflater.from(context).inflate(R.layout.item_content_game, viewHolder.itemContent, true);
  }

  /**
   * Toggles a reaction. Clicking the current type clears it, deletes it through the presenter,
   * animates it off and returns false. Any other type is inserted and set, animated on, turns off
   * the previous emoji's animation, is tracked and returns true. For example, with HEART set,
   * tapping HEART removes it, while tapping LOL sets LOL and dims the heart.
   */
  private boolean emojiClicked(ImageView emoji, DiscoverContentViewHolder holder, ReactionType type, DiscoverItem item) {
    ReactionType lastType = item.getReactionType();
    if (lastType != null && lastType == type) {
      item.setReactionType(null);
      presenter.deleteReaction(new Reaction(item.getId(), type));
      EmojiUtils.showEmojiOffAnimation(emoji, type);
      return false;
    } else {
      Reaction reaction = new Reaction(item.getId(), type);
      presenter.insertReaction(reaction);
      item.setReactionType(type);
      EmojiUtils.showEmojiOnAnimation(emoji, holder.emojiParticleHolder, type);
      if (lastType != null) {
        EmojiUtils.showEmojiOffAnimation(holder.getEmojiButtonForReaction(lastType), lastType);
      }
      EmojiUtils.trackEmojiAction(item, pageName, type);
      return true;
    }
  }

  /**
   * Each listener reads items at its bound position when the click happens, so it sees whatever
   * item is at that index by then.
   */
  private void setupClickListeners(DiscoverContentViewHolder holder, int position, boolean setClickListener) {

    if (setClickListener) {
      holder.contentContainer.setOnClickListener(view -> {
        if (discoverItemClickListener != null) {
          discoverItemClickListener.onClickItem(items.get(position), position);
        }
      });
    }
    holder.showContainer.setOnClickListener(view -> {
      if (discoverItemClickListener != null) {
        discoverItemClickListener.onClickShow(items.get(position));
      }
    });
    // Each emoji maps to one reaction type. An empathy action is recorded only when emojiClicked
    // returns true, which happens when a reaction is set.
    holder.emojiLaugh.setOnClickListener(view -> {
      if (emojiClicked(holder.emojiLaugh, holder, ReactionType.LOL, items.get(position))) {
        EmpathyEngine.getInstance().record(EmpathyEngine.EmpathyEngineAction.REACT_JOY);
      }
    });
    holder.emojiLove.setOnClickListener(view -> {
      if (emojiClicked(holder.emojiLove, holder, ReactionType.HEART, items.get(position))) {
        EmpathyEngine.getInstance().record(EmpathyEngine.EmpathyEngineAction.REACT_HEART);
      }
    });
    holder.emojiSleep.setOnClickListener(view -> {
      if (emojiClicked(holder.emojiSleep, holder, ReactionType.SLEEPING, items.get(position))) {
        EmpathyEngine.getInstance().record(EmpathyEngine.EmpathyEngineAction.REACT_SLEEPING);
      }
    });
    holder.emojiSuprised.setOnClickListener(view -> {
      if (emojiClicked(holder.emojiSuprised, holder, ReactionType.ASTONISHED, items.get(position))) {
        EmpathyEngine.getInstance().record(EmpathyEngine.EmpathyEngineAction.REACT_OPEN_MOUTH);
      }
    });
    holder.emojiThumb.setOnClickListener(view -> {
      if (emojiClicked(holder.emojiThumb, holder, ReactionType.THUMB, items.get(position))) {
        EmpathyEngine.getInstance().record(EmpathyEngine.EmpathyEngineAction.REACT_THUMBS);
      }
    });
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Copies the given items into this adapter's own list and redraws every row. A null argument
   * throws in addAll, after the old items have already been cleared.
   */
  public void setItems(List<DiscoverItem> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }
}
