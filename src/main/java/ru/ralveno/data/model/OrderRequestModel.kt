/*
 * Holds order data for Gson serialization, with both amounts and the int value carried as strings
 * rather than numbers.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName

/**
 * The property orderType is written under the JSON key orderIntType, so its name differs on the
 * wire.
 */
data class OrderRequestModel(

    @SerializedName("orderName")
    val orderName: String,

    @SerializedName("orderAmountNeed")
    val orderAmountNeed: String,

    @SerializedName("orderAmountPaid")
    val orderAmountPaid: String,

    @SerializedName("orderIntValue")
    val orderIntValue: String,

    @SerializedName("orderIntType")
    val orderType: OrderType,



    )
