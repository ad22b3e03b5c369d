/*
 * Supplies the device and app details that the player error tracker puts into its reports.
 */
package com.evtetec.disneychannel.model.omniture

interface OmniturePlayerErrorSystemDataProvider {
    fun getLocale(): String
    fun getMarket(): String
    fun getConnectionType(): String
    fun getIsp(): String
    val appVersion: String
}
