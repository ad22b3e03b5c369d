package com.evtetec.disneychannel.model.image;

/**
 * Landscape variant that resizes by height only; the width argument is ignored.
 */
public class CustomLandscapeImageSizeModelDisney implements CustomImageSizeModel {

    String baseImageUrl;
    boolean resizeGif = false;

    public CustomLandscapeImageSizeModelDisney(String baseImageUrl, boolean resizeGif) {
        this.baseImageUrl = baseImageUrl;
        this.resizeGif = resizeGif;
    }

    @Override
    public String requestCustomSizeUrl(int width, int height) {
        String url = null;

        if (baseImageUrl != null && baseImageUrl.contains(".gif") && !resizeGif) { //GIF urls are not resized unless resizeGif is set
            return baseImageUrl;
        }
        if (baseImageUrl != null && baseImageUrl.contains(".akamaized.net/media")) {
            url = getAkamaizedResizedContentImageUrl(baseImageUrl, height);
        } else {
            url = getLumiereResizedContentImageUrl(baseImageUrl, height);
        }

        return url;
    }

    private String getAkamaizedResizedContentImageUrl(String imageUrl, int newResizedImageHeight) {
        String[] baseUrl = imageUrl.split("\\?resize=");

        if (baseUrl.length == 2) {
            String[] widthHeightGroup = baseUrl[1].split(":"); //width:height "*" or "##" - we check current config to see if we already have the property we need

            // A numeric height below the request keeps the URL, so resize=*:400 stays for 600 but
            // becomes resize=*:300 for 300.
            if (widthHeightGroup.length == 2 && !widthHeightGroup[1].equals("*")) {
                if (Integer.parseInt(widthHeightGroup[1]) < newResizedImageHeight) {
                    return imageUrl;
                }
            }
        }

        // The width part is always written as the wildcard.
        return baseUrl[0] + "?resize=*:" + newResizedImageHeight; //If height is wildcard or if new requested resize is smaller than current request

    }

    /**
     * The image resize query param allows for the image to be resized inline, as "?height=x".
     */
    private String getLumiereResizedContentImageUrl(String imageUrl, int newResizedImageHeight) {
        String url = null;
        String[] urlSplit = imageUrl.split("\\?");

        if (urlSplit.length == 1) { //It means we need to add the height=x query parameter to our url
            return imageUrl + "?height=" + newResizedImageHeight;
        } else if (urlSplit.length == 2) {
            String[] parameterGroup = urlSplit[1].split("&");
            url = urlSplit[0] + "?";
            int v = 0;
            boolean heightParameterNotFound = true;

            for (int i = 0; i < parameterGroup.length; i++) {

                if (i != 0) {
                    url = url + "&";
                }

                // The existing height is capped at the request: height=720 with 480 gives
                // height=480.
                if (parameterGroup[i].contains("height=")) {
                    int height = Integer.parseInt(parameterGroup[i].split("=")[1]);
                    url = url + "height=";

                    if (height > newResizedImageHeight) {
                        v = newResizedImageHeight;
                    } else {
                        v = height;
                    }
                    url = url + "" + v;
                    heightParameterNotFound = false;
                } else if (parameterGroup[i].contains("width=")) {
                    // Width parameters are dropped so that only the height is sent.
                    continue; //We do not use the width query parameter in this case
                } else {
                    url = url + parameterGroup[i];
                }
            }
            // For example, "x.jpg?a=1" with 480 gives "x.jpg?a=1&height=480".
            if (heightParameterNotFound) {
                url = url + "&height=" + newResizedImageHeight;
            }
        }
        // With more than one "?", the URL is returned unchanged.
        return url == null ? imageUrl : url;
    }
}
