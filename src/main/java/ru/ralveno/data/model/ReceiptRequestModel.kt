/*
 * Holds receipt fields for Gson, with amount as a Long and every other field a string under a
 * same-named JSON key.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName

data class ReceiptRequestModel (

    @SerializedName("title")
    val title: String,

    @SerializedName("category")
    val category: String,

    @SerializedName("mcc")
    val mcc: String,

    @SerializedName("imageName")
    val imageName: String,

    @SerializedName("amount")
    val amount: Long,

    @SerializedName("currency")
    val currency: String,

)
