/*
 * Glide bitmap transformation that crops a strip of R.dimen.epg_detail_item_divider_height pixels
 * off the top of each loaded bitmap, keeping its full width.
 */
package com.evtetec.disneychannel.view.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.R;

public class DividerTrasformation implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;
    private int dividerHeight;

    public DividerTrasformation(Context context) {
        bitmapPool = Glide.get(context).getBitmapPool();
        dividerHeight = DisneyChannelApp.getContext().getResources().getDimensionPixelSize(R.dimen.epg_detail_item_divider_height);
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        // outWidth and outHeight are not used. The bitmap must be taller than dividerHeight,
        // because createBitmap rejects a height of zero or less.
        Bitmap source = resource.get();

        // cut the divider off the top of the bitmap
        Bitmap mutatedBitmap = Bitmap.createBitmap(source, 0, dividerHeight, source.getWidth(), source.getHeight() - dividerHeight);

        return BitmapResource.obtain(mutatedBitmap, bitmapPool);
    }

    @Override
    public String getId() {
        // Glide uses this id as part of its cache key, so changing it invalidates cached results
        // of this transformation.
        return "DividerTransformation";
    }
}
