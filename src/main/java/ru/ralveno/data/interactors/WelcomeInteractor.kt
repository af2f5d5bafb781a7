/*
 * Emits the welcome state as a stream of optional strings.
 */
package ru.ralveno.data.interactors

import io.reactivex.Observable
import ru.ralveno.data.models.Optional

interface WelcomeInteractor {

    fun observeWelcomeState(): Observable<Optional<String>>
}
