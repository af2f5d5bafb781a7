package ru.ralveno.data.interactors

import io.reactivex.Observable
import ru.ralveno.data.models.usestate.UseSessionState

/**
 * Emits the session state (live or expired). endScreenSession returns nothing.
 */
interface UseScreenSessionInteractor {
    fun observeScreenSession(): Observable<UseSessionState>
    fun endScreenSession()
}
