/*
 * Maps each info dialog message to a fixed int code (0 to 3), to its Android string resource id,
 * and to that resource's name as text. getInt and getMessage are inverses for codes 0 to 3; any
 * other code reads back as NONETWORK.
 */
package com.evtetec.disneychannel.model.enums;

import com.evtetec.disneychannel.R;

public enum InfoDialogMessage {
    WIFI, MOBIL, NONETWORK, ADVERTISMENTMESSAGE;

    /**
     * The switch covers every constant, so the default is only a fallback; a null argument throws
     * NullPointerException.
     */
    public static int getInt(InfoDialogMessage message) {
        switch (message) {
            case WIFI:
                return 0;
            case MOBIL:
                return 1;
            case NONETWORK:
                return 2;
            case ADVERTISMENTMESSAGE:
                return 3;
            default:
                return 2;
        }
    }

    /**
     * For example, getMessage(7) returns NONETWORK, whose code is 2.
     */
    public static InfoDialogMessage getMessage(int state) {
        switch (state) {
            case 0:
                return WIFI;
            case 1:
                return MOBIL;
            case 2:
                return NONETWORK;
            case 3:
                return ADVERTISMENTMESSAGE;
            default:
                return NONETWORK;
        }
    }

    public static int getMessageId(InfoDialogMessage message) {
        switch (message) {
            case WIFI:
                return R.string.connection_changed_wifi;
            case MOBIL:
                return R.string.connection_changed_mobile;
            case NONETWORK:
                return R.string.connection_changed_none;
            case ADVERTISMENTMESSAGE:
                return R.string.advertisement_message;

            default:
                return R.string.connection_changed_none;
        }
    }

    /**
     * Each key equals the name of the resource that getMessageId returns for the same constant, so
     * both lookups stay in step.
     */
    public static String getMessageKey(InfoDialogMessage message) {
        switch (message) {
            case WIFI:
                return "connection_changed_wifi";
            case MOBIL:
                return "connection_changed_mobile";
            case NONETWORK:
                return "connection_changed_none";
            case ADVERTISMENTMESSAGE:
                return "advertisement_message";
            default:
                return "connection_changed_none";
        }
    }
}
