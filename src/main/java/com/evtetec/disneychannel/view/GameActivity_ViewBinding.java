/*
 * ButterKnife binding for GameActivity. The constructor looks up the web view, close button and
 * background holder by id in the source view, stores them in the activity's fields, and sends
 * debounced close-button clicks to onClosePressed. unbind reverses this once, nulling the fields
 * and removing the click listener; a second call throws.
 */
package com.evtetec.disneychannel.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;

public class GameActivity_ViewBinding implements Unbinder {
  private GameActivity target;

  private View closeButtonView;

  public GameActivity_ViewBinding(GameActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public GameActivity_ViewBinding(final GameActivity target, View source) {
    this.target = target;

    View view;
    target.gameWebView = Utils.findRequiredViewAsType(source, R.id.gameWebView, "field 'gameWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onClosePressed'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", ImageButton.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClosePressed();
      }
    });
    target.backgroundHolder = Utils.findRequiredViewAsType(source, R.id.backroundHolder, "field 'backgroundHolder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GameActivity target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameWebView = null;
    target.closeButton = null;
    target.backgroundHolder = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
