/*
 * Declares a single Retrofit call that posts PIN parameters as raw JSON to the registration
 * service.
 */
package ru.ralveno.api

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface RegistrationServiceApi {
    @POST("registrationService/setPin")
    fun setPin(@Body params: JsonObject): Single<JsonObject?>
}
