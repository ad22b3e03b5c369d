/*
 * Binds the light video player's views into the fragment and sends its taps to the fragment. The
 * constructor looks up each view by id, casts it and assigns it to a fragment field. It also
 * attaches debouncing click listeners to four of them: the content area, the header button, the
 * play button and the full-screen button. unbind() then nulls every field it assigned and detaches
 * those four listeners. A second call to unbind() throws.
 */
package com.evtetec.disneychannel.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;

/**
 * Binds LightVideoFragment's views by id and wires the player area, play, full-screen and close
 * taps.
 */
public class LightVideoFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a null value is what the double-unbind check tests.
   */
  private LightVideoFragment target;

  /**
   * This and the three fields below keep the clickable views for unbind(). They are needed because
   * the fragment's own fields are nulled before the listeners are removed.
   */
  private View itemContentView;

  private View headerButtonView;

  private View playButtonView;

  private View fullScreenButtonView;

  /**
   * A missing id or an unexpected widget type makes the lookup throw, so the layout must contain
   * every id used here.
   */
  @UiThread
  public LightVideoFragment_ViewBinding(final LightVideoFragment target, View source) {
    this.target = target;

    View view;
    // The fragment has a field named like the fragment class; it holds the root RelativeLayout
    // with that id.
    target.lightVideoFragment = Utils.findRequiredViewAsType(source, R.id.lightVideoFragment, "field 'lightVideoFragment'", RelativeLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", RelativeLayout.class);
    target.holder = Utils.findRequiredViewAsType(source, R.id.holder, "field 'holder'", RelativeLayout.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.contentTitle, "field 'contentTitle'", TextView.class);
    target.dividerImage = Utils.findRequiredViewAsType(source, R.id.dividerImage, "field 'dividerImage'", ImageView.class);
    // The whole content area acts as a tap target that calls playerClicked(), separate from the
    // dedicated buttons.
    view = Utils.findRequiredView(source, R.id.itemContent, "field 'itemContent' and method 'playerClicked'");
    target.itemContent = Utils.castView(view, R.id.itemContent, "field 'itemContent'", RelativeLayout.class);
    itemContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playerClicked();
      }
    });
    // The particle holder and the five emoji images below are bound without listeners, so any
    // interaction with them is wired by the fragment.
    target.emojiParticleHolder = Utils.findRequiredViewAsType(source, R.id.emojiParticleHolder, "field 'emojiParticleHolder'", RelativeLayout.class);
    // The header button is the one that closes the player, through closePlayer().
    view = Utils.findRequiredView(source, R.id.headerButton, "field 'headerButton' and method 'closePlayer'");
    target.headerButton = Utils.castView(view, R.id.headerButton, "field 'headerButton'", ImageButton.class);
    headerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePlayer();
      }
    });
    // A single button calls playPauseClicked() for both actions; choosing between play and pause
    // is left to that handler.
    view = Utils.findRequiredView(source, R.id.playButton, "field 'playButton' and method 'playPauseClicked'");
    target.playButton = Utils.castView(view, R.id.playButton, "field 'playButton'", ImageButton.class);
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playPauseClicked();
      }
    });
    // Debouncing keeps a double tap from calling fullScreenClicked() twice in a row.
    view = Utils.findRequiredView(source, R.id.fullScreenButton, "field 'fullScreenButton' and method 'fullScreenClicked'");
    target.fullScreenButton = Utils.castView(view, R.id.fullScreenButton, "field 'fullScreenButton'", ImageButton.class);
    fullScreenButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullScreenClicked();
      }
    });
    // These five images are only bound; no listeners are attached to them here.
    target.emojiLove = Utils.findRequiredViewAsType(source, R.id.emojiLove, "field 'emojiLove'", ImageView.class);
    target.emojiLaugh = Utils.findRequiredViewAsType(source, R.id.emojiLaugh, "field 'emojiLaugh'", ImageView.class);
    target.emojiThumb = Utils.findRequiredViewAsType(source, R.id.emojiThumb, "field 'emojiThumb'", ImageView.class);
    target.emojiSuprised = Utils.findRequiredViewAsType(source, R.id.emojiSuprised, "field 'emojiSuprised'", ImageView.class);
    target.emojiSleep = Utils.findRequiredViewAsType(source, R.id.emojiSleep, "field 'emojiSleep'", ImageView.class);
  }

  /**
   * Must run before the fragment's views are discarded, and only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    LightVideoFragment target = this.target;
    // Reached on a second call, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so that fields added there also need a
    // matching line here.
    target.lightVideoFragment = null;
    target.contentContainer = null;
    target.holder = null;
    target.background = null;
    target.contentTitle = null;
    target.dividerImage = null;
    target.itemContent = null;
    target.emojiParticleHolder = null;
    target.headerButton = null;
    target.playButton = null;
    target.fullScreenButton = null;
    target.emojiLove = null;
    target.emojiLaugh = null;
    target.emojiThumb = null;
    target.emojiSuprised = null;
    target.emojiSleep = null;

    // Each anonymous listener holds the fragment, so it is removed to drop the view-to-fragment
    // reference.
    itemContentView.setOnClickListener(null);
    itemContentView = null;
    headerButtonView.setOnClickListener(null);
    headerButtonView = null;
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    fullScreenButtonView.setOnClickListener(null);
    fullScreenButtonView = null;
  }
}
