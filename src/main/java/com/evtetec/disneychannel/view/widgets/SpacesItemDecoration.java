/*
 * Adds gaps between grid items: a top gap for every row after the first, and a right gap after
 * every item.
 */
package com.evtetec.disneychannel.view.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtetec.disneychannel.DisneyChannelApp;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int columns;
    public SpacesItemDecoration(int spaceDimension, int columns) {
        super();
        space = DisneyChannelApp.getContext().getResources().getDimensionPixelSize(spaceDimension);
        this.columns = columns;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        // Positions below columns form the first row. With 3 columns, items 0 to 2 get no top gap
        // and items from 3 on get space. A view with no adapter position (-1) also gets none.
        if (parent.getChildAdapterPosition(view) >= columns) {
            outRect.top = space;
        }else
            outRect.top = 0;

        // Every item, including the last in each row, gets right spacing. Left and bottom stay
        // zero.
        outRect.right = space;
        outRect.bottom = 0;
        outRect.left = 0;
    }
}
