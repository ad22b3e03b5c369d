/*
 * Connects ShowOverviewFragment's view fields to views of an inflated layout by id, and sets them
 * back to null on unbind. The constructor looks up each view and casts it to the field's type,
 * failing when one is missing or of the wrong type. unbind clears the same fields and may run only
 * once per binding.
 */
package com.evtetec.disneychannel.view.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;

public class ShowOverviewFragment_ViewBinding implements Unbinder {
  private ShowOverviewFragment target;

  @UiThread
  public ShowOverviewFragment_ViewBinding(ShowOverviewFragment target, View source) {
    this.target = target;

    // A missing view or wrong type raises an error whose message names the field given here.
    target.showList = Utils.findRequiredViewAsType(source, R.id.showList, "field 'showList'", RecyclerView.class);
    target.headerButton = Utils.findRequiredViewAsType(source, R.id.headerButton, "field 'headerButton'", ImageButton.class);
    target.headerTitleImage = Utils.findRequiredViewAsType(source, R.id.headerTitleImage, "field 'headerTitleImage'", ImageView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    target.headerholder = Utils.findRequiredViewAsType(source, R.id.headerholder, "field 'headerholder'", RelativeLayout.class);
    target.headerTitleBackground = Utils.findRequiredViewAsType(source, R.id.headerTitleBackground, "field 'headerTitleBackground'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowOverviewFragment target = this.target;
    // A second unbind throws here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the fields is what lets a repeat call be detected.
    this.target = null;

    target.showList = null;
    target.headerButton = null;
    target.headerTitleImage = null;
    target.headerTitle = null;
    target.headerholder = null;
    target.headerTitleBackground = null;
  }
}
