/*
 * Decides what happens when a session is cleared: if ContextManager reports the session as
 * expired, it logs a LogoutByTimer entry for the current user and opens the login screen;
 * otherwise it extends the session instead.
 */
package ru.ralveno.data.repositories

import android.content.Context
import android.os.SystemClock
import ru.lantero.Prometheus.app.context.ContextManager
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder

class AppSessionRepository(
    private val context: Context,
    private val appLogger: IAppLogger,
    private val userRepository: UserRepository
) : BaseRepository, SessionRepository {

    override fun clearSession() {
        if (ContextManager.isExpired()) {
            appLogger.log(
                AppLogMessageBuilder("LogoutByTimer", null)
                    .setUserId(userRepository.getUserName())
                    .setName("LogoutByTimer")
                    .setValue(
                        String.format(
                            "%d",
                            SystemClock.elapsedRealtime() - ContextManager.getRemainingTime()
                        )
                    )
                    .build()
            )
            // Opening the login screen is the only action on expiry; the session is not extended
            // on this path.
            InitialActivity.openLoginScreen(context, true)
        } else {
            ContextManager.extendSession()
        }
    }
}
