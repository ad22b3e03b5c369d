/*
 * Grid layout manager whose vertical scrolling can be turned off at runtime; canScrollVertically
 * combines the flag set through setScrollEnabled with the superclass answer, and both must be
 * true.
 */
package com.evtetec.disneychannel.view.layoutManager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {

    /**
     * Starts true, so the grid scrolls normally until it is disabled.
     */
    private boolean isScrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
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
}
