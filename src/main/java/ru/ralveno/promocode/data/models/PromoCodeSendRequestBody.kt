/*
 * JSON body for the promo-code POST, which Gson writes under the key "promoCode".
 */
package ru.ralveno.promocode.data.models

import com.google.gson.annotations.SerializedName

data class PromoCodeSendRequestBody(

    @SerializedName("promoCode") val promoCode: String
)
