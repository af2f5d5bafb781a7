/*
 * Declares Retrofit calls that read and delete the token for one agreement. Both use the same URL
 * and differ only in HTTP method, and both return raw JSON.
 */
package ru.ralveno.data.api

import retrofit2.http.GET
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.Path

interface IpsServiceApi {

    @DELETE("ipsservice/api/v1/sbpay/token/{agreementId}")
    fun deleteToken(@Path("agreementId") agreementId: String): Single<JsonObject?>

    @GET("ipsservice/api/v1/sbpay/token/{agreementId}")
    fun getIpsData(@Path("agreementId") agreementId: String): Single<JsonObject?>
}
