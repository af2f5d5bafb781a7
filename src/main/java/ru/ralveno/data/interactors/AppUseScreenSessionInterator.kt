/*
 * Polls ContextManager.isExpired on a ten-second timer starting at once and maps each tick to
 * Expired or Live; endScreenSession clears the ContextManager session.
 */
package ru.ralveno.data.interactors

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.lantero.Prometheus.app.context.ContextManager
import ru.ralveno.data.models.usestate.UseSessionState

class AppUseScreenSessionInterator: UseScreenSessionInteractor {

    // Checks the session state every 10 seconds
    private val stateObservable: Observable<UseSessionState> = Observable
        .interval(0, 10, TimeUnit.SECONDS)
        .share()
        .map { mapToSessionState(it) }

    /**
     * The tick value is ignored; the state depends only on ContextManager.isExpired.
     */
    private fun mapToSessionState(it: Long): UseSessionState {
        return if (ContextManager.isExpired())
            UseSessionState.Expired
        else
            UseSessionState.Live
    }

    /**
     * A subscriber that joins while the shared timer is running gets no immediate state and waits
     * for the next tick, up to ten seconds.
     */
    override fun observeScreenSession(): Observable<UseSessionState> = stateObservable

    override fun endScreenSession() {
        ContextManager.getInstance().clearSession()
    }
}
