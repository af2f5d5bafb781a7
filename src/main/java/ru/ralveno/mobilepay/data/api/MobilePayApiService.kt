/*
 * Declares two Retrofit GET calls on the card service. One returns the wallet status parsed into
 * PayStatusResponse, and the other returns mobile pay data for one card as a raw JsonObject.
 */
package ru.ralveno.mobilepay.data.api

import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import ru.ralveno.data.models.postbankdbo.model.mobilepays.PayStatusResponse

interface MobilePayApiService {

    @GET("cardservice/checkWalletStatus")
    fun getWalletStatus(): Single<PayStatusResponse>

    /**
     * Each argument fills its matching path segment, and Retrofit throws if any of them is null.
     */
    @GET("cardservice/mobilePay/{cardUID}/{clientWalletProvider}/{clientWalletAccountId}/{clientDeviceId}/{clientAppId}")
    fun getMobilePay(@Path("cardUID") cardUID: String?,
                     @Path("clientWalletProvider") clientWalletProvider: String?,
                     @Path("clientWalletAccountId") clientWalletAccountId: String?,
                     @Path("clientDeviceId") clientDeviceId: String?,
                     @Path("clientAppId") clientAppId: String?): Observable<JsonObject>
}
