/*
 * Binds the four views of one show row into a ShowListAdapter.ViewHolder, looking each one up by
 * id in source; ButterKnife's required lookup throws if a view is missing or of the wrong type.
 * unbind then nulls those fields so the holder drops its view references.
 */
package com.evtetec.disneychannel.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class ShowListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowListAdapter.ViewHolder target;

  public ShowListAdapter$ViewHolder_ViewBinding(ShowListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.showImage = Utils.findRequiredViewAsType(source, R.id.showImage, "field 'showImage'", ImageView.class);
    target.showContainer = Utils.findRequiredViewAsType(source, R.id.showContainer, "field 'showContainer'", RelativeLayout.class);
    target.showLoadingBackground = Utils.findRequiredViewAsType(source, R.id.showLoadingBackground, "field 'showLoadingBackground'", ImageView.class);
    target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmerViewContainer, "field 'shimmerViewContainer'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    ShowListAdapter.ViewHolder target = this.target;
    // A second unbind call throws rather than passing silently, because target is cleared on the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showImage = null;
    target.showContainer = null;
    target.showLoadingBackground = null;
    target.shimmerViewContainer = null;
  }
}
