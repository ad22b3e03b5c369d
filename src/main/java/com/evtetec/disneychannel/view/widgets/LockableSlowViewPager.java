/*
 * Extends ViewPager in two ways: swiping can be turned off at runtime, and page scroll animations
 * last twice as long.
 */
package com.evtetec.disneychannel.view.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * A ViewPager whose swiping can be locked and whose page changes animate slower.
 */
public class LockableSlowViewPager extends ViewPager {
    /**
     * The factor applied to every scroll duration, so a 250 ms animation runs for 500 ms.
     */
    private static final int SLOWDOWN = 2;
    /**
     * While true, touch handling is bypassed entirely and the pager ignores swipes.
     */
    private boolean swipeLocked;

    public LockableSlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewPager has no setter for its Scroller, so the field is replaced.
        try {
            // This looks up a private field by name. If the field is not found, the exception is
            // logged below and the pager keeps its normal speed.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(context, new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // Durations passed in are multiplied by SLOWDOWN.
                    super.startScroll(startX, startY, dx, dy, duration * SLOWDOWN);
                }
            });
        } catch (Exception e) {
            // A failed swap is only logged; construction still succeeds.
            Timber.w(e);
        }
    }

    public void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When locked, this returns false without calling super, so the pager never starts a drag
        // and children keep receiving the touches.
        return !swipeLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When locked, the pager does not consume the touch at all.
        return !swipeLocked && super.onTouchEvent(ev);
    }
}
