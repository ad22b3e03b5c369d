/*
 * Wraps a RelativeLayout so its content avoids a display cutout: each time window insets arrive,
 * the cutout's safe insets become padding or margins. Which sides count, and whether margins are
 * used, comes from XML attributes read in the attribute constructors. A view created from a
 * context alone pads all four sides. The insets pass on unchanged to children.
 */
package com.evtetec.disneychannel.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.evtetec.disneychannel.R;

public class CutoutRelativeLayout extends RelativeLayout {
    boolean ignoreInsetTop = false;
    boolean ignoreInsetBottom = false;
    boolean ignoreInsetLeft = false;
    boolean ignoreInsetRight = false;
    boolean useMarginForInset = false;

    public CutoutRelativeLayout(Context context) {
        super(context);
    }

    public CutoutRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupCustomIgnores(context, attrs);
    }

    public CutoutRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupCustomIgnores(context, attrs);
    }

    private void setupCustomIgnores (Context context, AttributeSet attrs) {
        // Read by styleable index: 3 top, 0 bottom, 1 left, 2 right, and 4 selects margins instead
        // of padding. Every entry defaults to false.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CutoutElements, 0, 0);
        try {
            ignoreInsetTop = ta.getBoolean(3, false);
            ignoreInsetBottom = ta.getBoolean(0, false);
            ignoreInsetLeft = ta.getBoolean(1, false);
            ignoreInsetRight = ta.getBoolean(2, false);
            useMarginForInset = ta.getBoolean(4, false);
        } finally {
            ta.recycle();
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets)
    {
        // Before API 28, or on a screen without a cutout, nothing changes, so insets applied on an
        // earlier pass stay in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            DisplayCutout cutout = insets.getDisplayCutout();
            if (cutout != null) {

                int top = 0;
                int left = 0;
                int bottom = 0;
                int right = 0;

                if (!ignoreInsetTop) {
                    top = cutout.getSafeInsetTop();
                }

                if (!ignoreInsetLeft) {
                    left = cutout.getSafeInsetLeft();
                }

                if (!ignoreInsetBottom) {
                    bottom = cutout.getSafeInsetBottom();
                }

                if (!ignoreInsetRight) {
                    right = cutout.getSafeInsetRight();
                }

                // The cast requires the parent to give this view RelativeLayout.LayoutParams.
                // setLayoutParams is called so the new margins trigger a fresh layout.
                if (useMarginForInset) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                    params.setMargins(left, top, right, bottom);
                    setLayoutParams(params);
                } else {
                    // Padding mode replaces all four padding values, including any set in XML.
                    // Excluded sides get 0.
                    setPadding(left, top, right, bottom);
                }
            }
        }
        return insets;
    }
}
