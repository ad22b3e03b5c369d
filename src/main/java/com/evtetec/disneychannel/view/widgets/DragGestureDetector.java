/*
 * Turns the scroll, tap and long-press callbacks of a GestureDetectorCompat into drag start,
 * continue and end events for a DragListener. Raw events enter through onTouchEvent, which feeds
 * the wrapped detector first and then inspects the action to close a drag. The inner listener and
 * onTouchEvent share mStarted, which marks an open drag, and mOriginalEvent, which is handed to
 * onDragEnd as the drag's starting event.
 */
package com.evtetec.disneychannel.view.widgets;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.MotionEventCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class DragGestureDetector {
    private MotionEvent mOriginalEvent;
    private GestureDetectorCompat mGestureDetector;
    private boolean mStarted = false;
    private boolean mDown = false;
    public interface DragListener{
        public void onDragStart (MotionEvent evt0, MotionEvent evt1, float deltaX, float deltaY);
        public void onDragContinue (MotionEvent evt0, MotionEvent evt1, float deltaX, float deltaY);
        public void onDragEnd (MotionEvent evt0, MotionEvent evt1);
        public boolean onTapUp (Point p);
        public void onLongTapUp (Point p);
    }
    private DragListener mListener;

    public DragGestureDetector(Context context, DragListener listener){
        mGestureDetector = new GestureDetectorCompat(context,new MyGestureListener());
        mListener = listener;
    }
    private class MyGestureListener extends
            GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll (MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            if ( mListener == null) return true;

            // The first scroll of a gesture opens the drag and remembers its down event. Later
            // scrolls only report continuation. The distances are the change since the previous
            // scroll, as the detector supplies them.
            if (!mStarted) {
                mListener.onDragStart(e1, e2, distanceX,distanceY);
                mStarted = true;
                mOriginalEvent = e1;

            } else {
                mListener.onDragContinue(e1, e2, distanceX,distanceY);
            }

            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return mListener.onTapUp(new Point((int)e.getX(), (int)e.getY()));
        }

        @Override
        public void onLongPress(MotionEvent e) {
            mListener.onLongTapUp(new Point((int)e.getX(), (int)e.getY()));
        }
    }

    public boolean onTouchEvent (MotionEvent event) {
        // The wrapped detector sees every event before the switch, so scroll, tap and long-press
        // callbacks for this event run before the drag state here is updated.
        this.mGestureDetector.onTouchEvent(event);
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                if (mDown) {
                    mListener.onDragEnd(mOriginalEvent, event);
                    mDown = false;
                }
                break;
            case MotionEvent.ACTION_SCROLL:
                // A scroll action closes any open drag and makes itself the new reference event,
                // but leaves mStarted set.
                if (mStarted) {
                    mListener.onDragEnd(mOriginalEvent, event);
                }
                mOriginalEvent = event;

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel ends an open drag and clears mStarted, so the next scroll begins a
                // fresh drag with onDragStart.
                if (mStarted) {
                    mListener.onDragEnd(mOriginalEvent, event);
                    mStarted = false;
                }
                break;
        }
        // Always returns false, leaving the caller to decide whether the event counts as consumed.
        return false;
    }
}
