/*
 * Reads device locale, market, connection type, network provider name and app version from the
 * Android system for player error reports. Each getter queries the platform again on every call,
 * except appVersion, which is computed once. The connection type comes from testing the active
 * network for Wi-Fi and then for cellular. The provider name is chosen from that result: the Wi-Fi
 * SSID or the mobile operator name. Missing values fall back to "n/a".
 */
package com.evtetec.disneychannel.model.omniture

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi

import com.evtetec.disneychannel.DisneyChannelApp
import com.evtetec.disneychannel.model.utils.LocaleHelper
import com.evtetec.disneychannel.services.AppVersionService

import java.util.Locale

internal class OmniturePlayerErrorSystemDataProviderInternal : OmniturePlayerErrorSystemDataProvider {

    /**
     * Each value holds the exact label reported as the connection type, and buildIsp compares
     * against these labels to pick the provider lookup.
     */
    private enum class ConnectivityType(val value: String) {
        WIFI("wifi"),
        CELLULAR("mobile data")
    }

    /**
     * Resolved once per instance, on first access, through AppVersionService with the application
     * context.
     */
    override val appVersion: String by lazy {
        AppVersionService().getAppVersionName(DisneyChannelApp.getContext())
    }

    override fun getLocale(): String = getDeviceLocale()

    /**
     * LocaleHelper's value is passed through, except that "none" is reported as "n/a".
     */
    override fun getMarket(): String = with(LocaleHelper.getLocale()) {
        if (this == "none") "n/a" else this
    }

    override fun getConnectionType(): String = buildConnectionType()

    override fun getIsp(): String = buildIsp()

    private fun getDeviceLocale(): String {
        val mLocale: String
        val context = DisneyChannelApp.getContext()
        val config = context.resources.configuration
        // From Android N the configuration holds a locale list whose first entry is the primary
        // one; earlier versions expose a single locale field.
        val isAndroidAtLeastN = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        mLocale = if (isAndroidAtLeastN) {
            formatted(locale = config.locales[0])
        } else {
            formatted(locale = config.locale)
        }
        // Only an empty result, which needs both country and language to be empty, becomes "n/a".
        return if (mLocale.isEmpty()) "n/a" else mLocale
    }

    /**
     * Puts the country before the language, so Locale("en", "US") gives "US_en"; with no country
     * only the language is returned, e.g. "en".
     */
    private fun formatted(locale: Locale): String = with(locale) {
        if (country.isEmpty()) {
            "$language"
        } else {
            "$country" + "_" + "$language"
        }
    }

    /**
     * Wi-Fi is tested first, so a network reporting both Wi-Fi and cellular transports is labelled
     * "wifi".
     */
    private fun buildConnectionType(): String = when {
        isConnectedVia(ConnectivityType.WIFI) -> ConnectivityType.WIFI.value
        isConnectedVia(ConnectivityType.CELLULAR) -> ConnectivityType.CELLULAR.value
        else -> "n/a"
    }

    /**
     * Uses the NetworkCapabilities of the active network on Android M and later, and the older
     * NetworkInfo type on earlier versions.
     */
    private fun isConnectedVia(connectivityType: ConnectivityType): Boolean {
        val conn = DisneyChannelApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isAndroidAtLeastM = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        val isConnectedVia: Boolean? = if (isAndroidAtLeastM) {
            val activeNetwork = conn.activeNetwork
            conn.getNetworkCapabilities(activeNetwork)?.let { connection ->
                hasCapability(connection, connectivityType)
            }
        } else {
            conn.activeNetworkInfo?.let { connection ->
                hasType(connection, connectivityType)
            }
        }

        // A null result means there is no active network or no capabilities for it, and it counts
        // as not connected.
        return isConnectedVia ?: false
    }

    /**
     * Only reached from the Android M branch of isConnectedVia, which matches this API
     * requirement.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun hasCapability(
        connection: NetworkCapabilities,
        connectivityType: ConnectivityType
    ): Boolean = when (connectivityType) {
        ConnectivityType.WIFI -> connection.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        ConnectivityType.CELLULAR -> connection.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    /**
     * Pre-M fallback that compares the legacy network type constant with the requested kind.
     */
    @Suppress("DEPRECATION")
    private fun hasType(connection: NetworkInfo, connectivityType: ConnectivityType): Boolean =
        connection.type == when (connectivityType) {
            ConnectivityType.WIFI -> ConnectivityManager.TYPE_WIFI
            ConnectivityType.CELLULAR -> ConnectivityManager.TYPE_MOBILE
        }

    /**
     * Queries the connection type again instead of taking one from the caller, then picks the SSID
     * for Wi-Fi, the operator name for cellular, and "n/a" otherwise.
     */
    private fun buildIsp(): String {
        val connectionType = getConnectionType()
        return when {
            connectionType == ConnectivityType.WIFI.value -> getWifiSsid()
            connectionType == ConnectivityType.CELLULAR.value -> getMobileCarrier()
            else -> "n/a"
        }
    }

    private fun getWifiSsid(): String {
        val context = DisneyChannelApp.getContext().applicationContext
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // A null connection info or a null SSID yields "n/a".
        val info = wifiManager.connectionInfo ?: return "n/a"

        val ssid = info.ssid ?: return "n/a"
        // Android reports a placeholder containing "unknown ssid" when the real name is
        // unavailable, and that placeholder is replaced with "n/a".
        if (ssid.contains(UNKNOWN_SSID)) return "n/a"

        // Returned as the platform gives it, so a name that decodes as UTF-8 keeps its surrounding
        // double quotes.
        return ssid
    }

    private fun getMobileCarrier(): String {
        val context = DisneyChannelApp.getContext()
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Returned as-is with no "n/a" substitution, so it can be empty when no operator name is
        // known.
        return telephonyManager.networkOperatorName
    }

    private companion object {
        private const val UNKNOWN_SSID = "unknown ssid"
    }
}
