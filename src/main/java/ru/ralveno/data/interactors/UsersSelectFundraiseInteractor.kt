/*
 * Tracks contacts picked for a fundraise: toggleContact flips selection and returns a Boolean, a
 * search runs until reset, and observables expose contacts, search results and selection.
 */
package ru.ralveno.data.interactors

import io.reactivex.Observable
import ru.ralveno.data.model.check.phones.PhoneContactUser

interface UsersSelectFundraiseInteractor {

    fun isUserSelected(contact: PhoneContactUser): Boolean
    fun toggleContact(contact: PhoneContactUser): Boolean

    fun observeContacts(): Observable<*>
    fun observeSearchResults(): Observable<*>
    fun observeSelectedUsers(): Observable<*>

    fun searchContacts(query: String)
    fun resetSearch()

    fun clearSelection()
}
