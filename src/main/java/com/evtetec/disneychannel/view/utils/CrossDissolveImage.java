/*
 * Cross-fades between background images inside a holder view. Each change adds a new transparent
 * ImageView on top, loads a URL or a drawable resource into it with Glide, and fades it in over
 * mAnimationDuration. mImageViews lists the stacked views oldest first. Each finished fade removes
 * the view at index 0, so the stack shrinks as loads complete. mLastLoadedUrl and
 * mLastLoadedResource record the last request so a repeated request is skipped. A separate dark
 * overlay can be faded in and out above the stack. setup must be called before any other method,
 * because it sets the holder, the context and the list.
 */
package com.evtetec.disneychannel.view.utils;

import android.animation.Animator;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.evtetec.disneychannel.R;

import java.util.ArrayList;

import timber.log.Timber;

public class CrossDissolveImage {
    private ViewGroup mHolder;
    private int mAnimationDuration = AnimationValues.TRANSITION_DURATION;
    private Context mContext;
    /**
     * Oldest view at index 0 and newest on top; fade listeners always remove index 0, not the view
     * that just faded in.
     */
    private ArrayList<ImageView> mImageViews;
    /**
     * Set to "" after a resource load and to null only before a retry, so the next URL request is
     * not skipped.
     */
    private String mLastLoadedUrl;
    /**
     * -1 means the last request was a URL, or nothing has loaded yet.
     */
    private int mLastLoadedResource = -1;
    private BlurAnimationListener mBlurAnimationlistener = new BlurAnimationListener();
    private ImageView mBlurImageView;

    public CrossDissolveImage setup(ViewGroup holder, Context context) {
        mHolder = holder;
        mContext = context;
        mImageViews = new ArrayList<>();
        return this;
    }

    private RelativeLayout.LayoutParams createLayoutParameters() {

        // Each view fills the holder; the params are for a RelativeLayout, so the holder is
        // expected to be one.
        RelativeLayout.LayoutParams imageParameter = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageParameter.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        return imageParameter;
    }

    private ImageView createImageView() {
        ImageView imageView = new ImageView(mContext);
        RelativeLayout.LayoutParams imageParameters = createLayoutParameters();
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(imageParameters);
        return imageView;
    }

    public void changeImage(final String url, int color) {
        Timber.i("changeImage " + url);
        // A URL is skipped only when it matches the last URL and no resource was loaded since, so
        // URL, resource, then the same URL reloads.
        if (mLastLoadedUrl != null && mLastLoadedUrl.equals(url) && mLastLoadedResource == -1) {
            Timber.i("same image as before " + mLastLoadedUrl);
            return;
        }

        mLastLoadedResource = -1;
        mLastLoadedUrl = url;

        final ImageView target = createImageView();
        mImageViews.add(target);
        // The view starts invisible; the color shows only once it fades in or becomes the only
        // view.
        target.setAlpha(0);
        target.setBackgroundColor(color);
        mHolder.addView(target);
        // With no URL, the default background appears at once, and older views are removed from
        // underneath it.
        if (url == null) {
            Timber.i("Image url is null");
            target.setScaleType(ImageView.ScaleType.CENTER_CROP);
            target.setImageResource(R.drawable.default_background);
            target.setAlpha(1);
            while (mImageViews.size() > 1) {
                ImageView old = mImageViews.remove(0);
                // Listeners are detached before cancelling so a cancelled fade cannot remove
                // another view at index 0.
                old.animate().setListener(null).cancel();
                Glide.clear(old);
                mHolder.removeView(old);
            }
            return;
        }

        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> glideTarget, boolean isFirstResource) {

                        // If this is the only view, the default background is shown at once,
                        // because there is nothing to fade from.
                        if (mImageViews.size() == 1) {
                            Timber.i("Image load exception");
                            target.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            target.setImageResource(R.drawable.default_background);
                            target.setAlpha(1);
                        } else {
                            // Otherwise the empty view, showing only its color, fades in over the
                            // previous image, and the load is then retried.
                            target.animate()
                                    .alpha(1)
                                    .setDuration(mAnimationDuration)
                                    .setListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            if (mImageViews.size() > 0) {
                                                Glide.clear(mImageViews.get(0));
                                                mHolder.removeView(mImageViews.get(0));
                                                mImageViews.remove(0);
                                            }
                                            animation.removeAllListeners();

                                            // Clearing the last URL keeps the duplicate check from
                                            // skipping the retry of the same URL.
                                            mLastLoadedUrl = null;
                                            // The retry adds another view, uses the placeholder
                                            // drawable on error, and has no listener, so a failed
                                            // URL is retried only once.
                                            changeImage(url);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    });
                        }

                        // Returning false leaves Glide to handle the failure itself as well.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> glideTarget, boolean isFromMemoryCache, boolean isFirstResource) {
                        setGlideDrawable(resource, target);
                        return false;
                    }
                })
                .into(target);

        Timber.i("load " + url);
    }

    /**
     * Used only for the retry. Unlike the public method it sets no background color and relies on
     * Glide's error drawable instead of the default background.
     */
    private void changeImage(String url) {
        Timber.i("changeImage " + url);
        if (mLastLoadedUrl != null && mLastLoadedUrl.equals(url) && mLastLoadedResource == -1) {
            Timber.i("same image as before " + mLastLoadedUrl);
            return;
        }

        mLastLoadedResource = -1;
        mLastLoadedUrl = url;

        final ImageView target = createImageView();
        mImageViews.add(target);
        target.setAlpha(0);
        mHolder.addView(target);
        Timber.i("load " + url);

        Glide.with(mContext)
                .load(url)
                .error(R.drawable.placeholder)
                .into(new ImageViewTarget<GlideDrawable>(target) {

                    @Override
                    protected void setResource(GlideDrawable resource) {
                        setGlideDrawable(resource, target);
                    }
                });

    }

    public void changeImage(int resourceId) {
        Timber.i("changeImage " + resourceId);
        // mLastLoadedUrl is "" whenever mLastLoadedResource is not -1, because both are set
        // together below, so equals cannot hit null here.
        if (mLastLoadedResource != -1 && mLastLoadedResource == resourceId && mLastLoadedUrl.equals("")) {
            Timber.i("same image as before " + mLastLoadedResource);
            return;
        }

        mLastLoadedResource = resourceId;
        mLastLoadedUrl = "";

        final ImageView target = createImageView();
        mImageViews.add(target);
        target.setAlpha(0);
        mHolder.addView(target);

        Glide.with(mContext)
                .load(Integer.valueOf(resourceId))
                .error(R.drawable.placeholder)
                .into(new ImageViewTarget<GlideDrawable>(target) {

                    @Override
                    protected void setResource(GlideDrawable resource) {
                        setGlideDrawable(resource, target);
                    }
                });
    }

    private void setGlideDrawable(GlideDrawable resource, ImageView target) {
        Timber.i("setResource " + resource);
        target.setScaleType(ImageView.ScaleType.CENTER_CROP);

        target.setImageDrawable(resource);
        // A single view has nothing beneath it to cross-fade from, so it is shown at once.
        if (mImageViews.size() == 1) {
            target.setAlpha(1);
        } else {
            target.animate()
                    .alpha(1)
                    .setDuration(mAnimationDuration)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Example: with views A, B and C stacked and C finishing its fade, A
                            // is the one removed and B stays until the next fade ends.
                            if (mImageViews.size() > 0) {
                                Glide.clear(mImageViews.get(0));
                                mHolder.removeView(mImageViews.get(0));
                                mImageViews.remove(0);
                            }
                            animation.removeAllListeners();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
        }
    }

    public void applyBlur(int animationDuration) {
        // The overlay is not added to mImageViews, so image fades never remove it. A second call
        // replaces the reference and leaves the earlier overlay in the holder.
        mBlurImageView = createImageView();
        mBlurImageView.setBackgroundColor(mContext.getResources().getColor(R.color.overlay_black));
        mHolder.addView(mBlurImageView);
        mBlurImageView.setAlpha(0);
        // An overlay added later than an image sits above it; images added afterwards stack above
        // the overlay.
        mBlurImageView.animate().alpha(1).setDuration(animationDuration);
    }

    public void removeBlur(int animationDuration) {
        // Nothing to remove if no overlay is showing or one has already finished fading out.
        if(mBlurImageView == null) {
            return;
        }
        mBlurImageView.animate().alpha(0).setDuration(animationDuration).setListener(mBlurAnimationlistener);
    }

    /**
     * Removes the oldest stacked view when an animation ends. Unlike the fade listeners above, it
     * does not clear that view's Glide request.
     */
    private class AlphaAnimationListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

            if (mImageViews.size() > 0) {
                mHolder.removeView(mImageViews.get(0));
                mImageViews.remove(0);
            }
            animation.removeAllListeners();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    private class BlurAnimationListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

            // Removing the view and nulling the reference lets applyBlur start a new overlay and
            // makes a later removeBlur a no-op.
            mHolder.removeView(mBlurImageView);
            mBlurImageView = null;

            animation.removeAllListeners();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Cancels or releases every view's Glide request. The views stay in the holder and in
     * mImageViews, and the duplicate check state is kept.
     */
    public void clearImage() {
        for (ImageView tempView : mImageViews) {
            Glide.clear(tempView);
        }
    }
}
