/*
 * Binds the four view fields of an InlineAdViewHolder from the source view by id and clears them
 * again in unbind, which can succeed only once; adView is neither set nor cleared here.
 */
package com.evtetec.disneychannel.view.recycler.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;

public class InlineAdViewHolder_ViewBinding implements Unbinder {
  private InlineAdViewHolder target;

  /**
   * A missing id, or a view of another class, makes findRequiredViewAsType throw an error that
   * names the quoted field.
   */
  @UiThread
  public InlineAdViewHolder_ViewBinding(InlineAdViewHolder target, View source) {
    this.target = target;

    target.adholder = Utils.findRequiredViewAsType(source, R.id.adholder, "field 'adholder'", RelativeLayout.class);
    target.adBackground = Utils.findRequiredViewAsType(source, R.id.adBackground, "field 'adBackground'", ImageView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", RelativeLayout.class);
    target.dividerImage = Utils.findRequiredViewAsType(source, R.id.dividerImage, "field 'dividerImage'", ImageView.class);
  }

  /**
   * Clearing this.target first makes a second unbind throw IllegalStateException instead of
   * repeating the work.
   */
  @Override
  @CallSuper
  public void unbind() {
    InlineAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adholder = null;
    target.adBackground = null;
    target.adContainer = null;
    target.dividerImage = null;
  }
}
