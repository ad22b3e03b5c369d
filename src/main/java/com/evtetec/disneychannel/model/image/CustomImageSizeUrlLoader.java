/*
 * Glide model loader that turns a CustomImageSizeModel into a URL for the target's measured size.
 * BaseGlideUrlLoader then fetches that URL as a stream.
 */
package com.evtetec.disneychannel.model.image;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

/**
 * Lets Glide load a CustomImageSizeModel through the URL sized for the target view.
 */
public class CustomImageSizeUrlLoader extends BaseGlideUrlLoader<CustomImageSizeModel> {

    public CustomImageSizeUrlLoader(Context context) {
        super(context);
    }

    /**
     * Glide passes in the target's width and height, and the model builds the URL from them. Views
     * of different sizes therefore request different URLs for the same model.
     */
    @Override
    protected String getUrl(CustomImageSizeModel model, int width, int height) {
        return model.requestCustomSizeUrl(width, height);
    }

    /**
     * Builds a fresh loader on each build call. The factory keeps no state, so teardown has
     * nothing to release.
     */
    public static class Factory implements ModelLoaderFactory<CustomImageSizeModel, InputStream> {
        @Override
        public ModelLoader<CustomImageSizeModel, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new CustomImageSizeUrlLoader(context);
        }

        @Override
        public void teardown() {
        }
    }
}
