/*
 * Passes verification requests from the domain repository contract straight to the Retrofit
 * service.
 */
package ru.ralveno.antifraud.data.repository

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.ralveno.antifraud.data.models.AntiFraudVerificationRequestModel
import ru.ralveno.antifraud.data.models.VerificationResultResponse
import ru.ralveno.antifraud.data.network.AntiFraudApiService
import ru.ralveno.antifraud.domain.repository.AntiFraudRepository

internal class DefaultAntiFraudRepository(
    private val apiService: AntiFraudApiService
) : AntiFraudRepository {

    /**
     * subscribeOn(io) runs the HTTP call on the io scheduler whatever thread subscribes, so
     * callers only choose where results arrive, as the presenter does.
     */
    override fun updateUserAction(body: AntiFraudVerificationRequestModel): Single<VerificationResultResponse> =
        apiService.updateUserAction(body)
            .subscribeOn(Schedulers.io())

}
