/*
 * Gson request body that pairs a card type string with a hidden flag.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName

data class ThirdPartyCardUnbindPostModel (

    @SerializedName("cardType")
    val cardType: String,

    @SerializedName("hidden")
    val hidden: Boolean
)
