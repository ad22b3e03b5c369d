/*
 * A FrameLayout that claims every touch stream for itself, so its children never receive touch
 * events.
 */
package com.evtetec.disneychannel.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MagicFrameLayout extends FrameLayout {
    public MagicFrameLayout(Context context) {
        super(context);
    }

    public MagicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MagicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The superclass result is ignored. Returning true on the down event routes it, and the
        // rest of the gesture, to this view's own onTouchEvent.
        super.onInterceptTouchEvent(ev);
        return true;
    }
}
