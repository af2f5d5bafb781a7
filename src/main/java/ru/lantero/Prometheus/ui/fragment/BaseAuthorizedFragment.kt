/*
 * Sends the user back to InitialActivity on each resume once ContextManager reports the session as
 * expired or absent, and logs the logout first.
 */
package ru.lantero.Prometheus.ui.fragment

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.lantero.Prometheus.app.context.ContextManager
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder

/**
 * Базовый класс фрагментов для авторизованных пользователей.
 */
abstract class BaseAuthorizedFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseApplicationFragment<VB>(inflate) {

    /**
     * Разлогин пользователя через таймер,
     * если счетчик в контекст-менеджере истек
     */
    private fun logoutByTimer() {
        // Either condition alone triggers the logout; a live, unexpired session leaves the
        // fragment untouched.
        if (ContextManager.isExpired() || !ContextManager.hasSession()) {

            // The logged value is SystemClock.elapsedRealtime() minus
            // ContextManager.getRemainingTime(), formatted as a plain decimal integer.
            val logMessageModel = AppLogMessageBuilder("LogoutByTimer", null)
                .setUserId(userRepository.getUserId())
                .setName("LogoutByTimer")
                .setValue(
                    String.format(
                        "%d",
                        SystemClock.elapsedRealtime() - ContextManager.getRemainingTime()
                    )
                )
                .build()

            appLogger.log(logMessageModel)

            // This only starts the activity; the fragment's own activity is not finished here.
            InitialActivity.startInitialActivity(requireActivity())
        }
    }

    override fun onResume() {
        super.onResume()
        logoutByTimer()
    }
}
