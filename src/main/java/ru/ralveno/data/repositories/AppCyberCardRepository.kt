package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.api.CyberCardApi

class AppCyberCardRepository: CyberCardRepository {

    private lateinit var cyberCardApi: CyberCardApi

    /**
     * Runs on io with no observeOn, so completion arrives off the main thread.
     */
    override fun requestCyberCard(applicationId: String): Completable {
        return cyberCardApi.hideCyberApplication(applicationId)
            .subscribeOn(Schedulers.io())
    }
}
