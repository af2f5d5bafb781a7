// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served by Maven Central):
// a monitoring service is not rebuilt; traces are made and timed locally and sent nowhere.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {

    fun newTrace(traceName: String) = Trace(traceName)

    companion object {
        private val shared by lazy { FirebasePerformance() }

        @JvmStatic
        fun getInstance() = shared
    }
}
