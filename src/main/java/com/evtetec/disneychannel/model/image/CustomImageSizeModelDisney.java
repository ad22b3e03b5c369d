package com.evtetec.disneychannel.model.image;

import timber.log.Timber;

/**
 * Resizes by width only; the height argument is ignored.
 */
public class CustomImageSizeModelDisney implements CustomImageSizeModel {

    String baseImageUrl;
    boolean resizeGif = false;

    public CustomImageSizeModelDisney(String baseImageUrl, boolean resizeGif) {
        this.baseImageUrl = baseImageUrl;
        this.resizeGif = resizeGif;
    }

    @Override
    public String requestCustomSizeUrl(int width, int height) {
        String url = null;

        if (baseImageUrl != null && baseImageUrl.contains(".gif") && !resizeGif) { //GIF urls are not resized unless resizeGif is set
            return baseImageUrl;
        }
        // URLs containing ".akamaized.net/media" use the resize=width:* form; all others use a
        // width query parameter.
        if (baseImageUrl != null && baseImageUrl.contains(".akamaized.net/media")) {
            url = getAkamaizedResizedContentImageUrl(baseImageUrl, width);
        } else {
            url = getLumiereResizedContentImageUrl(baseImageUrl, width);
        }

        Timber.e("image: " + url);

        return url;
    }

    /**
     * The image resize query param allows for the image to be resized inline, as "?resize=width:*".
     */
    private String getAkamaizedResizedContentImageUrl(String imageUrl, int newResizedImageWidth) {
        // For example, "a.jpg?resize=800:*" splits into "a.jpg" and "800:*".
        String[] baseUrl = imageUrl.split("\\?resize=");

        if (baseUrl.length == 2) {
            String[] widthHeightGroup = baseUrl[1].split(":"); //width:height "*" or "##" - we check current config to see if we already have the property we need

            // A numeric width below the request keeps the URL, so resize=300:* stays for 500 but
            // becomes resize=200:* for 200. A non-numeric value other than "*" throws
            // NumberFormatException.
            if (widthHeightGroup.length == 2 && !widthHeightGroup[0].equals("*")) {
                if (Integer.parseInt(widthHeightGroup[0]) < newResizedImageWidth) {
                    return imageUrl;
                }
            }
        }

            // Anything following the resize value is not kept.
            return baseUrl[0] + "?resize=" + newResizedImageWidth + ":*"; //If first is wildcard or if new requested resize is smaller than current request

    }

    /**
     * The image resize query param allows for the image to be resized inline, as "?width=x".
     */
    private String getLumiereResizedContentImageUrl(String imageUrl, int newResizedImageWidth) {
        String url = null;
        String[] urlSplit = imageUrl.split("\\?");

        if (urlSplit.length == 1) { //It means we need to add the width=x query parameter to our url
            return imageUrl + "?width=" + newResizedImageWidth;
        } else if (urlSplit.length == 2) {
            String[] paramterGroup = urlSplit[1].split("&");
            url = urlSplit[0] + "?";
            int v = 0;
            boolean widthParameterNotFound = true;

            for (int i = 0; i < paramterGroup.length; i++) {

                if (i != 0) {
                    url = url + "&";
                }

                // The existing width is capped at the request: width=800 with 300 gives width=300,
                // while width=200 stays 200.
                if (paramterGroup[i].contains("width=")) {
                    int width = Integer.parseInt(paramterGroup[i].split("=")[1]);
                    url = url + "width=";

                    if (width > newResizedImageWidth) {
                        v = newResizedImageWidth;
                    } else {
                        v = width;
                    }
                    url = url + "" + v;
                    widthParameterNotFound = false;
                } else if (paramterGroup[i].contains("height=")) {
                    continue; //We do not use the height query parameter in this case
                } else {
                    url = url + paramterGroup[i];
                }
            }
            // For example, "x.jpg?a=1" with 300 gives "x.jpg?a=1&width=300".
            if (widthParameterNotFound) {
                url = url + "&width=" + newResizedImageWidth;
            }
        }
        // With more than one "?", the URL is returned unchanged.
        return url == null ? imageUrl : url;
    }
}
