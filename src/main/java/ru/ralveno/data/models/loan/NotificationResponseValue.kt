/*
 * Holds a response value's nullable offerId and its _type string under matching Gson keys.
 */
package ru.ralveno.data.models.loan

import com.google.gson.annotations.SerializedName

data class NotificationResponseValue(
    @SerializedName("offerId")
    val offerId: String?,
    @SerializedName("_type")
    val type: String
)
