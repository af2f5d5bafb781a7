package ru.ralveno.data.repository

import io.reactivex.Single
import ru.ralveno.data.api.ArrestApi

class ArrestRepositoryImpl(
    private val api: ArrestApi
) : ArrestRepository {
    /**
     * The API Single is returned as is, with no schedulers, so the caller picks the threads.
     */
    override fun getArrest(agreeId: String): Single<Any> {
        return api.fetchArrests(agreeId)
    }
}
