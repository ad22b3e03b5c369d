/*
 * Tints view backgrounds and image drawables with PorterDuff MULTIPLY color filters, either at
 * once or through an animated change. It also derives lighter or darker colors for a Shimmer
 * highlight and supplies animator listeners that put a view property back when an animation ends.
 * The animated tint methods keep the last applied color in a view tag keyed by
 * R.integer.lastColor. They skip work when asked for that same color again and animate from it on
 * the next call, while clearImageViewResourceColor wipes the tag. Every tint path mutates the
 * drawable first, so the filter stays on this view's drawable.
 */
package com.evtetec.disneychannel.view.utils;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetec.disneychannel.R;
import com.facebook.shimmer.Shimmer;

import java.lang.ref.WeakReference;

/**
 * Animation utilities used in the Disney Channel application.
 */
public class DisneyAnimationUtils {

    /**
     * Shared accelerate-decelerate interpolator; it holds no per-animation state, so one instance
     * can drive any number of animators.
     */
    public static final Interpolator INTERPOLATOR = new AccelerateDecelerateInterpolator();

    /**
     * Tints the current background at once with MULTIPLY, where each channel is multiplied by the
     * matching channel of color, so a white background takes on color exactly and black stays
     * black. A null view or a missing background leaves everything untouched.
     */
    public static void changeTextViewBackgroundColor(TextView view, int color) {
        if (view == null || view.getBackground() == null) {
            return;
        }
        // mutate() gives this view its own drawable state, so the filter does not spread to other
        // views using the same background resource.
        final Drawable backgroundDrawable = view.getBackground().mutate();
        backgroundDrawable.clearColorFilter();
        backgroundDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        view.setBackground(backgroundDrawable);
    }

    /**
     * Changes the background color of an image view by slowly transitioning
     * from the current color to the new color
     *
     * @param imageView
     * @param newColor
     */
    @SuppressWarnings("deprecation")
    public static void changeImageViewBackgroundColor(View imageView,
                                                      final int newColor) {
        if(imageView == null || imageView.getBackground() == null) {
            return;
        }

        final Drawable backgroundDrawable = imageView.getBackground().mutate();

        // Start color of the fade. With no tag yet it equals newColor, so a first call animates
        // from the target to itself, shows no change, and only records the color. With tag red and
        // newColor blue the fade runs red to blue, and a repeat call with blue returns below.
        int mLastColor = newColor;
        if(imageView.getTag(R.integer.lastColor) != null) {
            mLastColor = ((Integer) imageView.getTag(
                    R.integer.lastColor)).intValue();

            if(mLastColor == newColor) {
                return;
            }
        }

        // ArgbEvaluator blends alpha, red, green and blue separately between the two colors over
        // AnimationValues.TRANSITION_DURATION.
        final ValueAnimator colorAnimation = ValueAnimator.ofObject(
                new ArgbEvaluator(), mLastColor, newColor);
        colorAnimation.setDuration(AnimationValues.TRANSITION_DURATION);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Each frame replaces the filter on the captured drawable with the current blended
                // color.
                backgroundDrawable.clearColorFilter();
                backgroundDrawable.setColorFilter(
                        ((Integer) animator.getAnimatedValue()).intValue(), PorterDuff.Mode.MULTIPLY);
            }

        });

        imageView.setBackground(backgroundDrawable);
        colorAnimation.start();
        // The tag is written as soon as the fade starts, not when it ends, so a call during a
        // running fade treats newColor as already reached. changeImageViewResourceColor reads and
        // writes the same tag key.
        imageView.setTag(R.integer.lastColor, Integer.valueOf(newColor));
    }

    /**
     * Changes the background color of an image view instantly to newColor with
     * PorterDuff.Mode.MULTIPLY
     *
     * @param view
     * @param newColor
     */
    @SuppressWarnings("deprecation")
    public static void changeImageViewBackgroundColorSimple(
            final View view, final int newColor) {
        // Applies MULTIPLY without animating and without reading or writing the lastColor tag.
        changeImageViewBackgroundColorSimple(view, newColor,
                PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Changes the background color of an image view instantly to newColor with
     * the supplied filterMode.
     * @param filterMode
     * @param view
     * @param newColor
     */
    @SuppressWarnings({"deprecation", "WeakerAccess"})
    public static void changeImageViewBackgroundColorSimple(final View view, final int newColor,
                                                            PorterDuff.Mode filterMode) {
        if (view == null || view.getBackground() == null) {
            return;
        }
        final Drawable backgroundDrawable = view.getBackground().mutate();
        backgroundDrawable.clearColorFilter();
        //APPLY WHATEVER COLOR WE WANT, WE CAN CHANGE THIS VALUE PROGRAMATICALLY
        backgroundDrawable.setColorFilter(newColor, filterMode);
        view.setBackground(backgroundDrawable);
    }

    /**
     * Removes the tint from the image drawable and forgets the remembered color, so the next
     * changeImageViewResourceColor acts as a first call with no fade. The background filter is not
     * touched.
     */
    public static void clearImageViewResourceColor(ImageView imageView) {
        if (imageView != null && imageView.getDrawable() != null) {
            if (imageView.getTag(R.integer.lastColor) != null) {
                imageView.setTag(R.integer.lastColor, null);
            }
            imageView.getDrawable().clearColorFilter();
        }
    }

    /**
     * Crossfades the image from the remembered tint to newColor. It builds two tinted copies of
     * the current drawable and swaps in a TransitionDrawable running from the first copy to the
     * second. A null view, a missing drawable, a repeat of the remembered color or a copy that
     * cannot be made all return without change.
     */
    public static void changeImageViewResourceColor(ImageView imageView,
                                                    int newColor) {
        if(imageView == null || imageView.getDrawable() == null) {
            return;
        }

        Drawable sourceDrawableResource = imageView.getDrawable();

        // After an earlier call the image is itself a TransitionDrawable, so its first layer is
        // used as the base instead of nesting one transition inside another.
        if(sourceDrawableResource instanceof TransitionDrawable) {
            sourceDrawableResource = ((TransitionDrawable) sourceDrawableResource)
                    .getDrawable(0);
        }

        int mLastColor = newColor;
        if(imageView.getTag(R.integer.lastColor) != null) {
            mLastColor = ((Integer) imageView.getTag(
                    R.integer.lastColor)).intValue();

            if(mLastColor == newColor) {
                return;
            }
        }

        // Copies come from the constant state, so the tinted layers are new drawables and the one
        // currently shown is not altered.
        Drawable copyNewDrawable = sourceDrawableResource
                .getConstantState().newDrawable();

        if (copyNewDrawable == null) {
            return;
        }

        // The start layer carries the previously remembered color, so the fade begins from what
        // the view last showed.
        Drawable sourceDrawable = copyNewDrawable.mutate();
        sourceDrawable.clearColorFilter();
        sourceDrawable.setColorFilter(mLastColor,
                PorterDuff.Mode.MULTIPLY);

        // a separate copy, so the start color filter is not overwritten
        Drawable destinationDrawable = sourceDrawableResource
                .getConstantState().newDrawable().mutate();
        destinationDrawable.clearColorFilter();
        destinationDrawable.setColorFilter(newColor,
                PorterDuff.Mode.MULTIPLY);

        Drawable[] drawableList = new Drawable[2];
        drawableList[0] = sourceDrawable;
        drawableList[1] = destinationDrawable;
        // Padding is read before setImageDrawable and written back after it, so the view keeps the
        // same padding across the swap.
        int finalPaddingBottom = imageView.getPaddingBottom();
        int finalPaddingTop = imageView.getPaddingTop();
        int finalPaddingRight = imageView.getPaddingRight();
        int finalPaddingLeft = imageView.getPaddingLeft();

        TransitionDrawable transitionDrawable = new TransitionDrawable(
                drawableList);
        imageView.setImageDrawable(transitionDrawable);
        imageView.setPadding(finalPaddingLeft, finalPaddingTop,
                finalPaddingRight, finalPaddingBottom);
        transitionDrawable.startTransition(250);   //instantly start transition

        // Records newColor for the next call's start color and same-color check.
        imageView.setTag(R.integer.lastColor, Integer.valueOf(newColor));
    }

    /**
     * Tints the image drawable at once with MULTIPLY. It leaves the lastColor tag alone, so a
     * later changeImageViewResourceColor still starts from the color it last recorded.
     */
    @SuppressWarnings("deprecation")
    public static void changeImageViewResourceColorSimple(ImageView imageView,
                                                          int newColor) {
        if (imageView == null || imageView.getDrawable() == null) {
            return;
        }

        Drawable sourceDrawableResource = imageView.getDrawable().mutate();
        sourceDrawableResource.clearColorFilter();
        sourceDrawableResource.setColorFilter(newColor, PorterDuff.Mode.MULTIPLY);
        imageView.setImageDrawable(sourceDrawableResource);
    }

    /**
     * Scales red, green and blue by factor and keeps alpha. Factors above 1 lighten and factors
     * below 1 darken, and each result is rounded, then capped at 255. For example, red 200, green
     * 100, blue 50 with factor 1.3 gives 255 (from 260), 130 and 65.
     */
    public static int manipulateColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Math.round(Color.red(color) * factor);
        int g = Math.round(Color.green(color) * factor);
        int b = Math.round(Color.blue(color) * factor);
        return Color.argb(a,
                Math.min(r, 255),
                Math.min(g, 255),
                Math.min(b, 255));
    }

    /**
     * Builds a Shimmer on baseColor at full opacity with a highlight 30 percent brighter from
     * manipulateColor, repeating in REVERSE mode with a 1000 ms duration and a dropoff of 4.
     */
    public static Shimmer getShimmerAnimation(int baseColor) {
        final Shimmer.ColorHighlightBuilder shimmerColorBuilder = new Shimmer.ColorHighlightBuilder();
        shimmerColorBuilder.setBaseColor(baseColor)
                .setBaseAlpha(1)
                .setHighlightColor(manipulateColor(baseColor,1.3f))
                .setRepeatMode(ValueAnimator.REVERSE)
                .setDuration(1000)
                .setDropoff(4);

        return shimmerColorBuilder.build();
    }

    //region ANIMATION LISTENER

    private static abstract class RestoringListener implements Animator.AnimatorListener {

        /**
         * Held weakly, so a pending listener does not keep the view alive; every callback checks
         * for null before use.
         */
        protected WeakReference<View> animatedView;

        public RestoringListener(View animatedView) {
            this.animatedView = new WeakReference<View>(animatedView);
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        /**
         * Clears the listener on the view's ViewPropertyAnimator, which otherwise stays attached
         * and would fire again for the next animate() on that view.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            View view = animatedView.get();

            if (view != null) {
                view.animate().setListener(null);
            }
        }

        /**
         * Cancel detaches the listener as end does, but none of the subclasses restores its
         * property here, so a cancelled animation leaves the view where it stopped.
         */
        @Override
        public void onAnimationCancel(Animator animation) {
            View view = animatedView.get();

            if (view != null) {
                view.animate().setListener(null);
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

    }

    /**
     * Puts the view's rotation back to originalRotation once the animation ends.
     */
    public static class RotationRestoringListener extends RestoringListener {

        private float originalRotation;

        public RotationRestoringListener(View animatedView, float originalRotation) {
            super(animatedView);

            this.originalRotation = originalRotation;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            View view = animatedView.get();

            if (view != null) {
                view.setRotation(originalRotation);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            super.onAnimationRepeat(animation);
        }
    }

    public static class ScaleRestoringListener extends RestoringListener {

        private float originalScaleX;
        private float originalScaleY;

        public ScaleRestoringListener(View animatedView, float originalScaleX, float originalScaleY) {
            super(animatedView);

            this.originalScaleX = originalScaleX;
            this.originalScaleY = originalScaleY;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            View view = animatedView.get();

            if (view != null) {
                view.setScaleX(originalScaleX);
                view.setScaleY(originalScaleY);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            super.onAnimationRepeat(animation);
        }
    }

    /**
     * setX and setY adjust translation so the view's left and top in its parent land on the stored
     * values.
     */
    public static class PositionRestoringListener extends RestoringListener {

        private float originalX;
        private float originalY;

        public PositionRestoringListener(View animatedView, float originalX, float originalY) {
            super(animatedView);

            this.originalX = originalX;
            this.originalY = originalY;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            View view = animatedView.get();

            if (view != null) {
                view.setX(originalX);
                view.setY(originalY);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            super.onAnimationRepeat(animation);
        }
    }

    /**
     * Restores alpha after the end; the two listeners below extend it with position or rotation.
     */
    public static class AlphaRestoringListener extends RestoringListener {

        private float originalAlpha;

        public AlphaRestoringListener(View animatedView, float originalAlpha) {
            super(animatedView);

            this.originalAlpha = originalAlpha;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            View view = animatedView.get();

            if (view != null) {
                view.setAlpha(originalAlpha);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            super.onAnimationRepeat(animation);
        }
    }

    public static class AlphaPositionRestoringListener extends AlphaRestoringListener {

        private float originalX;
        private float originalY;

        public AlphaPositionRestoringListener(View animatedView, float originalAlpha, float originalX, float originalY) {
            super(animatedView, originalAlpha);

            this.originalX = originalX;
            this.originalY = originalY;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        /**
         * super restores alpha and detaches the listener before the position is reset.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            View view = animatedView.get();

            if (view != null) {
                view.setX(originalX);
                view.setY(originalY);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            super.onAnimationRepeat(animation);
        }
    }

    public static class AlphaRotationRestoringListener extends AlphaRestoringListener {

        private float originalRotation;

        public AlphaRotationRestoringListener(View animatedView, float originalAlpha, float originalRotation) {
            super(animatedView, originalAlpha);

            this.originalRotation = originalRotation;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            View view = animatedView.get();

            if (view != null) {
                view.setRotation(originalRotation);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            super.onAnimationRepeat(animation);
        }
    }

    //endregion
    private static float getMainRotation(float maxY, int y) {
        // Falls linearly from 20 at y 0 to 0 at y equal to maxY; y/maxY is float division, so maxY
        // 100 and y 25 give 20 - 5 = 15. A maxY of 0 gives NaN or infinity rather than an
        // exception.
        return 20 - ((y / maxY) * 20);
    }

    private static float getMainTransitionX(float maxX, int x) {
        // The offset is a third of maxX and shrinks to 0 as x reaches maxX; maxX 300 and x 150
        // give 100 - 50 = 50.
        float offset = maxX / 3;
        return offset - ((x / maxX) * offset);
    }

    private static float getMainTransitionY(float maxY, int y) {
        // Runs from -maxY/2 at y 0 up to 0 at y equal to maxY; maxY 200 and y 50 give -100 + 25 =
        // -75.
        float offset = maxY / 2;
        return -offset + offset * (y / maxY);
    }
}
