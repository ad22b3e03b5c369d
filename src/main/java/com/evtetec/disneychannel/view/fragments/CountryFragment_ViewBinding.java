/*
 * Connects CountryFragment's fields and click handlers to views in its inflated layout, and takes
 * them apart again. The constructor finds each required view by id, casts it to the field's type,
 * and attaches a debouncing click listener that calls a fragment method. The four country buttons
 * call their language handlers. Six background and label views call backGroundClicked. The
 * fragment and each clicked view are held so that unbind can null the fields and remove the
 * listeners.
 */
package com.evtetec.disneychannel.view.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;

public class CountryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private CountryFragment target;

  /**
   * These references exist only so unbind can remove listeners. Views with no listener, such as
   * the title and its background, are not kept here.
   */
  private View countryRelativeParentView;
  private View choseCountryTitleView;
  private View copyrightLabelView;
  private View buttonUkView;
  private View buttonFrView;
  private View buttonItView;
  private View buttonPlView;
  private View countryLinearParentView;
  private View titleContainerView;
  private View separatorView;

  public CountryFragment_ViewBinding(final CountryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout. The same
    // view serves as both the field and the backGroundClicked target.
    view = Utils.findRequiredView(source, R.id.country_relative_parent, "field 'country_relative_parent' and method 'backGroundClicked'");
    target.country_relative_parent = Utils.castView(view, R.id.country_relative_parent, "field 'country_relative_parent'", RelativeLayout.class);
    countryRelativeParentView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backGroundClicked();
      }
    });
    // These two views get fields but no listener, so taps on them fall through to whatever parent
    // handles clicks.
    target.screenTitleBg = Utils.findRequiredViewAsType(source, R.id.screenTitleBg, "field 'screenTitleBg'", ImageView.class);
    target.screenTitle = Utils.findRequiredViewAsType(source, com.evtetec.disneychannel_goo.R.id.screenTitle, "field 'screenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chose_country_title, "field 'choseCountryTitle' and method 'backGroundClicked'");
    target.choseCountryTitle = Utils.castView(view, R.id.chose_country_title, "field 'choseCountryTitle'", TextView.class);
    choseCountryTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backGroundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_copyright_label, "field 'copyrightLabel' and method 'backGroundClicked'");
    target.copyrightLabel = Utils.castView(view, R.id.help_copyright_label, "field 'copyrightLabel'", TextView.class);
    copyrightLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backGroundClicked();
      }
    });
    // The layout id is gb_country_button, but the field is buttonUk and the handler is
    // onEnglishClick.
    view = Utils.findRequiredView(source, R.id.gb_country_button, "field 'buttonUk' and method 'onEnglishClick'");
    target.buttonUk = Utils.castView(view, R.id.gb_country_button, "field 'buttonUk'", Button.class);
    buttonUkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnglishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_country_button, "field 'buttonFr' and method 'onFrenchClick'");
    target.buttonFr = Utils.castView(view, R.id.fr_country_button, "field 'buttonFr'", Button.class);
    buttonFrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrenchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.it_country_button, "field 'buttonIt' and method 'onItalyClick'");
    target.buttonIt = Utils.castView(view, R.id.it_country_button, "field 'buttonIt'", Button.class);
    buttonItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItalyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pl_country_button, "field 'buttonPl' and method 'onPolandClick'");
    target.buttonPl = Utils.castView(view, R.id.pl_country_button, "field 'buttonPl'", Button.class);
    buttonPlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPolandClick();
      }
    });
    // These three views have no field in the fragment; they are bound only so taps on them call
    // backGroundClicked.
    view = Utils.findRequiredView(source, R.id.country_linear_parent, "method 'backGroundClicked'");
    countryLinearParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backGroundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.titleContainer, "method 'backGroundClicked'");
    titleContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backGroundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.separator, "method 'backGroundClicked'");
    separatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backGroundClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CountryFragment target = this.target;
    // Reading target and then clearing it makes a second unbind fail at once, rather than nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled first, so it keeps no views after its view is destroyed.
    target.country_relative_parent = null;
    target.screenTitleBg = null;
    target.screenTitle = null;
    target.choseCountryTitle = null;
    target.copyrightLabel = null;
    target.buttonUk = null;
    target.buttonFr = null;
    target.buttonIt = null;
    target.buttonPl = null;

    // Each listener holds the fragment, so removing it stops the views from keeping the fragment
    // alive.
    countryRelativeParentView.setOnClickListener(null);
    countryRelativeParentView = null;
    choseCountryTitleView.setOnClickListener(null);
    choseCountryTitleView = null;
    copyrightLabelView.setOnClickListener(null);
    copyrightLabelView = null;
    buttonUkView.setOnClickListener(null);
    buttonUkView = null;
    buttonFrView.setOnClickListener(null);
    buttonFrView = null;
    buttonItView.setOnClickListener(null);
    buttonItView = null;
    buttonPlView.setOnClickListener(null);
    buttonPlView = null;
    countryLinearParentView.setOnClickListener(null);
    countryLinearParentView = null;
    titleContainerView.setOnClickListener(null);
    titleContainerView = null;
    separatorView.setOnClickListener(null);
    separatorView = null;
  }
}
