/*
 * Keeps the latest message paired with true if shown or false if only saved; BehaviorSubject
 * replays it to new observers, and hide() exposes it read-only.
 */
package ru.ralveno.data.interactors

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class AppInaccessibilityRepository : InaccessibilityRepository {

    private val stateSubject = BehaviorSubject.create<Pair<String, Boolean>>()


    override fun showMessage(message: String) {
        stateSubject.onNext(message to true)
    }

    override fun saveMessage(message: String) {
        stateSubject.onNext(message to false)
    }

    override fun observeInaccessibility(): Observable<Pair<String, Boolean>> {
        return stateSubject.hide()
    }
}
