/*
 * Connects a DiscoverContentViewHolder to its layout. The constructor finds each id under the
 * source view and writes the typed view into the matching public field of the holder, and unbind
 * later sets all those fields back to null. The binding refers to the holder only between these
 * two calls, and unbind succeeds a single time.
 */
package com.evtetec.disneychannel.view.recycler.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.view.widgets.LayoutedTextView;
import com.facebook.shimmer.ShimmerFrameLayout;

public class DiscoverContentViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks for null here to detect a second call.
   */
  private DiscoverContentViewHolder target;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws if an id is absent under source or
   * the view is not of the given class, and the quoted field name appears in that error. A layout
   * change that removes or retypes one of these views therefore stops binding at that field.
   */
  @UiThread
  public DiscoverContentViewHolder_ViewBinding(DiscoverContentViewHolder target, View source) {
    this.target = target;

    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.itemContainer, "field 'itemContainer'", RelativeLayout.class);
    target.holder = Utils.findRequiredViewAsType(source, R.id.holder, "field 'holder'", RelativeLayout.class);
    target.emojiContainer = Utils.findRequiredViewAsType(source, R.id.emojiContainer, "field 'emojiContainer'", RelativeLayout.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.headerContainer, "field 'headerContainer'", LinearLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", RelativeLayout.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.itemContent, "field 'itemContent'", RelativeLayout.class);
    target.contentImageLoading = Utils.findRequiredViewAsType(source, R.id.contentImageLoading, "field 'contentImageLoading'", ImageView.class);
    target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmerViewContainer, "field 'shimmerViewContainer'", ShimmerFrameLayout.class);
    target.contentImage = Utils.findRequiredViewAsType(source, R.id.contentImage, "field 'contentImage'", ImageView.class);
    target.dividerImage = Utils.findRequiredViewAsType(source, R.id.dividerImage, "field 'dividerImage'", ImageView.class);
    // The view with this id must be a LayoutedTextView for the cast to succeed.
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.contentTitle, "field 'contentTitle'", LayoutedTextView.class);
    target.showContainer = Utils.findRequiredViewAsType(source, R.id.showContainer, "field 'showContainer'", RelativeLayout.class);
    target.showImage = Utils.findRequiredViewAsType(source, R.id.showImage, "field 'showImage'", ImageView.class);
    target.emojiParticleHolder = Utils.findRequiredViewAsType(source, R.id.emojiParticleHolder, "field 'emojiParticleHolder'", RelativeLayout.class);
    target.emojiLaugh = Utils.findRequiredViewAsType(source, R.id.emojiLaugh, "field 'emojiLaugh'", ImageView.class);
    target.emojiLove = Utils.findRequiredViewAsType(source, R.id.emojiLove, "field 'emojiLove'", ImageView.class);
    target.emojiSleep = Utils.findRequiredViewAsType(source, R.id.emojiSleep, "field 'emojiSleep'", ImageView.class);
    target.emojiSuprised = Utils.findRequiredViewAsType(source, R.id.emojiSuprised, "field 'emojiSuprised'", ImageView.class);
    target.emojiThumb = Utils.findRequiredViewAsType(source, R.id.emojiThumb, "field 'emojiThumb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemContainer = null;
    target.holder = null;
    target.emojiContainer = null;
    target.headerContainer = null;
    target.contentContainer = null;
    target.itemContent = null;
    target.contentImageLoading = null;
    target.shimmerViewContainer = null;
    target.contentImage = null;
    target.dividerImage = null;
    target.contentTitle = null;
    target.showContainer = null;
    target.showImage = null;
    target.emojiParticleHolder = null;
    target.emojiLaugh = null;
    target.emojiLove = null;
    target.emojiSleep = null;
    target.emojiSuprised = null;
    target.emojiThumb = null;
  }
}
