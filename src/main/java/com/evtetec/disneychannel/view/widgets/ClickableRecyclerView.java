/*
 * Extends RecyclerView so that a press landing on empty space, between or around its items, also
 * triggers a screen-level action before normal touch handling runs.
 */
package com.evtetec.disneychannel.view.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evtetec.disneychannel.view.utils.ScreenUtils;

/**
 * A RecyclerView which shows the status bar when a touch lands outside any of its children.
 */
public class ClickableRecyclerView extends RecyclerView{
    public ClickableRecyclerView(Context context) {
        super(context);
    }

    public ClickableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial ACTION_DOWN is tested, so a drag that starts on an item and later
        // crosses empty space does not trigger it. The event always continues to super, so
        // scrolling and item clicks behave as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && findChildViewUnder(ev.getX(), ev.getY())== null)
            ScreenUtils.showStatusBar();
        return super.dispatchTouchEvent(ev);
    }
}
