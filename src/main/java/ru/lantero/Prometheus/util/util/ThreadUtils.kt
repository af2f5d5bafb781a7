/*
 * Posts tasks to the main thread, immediately or after a delay, through one Handler on the main
 * Looper.
 */
package ru.lantero.Prometheus.util.util

import android.os.Handler
import android.os.Looper

object ThreadUtils {

    private var uiHandler : Handler? = null

    private val lock = Any()

    private val sUiThreadHandler : Handler
        get() = synchronized(lock) {
            if (uiHandler == null) {
                uiHandler = Handler(Looper.getMainLooper())
            }
            uiHandler!!
        }

    fun post2(task: Runnable) {
        sUiThreadHandler.post(task)
    }

    fun postDelayed2(task: Runnable, delayMillis: Long) {
        sUiThreadHandler.postDelayed(task, delayMillis)
    }

}
