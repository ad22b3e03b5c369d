/*
 * Starts the Swrve SDK with an app id and key read from string resources, on a computation thread,
 * and logs any failure from that background start with Timber. The SDK config is built here, and
 * on Android O and above it includes a notification channel. The other two methods check the
 * swrveEnabled flag in Configs: one shuts the SDK down when the flag is false, the other sends the
 * user's country when the flag is true.
 */
package com.evtetec.disneychannel.services.swrve

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import com.dcpi.swrvemanager.SwrveManager
import com.evtetec.disneychannel.R
import com.evtetec.disneychannel.model.config.AppConf
import com.evtetec.disneychannel.model.config.Configs
import com.swrve.sdk.SwrveNotificationConfig
import com.swrve.sdk.SwrveSDK
import com.swrve.sdk.config.SwrveConfig

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class SwrveUtils {

    private val isEnabled get() = Configs.getInstance().swrveEnabled

    fun initSwrve(context: Application) {

        // parseInt throws NumberFormatException if the resource is not numeric; this runs on the
        // caller's thread before the Completable, so the Timber error handler does not catch it.
        val appId = Integer.parseInt(context.getString(R.string.SWRVE_APP_ID))
        val apiKey = context.getString(R.string.SWRVE_API_KEY)

        // The returned Disposable is not kept, so this start cannot be cancelled once subscribed.
        Completable.fromAction {
            SwrveManager.setDebugLogging(false)
            SwrveManager.createInstance(context).initWithAnalyticsKeySecretAndConfig(appId, apiKey, createSwrveConfig(context))
        }
                .subscribeOn(Schedulers.computation())
                .subscribe({ /* COMPLETED */ }, { Timber.e(it) })
    }

    private fun createSwrveConfig(context: Context): SwrveConfig {
        val config = SwrveConfig()

        // Notification channels exist only from API 26; older versions pass a null channel to the
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.app_name)
            val id = context.getString(R.string.push_notification_channel_id)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(id, name, importance)

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel)
                config.notificationConfig = SwrveNotificationConfig.Builder(R.drawable.notification_small_icon, R.drawable.notification_small_icon, mChannel).build()
            }
        } else {
            config.notificationConfig = SwrveNotificationConfig.Builder(R.drawable.notification_small_icon, R.drawable.notification_small_icon, null).build()
        }

        return config
    }

    fun shutDownSwrveIfDisabled() {
        if (isEnabled == false) {
            SwrveSDK.shutdown()
        }
    }

    fun reportCountryOnSwrveIfEnabled() {
        val country = AppConf.getInstance().locale
        // A locale of "none" is treated as unknown and is not sent.
        if (isEnabled && country != "none") {
            SwrveSDK.userUpdate(mapOf("property.country" to country))
        }
    }
}
