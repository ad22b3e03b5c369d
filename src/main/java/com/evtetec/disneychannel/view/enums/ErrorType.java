/*
 * Maps error kinds to the codes 0 and 1; unknown codes decode to GENERIC.
 */
package com.evtetec.disneychannel.view.enums;

public enum ErrorType {
    GENERIC, DEEPLINK;

    public static ErrorType getType(int code) {
        switch (code) {
            case 0:
                return GENERIC;
            case 1:
                return DEEPLINK;
            default:
                return GENERIC;
        }
    }

    public static int getInt(ErrorType type) {
        switch (type) {
            case DEEPLINK:
                return 1;
            default:
                return 0;
        }
    }
}
