/*
 * Retrofit interface for individual card design orders. It creates an order, checks the current
 * order, fetches unsigned documents and activates a card. createOrder and activateCard send a
 * JsonObject body that the caller builds, plus an Authorization header that is left out when null.
 */
package ru.ralveno.api

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import ru.ralveno.data.models.IndividualCardDesign
import ru.ralveno.data.models.card_order.CardActivationResponse

interface CardDesignServiceApi {

    @POST("cardorderservice/api/v2/createOrder")
    fun createOrder(
        @Header("Authorization") authorization: String?,
        @Body requestBody: JsonObject?
    ): Completable

    @GET("cardorderservice/api/v2/checkOrder")
    fun checkOrder(): Single<IndividualCardDesign>

    /**
     * type fills the path, and designId and agreeId are both required non-null query values.
     */
    @GET("cardorderservice/api/unsignedDocuments/{type}")
    fun getUnsignedDocuments(
        @Path("type") type: String,
        @Query("designId") designId: String,
        @Query("agreeId") agreeId: String
    ): Single<JsonObject>

    /**
     * Activation is sent as PUT, and the reply is parsed into CardActivationResponse.
     */
    @PUT("cardorderservice/api/activate")
    fun activateCard(
        @Header("Authorization") authorization: String?,
        @Body activationRequest: JsonObject?
    ): Single<CardActivationResponse>
}
