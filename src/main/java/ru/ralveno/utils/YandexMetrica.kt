/*
 * Wraps the AppMetrica SDK in one object: activate builds a config from the given API key and
 * starts the SDK, and the other methods pass an event name or user ID straight to it.
 */
package ru.ralveno.utils

import android.content.Context
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

object YandexMetrica {

    @JvmStatic
    fun reportMetricEvent(event: MetricEvent) {
        AppMetrica.reportEvent(event.eventName)
    }

    fun activate(context: Context, key: String) {
        val config = AppMetricaConfig.newConfigBuilder(key).build()
        AppMetrica.activate(context, config)
    }

    fun reportEventByName(event: String) {
        AppMetrica.reportEvent(event)
    }

    fun setUserProfileId(userId: String) {
        AppMetrica.setUserProfileID(userId)
    }
}
