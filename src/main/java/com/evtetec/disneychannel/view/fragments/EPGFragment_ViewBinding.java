/*
 * Fills each view field of an EPGFragment by looking up its id in the inflated view, and later
 * releases those references. Each lookup requires the view to exist and have the stated class, so
 * a layout missing an id stops binding with an exception.
 */
package com.evtetec.disneychannel.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;

public class EPGFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. Null afterwards marks the bindings as cleared.
   */
  private EPGFragment target;

  @UiThread
  public EPGFragment_ViewBinding(EPGFragment target, View source) {
    this.target = target;

    // The quoted field name only labels the exception thrown when the id is absent or the view has
    // another type.
    target.epgFragment = Utils.findRequiredViewAsType(source, R.id.epgFragment, "field 'epgFragment'", RelativeLayout.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
    target.headerBackground = Utils.findRequiredViewAsType(source, R.id.headerBackground, "field 'headerBackground'", ImageView.class);
    target.characterImage = Utils.findRequiredViewAsType(source, R.id.characterImage, "field 'characterImage'", ImageView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.headerContainer, "field 'headerContainer'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.upcomingContainer = Utils.findRequiredViewAsType(source, R.id.upcomingContainer, "field 'upcomingContainer'", RelativeLayout.class);
    target.upcomingText = Utils.findRequiredViewAsType(source, R.id.upcomingText, "field 'upcomingText'", TextView.class);
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.showTitle, "field 'showTitle'", TextView.class);
    target.showTime = Utils.findRequiredViewAsType(source, R.id.showTime, "field 'showTime'", TextView.class);
    target.channelLogo = Utils.findRequiredViewAsType(source, R.id.channelLogo, "field 'channelLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EPGFragment target = this.target;
    // A second unbind throws instead of silently nulling the fields again. target is cleared
    // before the fields so that state is recorded first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.epgFragment = null;
    target.background = null;
    target.headerBackground = null;
    target.characterImage = null;
    target.headerContainer = null;
    target.container = null;
    target.upcomingContainer = null;
    target.upcomingText = null;
    target.showTitle = null;
    target.showTime = null;
    target.channelLogo = null;
  }
}
