/*
 * Maps the three network states to int codes 0 to 2 and to the connection-change string resources;
 * unknown codes read back as NONETWORK. The codes and resource ids match the first three
 * InfoDialogMessage constants, so a code from one enum converts directly to the other.
 */
package com.evtetec.disneychannel.model.enums;

import com.evtetec.disneychannel.R;

public enum NetworkState{
    WIFI,MOBIL,NONETWORK;

    public static int getInt(NetworkState state){
        switch (state) {
            case WIFI:
                return 0;
            case MOBIL:
                return 1;
            case NONETWORK:
                return 2;
            default:
                return 2;
        }
    }

    public static NetworkState getNetworkState(int state){
        switch (state) {
            case 0:
                return WIFI;
            case 1:
                return MOBIL;
            case 2:
                return NONETWORK;
            default:
                return NONETWORK;
        }
    }

    /**
     * A null state throws NullPointerException from the switch.
     */
    public static int getMessageId(NetworkState state) {
        switch (state) {
            case WIFI:
                return R.string.connection_changed_wifi;
            case MOBIL:
                return R.string.connection_changed_mobile;
            case NONETWORK:
                return R.string.connection_changed_none;

            default:
                return R.string.connection_changed_none;
        }
    }

}
