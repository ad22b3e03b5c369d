/*
 * Looks up the playing row's thumbnail, progress bar, title and just-watched label in the inflated
 * view and stores them on a VideoListAdapter.PlayingItemHolder. Each lookup throws if the id is
 * missing or has the wrong widget type. unbind detaches the holder first and then nulls those four
 * fields, so it may run only once per binding.
 */
package com.evtetec.disneychannel.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;

public class VideoListAdapter$PlayingItemHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.PlayingItemHolder target;

  @UiThread
  public VideoListAdapter$PlayingItemHolder_ViewBinding(VideoListAdapter.PlayingItemHolder target,
      View source) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.currentProgress = Utils.findRequiredViewAsType(source, R.id.currentProgress, "field 'currentProgress'", ProgressBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.justWatched = Utils.findRequiredViewAsType(source, R.id.justWatched, "field 'justWatched'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.PlayingItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call hits the check above instead
    // of nulling a stale holder.
    this.target = null;

    target.thumbnail = null;
    target.currentProgress = null;
    target.title = null;
    target.justWatched = null;
  }
}
