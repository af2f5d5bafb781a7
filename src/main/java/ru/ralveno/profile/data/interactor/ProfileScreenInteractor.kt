/*
 * Contract for a stream that yields the assembled profile screen model.
 */
package ru.ralveno.profile.data.interactor

import io.reactivex.Observable

interface ProfileScreenInteractor {

    fun observeProfileScreen():Observable<Map<*,*>>
}
