/*
 * Connects ShowVideoListFragment's videosRV field to the view with that id in an inflated layout,
 * failing when it is missing or not a RecyclerView. unbind sets the field back to null and throws
 * if called a second time.
 */
package com.evtetec.disneychannel.view.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;

public class ShowVideoListFragment_ViewBinding implements Unbinder {
  private ShowVideoListFragment target;

  @UiThread
  public ShowVideoListFragment_ViewBinding(ShowVideoListFragment target, View source) {
    this.target = target;

    target.videosRV = Utils.findRequiredViewAsType(source, R.id.videosRV, "field 'videosRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShowVideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videosRV = null;
  }
}
