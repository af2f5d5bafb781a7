/*
 * Declares Retrofit calls to the OTP service for native-authentication registration and for
 * checking and resending one-time codes.
 */
package ru.ralveno.api

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import ru.ralveno.data.models.biometry.RegistrationNativeResponse
import ru.ralveno.data.models.biometry.RegistrationNativeResult
import ru.ralveno.data.models.otp.OtpModel

interface OtpServiceApi {
    @POST("otpservice/v2/natauthn")
    fun registerNative(@Body result: RegistrationNativeResult, @Header("Authorization") token: String?): Single<RegistrationNativeResponse?>

    /**
     * Wrapping in Response leaves status and headers for the caller to inspect; resendOtp below
     * does the same.
     */
    @POST("otpservice/checkOtp/")
    fun checkOtp(@Body otpModel: OtpModel?): Single<Response<JsonObject?>?>

    @POST("otpservice/resendOtp/")
    fun resendOtp(@Body body: JsonObject?): Single<Response<JsonObject?>?>
}
