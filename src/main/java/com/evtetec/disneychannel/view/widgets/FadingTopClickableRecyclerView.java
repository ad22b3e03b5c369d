/*
 * A ClickableRecyclerView whose fading edge shows only at the top, while it keeps its parent's
 * handling of touches on empty space.
 */
package com.evtetec.disneychannel.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class FadingTopClickableRecyclerView extends ClickableRecyclerView {
    public FadingTopClickableRecyclerView(Context context) {
        super(context);
    }

    public FadingTopClickableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadingTopClickableRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0.0f;
    }
}
