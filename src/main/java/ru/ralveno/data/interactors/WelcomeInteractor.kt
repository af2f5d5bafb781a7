package ru.ralveno.data.interactors

import io.reactivex.Observable

interface WelcomeInteractor {

    /**
     * Both halves of the pair are nullable, so subscribers must handle either being absent.
     */
    fun observeWelcomeState(): Observable<Pair<Boolean?, String?>>
}
