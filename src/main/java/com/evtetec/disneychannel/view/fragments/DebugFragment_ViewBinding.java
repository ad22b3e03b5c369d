/*
 * Connects DebugFragment's fields and the three endpoint button clicks to views in its inflated
 * layout. The constructor finds each view by id and casts it to its field type. Each endpoint
 * button gets a debouncing listener that calls the fragment's matching click method. unbind nulls
 * the fields and removes those listeners, and it may run only once.
 */
package com.evtetec.disneychannel.view.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;

public class DebugFragment_ViewBinding implements Unbinder {
  private DebugFragment target;

  /**
   * Only the three clickable buttons are kept, since they are the only views whose listeners
   * unbind has to remove.
   */
  private View stagingEndpointButtonView;
  private View productionEndpointButtonView;
  private View productionDebugEndpointButtonView;

  public DebugFragment_ViewBinding(final DebugFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is missing or the view is
    // not of the given type.
    target.screenTitleBg = Utils.findRequiredViewAsType(source, R.id.screenTitleBg, "field 'screenTitleBg'", ImageView.class);
    target.screenTitle = Utils.findRequiredViewAsType(source, com.evtetec.disneychannel_goo.R.id.screenTitle, "field 'screenTitle'", TextView.class);
    target.chooseEndpointTitle = Utils.findRequiredViewAsType(source, R.id.choose_endpoint_title, "field 'chooseEndpointTitle'", TextView.class);
    // The button is found once and used both as the buttonStaging field and as the view that gets
    // the onStagingClicked listener.
    view = Utils.findRequiredView(source, R.id.staging_endpoint_button, "field 'buttonStaging' and method 'onStagingClicked'");
    target.buttonStaging = Utils.castView(view, R.id.staging_endpoint_button, "field 'buttonStaging'", Button.class);
    stagingEndpointButtonView = view;
    // DebouncingOnClickListener drops clicks that come while one is being handled, so a double tap
    // asks the presenter for an endpoint only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStagingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.production_endpoint_button, "field 'buttonProduction' and method 'onProductionClicked'");
    target.buttonProduction = Utils.castView(view, R.id.production_endpoint_button, "field 'buttonProduction'", Button.class);
    productionEndpointButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.production_debug_endpoint_button, "field 'buttonProductionDebug' and method 'onProductionDebugClicked'");
    target.buttonProductionDebug = Utils.castView(view, R.id.production_debug_endpoint_button, "field 'buttonProductionDebug'", Button.class);
    productionDebugEndpointButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductionDebugClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DebugFragment target = this.target;
    // Since target is cleared before anything else, a second unbind throws rather than working on
    // views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenTitleBg = null;
    target.screenTitle = null;
    target.chooseEndpointTitle = null;
    target.buttonStaging = null;
    target.buttonProduction = null;
    target.buttonProductionDebug = null;

    // Removing each listener drops its reference to the fragment, so the buttons cannot keep the
    // fragment alive.
    stagingEndpointButtonView.setOnClickListener(null);
    stagingEndpointButtonView = null;
    productionEndpointButtonView.setOnClickListener(null);
    productionEndpointButtonView = null;
    productionDebugEndpointButtonView.setOnClickListener(null);
    productionDebugEndpointButtonView = null;
  }
}
