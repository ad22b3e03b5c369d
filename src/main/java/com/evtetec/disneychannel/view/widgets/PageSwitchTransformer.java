package com.evtetec.disneychannel.view.widgets;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Cross-fades pages: alpha falls linearly with distance from centre. Position 0.25 gives 0.75, and
 * a page is fully transparent at ±1 and beyond.
 */
public class PageSwitchTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0);
        } else if (position <= 1) { // [-1,1]
            page.setAlpha(1 - Math.abs(position));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0);
        }
    }
}
