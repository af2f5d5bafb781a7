/*
 * Declares Retrofit calls for user login, PIN and password handling, identification requests and
 * migration status.
 */
package ru.ralveno.api

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import ru.ralveno.data.models.postbankdbo.model.client.UserLoginModel
import ru.ralveno.data.models.postbankdbo.model.migration.ClientMigrationApplicationStatusResponse

interface UserApiService {
    @GET("registrationService/login")
    fun getLogin(): Single<UserLoginModel?>

    @GET("masteraccountservice/ebs/identRequests")
    fun getIdentRequests(): Single<JsonObject?>

    /**
     * setPassword and login take the Authorization header explicitly; Retrofit omits it when null.
     */
    @POST("registrationService/password")
    fun setPassword(@Header("Authorization") token: String?, @Body params: JsonObject?): Single<JsonObject?>

    @POST("registrationService/checkPin")
    fun checkPin(@Body params: JsonObject?): Single<JsonObject?>

    /**
     * The body here is non-null, unlike setPassword and checkPin; the call yields only completion
     * or an error.
     */
    @POST("registrationService/login")
    fun login(@Header("Authorization") authHeader: String?, @Body model: JsonObject): Completable

    /**
     * Non-nullable result type, unlike the other reads here.
     */
    @GET("vtborchestrator/api/v1/client/status")
    fun getMigrationStatus(): Single<ClientMigrationApplicationStatusResponse>
}
