/*
 * Carries an integer ad-loading error code, the exception's only data besides the default message.
 */
package com.evtetec.disneychannel.view.utils;

public class AdLoadException extends Exception {
    private final int errorCode;

    public AdLoadException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
