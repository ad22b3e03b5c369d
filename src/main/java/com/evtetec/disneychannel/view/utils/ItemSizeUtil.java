/*
 * Sizes the views of a discover feed card from the screen width so the image area keeps a square,
 * 4:3 or 16:9 shape. Each ratio method takes the card width as the screen width minus
 * content_margin on both sides. It takes the image width as that minus content_holder_padding on
 * both sides and a height from the ratio, then hands these to setupHolders, which writes the
 * layout params. Ad cards get a separate method that gives them the full card width.
 */
package com.evtetec.disneychannel.view.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.view.recycler.viewHolder.InlineAdViewHolder;

/**
 * This utility class is used to setup the measures of the different elements inside the discover
 * feed.
 */
public class ItemSizeUtil {

    /**
     * Prepare the item with a size that mantains the square ratio
     *
     * @param context          - Activity context
     * @param contentHolder    - Holder for the content to setup
     * @param contentContainer - Container of the content
     * @param contentTitle     - Content title to setup
     */
    public static void setupOneOneItemSize(Context context, RelativeLayout contentHolder, RelativeLayout contentContainer, TextView contentTitle, boolean loadTitle) {
        int sideMargin = context.getResources().getDimensionPixelSize(R.dimen.content_margin);
        int sideMarginNonConverted = context.getResources().getDimensionPixelSize(R.dimen.content_holder_padding);
        int contentWidth = ScreenUtils.getScreenWidth() - sideMargin - sideMargin;
        int imageWidth = contentWidth - sideMarginNonConverted - sideMarginNonConverted;
        // Height equals width, giving the square; for a 1080 px screen with margin 32 and padding
        // 16, the card is 1016 px and the image 984 by 984.
        int imageHeight = contentWidth - sideMarginNonConverted - sideMarginNonConverted;

        setupHolders(context, sideMargin, contentWidth, imageWidth, imageHeight, contentHolder, contentContainer, contentTitle, loadTitle);
    }

    /**
     * Prepare the item with a size that mantains the four/three ratio
     */
    public static void setupFourThreeItemSize(Context context, RelativeLayout contentHolder, RelativeLayout contentContainer, TextView contentTitle, boolean loadTitle) {
        int sideMargin = context.getResources().getDimensionPixelSize(R.dimen.content_margin);
        int sideMarginNonConverted = context.getResources().getDimensionPixelSize(R.dimen.content_holder_padding);
        int contentWidth = ScreenUtils.getScreenWidth() - sideMargin - sideMargin;
        int imageWidth = contentWidth - sideMarginNonConverted - sideMarginNonConverted;
        // Integer division truncates; a 984 px image width gives 2952 / 4 = 738 px.
        int imageHeight = (imageWidth * 3) / 4;

        setupHolders(context, sideMargin, contentWidth, imageWidth, imageHeight, contentHolder, contentContainer, contentTitle, loadTitle);
    }

    public static void setupSixteenNineItemSize(Context context, RelativeLayout contentHolder, RelativeLayout contentContainer, TextView contentTitle, boolean loadTitle) {
        int sideMargin = context.getResources().getDimensionPixelSize(R.dimen.content_margin);
        int sideMarginNonConverted = context.getResources().getDimensionPixelSize(R.dimen.content_holder_padding);
        int contentWidth = ScreenUtils.getScreenWidth() - sideMargin - sideMargin;
        int imageWidth = contentWidth - sideMarginNonConverted - sideMarginNonConverted;
        // A 984 px width gives 8856 / 16 = 553 px, with the half pixel dropped by integer
        // division.
        int videoHeight = (imageWidth * 9) / 16;

        setupHolders(context, sideMargin, contentWidth, imageWidth, videoHeight, contentHolder, contentContainer, contentTitle, loadTitle);
    }

    private static void setupHolders(Context context, int sideMargin, int contentWidth, int videoWidth, int videoHeight, RelativeLayout contentHolder, RelativeLayout contentContainer, TextView contentTitle, boolean loadTitle) {
        RelativeLayout.LayoutParams contentHolderParams = new RelativeLayout.LayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentHolderParams.setMargins(sideMargin, 0, sideMargin, 0);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(videoWidth, videoHeight);

        // contentHolder receives LinearLayout params of the exact image size, and contentContainer
        // receives RelativeLayout params of contentWidth with side margins. Their parents must
        // therefore be a LinearLayout and a RelativeLayout respectively, or layout fails with a
        // ClassCastException.
        contentHolder.setLayoutParams(contentParams);
        contentContainer.setLayoutParams(contentHolderParams);

        if (loadTitle) {
            // Zero width with weight 1 lets the title take whatever width is left in its row, with
            // content_title_margin on both sides; the title is only touched when loadTitle is
            // true.
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            titleParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.content_title_margin), 0, context.getResources().getDimensionPixelSize(R.dimen.content_title_margin), 0);
            contentTitle.setLayoutParams(titleParams);
        }
    }

    /**
     * Prepare the ad item with the maximum available width
     */
    public static void setupMaxWidthItemSize(Context context, InlineAdViewHolder adViewHolder) {
        // The ad holder gets the same width and margins as a regular card, and the ad container
        // fills it across and wraps its content down, so ads have no fixed ratio.
        int sideMargin = context.getResources().getDimensionPixelSize(R.dimen.content_margin);
        int contentWidth = ScreenUtils.getScreenWidth() - sideMargin - sideMargin;
        RelativeLayout.LayoutParams contentHolderParams = new RelativeLayout.LayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentHolderParams.setMargins(sideMargin, 0, sideMargin, 0);
        adViewHolder.adholder.setLayoutParams(contentHolderParams);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adViewHolder.adContainer.setLayoutParams(contentParams);
    }
}
