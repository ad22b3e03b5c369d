/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.evtetec.disneychannel;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.evtetec.disneychannel_goo.permission.C2D_MESSAGE";
    }

}
