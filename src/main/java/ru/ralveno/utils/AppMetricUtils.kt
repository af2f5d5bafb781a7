/*
 * Sends named analytics events to a process-wide FirebaseAnalytics instance. Each event carries no
 * parameters, one string, one boolean or a map of strings, packed into a Bundle. It also stores a
 * last-event timestamp.
 */
package ru.ralveno.utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AppMetricUtils {

    /**
     * This is null until setAnalytics is called. Every log method uses a safe call, so events
     * logged before then are dropped without error.
     */
    private var analytics: FirebaseAnalytics? = null
    /**
     * This is -1 until setLastEventTimestamp is called. No logging method here reads or updates
     * it.
     */
    private var lastEventTimestamp: Long = -1

    @JvmStatic
    fun logStringEvent(eventName: String, key: String, value: String?) {
        Bundle().apply {
            putString(key, value)
            analytics?.logEvent(eventName, this)
        }
    }

    fun getLastEventTimestamp() = lastEventTimestamp

    fun logEvent(eventName: String) {
        analytics?.logEvent(eventName, null)
    }

    fun logBooleanEvent(eventName: String, key: String, value: Boolean) {
        Bundle().apply {
            putBoolean(key, value)
            analytics?.logEvent(eventName, this)
        }
    }

    fun logMapEvent(eventName: String, map: Map<String, String>) {
        Bundle().apply {
            map.entries.forEach {
                putString(it.key, it.value)
            }
            analytics?.logEvent(eventName, this)
        }
    }

    fun setAnalytics(analytics: FirebaseAnalytics) {
        AppMetricUtils.analytics = analytics
    }

    fun setLastEventTimestamp(lastEventTimestamp: Long) {
        AppMetricUtils.lastEventTimestamp = lastEventTimestamp
    }

    object Event

    object Params

    object Category
}
