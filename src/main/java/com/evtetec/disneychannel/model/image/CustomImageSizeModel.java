/*
 * Produces an image URL sized for the given width and height.
 */
package com.evtetec.disneychannel.model.image;

public interface CustomImageSizeModel {
    String requestCustomSizeUrl(int width, int height);
}
