/*
 * Posts work to the main thread through one Handler on the main looper, created lazily and shared
 * under a lock. It can also run a Runnable there while the caller waits.
 */
package ru.ralveno.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.FutureTask

object ThreadUtils {

    private val lock = Object()
    private var mainHandler: Handler? = null
    private var mainHandlerOverridden: Boolean = false

    private fun getMainHandler(): Handler? {
        synchronized(lock) {
            if (mainHandler == null) {
                if (mainHandlerOverridden)
                    throw RuntimeException("Did not yet override the UI thread")
                mainHandler = Handler(Looper.getMainLooper())
            }
            return mainHandler
        }
    }

    @JvmStatic
    fun post(task: Runnable) {
        getMainHandler()?.post(task)
    }

    fun <T> postFuture(task: FutureTask<T>): FutureTask<T> {
        getMainHandler()?.post(task)
        return task
    }


    fun postDelayed(task: Runnable, timeDelay: Long) {
        getMainHandler()?.postDelayed(task, timeDelay)
    }

    fun runOnUiThreadBlocking(runnable: Runnable) {
        // Runs inline on the main thread, because posting and then waiting there would block the
        // very thread that must run the task.
        if (isOnMainThread()) {
            runnable.run()
        } else {
            val future = postFuture(FutureTask<Any?>(runnable, null))
            try {
                // Blocks until the task has run; an exception from the runnable or an interrupt
                // comes back wrapped in RuntimeException.
                future.get()
            } catch (e: Exception) {
                throw RuntimeException("Exception occured while waiting for runnable", e)
            }

        }
    }

    fun isOnMainThread(): Boolean {
        return getMainHandler()?.looper == Looper.myLooper()
    }

}
