/*
 * Pairs an order id with a status and a paid amount, each mapped by Gson to its JSON key.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName
import ru.ralveno.data.models.fundraise.Status

data class ChangeStatusOrderModel(
    @SerializedName("orderId") val orderId: String,
    @SerializedName("status") val status: Status,
    @SerializedName("amountPaid") val amountPaid: String
)
