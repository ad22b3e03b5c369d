/*
 * Plays a frame-by-frame loader in an ImageView. start posts a Handler task that every 10 ms loads
 * the drawable named after a zero-padded frame index, decodes it sampled for 200×200 and reposts
 * itself, while a 1.5 s fade-and-grow entrance animation runs. stop cancels the pending frame task
 * and clears the image. release also drops the view and context, so start needs them set and must
 * not follow release.
 */
package com.evtetec.disneychannel.view.utils;

import android.content.Context;
import android.os.Handler;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class SpinnerAnimation {
    /**
     * Frame index cycling from 0 to 74; stop does not reset it, so a restart continues from the
     * last shown frame.
     */
    private int mCurrentDrawable = 0;
    private ImageView mImageView;
    private Context mContext;
    private Handler mHandler;
    private Runnable mRunnable;

    public SpinnerAnimation(ImageView imageView, Context mContext)
    {
        this.mImageView = imageView;
        this.mContext = mContext;
    }

    public void release()
    {
        stop();

        mContext = null;
        mImageView = null;
    }

    public void stop()
    {
        if (mImageView != null)
        {
            mImageView.clearAnimation();
            mImageView.setImageDrawable(null);
        }

        if (mHandler != null)
        {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            mRunnable = null;
        }
    }

    public void start()
    {
        // A previous Handler's task is not removed here, so stop should be called before starting
        // again.
        mHandler = new Handler();
        mRunnable = () ->
        {
            // Frame 7 gives the name v2_00007; any exception while decoding blanks the image but
            // the loop keeps going.
            String filename = "v2_" + String.format("%05d", mCurrentDrawable);
            int id = mContext.getResources().getIdentifier(filename, "drawable", mContext.getPackageName());
            try {
                mImageView.setImageBitmap(ImageUtils.decodeSampledBitmapFromResource(mContext.getResources(), id, 200, 200));
            } catch (Exception e) {
                mImageView.setImageDrawable(null);
            }

            mCurrentDrawable++;

            // Wraps after 75 frames, about 0.75 s per cycle plus decode time.
            if (mCurrentDrawable == 75)
            {
                mCurrentDrawable = 0;
            }

            mHandler.postDelayed(mRunnable, 10);
        };

        mHandler.postDelayed(mRunnable, 10);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setDuration(1500);

        // Grows from 25% to full size around the view's centre while the alpha animation raises
        // opacity from 0 to 1.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.25f, 1.0f, 0.25f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1500);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);

        mImageView.startAnimation(animationSet);
    }
}
