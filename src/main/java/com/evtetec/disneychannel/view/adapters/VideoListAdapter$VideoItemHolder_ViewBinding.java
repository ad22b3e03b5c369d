/*
 * Populates a VideoListAdapter.VideoItemHolder with the eight widgets of a video row, from the
 * thumbnail and duration badge to the countdown overlay, by id lookups on the inflated view. Each
 * lookup throws when the id is absent or the widget class differs, so the item_video layout must
 * define all of them with these types. unbind reverses the binding once, nulling every field and
 * the held target.
 */
package com.evtetec.disneychannel.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;

public class VideoListAdapter$VideoItemHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.VideoItemHolder target;

  @UiThread
  public VideoListAdapter$VideoItemHolder_ViewBinding(VideoListAdapter.VideoItemHolder target,
      View source) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    // The container and overlay fields are checked against their exact layout classes, FrameLayout
    // or RelativeLayout. Changing the root type of these views in the layout makes this lookup
    // throw.
    target.durationContainer = Utils.findRequiredViewAsType(source, R.id.durationContainer, "field 'durationContainer'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.counterContainer = Utils.findRequiredViewAsType(source, R.id.counterContainer, "field 'counterContainer'", FrameLayout.class);
    target.startingInContainer = Utils.findRequiredViewAsType(source, R.id.startingInContainer, "field 'startingInContainer'", RelativeLayout.class);
    target.startingInBg = Utils.findRequiredViewAsType(source, R.id.startingInBg, "field 'startingInBg'", ImageView.class);
    target.nextCounter = Utils.findRequiredViewAsType(source, R.id.nextCounter, "field 'nextCounter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.VideoItemHolder target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.duration = null;
    target.durationContainer = null;
    target.title = null;
    target.counterContainer = null;
    target.startingInContainer = null;
    target.startingInBg = null;
    target.nextCounter = null;
  }
}
