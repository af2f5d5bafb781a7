/*
 * Declares Retrofit calls for banking operations: creating one from raw JSON, updating one by id,
 * and a bodiless auth-widget request reduced to completion or error.
 */
package ru.ralveno.api

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import ru.ralveno.data.models.postbankdbo.model.payments.operation.Operation

interface OperationServiceApi {
    @POST("payhubadapter/api/v1/banking/operation")
    fun createOperation(@Body obj: JsonObject?): Single<JsonObject>

    @GET("auth/widget")
    fun getAuthWidget(): Completable

    /**
     * Sends the token as the Authorization header, which Retrofit leaves out when it is null.
     */
    @PUT("payhubadapter/api/v1/banking/operation/{operationId}")
    fun updateOperation(
        @Header("Authorization") token: String?,
        @Path("operationId") operationId: String?,
        @Body body: JsonObject?
    ): Observable<Operation>
}
