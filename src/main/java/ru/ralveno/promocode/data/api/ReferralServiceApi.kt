/*
 * Retrofit endpoint declaration for posting a promo code to the referral service.
 */
package ru.ralveno.promocode.data.api

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import ru.ralveno.promocode.data.models.PromoCodeSendRequestBody

interface ReferralServiceApi {

    /**
     * The Completable carries no response body, only completion or an error.
     */
    @POST("referalservice/api/promocode/app")
    fun sendPromoCode(@Body body: PromoCodeSendRequestBody): Completable
}
