/*
 * A text view that reports each completed layout pass to one optional listener, so callers can act
 * on its final size and text layout.
 */
package com.evtetec.disneychannel.view.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

public class LayoutedTextView extends AppCompatTextView {

    public interface OnLayoutListener{
        public void onLayouted (TextView textView);
    }

    private OnLayoutListener mOnLayoutListener;

    public LayoutedTextView(Context context) {
        super(context);
    }

    public LayoutedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener. Passing null stops the callbacks.
     */
    public void setOnLayoutListener(OnLayoutListener layoutListener){
        mOnLayoutListener = layoutListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after super.onLayout, so the listener sees updated positions. It fires on every
        // pass, even when changed is false.
        if (mOnLayoutListener!=null){
            mOnLayoutListener.onLayouted(this);
        }
    }
}
