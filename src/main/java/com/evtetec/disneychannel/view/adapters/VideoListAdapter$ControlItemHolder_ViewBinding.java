/*
 * Binds the control row's playback button from an inflated item view into a
 * VideoListAdapter.ControlItemHolder and clears it again on unbind. Butterknife's Utils lookup
 * throws if the layout lacks that view or if it is not an ImageView.
 */
package com.evtetec.disneychannel.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;

public class VideoListAdapter$ControlItemHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.ControlItemHolder target;

  @UiThread
  public VideoListAdapter$ControlItemHolder_ViewBinding(VideoListAdapter.ControlItemHolder target,
      View source) {
    this.target = target;

    target.playbackControlBtn = Utils.findRequiredViewAsType(source, R.id.playbackControlBtn, "field 'playbackControlBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.ControlItemHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playbackControlBtn = null;
  }
}
