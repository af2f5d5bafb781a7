// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by Maven Central):
// no remote service is reached; values are the defaults the app sets, fetches complete at once with nothing new.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    private val defaults = mutableMapOf<String, Any>()
    var settings: FirebaseRemoteConfigSettings? = null
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(this.defaults) { this.defaults.putAll(defaults) }
        return Tasks.forResult(null)
    }

    fun getBoolean(key: String): Boolean =
        when (val value = synchronized(defaults) { defaults[key] }) {
            is Boolean -> value
            is String -> value.equals("true", true) || value == "1"
            else -> false
        }

    fun getString(key: String): String =
        synchronized(defaults) { defaults[key] }?.toString() ?: ""

    /** Nothing is fetched: the active values stay the defaults, so nothing is activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance() = shared
    }
}
