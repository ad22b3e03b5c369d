/*
 * A RelativeLayout that clips the drawing of its children to a rectangle covering its own bounds.
 */
package com.evtetec.disneychannel.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MaskingGenericRelativeLayout extends RelativeLayout {
    Path path;
    public MaskingGenericRelativeLayout(Context context) {
        super(context);
    }

    public MaskingGenericRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskingGenericRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The clip rectangle is built on the first draw from the size at that moment. Later draws
        // reuse it without recomputing it.
        if ( path == null) {
            path = new Path();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        }
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
