/*
 * Base class for account screens that ties a session check to the fragment lifecycle. Each resume
 * first handles a pending sticky ApplicationRestartRequiredEvent by starting the initial activity
 * and removing the event. It then asks ContextManager whether the session is expired or missing;
 * if so, it logs a LogoutByTimer message through the inherited appLogger and returns to the
 * initial activity. Each pause calls ContextManager.extendSession.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import de.greenrobot.event.EventBus
import ru.lantero.Prometheus.app.context.ContextManager
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.lantero.Prometheus.ui.fragment.BaseNetworkFragment
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.utils.events.ApplicationRestartRequiredEvent

abstract class BasePersonalCabinetFragment<VB : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    BaseNetworkFragment<VB>(inflate) {
    private fun logoutOnTimeout() {
        if (ContextManager.isExpired() || !ContextManager.hasSession()) {
            // The value is elapsedRealtime minus getRemainingTime in decimal; for example, 50000
            // and 20000 give "30000".
            val message: OldLoggerModel = AppLogMessageBuilder("LogoutByTimer", null)
                .setUserId(userRepository.getUserId())
                .setName("LogoutByTimer")
                .setValue(
                    String.format(
                        "%d",
                        SystemClock.elapsedRealtime() - ContextManager.getRemainingTime()
                    )
                )
                .build()

            appLogger.log(message)

            InitialActivity.startInitialActivity(requireActivity())
        }
    }

    private fun stopSessionTimer() {
        ContextManager.extendSession()
    }

    override fun onPause() {
        super.onPause()
        stopSessionTimer()
    }

    override fun onResume() {
        super.onResume()

        /*
         * If a restart of the application was requested, start the initial activity and remove the sticky event
         */
        if (EventBus.getDefault().getStickyEvent(ApplicationRestartRequiredEvent::class.java) != null) {
            InitialActivity.startInitialActivity(requireActivity())
            // Removing the sticky event makes the restart happen once; otherwise every later
            // resume would trigger it again.
            EventBus.getDefault().removeStickyEvent(ApplicationRestartRequiredEvent::class.java)
        }

        // Runs after the restart check, so one resume can start InitialActivity twice.
        logoutOnTimeout()
    }

    companion object
}
