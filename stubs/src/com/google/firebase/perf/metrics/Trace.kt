// Stand-in for Firebase Performance Monitoring's Trace (firebase-perf, not served by Maven Central): times the span
// between start and stop and keeps its attributes locally; nothing is reported.
package com.google.firebase.perf.metrics

import android.os.SystemClock

class Trace(val name: String) {
    private val attributes = mutableMapOf<String, String>()
    private var startedAt = 0L
    var durationMs = 0L
        private set

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        if (startedAt != 0L) durationMs = SystemClock.elapsedRealtime() - startedAt
    }

    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }
}
