/*
 * Domain contract for submitting a chosen verification method and receiving the server's verdict;
 * the presenter injects only this.
 */
package ru.ralveno.antifraud.domain.repository

import io.reactivex.Single
import ru.ralveno.antifraud.data.models.AntiFraudVerificationRequestModel
import ru.ralveno.antifraud.data.models.VerificationResultResponse

interface AntiFraudRepository {
    fun updateUserAction(body: AntiFraudVerificationRequestModel): Single<VerificationResultResponse>
}
