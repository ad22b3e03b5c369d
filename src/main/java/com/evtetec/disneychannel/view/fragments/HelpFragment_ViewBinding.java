/*
 * Binds the help screen's views into the fragment and routes its taps to the fragment's handlers.
 * The constructor finds each view by id in the source view, casts it to its expected widget type
 * and stores it in the matching fragment field. Nine of those views also get a click listener that
 * calls a no-argument handler on the fragment, and the binding keeps its own reference to each of
 * them. unbind() reverses all of this exactly once. It nulls every field it set, then detaches
 * each listener through the kept references.
 */
package com.evtetec.disneychannel.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;

/**
 * Binds HelpFragment's views by id and wires its link, button and background taps.
 */
public class HelpFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind() sets it to null, and that null marks the binding as already
   * cleared.
   */
  private HelpFragment target;

  /**
   * This and the other *View fields keep the clickable views after unbind() has nulled the
   * fragment's fields, so that their listeners can still be detached.
   */
  private View publishedByUrlLabelView;

  private View costumerSupportUrlLabelView;

  private View costumerSupportEmailLabelView;

  private View countryButtonView;

  private View tosButtonView;

  private View privacyPolicyButtonView;

  private View cookieButtonView;

  private View omnitureButtonView;

  /**
   * The root layout, made clickable so that taps on the background reach backGroundClicked().
   */
  private View helpRelativeParentView;

  /**
   * Any view id absent from the source, or of a different widget type, makes the matching lookup
   * throw. Binding then stops partway, with earlier fields already set.
   */
  @UiThread
  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    View view;
    // Plain fields use a single lookup-and-cast call because no listener needs the untyped view
    // afterwards.
    target.screenTitleBg = Utils.findRequiredViewAsType(source, R.id.screenTitleBg, "field 'screenTitleBg'", ImageView.class);
    target.screenTitle = Utils.findRequiredViewAsType(source, R.id.screenTitle, "field 'screenTitle'", TextView.class);
    target.aboutTitle = Utils.findRequiredViewAsType(source, R.id.aboutTitle, "field 'aboutTitle'", TextView.class);
    target.aboutSubtitle = Utils.findRequiredViewAsType(source, R.id.aboutSubtitle, "field 'aboutSubtitle'", TextView.class);
    target.versionLabel = Utils.findRequiredViewAsType(source, R.id.versionLabel, "field 'versionLabel'", TextView.class);
    target.countryTitle = Utils.findRequiredViewAsType(source, R.id.countryTitle, "field 'countryTitle'", TextView.class);
    target.publishedByTitle = Utils.findRequiredViewAsType(source, R.id.publishedByTitle, "field 'publishedByTitle'", TextView.class);
    // Clickable views are looked up untyped first, so the same object can be cast for the field,
    // kept for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.publishedByUrlLabel, "field 'publishedByUrlLabel' and method 'onPublisherClick'");
    target.publishedByUrlLabel = Utils.castView(view, R.id.publishedByUrlLabel, "field 'publishedByUrlLabel'", TextView.class);
    publishedByUrlLabelView = view;
    // The debouncing listener collapses a burst of rapid taps into one call of the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view passed in is ignored, because each handler takes no arguments.
        target.onPublisherClick();
      }
    });
    target.costumerSupportTitle = Utils.findRequiredViewAsType(source, R.id.costumerSupportTitle, "field 'costumerSupportTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.costumerSupportUrlLabel, "field 'costumerSupportUrlLabel' and method 'onCustomerServiceClick'");
    target.costumerSupportUrlLabel = Utils.castView(view, R.id.costumerSupportUrlLabel, "field 'costumerSupportUrlLabel'", TextView.class);
    costumerSupportUrlLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerServiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.costumerSupportEmailLabel, "field 'costumerSupportEmailLabel' and method 'onCustomerServiceEmailClick'");
    target.costumerSupportEmailLabel = Utils.castView(view, R.id.costumerSupportEmailLabel, "field 'costumerSupportEmailLabel'", TextView.class);
    costumerSupportEmailLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerServiceEmailClick();
      }
    });
    target.copyrightLabel = Utils.findRequiredViewAsType(source, R.id.copyrightLabel, "field 'copyrightLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.countryButton, "field 'countryButton' and method 'onChangeCountryClick'");
    target.countryButton = Utils.castView(view, R.id.countryButton, "field 'countryButton'", Button.class);
    countryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCountryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tosButton, "field 'tosButton' and method 'onTOSClick'");
    target.tosButton = Utils.castView(view, R.id.tosButton, "field 'tosButton'", Button.class);
    tosButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTOSClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyPolicyButton, "field 'privacyPolicyButton' and method 'onPrivacyPolicyClick'");
    target.privacyPolicyButton = Utils.castView(view, R.id.privacyPolicyButton, "field 'privacyPolicyButton'", Button.class);
    privacyPolicyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cookieButton, "field 'cookieButton' and method 'onCookiePolicyClick'");
    target.cookieButton = Utils.castView(view, R.id.cookieButton, "field 'cookieButton'", Button.class);
    cookieButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCookiePolicyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.omnitureButton, "field 'omnitureButton' and method 'onOmnitureOptOutClick'");
    target.omnitureButton = Utils.castView(view, R.id.omnitureButton, "field 'omnitureButton'", Button.class);
    omnitureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOmnitureOptOutClick();
      }
    });
    // Any tap that no child view consumes falls through to this root layout and triggers
    // backGroundClicked().
    view = Utils.findRequiredView(source, R.id.help_relative_parent, "field 'help_relative_parent' and method 'backGroundClicked'");
    target.help_relative_parent = Utils.castView(view, R.id.help_relative_parent, "field 'help_relative_parent'", RelativeLayout.class);
    helpRelativeParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backGroundClicked();
      }
    });
    target.browseMobileTitle = Utils.findRequiredViewAsType(source, R.id.browseMobileTitle, "field 'browseMobileTitle'", TextView.class);
    target.browseMobileDescription = Utils.findRequiredViewAsType(source, R.id.browseMobileDescription, "field 'browseMobileDescription'", TextView.class);
    // The switch is only bound and gets no listener here, so any reaction to toggling it has to be
    // set up by the fragment itself.
    target.browseSwitch = Utils.findRequiredViewAsType(source, R.id.browseSwitch, "field 'browseSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken into a local before the field is cleared, because the nulling below
    // still needs it.
    HelpFragment target = this.target;
    // A second call to unbind() fails here instead of acting on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding the view hierarchy once the views are
    // gone.
    target.screenTitleBg = null;
    target.screenTitle = null;
    target.aboutTitle = null;
    target.aboutSubtitle = null;
    target.versionLabel = null;
    target.countryTitle = null;
    target.publishedByTitle = null;
    target.publishedByUrlLabel = null;
    target.costumerSupportTitle = null;
    target.costumerSupportUrlLabel = null;
    target.costumerSupportEmailLabel = null;
    target.copyrightLabel = null;
    target.countryButton = null;
    target.tosButton = null;
    target.privacyPolicyButton = null;
    target.cookieButton = null;
    target.omnitureButton = null;
    target.help_relative_parent = null;
    target.browseMobileTitle = null;
    target.browseMobileDescription = null;
    target.browseSwitch = null;

    // Each listener captures the fragment, so clearing it breaks the link from the view back to
    // the fragment. Leaving it would keep the fragment reachable for as long as the view lives.
    publishedByUrlLabelView.setOnClickListener(null);
    publishedByUrlLabelView = null;
    costumerSupportUrlLabelView.setOnClickListener(null);
    costumerSupportUrlLabelView = null;
    costumerSupportEmailLabelView.setOnClickListener(null);
    costumerSupportEmailLabelView = null;
    countryButtonView.setOnClickListener(null);
    countryButtonView = null;
    tosButtonView.setOnClickListener(null);
    tosButtonView = null;
    privacyPolicyButtonView.setOnClickListener(null);
    privacyPolicyButtonView = null;
    cookieButtonView.setOnClickListener(null);
    cookieButtonView = null;
    omnitureButtonView.setOnClickListener(null);
    omnitureButtonView = null;
    helpRelativeParentView.setOnClickListener(null);
    helpRelativeParentView = null;
  }
}
