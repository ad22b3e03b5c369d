/*
 * Keeps a FrameLayout's content clear of a display cutout by turning the cutout's safe insets into
 * padding, or into margins, whenever window insets are applied. XML attributes read once at
 * construction can exclude single sides. A view built with the context-only constructor reads no
 * attributes and applies all four sides. The insets are returned unconsumed, so children still
 * receive them.
 */
package com.evtetec.disneychannel.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.evtetec.disneychannel.R;

public class CutoutFrameLayout extends FrameLayout {

    /**
     * Ignore flags for each side. When a flag is true, that side gets 0 instead of the cutout's
     * safe inset.
     */
    boolean ignoreInsetTop = false;
    boolean ignoreInsetBottom = false;
    boolean ignoreInsetLeft = false;
    boolean ignoreInsetRight = false;
    boolean useMarginForInset = false;

    public CutoutFrameLayout(Context context) {
        super(context);
    }

    public CutoutFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupCustomIgnores(context, attrs);
    }

    public CutoutFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupCustomIgnores(context, attrs);
    }

    private void setupCustomIgnores (Context context, AttributeSet attrs) {
        // Styleable entries are read by index: 3 is top, 0 bottom, 1 left and 2 right. Each
        // defaults to false, so an attribute left unset keeps that side's inset. useMarginForInset
        // is not read here.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CutoutElements, 0, 0);
        try {
            ignoreInsetTop = ta.getBoolean(3, false);
            ignoreInsetBottom = ta.getBoolean(0, false);
            ignoreInsetLeft = ta.getBoolean(1, false);
            ignoreInsetRight = ta.getBoolean(2, false);
        } finally {
            // Recycled in finally so the TypedArray goes back to the framework even if a read
            // throws.
            ta.recycle();
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets)
    {
        // DisplayCutout exists only from API 28. On older devices, or when there is no cutout, the
        // current padding and margins are left untouched rather than reset to zero.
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

                // Margin mode casts the layout params to FrameLayout.LayoutParams, so the parent
                // must supply that type. In either mode all four values are replaced, which
                // overwrites any padding or margins set in XML.
                if (useMarginForInset) {
                    FrameLayout.LayoutParams params = (LayoutParams) getLayoutParams();
                    params.setMargins(left, top, right, bottom);
                    setLayoutParams(params);
                } else {
                    setPadding(left, top, right, bottom);
                }
            }
        }
        return insets;
    }
}
