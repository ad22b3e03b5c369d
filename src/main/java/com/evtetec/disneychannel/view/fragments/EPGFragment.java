/*
 * Shows a full-screen overlay that announces an upcoming show, and lets the user dismiss it by
 * tapping or dragging up. onViewCreated asks the presenter to load items. loadItem, the view
 * callback, then either asks the presenter to start its timer when the show has already begun, or
 * fills in the texts, images and channel logo. The overlay appears only when the header background
 * image finishes loading. That triggers analytics tracking and showScreen. hideScreen slides the
 * overlay away, clears the images and restarts the timer. screenVisible guards both ends, so a
 * second image callback does not show the overlay again and a second dismissal does nothing.
 */
package com.evtetec.disneychannel.view.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.config.AppConf;
import com.evtetec.disneychannel.model.image.CustomImageSizeModelDisney;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackAction;
import com.evtetec.disneychannel.model.omniture.OmnitureUtils;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.presenter.EPGPresenter;
import com.evtetec.disneychannel.view.ScreenManager;
import com.evtetec.disneychannel.view.interfaces.IEPGFragment;
import com.evtetec.disneychannel.view.interfaces.IMainActivity;
import com.evtetec.disneychannel.view.utils.AnimationValues;
import com.evtetec.disneychannel.view.utils.ResourceUtils;
import com.evtetec.disneychannel.view.utils.ScreenUtils;
import com.evtetec.disneychannel.view.utils.ViewUtils;
import com.evtetec.disneychannel.view.widgets.DragGestureDetector;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.CropTransformation;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class EPGFragment extends MvpFragment<IEPGFragment, EPGPresenter> implements IEPGFragment {

    /**
     * Passed to ScreenManager as the current screen tag while the overlay is shown.
     */
    public static final String FRAGMENT_TAG = "EPGFragment";

    @BindView(R.id.epgFragment)
    public RelativeLayout epgFragment;
    @BindView(R.id.background)
    public RelativeLayout background;
    @BindView(R.id.headerBackground)
    public ImageView headerBackground;
    @BindView(R.id.characterImage)
    public ImageView characterImage;
    @BindView(R.id.headerContainer)
    public RelativeLayout headerContainer;
    @BindView(R.id.container)
    public RelativeLayout container;
    @BindView(R.id.upcomingContainer)
    public RelativeLayout upcomingContainer;
    @BindView(R.id.upcomingText)
    public TextView upcomingText;
    @BindView(R.id.showTitle)
    public TextView showTitle;
    @BindView(R.id.showTime)
    public TextView showTime;
    @BindView(R.id.channelLogo)
    public ImageView channelLogo;

    /**
     * Set true by showScreen and false by hideScreen. It is checked before showing from the image
     * callback and before hiding.
     */
    private boolean screenVisible = false;
    /**
     * Holds the screen tag that was current when showScreen ran. hideScreen hands it back to
     * ScreenManager. It stays null until the first showScreen, but hideScreen cannot reach it
     * before then because screenVisible is still false.
     */
    private String previousScreen;
    /**
     * Set through setiMainActivity. trackState dereferences it, so it must be set before the
     * header image can finish loading.
     */
    private IMainActivity iMainActivity;
    /**
     * Returned by the background touch listener. It starts true and nothing in this class changes
     * it, so the background consumes every touch it receives.
     */
    private boolean isMove = true;

    public EPGFragment() {
    }

    public static EPGFragment newInstance() {
        EPGFragment fragment = new EPGFragment();

        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;
    }

    public static EPGFragment newInstance(Bundle bundle) {
        return newInstance();
    }

    @Override
    public EPGPresenter createPresenter() {
        return new EPGPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_epg, container, false);
        // Fills the @BindView fields from the inflated layout. onViewCreated and every later
        // method rely on them being non-null.
        ButterKnife.bind(this, v);

        return v;
    }


    /**
     * Builds the analytics page name by formatting the overlay_pagename string with the page name
     * of the screen that is current when tracking runs. It then sends the item's short code,
     * property name and title with it.
     */
    private void trackState(DiscoverItem item) {
        // Track Omniture Overlay
        final OmnitureTrackAction action = OmnitureUtils.getInstance().getTrackActionEpgNotification(
                String.format(getResources().getString(R.string.overlay_pagename), iMainActivity.getPageNameByFragment(ScreenManager.getInstance().getCurrentScreenTag())),
                item.getDimgShortCode(), item.getPropertyName(), item.getShowTitle());

        OmnitureUtils.getInstance().trackAction(action);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The drag detector is installed after this request, but both only touch views that are
        // already bound.
        getPresenter().loadItems();

        // A drag of this many pixels fades the background fully out. A third of it is the distance
        // needed to dismiss on release.
        final int headerTranslation = getContext().getResources().getDimensionPixelSize(R.dimen.epg_header_height);
        DragGestureDetector dragGestureDetector = new DragGestureDetector(getContext(), new DragGestureDetector.DragListener() {
            // The finger offset used as the drag's baseline. It restarts at 0 for each drag and
            // moves down whenever the finger goes below it.
            int currentTranslatedValue = 0;

            @Override
            public void onDragStart(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                currentTranslatedValue=0;
            }

            @Override
            public void onDragContinue(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if(e1 != null && e2 != null) {
                    // Offset of the finger from where the drag began, positive downward. For
                    // example, starting at raw y 500 and moving to 380 gives -120.
                    int nextTranslatedValue = (int) (e2.getRawY() - e1.getRawY());
                    int deltaTranslation = nextTranslatedValue - currentTranslatedValue;
                    // Only upward movement relative to the baseline moves the container. With
                    // headerTranslation 300 and delta -150, translatedAlpha is 0.5 and the
                    // background alpha becomes 0.5.
                    if (deltaTranslation <= 0) {
                        container.setTranslationY(deltaTranslation);
                        float translatedAlpha = 0 - deltaTranslation;
                        if(translatedAlpha/headerTranslation < 0) {
                            translatedAlpha = 0;
                        } else {
                            translatedAlpha = translatedAlpha / headerTranslation;
                        }
                        background.setAlpha(1-translatedAlpha);
                    } else {
                        background.setAlpha(1);
                        currentTranslatedValue = (int) (e2.getRawY() - e1.getRawY());
                    }
                }
            }

            @Override
            public void onDragEnd(MotionEvent e1, MotionEvent e2) {
                if(e1 != null && e2 != null) {
                    int nextTranslatedValue = (int) (e2.getRawY() - e1.getRawY());
                    int deltaTranslation = nextTranslatedValue - currentTranslatedValue;
                    // With headerTranslation 300 the integer threshold is -100. Releasing at delta
                    // -120 dismisses the overlay, while -60 fades the background back in and snaps
                    // the container to 0.
                    if (deltaTranslation <= 0 - headerTranslation / 3) {
                        hideScreen(false);
                    } else {
                        ViewUtils.fadeIn(background, AnimationValues.TRANSITION_DURATION_SHORT);
                        container.setTranslationY(0);
                    }
                }
            }

            @Override
            public boolean onTapUp(Point point) {
                // Any tap or long tap on the background dismisses the overlay and restarts the
                // timer.
                hideScreen(false);
                return true;
            }

            @Override
            public void onLongTapUp(Point point) {
                hideScreen(false);
            }
        });
        // Each touch on the background is fed to the detector, which calls the listener above.
        background.setOnTouchListener((v, event) -> {
            dragGestureDetector.onTouchEvent(event);
            return isMove;
        });
    }

    @Override
    public void loadItem(DiscoverItem item) {
        final DateTime showStartTime = item.getTime();
        final DateTime currentTime = new DateTime();
        // A show that has already started is not displayed. Instead the presenter is asked to
        // start its timer.
        if(showStartTime.getMillis() < currentTime.getMillis()) {
            getPresenter().startTimer();
        } else {
            // TimeUnit truncates toward zero. 59 seconds becomes 0 minutes ("now"), 90 seconds
            // becomes 1, and 150 seconds becomes 2.
            long timediff = showStartTime.getMillis() - currentTime.getMillis();
            timediff = TimeUnit.MILLISECONDS.toMinutes(timediff);
            setupTexts(item, timediff);
            setupImages(item);
            if(item.isXD()) {
                channelLogo.setImageResource(R.drawable.xd_logo);
            } else {
                channelLogo.setImageResource(R.drawable.channel);
            }
        }
    }

    /**
     * Records the screen tag that was current, makes this fragment the current screen, and fades
     * in the background and texts. The container then slides down from a full screen height above
     * its place to 0.
     */
    public void showScreen() {
        screenVisible = true;
        previousScreen = ScreenManager.getInstance().getCurrentScreenTag();
        ScreenManager.getInstance().setScreen(FRAGMENT_TAG, true);
        ViewUtils.fadeIn(background, AnimationValues.TRANSITION_DURATION_LONG);
        ViewUtils.fadeIn(showTime, AnimationValues.TRANSITION_DURATION_LONG);
        ViewUtils.fadeIn(showTitle, AnimationValues.TRANSITION_DURATION_LONG);
        ViewUtils.fadeIn(upcomingContainer, AnimationValues.TRANSITION_DURATION_LONG);
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(container, "translationY", 0 - ScreenUtils.getScreenHeight(), 0);
        mAnimator.setDuration(AnimationValues.TRANSITION_DURATION_LONG);
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The logo is made visible as the slide starts, because hideScreen sets it GONE at
                // the end of its own slide.
                channelLogo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mAnimator.start();
    }

    public void hideScreen(boolean keepTimer) {
        // The guard makes repeated dismissals do nothing, for example a drag release followed by a
        // tap during the hide animation.
        if(screenVisible) {
            screenVisible = false;
            ScreenManager.getInstance().setScreen(previousScreen, false);
            // A single-value ofFloat animates from the container's current translation, so a
            // partly dragged overlay continues upward from where it is.
            ObjectAnimator mAnimator = ObjectAnimator.ofFloat(container, "translationY", 0 - ScreenUtils.getScreenHeight());
            mAnimator.setDuration(AnimationValues.TRANSITION_DURATION_LONG);
            mAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The logo is hidden only after the slide ends, so it stays visible while
                    // moving.
                    channelLogo.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            mAnimator.start();
            ViewUtils.fadeOut(upcomingContainer, AnimationValues.TRANSITION_DURATION_LONG);
            ViewUtils.fadeOut(showTime, AnimationValues.TRANSITION_DURATION_LONG);
            ViewUtils.fadeOut(showTitle, AnimationValues.TRANSITION_DURATION_LONG);
            // The images and logo are released only after the background has fully faded. Clearing
            // them earlier would blank the overlay while it is still visible.
            ViewUtils.fadeOut(background, AnimationValues.TRANSITION_DURATION_LONG, () -> {
                Glide.clear(headerBackground);
                Glide.clear(characterImage);
                channelLogo.setImageDrawable(null);
                // Callers pass true to hide without restarting the presenter's timer. Gesture
                // dismissals pass false.
                if(!keepTimer) {
                    restartTimer();
                }
                return null;
            });
        }
    }

    public void stopTimer() {
        getPresenter().stopTimer();
    }

    /**
     * hideScreen calls this when it finishes a dismissal that does not keep the timer.
     */
    public void restartTimer() {
        getPresenter().startTimer();
    }

    private void setupImages(DiscoverItem item) {
        // Without a Context, for example when detached, no image is loaded, so the overlay is not
        // shown for this item.
        if(getContext() != null) {
            // showScreen is reached only through this load. An item whose show has no body
            // background image fills the texts but never becomes visible.
            if (item.getShow().getBodyBackgroundImage() != null) {
                Glide.with(getContext())
                        .load(new CustomImageSizeModelDisney(item.getShow().getBodyBackgroundImage(), false))
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .centerCrop()
                        .listener(new RequestListener<CustomImageSizeModelDisney, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, CustomImageSizeModelDisney model, Target<GlideDrawable> target, boolean isFirstResource) {
                                // Returning false leaves failure handling to Glide.
                                // onResourceReady never fires, so the overlay stays hidden.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, CustomImageSizeModelDisney model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // The guard keeps a repeat ready callback from tracking and
                                // showing the overlay a second time while it is already visible.
                                if (!screenVisible) {
                                    trackState(item);
                                    showScreen();
                                }
                                // Returning false lets Glide put the drawable into
                                // headerBackground as usual.
                                return false;
                            }
                        })
                        .into(headerBackground);
            }
            if(item.getShow().getHeroLogoImage() != null) {
                Glide.with(getContext())
                        .load(new CustomImageSizeModelDisney(item.getShow().getHeroLogoImage(), false))
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .fitCenter()
                        .bitmapTransform(new CropTransformation(Glide.get(getContext()).getBitmapPool(), 150, 190, CropTransformation.CropType.TOP))
                        .into(characterImage);
            }
        }
    }

    private void setupTexts(DiscoverItem item, long timediff) {
        // The map gets exactly one entry, mapping the chosen string key to upcomingText.
        HashMap<String,TextView> stringsAndTexts = new HashMap<>();
        showTitle.setText(item.getShowTitle());
        DateTimeFormatter formatter;
        // The "uk" locale uses a 12-hour clock and all others use 24-hour. A 19:05 start prints
        // "7:05 PM" or "19:05".
        if(AppConf.getInstance().getLocale().equals("uk")) {
            formatter = DateTimeFormat.forPattern("h:mm a");
        } else {
            formatter = DateTimeFormat.forPattern("HH:mm");
        }
        // The replacements turn a dotted lowercase "a.m." or "p.m." marker into "AM" or "PM". A
        // missing time shows an empty string.
        String time = item.getTime() != null ? formatter.print(item.getTime()).replace("a.m.", "AM").replace("p.m.", "PM") : "";
        showTime.setText(time);
        // Key choice by minutes until start: 0 gives epg_now, 1 gives the singular form, and
        // anything else gives the plural form.
        if(timediff == 0l) {
            stringsAndTexts.put("epg_now", upcomingText);
        } else if(timediff == 1l){
            stringsAndTexts.put("epg_upcoming_singular", upcomingText);
        } else {
            stringsAndTexts.put("epg_upcoming_plural", upcomingText);
        }
        String channelName = item.isXD()? "Disney XD" : "Disney Channel";
        // The presenter receives the key-to-view map, default resource ids for those keys, the
        // minute count and the channel name picked by isXD.
        getPresenter().getEPGTexts(stringsAndTexts, ResourceUtils.provideDefaultStringResources(getContext(), new ArrayList<String>(stringsAndTexts.keySet())), timediff, channelName);
    }

    @Override
    public void getTexts(HashMap<String, TextView> stringsAndTextViews, HashMap<String, Integer> defaultResources) {
        getPresenter().getLocalizedStrings(stringsAndTextViews, defaultResources);
    }

    @Override
    public void setTexts(HashMap<TextView, String> textViewsAndStrings) {
        // View callback that writes each localized string into the TextView it is keyed by.
        for(TextView textView : textViewsAndStrings.keySet()) {
            textView.setText(textViewsAndStrings.get(textView));
        }
    }

    /**
     * Must be called before the header image loads, because trackState uses this reference.
     */
    public void setiMainActivity(IMainActivity iMainActivity) {
        this.iMainActivity = iMainActivity;
    }
}
