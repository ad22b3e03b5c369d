/*
 * Maps layout ratios to integer codes: 0 for MAXWIDTH, 1 for ONEONE, 4 for FOURTHREE and 16 for
 * SIXTEENNINE.
 */
package com.evtetec.disneychannel.view.enums;

public enum ContentRatio {
    ONEONE,
    FOURTHREE,
    SIXTEENNINE,
    MAXWIDTH;

    /**
     * Unknown codes fall back to ONEONE, so a code of 2 reads as square.
     */
    public static ContentRatio getContentRatio(int code) {
        switch(code) {
            case 0:
                return MAXWIDTH;
            case 1:
                return ONEONE;
            case 4:
                return FOURTHREE;
            case 16:
                return SIXTEENNINE;
            default:
                return ONEONE;
        }
    }

    /**
     * The inverse of getContentRatio, so every constant round-trips through its code.
     */
    public static int getInt(ContentRatio type) {
        switch (type) {
            case MAXWIDTH:
                return 0;
            case ONEONE:
                return 1;
            case FOURTHREE:
                return 4;
            case SIXTEENNINE:
                return 16;
            default:
                return 1;
        }
    }
}
