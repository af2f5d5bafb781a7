// Stand-in for the AppMetrica analytics SDK (io.appmetrica.analytics, not served by Maven Central): an analytics
// service is not rebuilt; activation keeps the config, events go nowhere.
package io.appmetrica.analytics

import android.content.Context

class AppMetricaConfig private constructor(val apiKey: String) {
    class Builder internal constructor(private val apiKey: String) {
        fun build() = AppMetricaConfig(apiKey)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String) = Builder(apiKey)
    }
}

object AppMetrica {
    private var config: AppMetricaConfig? = null

    @JvmStatic
    fun activate(context: Context, config: AppMetricaConfig) {
        this.config = config
    }

    @JvmStatic
    fun reportEvent(eventName: String) {}

    @JvmStatic
    fun setUserProfileID(userProfileID: String?) {}
}
