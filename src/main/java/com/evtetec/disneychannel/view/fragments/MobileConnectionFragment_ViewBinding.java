/*
 * Connects MobileConnectionFragment's annotated fields to the views of an inflated layout, and
 * routes clicks on the background holder to backGroundClicked. The constructor looks up each
 * required view by id and type and fills the matching field. unbind clears those fields and the
 * click listener, and may be called only once per binding.
 */
package com.evtetec.disneychannel.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.view.widgets.MaskingRelativeLayout;

public class MobileConnectionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses it as the "still bound" flag.
   */
  private MobileConnectionFragment target;

  /**
   * Holds the clickable background view so that unbind can remove its listener.
   */
  private View view2131165230;

  @UiThread
  public MobileConnectionFragment_ViewBinding(final MobileConnectionFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or the view has another type.
    target.screenTitleBg = Utils.findRequiredViewAsType(source, R.id.screenTitleBg, "field 'screenTitleBg'", ImageView.class);
    target.screenTitle = Utils.findRequiredViewAsType(source, com.evtetec.disneychannel_goo.R.id.screenTitle, "field 'screenTitle'", TextView.class);
    target.frameShadow = Utils.findRequiredViewAsType(source, R.id.frameShadow, "field 'frameShadow'", ImageView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", ImageView.class);
    target.dog = Utils.findRequiredViewAsType(source, R.id.dog, "field 'dog'", ImageView.class);
    target.browseSwitch = Utils.findRequiredViewAsType(source, R.id.browseSwitch, "field 'browseSwitch'", Switch.class);
    target.mobileChangeLater = Utils.findRequiredViewAsType(source, R.id.mobileChangeLater, "field 'mobileChangeLater'", RelativeLayout.class);
    target.dogMasker = Utils.findRequiredViewAsType(source, R.id.dogMasker, "field 'dogMasker'", MaskingRelativeLayout.class);
    target.allowBrowsingBg = Utils.findRequiredViewAsType(source, R.id.allowBrowsing, "field 'allowBrowsingBg'", LinearLayout.class);
    target.speechBubbleText = Utils.findRequiredViewAsType(source, R.id.speechBubbleText, "field 'speechBubbleText'", TextView.class);
    target.mobileChangeLaterText = Utils.findRequiredViewAsType(source, R.id.mobileChangeLaterText, "field 'mobileChangeLaterText'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    // The background holder gets a click listener but is not stored in any fragment field.
    view = Utils.findRequiredView(source, R.id.backgroundHolder, "method 'backGroundClicked'");
    view2131165230 = view;
    // The debouncing listener drops further clicks that arrive before the main thread re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backGroundClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileConnectionFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenTitleBg = null;
    target.screenTitle = null;
    target.frameShadow = null;
    target.frame = null;
    target.dog = null;
    target.browseSwitch = null;
    target.mobileChangeLater = null;
    target.dogMasker = null;
    target.allowBrowsingBg = null;
    target.speechBubbleText = null;
    target.mobileChangeLaterText = null;
    target.message = null;

    // Removing the listener drops the reference to target that it captured.
    view2131165230.setOnClickListener(null);
    view2131165230 = null;
  }
}
