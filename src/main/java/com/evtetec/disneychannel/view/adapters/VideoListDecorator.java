/*
 * Dims list rows by their distance from the list's vertical center while item offsets are
 * measured. All other hooks defer to the base class unchanged.
 */
package com.evtetec.disneychannel.view.adapters;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VideoListDecorator extends RecyclerView.ItemDecoration {

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        super.onDraw(c, parent);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        super.onDrawOver(c, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        super.getItemOffsets(outRect, itemPosition, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call leaves outRect at zero, so rows get no extra spacing.
        super.getItemOffsets(outRect, view, parent, state);

        // Fade items out the further they are from the vertical center of the list
        Rect drawingRect = new Rect();
        parent.getDrawingRect(drawingRect);
        float halfHeight = drawingRect.height() / 2f;
        float itemCenterY = (view.getTop() + view.getBottom()) / 2f;
        // Alpha is one minus the distance divided by half the height: in a 1000 px list, a row
        // centered at 750 px gets 1 - 250/500 = 0.5, while a row at the center stays fully opaque.
        view.setAlpha(1f - Math.abs(drawingRect.exactCenterY() - itemCenterY) / halfHeight);
    }
}
