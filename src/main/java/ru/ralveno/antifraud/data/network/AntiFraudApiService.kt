/*
 * Declares the Retrofit endpoint that posts a verification request body and delivers the server's
 * verification result as a single RxJava emission.
 */
package ru.ralveno.antifraud.data.network

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import ru.ralveno.antifraud.data.models.AntiFraudVerificationRequestModel
import ru.ralveno.antifraud.data.models.VerificationResultResponse

interface AntiFraudApiService {
    @POST("antifraud/api/updateUserAction")
    fun updateUserAction(@Body body: AntiFraudVerificationRequestModel): Single<VerificationResultResponse>
}
