/*
 * Times a login flow through one private instance. A start logs a loginStart event and keeps that
 * message's timestamp; end and failure calls log an event that carries this start time. A
 * timestamp of 0 means no login is in progress, so an end or failure call before any start logs
 * nothing.
 */
package ru.ralveno.applogger

import ru.ralveno.applogger.oldlogger.model.OldLoggerModel

@Suppress("MemberVisibilityCanBePrivate")
internal class LoginLogger private constructor() {

    private var startTimestamp: Long = 0

    companion object {

        private val instance = LoginLogger()

        fun startLoginFromScreen(screenId: String?) {
            // The reset runs before the null check, so a start with a null screen also cancels an
            // earlier login and blocks later end events.
            instance.startTimestamp = 0

            if (screenId == null) return

            instance.startTimestamp = BaseLogger
                .logEventFromScreen(LoginEvent.START, screenId)
                .timestamp
        }

        fun endLoginFromScreen(screenId: String) {
            if (instance.startTimestamp > 0) {
                BaseLogger.logEventFromScreenWithStartEventTime(LoginEvent.END, screenId, instance.startTimestamp)
                // The timestamp is cleared only on the Dashboard screen. Ending on any other
                // screen keeps it, so a later end call on Dashboard logs again with the same start
                // time.
                if ("Dashboard" == screenId) {
                    instance.startTimestamp = 0
                }
            }
        }

        fun endLoginFailFromScreen(screenId: String) {
            if (instance.startTimestamp > 0) {
                BaseLogger.logEventFromScreenWithStartEventTime(LoginEvent.END_FAIL, screenId, instance.startTimestamp)
                if ("Dashboard" == screenId) {
                    instance.startTimestamp = 0
                }
            }
        }
    }

    /**
     * With SOURCE retention, this annotation only groups the event-name constants in its
     * companion. It is not present at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class LoginEvent {
        companion object {
            const val START = "loginStart"
            const val END = "loginEnd"
            const val END_FAIL = "loginEndFail"
        }
    }
}
