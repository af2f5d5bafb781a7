/*
 * Forwards OTP checks, OTP resends and biometry registration confirmations to OtpServiceApi. Each
 * request is subscribed on the io scheduler without choosing an observing thread.
 */
package ru.ralveno.data.repositories

import com.google.gson.JsonObject
import io.reactivex.schedulers.Schedulers
import ru.ralveno.api.OtpServiceApi
import ru.ralveno.data.models.biometry.RegistrationNativeResult
import ru.ralveno.data.models.otp.OtpModel

class AppOtpRepository(
    private val optServiceApi: OtpServiceApi
) : OtpRepository {

    override fun verifyOtp(body: OtpModel?) =
        optServiceApi.checkOtp(body)
            .subscribeOn(Schedulers.io())

    override fun requestOtp(operationId: String) =
        optServiceApi.resendOtp(
            JsonObject().apply {
                // The resend body is a JSON object with the single field operationId.
                this.addProperty("operationId", operationId)
            })
            .subscribeOn(Schedulers.io())

    override fun confirmBiometryRegistration(
        requestData: RegistrationNativeResult,
        otpHeader: String?
    ) = optServiceApi.registerNative(requestData, otpHeader)
        .subscribeOn(Schedulers.io())
}
