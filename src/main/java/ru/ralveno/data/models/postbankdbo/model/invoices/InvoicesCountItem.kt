/*
 * Holds one counted invoice entry as Gson reads it; every field is nullable and defaults to null
 * when left unset.
 */
package ru.ralveno.data.models.postbankdbo.model.invoices

import com.google.gson.annotations.SerializedName

data class InvoicesCountItem(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("category") val category: String? = null,
        @SerializedName("subscriptionName") val subscriptionName: String? = null,
        @SerializedName("amount") val amount: Double? = null,
        @SerializedName("viewStatus") val viewStatus: String? = null
)
