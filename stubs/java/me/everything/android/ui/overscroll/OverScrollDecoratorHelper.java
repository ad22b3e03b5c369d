// Stand-in for overscroll-decor's OverScrollDecoratorHelper (not served): a small working vertical
// bounce. Dragging past an end moves the list by a damped part of the drag; release springs it back.
package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

public final class OverScrollDecoratorHelper {
    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    private static final float DAMPING = 0.4f;

    private OverScrollDecoratorHelper() {
    }

    /** Vertical bounce only; the orientation is not read. */
    public static void setUpOverScroll(final RecyclerView recyclerView, int orientation) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            /** NaN until the first event of a gesture; the list may take DOWN before it intercepts. */
            private float lastY = Float.NaN;
            private float drag;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = event.getRawY();
                        drag = 0;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        if (Float.isNaN(lastY)) {
                            lastY = event.getRawY();
                            return false;
                        }
                        float dy = event.getRawY() - lastY;
                        lastY = event.getRawY();
                        if (drag == 0 && !(dy > 0 && !v.canScrollVertically(-1)) && !(dy < 0 && !v.canScrollVertically(1))) {
                            return false;
                        }
                        float next = drag + dy;
                        // Back past the rest position: hand the drag back to the list.
                        drag = drag != 0 && Math.signum(next) != Math.signum(drag) ? 0 : next;
                        v.animate().cancel();
                        v.setTranslationY(drag * DAMPING);
                        return drag != 0;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        lastY = Float.NaN;
                        if (drag != 0) {
                            drag = 0;
                            v.animate().translationY(0).setDuration(200).start();
                        }
                        return false;
                    default:
                        return false;
                }
            }
        });
    }
}
