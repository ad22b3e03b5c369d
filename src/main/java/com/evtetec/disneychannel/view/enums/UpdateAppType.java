/*
 * Three update choices, declared as plain constants with no codes or mappings.
 */
package com.evtetec.disneychannel.view.enums;

public enum UpdateAppType {
    KILL, NOW, LATER;
}
