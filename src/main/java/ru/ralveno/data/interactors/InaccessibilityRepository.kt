/*
 * Contract to save or show a message and to observe inaccessibility, whose observable may be null.
 */
package ru.ralveno.data.interactors

import io.reactivex.Observable

interface InaccessibilityRepository {
    fun saveMessage(message: String)
    fun showMessage(message: String)
    fun observeInaccessibility(): Observable<*>?
}
