/*
 * Connects ShowDetailFragment's fourteen annotated fields to the views of its layout and sends
 * clicks on six of them (the top-right button, the character image and four filter buttons) to the
 * fragment's handlers. The constructor finds each required view, casts it to the field's type and,
 * for clickable ones, keeps the view and attaches a debouncing listener. unbind nulls all fields,
 * detaches the six listeners and clears target, so a second call throws.
 */
package com.evtetec.disneychannel.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;

public class ShowDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ShowDetailFragment target;

  /**
   * Each of the six fields keeps one clickable view, so unbind can detach its listener.
   */
  private View view2131165554;

  private View view2131165255;

  private View view2131165339;

  private View view2131165345;

  private View view2131165342;

  private View view2131165344;

  @UiThread
  public ShowDetailFragment_ViewBinding(final ShowDetailFragment target, View source) {
    this.target = target;

    View view;
    target.showDetailContainer = Utils.findRequiredViewAsType(source, R.id.showDetailContainer, "field 'showDetailContainer'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    // The view is looked up once, then cast and stored, and the same view gets the listener. The
    // field and the click handler therefore always point at one view.
    view = Utils.findRequiredView(source, R.id.topRightButton, "field 'topRightButton' and method 'onClosePressed'");
    target.topRightButton = Utils.castView(view, R.id.topRightButton, "field 'topRightButton'", ImageButton.class);
    view2131165554 = view;
    // The debouncing listeners share one enabled flag, so a tap that lands while another tap is
    // still being handled, even on a different button, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClosePressed();
      }
    });
    target.topRightButtonBorder = Utils.findRequiredViewAsType(source, R.id.topRightButtonBorder, "field 'topRightButtonBorder'", ImageView.class);
    // Clicks on the character image go to backGroundClicked, not to a character-specific handler.
    view = Utils.findRequiredView(source, R.id.character, "field 'character' and method 'backGroundClicked'");
    target.character = Utils.castView(view, R.id.character, "field 'character'", ImageView.class);
    view2131165255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backGroundClicked();
      }
    });
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.headerContainer, "field 'headerContainer'", RelativeLayout.class);
    target.headerCutoutContainer = Utils.findRequiredViewAsType(source, R.id.headerCutoutContainer, "field 'headerCutoutContainer'", RelativeLayout.class);
    target.filterContainer = Utils.findRequiredViewAsType(source, R.id.filterContainer, "field 'filterContainer'", RelativeLayout.class);
    target.filterItems = Utils.findRequiredViewAsType(source, R.id.filterItems, "field 'filterItems'", LinearLayout.class);
    // Unlike the three ImageButton filters, the all filter is cast to a TextView, so its layout
    // view must be a TextView.
    view = Utils.findRequiredView(source, R.id.filterAllButton, "field 'filterAllButton' and method 'onFilterAllClicked'");
    target.filterAllButton = Utils.castView(view, R.id.filterAllButton, "field 'filterAllButton'", TextView.class);
    view2131165339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.filterVideoButton, "field 'filterVideoButton' and method 'onFilterVideoClicked'");
    target.filterVideoButton = Utils.castView(view, R.id.filterVideoButton, "field 'filterVideoButton'", ImageButton.class);
    view2131165345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.filterGameButton, "field 'filterGameButton' and method 'onFilterGameClicked'");
    target.filterGameButton = Utils.castView(view, R.id.filterGameButton, "field 'filterGameButton'", ImageButton.class);
    view2131165342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterGameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.filterPhotoButton, "field 'filterPhotoButton' and method 'onFilterPhotoClicked'");
    target.filterPhotoButton = Utils.castView(view, R.id.filterPhotoButton, "field 'filterPhotoButton'", ImageButton.class);
    view2131165344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterPhotoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowDetailFragment target = this.target;
    // Reads target into a local variable first, so the fields can still be cleared after
    // this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a layout that may already be
    // destroyed.
    target.showDetailContainer = null;
    target.recycleView = null;
    target.topRightButton = null;
    target.topRightButtonBorder = null;
    target.character = null;
    target.logo = null;
    target.headerContainer = null;
    target.headerCutoutContainer = null;
    target.filterContainer = null;
    target.filterItems = null;
    target.filterAllButton = null;
    target.filterVideoButton = null;
    target.filterGameButton = null;
    target.filterPhotoButton = null;

    // Listeners are removed before each reference is dropped, so none of the views keeps a
    // listener that still captures target.
    view2131165554.setOnClickListener(null);
    view2131165554 = null;
    view2131165255.setOnClickListener(null);
    view2131165255 = null;
    view2131165339.setOnClickListener(null);
    view2131165339 = null;
    view2131165345.setOnClickListener(null);
    view2131165345 = null;
    view2131165342.setOnClickListener(null);
    view2131165342 = null;
    view2131165344.setOnClickListener(null);
    view2131165344 = null;
  }
}
