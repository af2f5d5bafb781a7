/*
 * Contract for requesting an OTP for an operation, verifying a nullable OtpModel, and confirming
 * biometry registration with a nullable OTP header; every result is an untyped Single.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single

import ru.ralveno.data.models.biometry.RegistrationNativeResult
import ru.ralveno.data.models.otp.OtpModel

interface OtpRepository {

    fun requestOtp(operationId: String): Single<*>

    fun verifyOtp(body: OtpModel?): Single<*>

    fun confirmBiometryRegistration(requestData: RegistrationNativeResult, otpHeader: String?): Single<*>
}
