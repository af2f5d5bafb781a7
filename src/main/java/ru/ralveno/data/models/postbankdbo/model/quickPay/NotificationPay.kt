/*
 * Carries a title and text pair, each read from the same-named JSON key.
 */
package ru.ralveno.data.models.postbankdbo.model.quickPay

import com.google.gson.annotations.SerializedName

data class NotificationPay(
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String
)
