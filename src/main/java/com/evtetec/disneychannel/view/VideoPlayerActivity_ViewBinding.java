/*
 * Finds the video player screen's views under a root view and stores them in the activity's
 * fields, checking each view's type. It also makes clicks on five of those views call activity
 * methods, using listeners that ignore rapid repeated clicks. The one-argument constructor uses
 * the window's decor view as that root, so the activity's content must already be set. unbind
 * undoes the work: it clears the activity's view fields, removes the listeners and drops the kept
 * references. A second call to unbind throws.
 */
package com.evtetec.disneychannel.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.view.widgets.VerticalViewPager;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private VideoPlayerActivity target;

  /**
   * These five views are kept only so unbind can detach their click listeners. seeMoreShowsIconUp
   * has no activity field, so for that view this reference is the only handle.
   */
  private View topRightButtonView;
  private View togglePlayBtnView;
  private View toggleMuteBtnView;
  private View seeMoreShowsBgView;
  private View seeMoreShowsIconUpView;

  /**
   * The decor view is the top of the window's view tree, so any view in the activity's layout can
   * be found under it.
   */
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    // The same local is reused for each clickable view, so that one instance gets both the field
    // assignment and the listener.
    View view;
    // Each required lookup throws if the id is missing under source or the view has the wrong
    // type. The quoted text is used only to name the field in that error.
    target.overlayBackground = Utils.findRequiredView(source, R.id.overlay_background, "field 'overlayBackground'");
    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.player, "field 'playerContainer'", PlayerView.class);
    target.screenTitleBg = Utils.findRequiredViewAsType(source, R.id.screenTitleBg, "field 'screenTitleBg'", ImageView.class);
    target.screenTitle = Utils.findRequiredViewAsType(source, com.evtetec.disneychannel_goo.R.id.screenTitle, "field 'screenTitle'", TextView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleContainer'", RelativeLayout.class);
    target.screentTitleFlashesLeft = Utils.findRequiredViewAsType(source, R.id.screentTitleFlashesLeft, "field 'screentTitleFlashesLeft'", ImageView.class);
    target.screentTitleFlashesRight = Utils.findRequiredViewAsType(source, R.id.screentTitleFlashesRight, "field 'screentTitleFlashesRight'", ImageView.class);
    // Clickable views are looked up as plain views first and then cast into the field. This keeps
    // the reference that gets the listener.
    view = Utils.findRequiredView(source, R.id.topRightButton, "field 'topRightButton' and method 'onCloseClicked'");
    target.topRightButton = Utils.castView(view, R.id.topRightButton, "field 'topRightButton'", ImageButton.class);
    topRightButtonView = view;
    // The debouncing listener suppresses quick repeated clicks, so one tap calls onCloseClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    target.topRightButtonBorder = Utils.findRequiredViewAsType(source, R.id.topRightButtonBorder, "field 'topRightButtonBorder'", ImageButton.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.seeMoreShowsText = Utils.findRequiredViewAsType(source, R.id.seeMoreShowsText, "field 'seeMoreShowsText'", TextView.class);
    target.progressLayer = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressLayer'", FrameLayout.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", FrameLayout.class);
    target.timeCurrent = Utils.findRequiredViewAsType(source, R.id.time_current, "field 'timeCurrent'", TextView.class);
    target.timeRemaining = Utils.findRequiredViewAsType(source, R.id.time_remaining, "field 'timeRemaining'", TextView.class);
    view = Utils.findRequiredView(source, R.id.togglePlayBtn, "field 'togglePlayBtn' and method 'onTogglePlay'");
    target.togglePlayBtn = Utils.castView(view, R.id.togglePlayBtn, "field 'togglePlayBtn'", ImageView.class);
    togglePlayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTogglePlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.toggleMuteBtn, "field 'toggleMuteBtn' and method 'onToggleMute'");
    target.toggleMuteBtn = Utils.castView(view, R.id.toggleMuteBtn, "field 'toggleMuteBtn'", ImageView.class);
    toggleMuteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggleMute();
      }
    });
    target.regionErrorContainer = Utils.findRequiredViewAsType(source, R.id.regionErrorContainer, "field 'regionErrorContainer'", RelativeLayout.class);
    target.showPager = Utils.findRequiredViewAsType(source, R.id.showPager, "field 'showPager'", VerticalViewPager.class);
    target.showMoreShowsContainer = Utils.findRequiredViewAsType(source, R.id.showMoreShowsContainer, "field 'showMoreShowsContainer'", RelativeLayout.class);
    target.spinnerAnimationContainer = Utils.findRequiredViewAsType(source, R.id.spinnerAnimationContainer, "field 'spinnerAnimationContainer'", FrameLayout.class);
    target.spinnerAnimation = Utils.findRequiredViewAsType(source, R.id.spinnerAnimation, "field 'spinnerAnimation'", ImageView.class);
    // seeMoreShowsBg and seeMoreShowsIconUp both call clickSeeMoreShows, so either view opens the
    // same action.
    view = Utils.findRequiredView(source, R.id.seeMoreShowsBg, "field 'seeMoreShowsBg' and method 'clickSeeMoreShows'");
    target.seeMoreShowsBg = Utils.castView(view, R.id.seeMoreShowsBg, "field 'seeMoreShowsBg'", ImageView.class);
    seeMoreShowsBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSeeMoreShows();
      }
    });
    target.locationErrorText = Utils.findRequiredViewAsType(source, R.id.locationErrorText, "field 'locationErrorText'", TextView.class);
    // This view is bound only for its click, which is why its description names a method and no
    // field.
    view = Utils.findRequiredView(source, R.id.seeMoreShowsIconUp, "method 'clickSeeMoreShows'");
    seeMoreShowsIconUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSeeMoreShows();
      }
    });
  }

  @Override
  public void unbind() {
    // Takes a local copy before the field is cleared, so the rest of the method still reaches the
    // old activity.
    VideoPlayerActivity target = this.target;
    // Guards against a second call: after the first unbind the field is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding the view tree after unbinding.
    target.overlayBackground = null;
    target.playerContainer = null;
    target.screenTitleBg = null;
    target.screenTitle = null;
    target.titleContainer = null;
    target.screentTitleFlashesLeft = null;
    target.screentTitleFlashesRight = null;
    target.topRightButton = null;
    target.topRightButtonBorder = null;
    target.seekBar = null;
    target.seeMoreShowsText = null;
    target.progressLayer = null;
    target.progressContainer = null;
    target.timeCurrent = null;
    target.timeRemaining = null;
    target.togglePlayBtn = null;
    target.toggleMuteBtn = null;
    target.regionErrorContainer = null;
    target.showPager = null;
    target.showMoreShowsContainer = null;
    target.spinnerAnimationContainer = null;
    target.spinnerAnimation = null;
    target.seeMoreShowsBg = null;
    target.locationErrorText = null;

    // The listeners capture target, so detaching them keeps the views from referring back to the
    // activity. The views are then dropped as well.
    topRightButtonView.setOnClickListener(null);
    topRightButtonView = null;
    togglePlayBtnView.setOnClickListener(null);
    togglePlayBtnView = null;
    toggleMuteBtnView.setOnClickListener(null);
    toggleMuteBtnView = null;
    seeMoreShowsBgView.setOnClickListener(null);
    seeMoreShowsBgView = null;
    seeMoreShowsIconUpView.setOnClickListener(null);
    seeMoreShowsIconUpView = null;
  }
}
