/*
 * Connects the fragment's view fields to views in the inflated layout and releases them again. The
 * constructor looks up each id in the given root view, and a required lookup fails when a view is
 * absent or has the wrong type. unbind nulls every field and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.evtetec.disneychannel.view.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message for a failed lookup.
    target.itemsList = Utils.findRequiredViewAsType(source, R.id.itemsList, "field 'itemsList'", RecyclerView.class);
    target.headerButton = Utils.findRequiredViewAsType(source, R.id.headerButton, "field 'headerButton'", ImageButton.class);
    target.headerTitleImage = Utils.findRequiredViewAsType(source, R.id.headerTitleImage, "field 'headerTitleImage'", ImageView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    target.headerholder = Utils.findRequiredViewAsType(source, R.id.headerholder, "field 'headerholder'", RelativeLayout.class);
    target.headerTitleBackground = Utils.findRequiredViewAsType(source, R.id.headerTitleBackground, "field 'headerTitleBackground'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is how a repeated unbind is detected.
    this.target = null;

    target.itemsList = null;
    target.headerButton = null;
    target.headerTitleImage = null;
    target.headerTitle = null;
    target.headerholder = null;
    target.headerTitleBackground = null;
  }
}
