/*
 * A RelativeLayout that hides the bottom part of its children by clipping their drawing to the top
 * 87 percent of its height.
 */
package com.evtetec.disneychannel.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MaskingRelativeLayout extends RelativeLayout {
    Path path;
    public MaskingRelativeLayout(Context context) {
        super(context);
    }

    public MaskingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskingRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if ( path == null) {
            path = new Path();
            // For a view 400px tall, the clip ends at 348px, so children are cut off in the last
            // 52px. The path is built on the first draw and reused afterwards.
            path.addRect(0, 0, getWidth(), 0.87f * getHeight(), Path.Direction.CW);
        }
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
