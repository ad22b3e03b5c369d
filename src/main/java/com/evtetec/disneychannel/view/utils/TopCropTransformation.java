package com.evtetec.disneychannel.view.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Scales the bitmap to the output width keeping its aspect ratio, then keeps outHeight rows
 * starting topCropping pixels from the top.
 */
public class TopCropTransformation implements Transformation<Bitmap> {
    private int mWidth;
    private int mHeight;
    private BitmapPool mBitmapPool;
    private int topCropping = 0; //pixels to crop from top

    public TopCropTransformation(Context context) {
        this.mBitmapPool = Glide.get(context).getBitmapPool();
    }

    public TopCropTransformation(Context context, int topCropping) {
        this.mBitmapPool = Glide.get(context).getBitmapPool();
        this.topCropping = topCropping;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap sourceBitmap = resource.get();
        this.mWidth = sourceBitmap.getWidth();
        this.mHeight = sourceBitmap.getHeight();

        // Scale along width
        float ratio = (float)outWidth / mWidth;
        // For example a 1000 × 500 source with outWidth 400 gives ratio 0.4 and a scaled height of
        // 200.
        int scaledHeight = (int) (ratio * this.mHeight);
        // The crop below is limited to the rows of the scaled bitmap, so the kept height may be
        // less than outHeight.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(resource.get(), outWidth, scaledHeight, true);

        // Crop top
        int cropTop = Math.max(0, Math.min(topCropping, scaledBitmap.getHeight() - 1));
        int cropHeight = Math.min(outHeight, scaledBitmap.getHeight() - cropTop);
        Bitmap cropped = Bitmap.createBitmap(scaledBitmap, 0, cropTop, scaledBitmap.getWidth(), cropHeight);
        if (cropped == sourceBitmap) {
            return resource;
        }
        if (scaledBitmap != cropped && scaledBitmap != sourceBitmap) {
            scaledBitmap.recycle();
        }
        return BitmapResource.obtain(cropped, mBitmapPool);
    }

    @Override
    public String getId() {
        // Built only from the constructor settings; the output size is part of Glide's own key.
        return "TopCropTransformation(" +
                "topCropping=" + topCropping +
                ")";
    }
}
