/*
 * Connects a VideoListTransformer.PageHolder to the views of one page and releases them again. The
 * list is required and is looked up as a RecyclerView. The player control button is optional and
 * may stay null. unbind clears both fields and may run only once per binding.
 */
package com.evtetec.disneychannel.view.transitions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;

public class VideoListTransformer$PageHolder_ViewBinding implements Unbinder {
  private VideoListTransformer.PageHolder target;

  @UiThread
  public VideoListTransformer$PageHolder_ViewBinding(VideoListTransformer.PageHolder target,
      View source) {
    this.target = target;

    // This lookup is required, so ButterKnife throws when the layout has no videosRV view.
    target.list = Utils.findRequiredViewAsType(source, R.id.videosRV, "field 'list'", RecyclerView.class);
    // findViewById returns null when the page has no playbackControlBtn, which is why the
    // transformer checks this field for null.
    target.playerControlBtn = source.findViewById(R.id.playbackControlBtn);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListTransformer.PageHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.playerControlBtn = null;
  }
}
