/*
 * Gson model of a related account in which all four fields are nullable, unlike the non-null
 * fields of RelatedAccountView.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName

data class RelatedAccount(

    @SerializedName("displayName")
    val displayName: String?,

    @SerializedName("imageName")
    val imageName: String?,

    @SerializedName("number")
    val number: String?,

    @SerializedName("paymentSystem")
    val paymentSystem: String?

)
