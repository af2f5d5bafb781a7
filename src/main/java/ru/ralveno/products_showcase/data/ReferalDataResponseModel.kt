/*
 * Gson model of a referral response: a promocode, the invited clients, an invitedMax count and
 * optional promo text.
 */
package ru.ralveno.products_showcase.data

import com.google.gson.annotations.SerializedName

data class ReferalDataResponseModel (

    @SerializedName("promocode")
    val promocode: String,

    @SerializedName("invited")
    val invited: List<InvitedFriend>,

    @SerializedName("invitedMax")
    val invitedMax: Int,

    @SerializedName("promotext")
    val promotext: String?,

)
