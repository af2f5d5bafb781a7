package ru.ralveno.data.models.timeline.detail

import com.google.gson.annotations.SerializedName

/**
 * Money value with a Long amount and currency code, both publicly settable, unlike Amount.
 */
class OperationAmount {
    @SerializedName("amount")
    var amount: Long = 0
    @SerializedName("currencyCode")
    var currencyCode: String = ""
}
