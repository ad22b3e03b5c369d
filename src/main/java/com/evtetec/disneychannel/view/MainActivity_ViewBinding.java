/*
 * ButterKnife binding for MainActivity. The constructor finds twelve views by id under the source
 * view, casts each to its declared type and stores it in the activity's package-private fields.
 * Six of them also get a DebouncingOnClickListener that forwards the click to a MainActivity
 * method: the top-right button, the three discover buttons, the show-overview button and the
 * bottom container. unbind undoes all of this once, nulling the fields and detaching the
 * listeners; calling it again throws IllegalStateException.
 */
package com.evtetec.disneychannel.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.view.widgets.LockableSlowViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, nulled by unbind so that a second unbind can be detected.
   */
  private MainActivity target;

  /**
   * Each clickable view is also held here, apart from the activity field, so unbind can still
   * remove its listener after the activity fields are nulled.
   */
  private View topRightButtonView;

  private View discoverVideosButtonView;

  private View discoverGamesButtonView;

  private View discoverNewButtonView;

  private View showOverviewButtonView;

  private View bottomContainerView;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view contains the whole window, so every id is searched in the full layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, if the id is absent or the view has another type; a layout missing any of these
    // views fails here rather than later.
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", LockableSlowViewPager.class);
    // Clickable views use findRequiredView followed by castView, so the same View is kept for the
    // listener while the cast one goes to the field.
    view = Utils.findRequiredView(source, R.id.topRightButton, "field 'topRightButton' and method 'topRightButtonpressed'");
    target.topRightButton = Utils.castView(view, R.id.topRightButton, "field 'topRightButton'", ImageButton.class);
    topRightButtonView = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, and that applies across all the buttons bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topRightButtonpressed();
      }
    });
    target.topRightButtonBorder = Utils.findRequiredViewAsType(source, R.id.topRightButtonBorder, "field 'topRightButtonBorder'", ImageView.class);
    target.backgroundHolder = Utils.findRequiredViewAsType(source, R.id.backgroundHolder, "field 'backgroundHolder'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.discoverVideosButton, "field 'discoverVideosButton' and method 'onDiscoverVideosPressed'");
    target.discoverVideosButton = Utils.castView(view, R.id.discoverVideosButton, "field 'discoverVideosButton'", ImageButton.class);
    discoverVideosButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscoverVideosPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.discoverGamesButton, "field 'discoverGamesButton' and method 'onDiscoverGamesPressed'");
    target.discoverGamesButton = Utils.castView(view, R.id.discoverGamesButton, "field 'discoverGamesButton'", ImageButton.class);
    discoverGamesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscoverGamesPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.discoverNewButton, "field 'discoverNewButton' and method 'onDiscoverNewPressed'");
    target.discoverNewButton = Utils.castView(view, R.id.discoverNewButton, "field 'discoverNewButton'", ImageButton.class);
    discoverNewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscoverNewPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.showOverviewButton, "field 'showOverviewButton' and method 'onShowOverviewButtonPressed'");
    target.showOverviewButton = Utils.castView(view, R.id.showOverviewButton, "field 'showOverviewButton'", ImageButton.class);
    showOverviewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowOverviewButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomContainer, "field 'bottomContainer' and method 'backGroundClicked'");
    target.bottomContainer = Utils.castView(view, R.id.bottomContainer, "field 'bottomContainer'", RelativeLayout.class);
    bottomContainerView = view;
    // A click on the bottom container itself, rather than on a child that consumes it, calls
    // backGroundClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backGroundClicked();
      }
    });
    target.bottomBackground = Utils.findRequiredViewAsType(source, R.id.bottomBackground, "field 'bottomBackground'", RelativeLayout.class);
    target.loadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'loadingImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; then each stored clickable view has its listener removed and its
    // reference dropped, so neither the activity nor the binding keeps these views alive.
    target.mainContainer = null;
    target.viewPager = null;
    target.topRightButton = null;
    target.topRightButtonBorder = null;
    target.backgroundHolder = null;
    target.discoverVideosButton = null;
    target.discoverGamesButton = null;
    target.discoverNewButton = null;
    target.showOverviewButton = null;
    target.bottomContainer = null;
    target.bottomBackground = null;
    target.loadingImage = null;

    topRightButtonView.setOnClickListener(null);
    topRightButtonView = null;
    discoverVideosButtonView.setOnClickListener(null);
    discoverVideosButtonView = null;
    discoverGamesButtonView.setOnClickListener(null);
    discoverGamesButtonView = null;
    discoverNewButtonView.setOnClickListener(null);
    discoverNewButtonView = null;
    showOverviewButtonView.setOnClickListener(null);
    showOverviewButtonView = null;
    bottomContainerView.setOnClickListener(null);
    bottomContainerView = null;
  }
}
