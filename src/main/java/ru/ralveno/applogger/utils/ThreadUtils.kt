/*
 * Runs tasks on the Android main thread through one shared Handler bound to the main Looper.
 */
package ru.ralveno.applogger.utils

import android.os.Handler
import android.os.Looper

internal object ThreadUtils {

    private const val sWillOverride = false
    private var sUiThreadHandler: Handler? = null
    private val sLock: Any = Object()
    /**
     * The lock makes the lazy creation happen once even when threads race, so every caller posts
     * to the same Handler.
     */
    private fun getUiThreadHandler(): Handler? {
        synchronized(sLock) {
            if (sUiThreadHandler == null) {
                sUiThreadHandler = Handler(Looper.getMainLooper())
            }
            return sUiThreadHandler
        }
    }

    fun postOnUiThread(task: Runnable) {
        getUiThreadHandler()?.post(task)
    }

}
