/*
 * Tracks a session deadline in one lazily created shared instance and reports whether a session
 * cookie exists. extendSession sets the deadline one timeout ahead of now, clearExpiration or
 * clearSession sets it to zero, and isExpired compares the clock with it. Reads and writes of the
 * deadline lock on the instance.
 */
package ru.lantero.Prometheus.app.context

import android.os.SystemClock
import org.koin.core.component.KoinComponent
import ru.lantero.Prometheus.app.App
import ru.lantero.Prometheus.app.Config

@Deprecated("")
class ContextManager : KoinComponent {
    /**
     * Zero means no deadline is set; otherwise the value is on the SystemClock.elapsedRealtime
     * scale, which wall-clock changes do not move.
     */
    private var expirationTime = 0L
        get() = synchronized(this) { field }
        set(value) = synchronized(this) { field = value }

    fun clearSession() = synchronized(this) {
        clearExpiration()
    }

    companion object {
        @Volatile
        private var instance: ContextManager? = null

        fun getRemainingTime(): Long =
            getInstance().expirationTime - Config.timeoutMillis

        fun isExpired(): Boolean {
                val expirationTime = getInstance().expirationTime
                // A zero deadline counts as not expired, so a session that was never extended or
                // was cleared is not reported as expired.
                return if (expirationTime == 0L) {
                    false
                } else {
                    SystemClock.elapsedRealtime() > expirationTime
                }
            }

        /**
         * True when either of the two named cookies is present.
         */
        fun hasSession(): Boolean =
                (App.appCookieManager.findCookieByName("cabinet_session") != null
                || App.appCookieManager.findCookieByName("JSESSIONID") != null)

        fun getInstance(): ContextManager {
            // Double-checked creation: the volatile field and the class lock give concurrent first
            // calls one shared instance.
            if (null == instance) synchronized(ContextManager::class.java) {
                if (null == instance) instance = ContextManager()
            }
            return instance!!
        }

        fun clearExpiration() {
            getInstance().expirationTime = 0
        }

        fun extendSession() {
            getInstance().expirationTime = SystemClock.elapsedRealtime() + Config.timeoutMillis
        }
    }
}
