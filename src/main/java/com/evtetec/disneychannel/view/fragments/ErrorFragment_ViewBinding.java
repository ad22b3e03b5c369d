/*
 * Binds the views of an ErrorFragment layout into the fragment's fields and connects the refresh
 * and close buttons to the fragment's handler methods. The constructor must run against the
 * inflated layout before the fragment reads any of those fields. unbind reverses the work: it
 * nulls every field and detaches both click listeners, and it can run only once.
 */
package com.evtetec.disneychannel.view.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;

public class ErrorFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as cleared, which the guard in unbind
   * checks.
   */
  private ErrorFragment target;

  /**
   * Kept only so unbind can detach the refresh button's click listener.
   */
  private View view2131296654;

  /**
   * Kept only so unbind can detach the close button's click listener.
   */
  private View view2131296374;

  public ErrorFragment_ViewBinding(final ErrorFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, or the view has the wrong type, ButterKnife throws an
    // exception naming the field in the description.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
    target.screenTitleBg = Utils.findRequiredViewAsType(source, R.id.screenTitleBg, "field 'screenTitleBg'", ImageView.class);
    // This id comes from a different generated R class than the other lookups.
    target.screenTitle = Utils.findRequiredViewAsType(source, com.evtetec.disneychannel_goo.R.id.screenTitle, "field 'screenTitle'", TextView.class);
    // Fetched untyped first because the same view is both cast into a field and given a listener;
    // the description names both for error messages.
    view = Utils.findRequiredView(source, R.id.refreshButton, "field 'refreshButton' and method 'onRefreshButtonPressed'");
    target.refreshButton = Utils.castView(view, R.id.refreshButton, "field 'refreshButton'", ImageButton.class);
    view2131296654 = view;
    // ButterKnife's debouncing listener ignores repeat clicks until a re-enable posted to the main
    // thread has run, so a fast double tap reaches onRefreshButtonPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRefreshButtonPressed();
      }
    });
    // Reuses the local view variable; the previous view is already stored in view2131296654.
    view = Utils.findRequiredView(source, R.id.closeErrorButton, "field 'closeErrorButton' and method 'onCloseErrorButtonPressed'");
    target.closeErrorButton = Utils.castView(view, R.id.closeErrorButton, "field 'closeErrorButton'", ImageButton.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseErrorButtonPressed();
      }
    });
    target.screentTitleFlashesLeft = Utils.findRequiredViewAsType(source, R.id.screentTitleFlashesLeft, "field 'screentTitleFlashesLeft'", ImageView.class);
    target.screentTitleFlashesRight = Utils.findRequiredViewAsType(source, R.id.screentTitleFlashesRight, "field 'screentTitleFlashesRight'", ImageView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", ImageView.class);
    target.arrow1 = Utils.findRequiredViewAsType(source, R.id.arrow1, "field 'arrow1'", ImageView.class);
    target.arrow2 = Utils.findRequiredViewAsType(source, R.id.arrow2, "field 'arrow2'", ImageView.class);
    target.arrow3 = Utils.findRequiredViewAsType(source, R.id.arrow3, "field 'arrow3'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorFragment target = this.target;
    // A second unbind call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.background = null;
    target.screenTitleBg = null;
    target.screenTitle = null;
    target.refreshButton = null;
    target.closeErrorButton = null;
    target.screentTitleFlashesLeft = null;
    target.screentTitleFlashesRight = null;
    target.frame = null;
    target.arrow1 = null;
    target.arrow2 = null;
    target.arrow3 = null;
    target.message = null;

    // Clearing the listeners releases the anonymous classes, which capture target.
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
  }
}
