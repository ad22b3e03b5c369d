/*
 * Slides and fades views in and out with ObjectAnimators on translation and alpha, each with an
 * accelerate-decelerate curve. Each duration is read from an integer resource id through
 * ViewUtils.getIntegerResValue. Distances come from the view's current layout or measured size, so
 * the view must already be measured or laid out for any movement to show. The fade-in and bottom
 * animations hand the animator to ViewUtils visibility helpers before it starts.
 */
package com.evtetec.disneychannel.view.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class PlayerAnimationUtils {

    public static void slideOutTopWithTranslate(final View view, int durationRes) {
        final ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator.setPropertyName("translationY");
        objectAnimator.setDuration(ViewUtils.getIntegerResValue(durationRes));

        final float initialPosition = 0f;
        // getBottom is relative to the parent, so moving up by it brings the view's bottom edge to
        // the parent's top edge; a view not yet laid out has bottom 0 and does not move.
        final float endPosition = -1f * view.getBottom();
        objectAnimator.setFloatValues(initialPosition, endPosition);
        objectAnimator.setTarget(view);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
    }

    public static void slideInTopWithTranslate(final View view, int durationRes) {
        final ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator.setPropertyName("translationY");
        objectAnimator.setDuration(ViewUtils.getIntegerResValue(durationRes));

        // Starts at that same offset above the parent's top and returns to its laid-out place.
        final float initialPosition = -1f * view.getBottom();
        final float endPosition = 0f;
        objectAnimator.setFloatValues(initialPosition, endPosition);
        objectAnimator.setTarget(view);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
    }

    public static void slideRightFadeOut(final View view, int durationRes) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        // Moves right by half the measured width while fading out.
        final ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, "translationX", 0f, view.getMeasuredWidth() / 2f);
        translationAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // The listener sits on the translation animator, which ends with the set. The view is
            // hidden and its translation reset to 0, so a later show starts from its normal place.
            // Alpha stays at 0, which the fade-in methods overwrite because they start from 0.
            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
                view.setTranslationX(0f);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, translationAnimator);
        // The set's duration and interpolator apply to both child animators.
        animatorSet.setDuration(ViewUtils.getIntegerResValue(durationRes));
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animatorSet.start();
    }


    public static void slideRightFadeIn(final View view, int durationRes) {
        ObjectAnimator alphAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        // Starts 500 px to the left, so the view slides right into place.
        final ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, "translationX", -500, 0f);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphAnimator, translationAnimator);
        animatorSet.setDuration(ViewUtils.getIntegerResValue(durationRes));
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        // Called before start() so anything it attaches to the animator is in place when the
        // animation begins.
        ViewUtils.showViewOnAnimationStart(view, animatorSet);

        animatorSet.start();
    }

    public static void slideLeftFadeIn(final View view, int durationRes) {
        ObjectAnimator alphAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        // Starts 500 px to the right, so the view slides left into place.
        final ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, "translationX", 500, 0f);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphAnimator, translationAnimator);
        animatorSet.setDuration(ViewUtils.getIntegerResValue(durationRes));
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        ViewUtils.showViewOnAnimationStart(view, animatorSet);

        animatorSet.start();
    }

    public static void slideOutBottom(final View view, int durationRes) {
        // Moves down by the view's measured height from its laid-out place.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, view.getMeasuredHeight());
        ViewUtils.hideViewOnAnimationEnd(view, objectAnimator);
        objectAnimator.setDuration(ViewUtils.getIntegerResValue(durationRes));
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
    }

    public static void slideInBottom(final View view, int durationRes) {
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0f);
        objectAnimator.setDuration(ViewUtils.getIntegerResValue(durationRes));
        ViewUtils.showViewOnAnimationStart(view, objectAnimator);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
    }
}
