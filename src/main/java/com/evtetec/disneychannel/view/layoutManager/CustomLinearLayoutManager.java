/*
 * Linear layout manager with the same runtime switch for vertical scrolling, plus a fixed-speed
 * smooth scroll. smoothScrollToPosition builds a LinearSmoothScroller that asks this manager for
 * the scroll direction and sets the time per pixel from the screen density, then starts it.
 */
package com.evtetec.disneychannel.view.layoutManager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    private static final float MILLISECONDS_PER_INCH = 50f;
    private boolean isScrollEnabled = true;
    /**
     * Kept from the constructor because the smooth scroller built in smoothScrollToPosition needs
     * a context.
     */
    private Context context;

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    public Boolean getScrollEnabled() {
        return this.isScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return CustomLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            //This controls the scroll speed
            @Override
            protected float calculateSpeedPerPixel
            (DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi this is 50/480 ≈ 0.104 ms, so a 1000-pixel
                // scroll takes about 104 ms, and one inch of travel takes 50 ms whatever the
                // density.
                return MILLISECONDS_PER_INCH/displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
