/*
 * Glide module that plugs CustomImageSizeModel into Glide, so the model can be loaded as an
 * InputStream through the loader factory.
 */
package com.evtetec.disneychannel.model.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Registers the CustomImageSizeModel loader; declared as GlideModule meta-data in the manifest.
 */
public class CustomImageSizeGlideModule implements GlideModule {

    /**
     * Left empty, so Glide's builder defaults stay unchanged.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(CustomImageSizeModel.class, InputStream.class, new CustomImageSizeUrlLoader.Factory());
    }
}
