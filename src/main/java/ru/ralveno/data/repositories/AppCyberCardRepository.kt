/*
 * Asks the API to hide a cyber card application by its id and runs the request on the IO
 * scheduler, with no main-thread hop.
 */
package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.api.CyberCardApi

class AppCyberCardRepository(private val cyberCardApi: CyberCardApi): CyberCardRepository {

    override fun requestCyberCard(applicationId: String): Completable {
        return cyberCardApi.hideCyberApplication(applicationId)
            .subscribeOn(Schedulers.io())
    }
}
