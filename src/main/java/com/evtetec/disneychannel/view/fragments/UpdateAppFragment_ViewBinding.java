/*
 * Wires the fragment to its layout. The constructor looks up each required view by id, stores
 * three of them in the fragment's fields, and attaches click listeners that forward to
 * continueWithApp, updateApp and backGroundClicked. unbind undoes this once by clearing the fields
 * and listeners, and a second call throws.
 */
package com.evtetec.disneychannel.view.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;

public class UpdateAppFragment_ViewBinding implements Unbinder {
  private UpdateAppFragment target;

  /**
   * Each clicked view is kept so unbind can remove its listener, including buttonContainer and
   * backgroundHolder, which have no field in the fragment.
   */
  private View topRightButtonView;

  private View buttonContainerView;

  private View backgroundHolderView;

  public UpdateAppFragment_ViewBinding(final UpdateAppFragment target, View source) {
    this.target = target;

    View view;
    // The description string only names the field and method for the error raised when this id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.topRightButton, "field 'topRightButton' and method 'continueWithApp'");
    target.topRightButton = Utils.castView(view, R.id.topRightButton, "field 'topRightButton'", ImageButton.class);
    topRightButtonView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them after
    // this one, so a rapid double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueWithApp();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.buttonTitle = Utils.findRequiredViewAsType(source, R.id.buttonTitle, "field 'buttonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonContainer, "method 'updateApp'");
    buttonContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.backgroundHolder, "method 'backGroundClicked'");
    backgroundHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backGroundClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateAppFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above instead of touching the
    // fragment again.
    this.target = null;

    target.topRightButton = null;
    target.titleText = null;
    target.buttonTitle = null;

    topRightButtonView.setOnClickListener(null);
    topRightButtonView = null;
    buttonContainerView.setOnClickListener(null);
    buttonContainerView = null;
    backgroundHolderView.setOnClickListener(null);
    backgroundHolderView = null;
  }
}
