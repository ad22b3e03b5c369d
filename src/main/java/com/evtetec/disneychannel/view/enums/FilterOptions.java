/*
 * Content filter choices; ALL is the deep link's default filter.
 */
package com.evtetec.disneychannel.view.enums;

public enum FilterOptions {
    ALL, VIDEO, GAME, PHOTO
}
