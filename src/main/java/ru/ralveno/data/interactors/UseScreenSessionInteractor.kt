package ru.ralveno.data.interactors

import io.reactivex.Observable

/**
 * Emits Unit only as a signal. endScreenSession returns nothing.
 */
interface UseScreenSessionInteractor {
    fun observeScreenSession(): Observable<Unit>
    fun endScreenSession()
}
