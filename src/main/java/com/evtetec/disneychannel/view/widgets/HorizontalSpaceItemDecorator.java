/*
 * Spaces the items of a horizontal RecyclerView so both outer ends get a full gap, while two
 * neighbours share one gap, each contributing half.
 */
package com.evtetec.disneychannel.view.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtetec.disneychannel.DisneyChannelApp;

public class HorizontalSpaceItemDecorator  extends RecyclerView.ItemDecoration{
    private int space;
    private int halfSpace;

    public HorizontalSpaceItemDecorator (int spaceDimension){
        super();
        space = DisneyChannelApp.getContext().getResources().getDimensionPixelSize(spaceDimension);
        // Integer division: a 15px space gives halves of 7px, so inner gaps are 14px, one pixel
        // less than the outer gaps whenever the size is odd.
        halfSpace = space/2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // A list with a single item takes this first branch, so it gets a full space on the left
        // and only half on the right.
        if (position == 0){
            outRect.left = space;
            outRect.right = halfSpace;
        }else if (parent.getAdapter()!=null && position == parent.getAdapter().getItemCount() - 1){
            outRect.left = halfSpace;
            outRect.right = space;
        }else{
            outRect.left = outRect.right = halfSpace;
        }
    }
}
