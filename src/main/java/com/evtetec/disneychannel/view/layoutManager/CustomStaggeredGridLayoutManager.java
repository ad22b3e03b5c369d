/*
 * Staggered grid layout manager whose vertical scrolling can be switched off at runtime;
 * canScrollVertically returns true only when both the setScrollEnabled flag and the superclass
 * allow it.
 */
package com.evtetec.disneychannel.view.layoutManager;

import android.support.v7.widget.StaggeredGridLayoutManager;

public class CustomStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    /**
     * Defaults to true, so scrolling works until it is disabled.
     */
    private boolean isScrollEnabled = true;

    public CustomStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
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
